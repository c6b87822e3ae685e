/*
 * Runs one FreshDesk processing-queue item. It loads the user who scheduled the item, the
 * FreshDesk configuration and the record the item points to, then calls the FreshDeskManager
 * method chosen by the item's routine. getReferencia turns the reference type and id into a
 * key-only entity, which findByPrimaryKey fills before dispatch. A missing configuration, an
 * unmapped reference type or a missing record raises GenericException before any manager call. For
 * attendant records, whether a FreshDesk id is already stored decides between creating and
 * updating the agent.
 */
package director.server.jobs;

import base.persistencia.tables.job.FilaProcessamento;
import base.persistencia.tables.permissoes.Usuario;
import base.server.tarefa.agendada.engine.JobDelegator;

import director.manager.freshdesk.FreshDeskManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.FreshDeskAgent;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.SuporteAtendenteDirector;
import director.persistencia.tables.fresh.desk.FreshDeskConfiguracao;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

/**
 * Rotinas FRESH_DESK_* da fila de processamento: entrega o registro referenciado pelo item da fila, o usuário que o
 * agendou e a configuração do FreshDesk ao método do FreshDeskManager da rotina.
 */
public class JobFreshDesk implements JobDelegator {

	@Override
	public void processar(FilaProcessamento item) throws Exception {
		ObjectManager om = ObjectManagerServerCache.getInstance().newInstance(ObjectManager.class);
		FreshDeskManager manager = (FreshDeskManager) ObjectManagerServerCache.getInstance().newInstance(FreshDeskManager.class);

		// Without a creating user, the lookups and manager calls all run with a null user.
		Usuario usuario = item.getId_usuario_criacao() == null ? null : om.findByPrimaryKey(new Usuario(item.getId_usuario_criacao()), null);
		// Loaded before the referenced record, so a missing configuration fails every routine,
		// whatever its reference.
		FreshDeskConfiguracao config = om.findByPrimaryKey(new FreshDeskConfiguracao(), usuario);
		if (config == null) {
			throw new GenericException("Configuração do FreshDesk (tb_fresh_desk_configuracao) não cadastrada.");
		}

		// getReferencia throws for an unmapped type before any lookup. For a missing record, the
		// message names the type and id, for example "REQUISICAO 42 não encontrado.".
		Object referencia = om.findByPrimaryKey(getReferencia(item), usuario);
		if (referencia == null) {
			throw new GenericException(item.getTipoReferencia() + " " + item.getIdReferencia() + " não encontrado.");
		}

		// Each case casts the loaded record to the type its routine expects. An item whose
		// reference type does not match its routine fails with ClassCastException.
		switch (item.getRotina()) {
		case DirectorJobRoutines.FRESH_DESK_REQUISICAO:
			manager.atualizaRequisicao((Requisicao) referencia, usuario, config);
			break;
		case DirectorJobRoutines.FRESH_DESK_ENCAMINHAMENTO:
			manager.sendEncaminhamento(config, (Encaminhamento) referencia, usuario);
			break;
		case DirectorJobRoutines.FRESH_DESK_MENSAGEM:
			manager.cadastrarMensagem((Mensagem) referencia, usuario, config);
			break;
		case DirectorJobRoutines.FRESH_DESK_CADASTRO_ARQUIVO_REQUISICAO:
			manager.cadastraArquivoRequisicao((ArquivoRequisicao) referencia, usuario, config);
			break;
		case DirectorJobRoutines.FRESH_DESK_AGENTE_CADASTRO:
			// a tela do atendente agenda esta rotina a cada gravação: o agente que o FreshDesk já tem é atualizado
			FreshDeskAgent agente = new FreshDeskAgent();
			// The agent row is keyed by the employee id, which the attendant's id fills here. This
			// matches the join fda.id_funcionario = sa.id_suporte_atendente in
			// SuporteAtendenteDirector.
			agente.setIdFuncionario(item.getIdReferencia());
			agente = om.findByPrimaryKey(agente, usuario);
			// When there is no stored agent row, or the row's FreshDesk id is still null, the
			// agent is created instead of updated.
			if (agente != null && agente.getFreshDeskId() != null) {
				manager.atualizaAgente((SuporteAtendenteDirector) referencia, usuario, config);
			} else {
				manager.cadastraAgente((SuporteAtendenteDirector) referencia, usuario, config);
			}
			break;
		case DirectorJobRoutines.FRESH_DESK_CLIENTE_CADASTRO:
			manager.cadastraCliente((ClienteEmpresa) referencia, usuario, config);
			break;
		case DirectorJobRoutines.FRESH_DESK_SERVIDOR_CLIENTE:
			// The server record only supplies its company id. The full company is reloaded and
			// passed on, so the update covers the company rather than the single server.
			ClienteEmpresa empresa = new ClienteEmpresa();
			empresa.setIdClienteEmpresa(((ClienteServidor) referencia).getIdClienteEmpresa());
			manager.atualizaServidor(om.findByPrimaryKey(empresa, usuario), config);
			break;
		default:
			// FRESH_DESK_CLIENTE_ATUALIZA_CADASTRO (= FRESH_DESK_AGENTE_ATUALIZA_CADASTRO), FRESH_DESK_CLIENTE_FUNCIONARIO e
			// FRESH_DESK_ATUALIZA_CLIENTE_FUNCIONARIO: conforme o registro agendado (a tela do cliente agenda as do funcionário com a empresa,
			// já cadastrada no FreshDesk pela rotina FRESH_DESK_CLIENTE_CADASTRO do seu evento de inclusão)
			if (referencia instanceof SuporteAtendenteDirector) {
				manager.atualizaAgente((SuporteAtendenteDirector) referencia, usuario, config);
			} else if (referencia instanceof ClienteFuncionario) {
				manager.cadastraClienteFuncionario((ClienteFuncionario) referencia, usuario, config);
			} else {
				// Any other reference type that reaches here, such as a request or a message, is
				// cast to ClienteEmpresa.
				manager.atualizaCliente((ClienteEmpresa) referencia, usuario, config);
			}
		}
	}

