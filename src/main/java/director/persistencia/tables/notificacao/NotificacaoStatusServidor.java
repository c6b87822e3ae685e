/*
 * Fills the inherited notificacao object for a server-status notification, with each build step
 * setting one part: description, audience flag, target frame, type, reference, organization,
 * parameters, per-user entries and notice-board display. buildNotificacoeUsuario copies
 * notificacao.getIdNotificacao() into every entry it creates. That id must therefore already be
 * set when it runs, or the entries carry whatever value it holds at that moment.
 */
package director.persistencia.tables.notificacao;

import base.persistencia.tables.notificacao.NotificacaoUsuario;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.util.validate.Validate;

import java.sql.Date;
import java.util.ArrayList;

public class NotificacaoStatusServidor extends NotificacaoBuilder {
	
	/**
	 * Construtor
	 */
	public NotificacaoStatusServidor(ArrayList<Integer> usuariosASeremNotificados, String parameters, String mensagemAdicionalDescricao) {
			super(usuariosASeremNotificados, parameters, mensagemAdicionalDescricao);
	}
	
	@Override
	public void buildDescricao() {
		// A null or empty mensagemAdicionalDescricao gives an empty description instead of null;
		// any other value is stored unchanged.
		notificacao.setDescricao("" + 
				(!Validate.isNullOrEmpty(mensagemAdicionalDescricao) ? mensagemAdicionalDescricao : "" )
				);
	}
	
	@Override
	public void buildIsParaTodos() {
		notificacao.setIsParaTodos(0); // não vai ser para todos...	
	}
	
	@Override
	public void buildFrame() {
		notificacao.setFrame("director.gui.pesquisa.servidor.FramePesquisaControleServidor");
	}
	
	@Override
	public void buildTipo() {
		notificacao.setTipo("STATUS_SERVIDOR");
	}
	
	@Override
	public void buildReferencia(String referencia, Integer idReferencia) {
		notificacao.setReferencia(referencia);
		notificacao.setIdReferencia(idReferencia);
		
	}
	
	@Override
	public void buildId_org(Integer idOrganizacao) {
		notificacao.setId_org(idOrganizacao);
		
	}
	
	@Override
	public void buildParameters() {
		notificacao.setParameters(parameters);
		
	}
	
	@Override
	public void buildNotificacoeUsuario(Integer idOrganizacao) {
	
			// Adds one NotificacaoUsuario per listed user, each starting with visualizou and
			// clicou at 0. An empty list adds no entries, and a null list throws
			// NullPointerException.
			for(Integer idUsuarioASerNotificado : usuariosASeremNotificados) {
				NotificacaoUsuario nu = new NotificacaoUsuario();
				nu.setIdNotificacao(notificacao.getIdNotificacao());
				nu.setVisualizou(0);
				nu.setClicou(0);
				nu.setId_org(idOrganizacao); // TODO - será mesmo a organização associada ao usuário?
				nu.setIdUsuario(idUsuarioASerNotificado);
				notificacao.getNotificacoesUsuarios().add(nu);
			}
	
		
	}
	
	@Override
	public void buildMostrarNoQuadro(Date data) {
		// Flag 1 puts the notification on the notice board, and data becomes its validity date.
		notificacao.setMostrarNoQuadroAvisos(1);
		notificacao.setDataValidade(data);
	}
	
	
	
}
