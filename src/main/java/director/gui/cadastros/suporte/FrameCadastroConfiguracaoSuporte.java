/*
 * Edits one support-integration configuration record in a form. The constructor looks the record
 * up through with().findByPrimaryKey with the session user, or falls back to an empty
 * SuporteConfiguracao when nothing is found, and hands it to setObjeto, which stores it and calls
 * refreshCampos. insertOrUpdate runs populaObjeto over the held object, inserts it when it has no
 * id or updates it otherwise, and then stores the returned object back through setObjeto.
 * initComponents lays the lookup fields out on a grid with two titled sub-panels. The configuracao
 * field is the state shared by loading, saving and the getObjeto/setObjeto overrides.
 */
package director.gui.cadastros.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.security.Session;

import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.StatusRequisicaoLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.gui.components.lov.UsuarioDirectorLov;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "suporte.director.configuracao.integracao")
@Deprecated
public class FrameCadastroConfiguracaoSuporte extends FrameCadastroModelo2 {

	/**
	 * Record currently shown. It is replaced after loading and after each successful save with the
	 * object the persistence layer returns, so an id assigned on insert is kept and a second save
	 * takes the update branch.
	 */
	private SuporteConfiguracao configuracao;

	/**
	 * Lookup fields for the general defaults; those named with AtTel or AtViaChat feed the
	 * telephone and chat sub-panels.
	 */
	@Component("idProduto")
	private ProdutoLov idProduto;

	@Component("idPrioridade")
	private PrioridadeLov idPrioridade;

	@Component("idUsuarioResponsavelPadrao")
	private UsuarioDirectorLov idUsuarioResponsavelPadrao;

	@Component("idStatusRequisicao")
	private StatusRequisicaoLov idStatusRequisicao;

	@Component("idTipoRequisicao")
	private TipoRequisicaoLov idTipoRequisicao;

	@Component("idUsuarioEncaminhamentoPadrao")
	private UsuarioDirectorLov idUsuarioEncaminhamentoPadrao;

	@Component("tamanhoMaxPorChamadoMB")
	private IntTextField tamanhoMaxPorChamadoMB;

	@Component("idStatusRequisicaoCorrecao")
	private StatusRequisicaoLov idStatusRequisicaoCorrecao;

	@Component("idStatusRequisicaoConclusao")
	private StatusRequisicaoLov idStatusRequisicaoConclusao;

	@Component("idStatusRequisicaoAtTelInicial")
	private StatusRequisicaoLov idStatusRequisicaoAtTelInicial;

	@Component("idStatusRequisicaoAtTelConclusao")
	private StatusRequisicaoLov idStatusRequisicaoAtTelConclusao;

	@Component("idTipoRequisicaoAtTel")
	private TipoRequisicaoLov idTipoRequisicaoAtTel;

	@Component("idTipoRequisicaoAtAtViaChat")
	private TipoRequisicaoLov idTipoRequisicaoAtAtViaChat;
	
	@Component("idStatusRequisicaoAtViaChatInicial")
	private StatusRequisicaoLov idStatusRequisicaoAtViaChatInicial;
	
	@Component("idStatusRequisicaoAtViaChatConclusao")
	private StatusRequisicaoLov idStatusRequisicaoAtViaChatConclusao;

	public FrameCadastroConfiguracaoSuporte(Window window, boolean modal) {
		super(window, modal);
		// Loading runs inside the constructor, so the record is fetched as soon as the form is
		// built.
		actionCarrega();
	}

	private void actionCarrega() {
		try {
			SuporteConfiguracao config = new SuporteConfiguracao();
			// The empty SuporteConfiguracao serves only as the key argument for the lookup, and
			// the session user is passed alongside it.
			config = (SuporteConfiguracao) with().findByPrimaryKey(config, Session.getUsuario());
			// A null result means nothing is stored yet. A blank object is used so the form still
			// opens with empty fields, and the first save then inserts it.
			if (config == null) {
				config = new SuporteConfiguracao();
			}
			this.configuracao = config;
			this.setObjeto(configuracao);
		} catch (Exception e) {
			// On a lookup failure the error is only printed. configuracao keeps its previous
			// value, which is null when this is called from the constructor, and setObjeto is not
			// reached.
			e.printStackTrace();
		}
	}

	@Override
	public void setObjeto(Object objeto) {
		// Because of the cast, any argument other than a SuporteConfiguracao throws
		// ClassCastException.
		this.configuracao = (SuporteConfiguracao) objeto;
		refreshCampos();
	}

	@Override
	public Object newInstanceObject() {
		return new SuporteConfiguracao();
	}

	@Override
	public Object getObjeto() {
		return this.configuracao;
	}