	/** O registro (só a chave) que o item referencia, pelo tipo e código que agendarProcessamento grava. */
	private static Object getReferencia(FilaProcessamento item) throws GenericException {
		Integer id = item.getIdReferencia();
		// String.valueOf turns a null type into "null", which no case matches. The item then ends
		// in the default GenericException rather than a NullPointerException.
		switch (String.valueOf(item.getTipoReferencia())) {
		case "REQUISICAO":
			Requisicao requisicao = new Requisicao();
			requisicao.setIdRequisicao(id);
			return requisicao;
		case "ENCAMINHAMENTO":
			Encaminhamento encaminhamento = new Encaminhamento();
			encaminhamento.setIdEncaminhamento(id);
			return encaminhamento;
		case "MENSAGEM":
			Mensagem mensagem = new Mensagem();
			mensagem.setIdMensagem(id);
			return mensagem;
		case "ARQUIVO_REQUISICAO":
			ArquivoRequisicao arquivo = new ArquivoRequisicao();
			arquivo.setIdArquivoRequisicao(id);
			return arquivo;
		case "SUPORTE_ATENDENTE":
			SuporteAtendenteDirector atendente = new SuporteAtendenteDirector();
			atendente.setIdSuporteAtendente(id);
			return atendente;
		case "CLIENTE_FRESHDESK":
			ClienteEmpresa empresa = new ClienteEmpresa();
			empresa.setIdClienteEmpresa(id);
			return empresa;
		case "CLIENTE_SERVIDOR":
			ClienteServidor servidor = new ClienteServidor();
			servidor.setIdClienteServidor(id);
			return servidor;
		case "CLIENTE_FUNCIONARIO":
			ClienteFuncionario funcionario = new ClienteFuncionario();
			funcionario.setIdClienteFuncionario(id);
			return funcionario;
		default:
			throw new GenericException("Tipo de referência não tratado pelas rotinas do FreshDesk: " + item.getTipoReferencia());
		}
	}
}