	public boolean insertOrUpdate() {
		try {
			// Field values are copied into the held object before saving.
			this.configuracao = (SuporteConfiguracao) populaObjeto(getObjeto());
			// A null id marks a record that was never stored, such as the blank one created on
			// load, so it is inserted. setDadosBasicos gets true on that path and false on update.
			if (configuracao.getIdSuporteConfiguracao() == null) {
				configuracao.setDadosBasicos(Session.getUsuario(), true);
				this.configuracao = (SuporteConfiguracao) with().insert(configuracao, Session.getUsuario());
			} else {
				configuracao.setDadosBasicos(Session.getUsuario(), false);
				this.configuracao = (SuporteConfiguracao) with().update(configuracao, Session.getUsuario());
			}
			// Refreshing with the returned object keeps the fields in step with what was actually
			// saved.
			setObjeto(this.configuracao);
			MessagesDialog.successMessage(this, "As Configurações foram salvas com sucesso!");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		return false;
	}

	public void initComponents() {
		initTelaInfo("Suporte - Configurações", "Configurações da Integração...", "config_45.png");

		Panel geral = new Panel();
		// line counts grid rows and is bumped after each row of label/field pairs. It reaches 5
		// before the telephone panel and 6 before the chat panel, and both panels span all four
		// columns.
		int line = 0;
		idProduto.setPreferredSize(300);
		idPrioridade.setPreferredSize(300);
		geral.add(Label.with("Cód. Produto:"), label().line(line).col(0));
		geral.add(idProduto, grid().line(line).col(1).west().fill());
		geral.add(Label.with("Cód. Prioridade (Inicial):"), label().line(line).col(2));
		geral.add(idPrioridade, grid().line(line).col(3).west().fill());
		line++;
		geral.add(Label.with("Cód. Usuário Padrão (Criação):"), label().line(line).col(0));
		geral.add(idUsuarioResponsavelPadrao, grid().line(line).col(1).west().fill());
		geral.add(Label.with("Cód. Usuário Encaminhamento Padrão:"), label().line(line).col(2));
		geral.add(idUsuarioEncaminhamentoPadrao, grid().line(line).col(3).west().fill());
		line++;
		geral.add(Label.with("Cód. Status Correção:"), label().line(line).col(0));
		geral.add(idStatusRequisicaoCorrecao, grid().line(line).col(1).west().fill());
		geral.add(Label.with("Cód. Status Conclusão:"), label().line(line).col(2));
		geral.add(idStatusRequisicaoConclusao, grid().line(line).col(3).west().fill());
		line++;
		geral.add(Label.with("Cód. Status Inicial:"), label().line(line).col(0));
		geral.add(idStatusRequisicao, grid().line(line).col(1).west().fill());
		geral.add(Label.with("Tam. Máx. Arquivos por Requisição (MB):"), label().line(line).col(2));
		geral.add(tamanhoMaxPorChamadoMB, grid().line(line).col(3).west().fill());
		line++;
		geral.add(Label.with("Cód. Tipo Requisição Inicial:"), label().line(line).col(0));
		geral.add(idTipoRequisicao, grid().line(line).col(1).west().fill());
		// The edit button is hidden on each of the three TipoRequisicaoLov fields.
		idTipoRequisicao.hideEditButton();
		line++;
		// The sub-panels number their own rows 0 and 1, independent of line.
		Panel panelAtendimentoTelefonico = new Panel("Atendimento Telefônico");
		idStatusRequisicaoAtTelInicial.setPreferredSize(300);
		idStatusRequisicaoAtTelConclusao.setPreferredSize(300);
		panelAtendimentoTelefonico.add(Label.with("Status Inicial:"), label().line(0).col(0));
		panelAtendimentoTelefonico.add(idStatusRequisicaoAtTelInicial, grid().line(0).col(1).west());
		panelAtendimentoTelefonico.add(Label.with("Status Conclusão:"), label().line(0).col(2));
		panelAtendimentoTelefonico.add(idStatusRequisicaoAtTelConclusao, grid().line(0).col(3).west());
		idTipoRequisicaoAtTel.hideEditButton();
		panelAtendimentoTelefonico.add(Label.with("Tipo Requisição Padrão:"), label().line(1).col(0));
		panelAtendimentoTelefonico.add(idTipoRequisicaoAtTel, grid().line(1).col(1).west().fill());
		
		Panel panelAtendimentoViaChat = new Panel("Atendimento via Chat");
		
		idStatusRequisicaoAtViaChatInicial.setPreferredSize(300);
		idStatusRequisicaoAtViaChatConclusao.setPreferredSize(300);
		panelAtendimentoViaChat.add(Label.with("Status Inicial:"), label().line(0).col(0));
		panelAtendimentoViaChat.add(idStatusRequisicaoAtViaChatInicial, grid().line(0).col(1).west());
		panelAtendimentoViaChat.add(Label.with("Status Conclusão:"), label().line(0).col(2));
		panelAtendimentoViaChat.add(idStatusRequisicaoAtViaChatConclusao, grid().line(0).col(3).west());
		
		idTipoRequisicaoAtAtViaChat.hideEditButton();
		panelAtendimentoViaChat.add(Label.with("Tipo Requisição Padrão:"), label().line(1).col(0));
		panelAtendimentoViaChat.add(idTipoRequisicaoAtAtViaChat, grid().line(1).col(1).west().fill());
		
		geral.add(panelAtendimentoTelefonico, grid().line(line).width(4).expandAll());
		line++;
		geral.add(panelAtendimentoViaChat, grid().line(line).width(4).expandAll());
		
		// Only geral is added here; the two sub-panels reach the screen through it.
		panelCenter.add(geral);
		
	}

}
