/*
 * Back end of the support centre used by client users. It grants support logins from pending
 * requests, opens, edits and concludes tickets (Requisicao), issues and expires chat access tokens
 * for support users and attendants, authenticates support users, and lists contracted modules and
 * service-status notices. Status changes made here are recorded as Encaminhamento rows. Multi-step
 * writes share one Transaction that is rolled back on any exception and closed in finally;
 * single-record changes use the inherited insert and update. Filters that need SQL are built as
 * text, with quotes doubled by sql().
 */
package director.manager.impl.suporte;

import base.manager.impl.notificacao.NotificacaoSistemaManagerImpl;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.notificacao.builder.NotificacaoEncaminhamento;
import base.persistencia.tables.notificacao.builder.NotificacaoNovoChamado;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.SuporteRequisicao;
import base.persistencia.tables.suporte.SuporteSolicitacaoUsuario;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteAtendente;
import base.persistencia.tables.suporte.chat.ChatAutenticacaoTokenSuporteUsuario;
import base.persistencia.tables.suporte.transients.ModuloProduto;
import base.util.validate.Validate;

import director.manager.suporte.SuporteDirectorManager;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.RequisicaoAssinante;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAviso;
import director.persistencia.tables.suporte.status.servico.SuporteStatusServicoAvisoUsuario;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.UUID;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Operações da central de suporte: liberação de usuários de suporte, abertura/alteração/conclusão de
 * chamados pelos clientes, tokens de acesso ao chat, encaminhamento e notificação após interações do
 * cliente e os avisos de status de serviço.
 */
public class SuporteDirectorManagerImpl extends ObjectManagerImpl implements SuporteDirectorManager {

	/** Validade, em horas, dos tokens de acesso ao chat (propriedade de sistema; padrão 12). */
	public static final String PROP_VALIDADE_TOKEN_HORAS = "director.suporte.chat.token.horas";

	/**
	 * Status that a support user must have to log in, open tickets or get a chat token; it is also
	 * written when a login is granted.
	 */
	public static final String ATIVO = "ATIVO";

	public SuporteDirectorManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Libera a solicitação de usuário de suporte (idChamado) criando (ou reativando) o usuário de suporte
	 * do funcionário do cliente (idUsuario = id do cliente funcionário) e marca a solicitação como LIBERADA.
	 */
	@Override
	public void liberarUsuarioSuporte(Integer idChamado, Integer idUsuario, Usuario usuario) throws RemoteException, GenericException {
		// Both ids are required before a transaction is opened.
		if (idChamado == null) {
			throw new GenericException("Nenhuma solicitação de usuário informada.");
		}
		if (idUsuario == null) {
			throw new GenericException("Nenhum funcionário do cliente informado.");
		}

		// Every read and write below goes through trx, so the new or reactivated support user and
		// the LIBERADA status of the request are committed together.
		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();

			SuporteSolicitacaoUsuario sus = new SuporteSolicitacaoUsuario();
			sus.setIdSuporteSolicitacaoUsuario(idChamado);
			sus = (SuporteSolicitacaoUsuario) findByOnlyPrimaryKey(sus, trx, usuario);
			if (sus == null) {
				throw new GenericException("Solicitação de usuário " + idChamado + " não encontrada.");
			}
			// Only ABERTA requests can be granted. A second call on the same request fails here,
			// because the request is then LIBERADA.
			if (!"ABERTA".equals(sus.getStatusSolicitacao())) {
				throw new GenericException("A solicitação " + idChamado + " não está aberta (" + sus.getStatusSolicitacao() + ").");
			}

			ClienteFuncionario cf = new ClienteFuncionario();
			cf.setIdClienteFuncionario(idUsuario);
			cf = (ClienteFuncionario) findByOnlyPrimaryKey(cf, trx, usuario);
			if (cf == null) {
				throw new GenericException("Funcionário do cliente " + idUsuario + " não encontrado.");
			}
			// The employee must belong to the company that made the request.
			if (!Validate.eq(cf.getIdClienteEmpresa(), sus.getIdClienteEmpresa())) {
				throw new GenericException("O funcionário não pertence ao cliente da solicitação.");
			}

			SuporteUsuario su = new SuporteUsuario();
			su.setIdClienteEmpresa(cf.getIdClienteEmpresa());
			su.setIdClienteFuncionario(cf.getIdClienteFuncionario());
			// Looks for an existing support user for this company and employee. If one exists, it
			// is reactivated and its integration user, login and type are overwritten from the
			// request, rather than a second user being created.
			su = (SuporteUsuario) findByPrimaryKey(su, trx, usuario);

			boolean novo = su == null;
			if (novo) {
				su = new SuporteUsuario();
				su.setIdClienteEmpresa(cf.getIdClienteEmpresa());
				su.setIdClienteFuncionario(cf.getIdClienteFuncionario());
			}
			su.setIdUsuarioIntegracao(sus.getIdUsuarioIntegracao());
			su.setLogin(sus.getLoginUsuario());
			su.setTipo(sus.getTipo());
			su.setStatus(ATIVO);
			// true only for a new row, as elsewhere in this code.
			su.setDadosBasicos(usuario, novo);
			if (novo) {
				// The organisation and the generated id are set only on insert; an existing user
				// keeps its own.
				su.setId_org(cf.getId_org());
				su.setIdSuporteUsuario(getGen(su, trx));
				trx.insert(su, usuario);
			} else {
				trx.update(su, usuario);
			}

			sus.setStatusSolicitacao("LIBERADA");
			sus.setDadosBasicos(usuario, false);
			trx.update(sus, usuario);

			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			rollback(trx);
			throw genericException(e);
		} finally {
			close(trx);
		}
	}

	/**
	 * Abre um chamado (ticket) para o usuário de suporte com a configuração de suporte do produto:
	 * prioridade, status e tipo iniciais e responsável padrão. Notifica o responsável; com selfNotification
	 * o usuário que abriu também é notificado (sem ela, ninguém é notificado do próprio chamado).
	 */
	@Override
	public Requisicao abrirChamadoSimple(SuporteRequisicao suporteRequisicao, boolean selfNotification, Usuario usuario)
			throws RemoteException, GenericException {
		// Validation order: request object, Director user, title, description; each failure stops
		// before any database access.
		if (suporteRequisicao == null) {
			throw new GenericException("Nenhum chamado informado.");
		}
		if (usuario == null || usuario.getIdUsuario() == null) {
			throw new GenericException("Nenhum usuário do Director informado para abrir o chamado.");
		}
		if (Validate.isNullOrEmpty(suporteRequisicao.getTitulo())) {
			throw new GenericException("Informe o título do chamado.");
		}
		if (Validate.isNullOrEmpty(suporteRequisicao.getDescricao())) {
			throw new GenericException("Informe a descrição do chamado.");
		}

		// The support user must exist, be ATIVO, and be linked to an employee whose client may
		// receive support and is not suspended.
		SuporteUsuario su = carregarSuporteUsuario(suporteRequisicao.getIdSuporteUsuario(), usuario);
		ClienteFuncionario cf = validaClienteRecebeSuporte(su, usuario);

		// The product on the request wins, otherwise the support user's product; the product
		// selects the SuporteConfiguracao.
		Integer idProduto = suporteRequisicao.getIdProduto() != null ? suporteRequisicao.getIdProduto() : su.get_idProduto();
		if (idProduto == null) {
			throw new GenericException("Informe o produto do chamado.");
		}
		SuporteConfiguracao config = carregarConfiguracao(idProduto, usuario);

		// Type and priority likewise come first from the request, then from the configuration, and
		// both must end up set.
		Integer idTipo = suporteRequisicao.getIdTipoRequisicao() != null ? suporteRequisicao.getIdTipoRequisicao() : config.getIdTipoRequisicao();
		Integer idPrioridade = suporteRequisicao.getIdPrioridade() != null ? suporteRequisicao.getIdPrioridade() : config.getIdPrioridade();
		if (idTipo == null) {
			throw new GenericException("Configure o tipo de requisição inicial do chamado na configuração do suporte do produto.");
		}
		if (idPrioridade == null) {
			throw new GenericException("Configure a prioridade inicial do chamado na configuração do suporte do produto.");
		}
		// Responsible developer: the configured default responsible, else the configured default
		// forwarding user, else the Director user opening the ticket.
		Integer idResponsavel = config.getIdUsuarioResponsavelPadrao() != null ? config.getIdUsuarioResponsavelPadrao()
				: config.getIdUsuarioEncaminhamentoPadrao() != null ? config.getIdUsuarioEncaminhamentoPadrao() : usuario.getIdUsuario();
		// Organisation of the configuration, or the employee's when the configuration has none;
		// all records written below use it.
		Integer idOrg = config.getId_org() != null ? config.getId_org() : cf.getId_org();

		Transaction trx = DataModulo.newTransaction();
		Requisicao requisicao = new Requisicao();
		try {
			trx.startTransaction();

			// Without a configured initial status, the first status flagged definirStatusInicial
			// in the organisation is used, in the order returned by findByOthersFields.
			Integer idStatus = config.getIdStatusRequisicao();
			if (idStatus == null) {
				StatusRequisicao sr = new StatusRequisicao();
				sr.setDefinirStatusInicial(1);
				sr.setId_org(idOrg);
				ArrayList<StatusRequisicao> iniciais = findByOthersFields(sr, trx, usuario);
				if (Validate.isEmpty(iniciais)) {
					throw new GenericException("Nenhum status inicial de requisição configurado.");
				}
				idStatus = iniciais.get(0).getIdStatusRequisicao();
			}

			Timestamp agora = new Timestamp(System.currentTimeMillis());
			requisicao.setTitulo(suporteRequisicao.getTitulo());
			requisicao.setDescricao(suporteRequisicao.getDescricao());
			requisicao.setIdClienteFuncionario(su.getIdClienteFuncionario());
			requisicao.setIdProduto(idProduto);
			requisicao.setIdProdutoModulo(suporteRequisicao.getIdModuloProduto());
			requisicao.setIdPrioridade(idPrioridade);
			requisicao.setIdStatusRequisicao(idStatus);
			requisicao.setIdTipoRequisicao(idTipo);
			requisicao.setIdUsuarioCadastro(usuario.getIdUsuario());
			requisicao.setIdUsuarioDesenvolvedor(idResponsavel);
			requisicao.setDataInsercao(agora);
			requisicao.setDataUltimoEncaminhamento(agora);
			requisicao.setVisivelCliente(1);
			requisicao.setTipoChamado("CHAMADO");
			requisicao.setDadosBasicos(usuario, true);
			requisicao.setId_org(idOrg);
			requisicao.setIdRequisicao(getGen(requisicao, trx));
			trx.insert(requisicao, usuario);
			// O evento do encaminhamento busca o chamado em outra conexão: o chamado tem de estar gravado antes
			trx.commitTransaction();
			// The second phase (forwarding and notification) runs as a new transaction on the same
			// trx. If it fails, rollback undoes only this phase, and the ticket committed above
			// remains.
			trx.startTransaction();

			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(requisicao.getIdRequisicao());
			enc.setIdUsuarioEncaminhamento(usuario.getIdUsuario());
			enc.setIdUsuarioNovo(idResponsavel);
			enc.setIdStatusNovo(idStatus);
			enc.setIdClienteFuncionario(su.getIdClienteFuncionario());
			enc.setDataEncaminhamento(agora);
			// nomeSuporteUsuario falls back from the support user's name to the employee's name,
			// then to the id, and appends the company name.
			enc.setObservacao("Chamado aberto pela central de suporte por " + nomeSuporteUsuario(su, cf) + ".");
			enc.setDadosBasicos(usuario, true);
			enc.setId_org(idOrg);
			enc.setIdEncaminhamento(getGen(enc, trx));
			trx.insert(enc, usuario);

			// The responsible is added unless they are the opener and selfNotification is off; the
			// opener is added only with selfNotification, and never twice. Responsible 7, opener
			// 7: [7] with the flag, empty without it. Responsible 7, opener 3, flag on: [7, 3].
			ArrayList<Integer> notificados = new ArrayList<>();
			if (selfNotification || !Validate.eq(idResponsavel, usuario.getIdUsuario())) {
				notificados.add(idResponsavel);
			}
			if (selfNotification && !notificados.contains(usuario.getIdUsuario())) {
				notificados.add(usuario.getIdUsuario());
			}
			if (!notificados.isEmpty()) {
				NotificacaoBuilder builder = new NotificacaoNovoChamado(notificados,
						"idRequisicao," + requisicao.getIdRequisicao(),
						requisicao.getIdRequisicao() + " - " + requisicao.getTitulo() + " (" + cf.get_clienteEmpresa() + ")");
				GeradorNotificacacao gerador = new GeradorNotificacacao(builder, idOrg, "REQUISICAO", requisicao.getIdRequisicao());
				gerador.buildNotificacao();
				// Saved through trx, so a failure while saving also rolls back the forwarding.
				new NotificacaoSistemaManagerImpl().salvarNotificacao(gerador.getNotificacao(), usuario, trx);
			}

			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			rollback(trx);
			throw genericException(e);
		} finally {
			close(trx);
		}

		// The new id is written back into the caller's SuporteRequisicao. The reloaded ticket is
		// returned, or the object built here if the reload finds nothing.
		suporteRequisicao.setIdRequisicao(requisicao.getIdRequisicao());
		Requisicao aberta = (Requisicao) findByOnlyPrimaryKey(requisicao, usuario);
		return aberta != null ? aberta : requisicao;
	}

	/**
	 * Atualiza título, descrição e módulo de um chamado pela central de suporte, se o status atual permitir
	 * interação do usuário da central e o chamado for do cliente do usuário de suporte.
	 */
	@Override
	public Requisicao atualizarDadosRequisicao(SuporteRequisicao suporteRequisicao, Usuario usuario) throws RemoteException, GenericException {
		if (suporteRequisicao == null || suporteRequisicao.getIdRequisicao() == null) {
			throw new GenericException("Nenhum chamado informado.");
		}
		Requisicao requisicao = carregarRequisicao(suporteRequisicao.getIdRequisicao(), usuario);

		// The ownership check runs only when a support user id is given; without one, any ticket
		// can be edited if its status allows.
		if (suporteRequisicao.getIdSuporteUsuario() != null) {
			SuporteUsuario su = carregarSuporteUsuario(suporteRequisicao.getIdSuporteUsuario(), usuario);
			if (!Validate.eq(su.getIdClienteEmpresa(), requisicao.get_idCliente())) {
				throw new GenericException("O chamado " + requisicao.getIdRequisicao() + " não pertence ao cliente do usuário de suporte.");
			}
		}
		// A status whose flag for interaction from the support centre is 0 blocks the edit.
		if (Validate.eq(requisicao.get_permiteInteracaoUsuarioCentralSuporte(), 0)) {
			throw new GenericException("O status atual do chamado (" + requisicao.get_status() + ") não permite alterações pela central de suporte.");
		}

		// Only fields that are provided change: a blank title or description, or a null module,
		// leaves the stored value as it is.
		if (!Validate.isNullOrEmpty(suporteRequisicao.getTitulo())) {
			requisicao.setTitulo(suporteRequisicao.getTitulo());
		}
		if (!Validate.isNullOrEmpty(suporteRequisicao.getDescricao())) {
			requisicao.setDescricao(suporteRequisicao.getDescricao());
		}
		if (suporteRequisicao.getIdModuloProduto() != null) {
			requisicao.setIdProdutoModulo(suporteRequisicao.getIdModuloProduto());
		}
		requisicao.setDadosBasicos(usuario, false);
		update(requisicao, usuario);

		// The ticket is reloaded, so the returned object reflects the stored row.
		return carregarRequisicao(requisicao.getIdRequisicao(), usuario);
	}

	/**
	 * Conclusão do ticket pelo cliente na central de suporte: encaminha ao status de conclusão da configuração
	 * do suporte, mantendo o responsável, e registra o comentário do cliente como mensagem visível a ele.
	 */
	@Override
	public void concluirTicket(Requisicao requisicao, SuporteUsuario suporteUsuario, SuporteConfiguracao suporteConfiguracao, String comentario)
			throws GenericException, RemoteException {
		if (requisicao == null || requisicao.getIdRequisicao() == null) {
			throw new GenericException("Nenhum chamado informado.");
		}
		// Lookups run with a null user because this method receives no Director user; the writes
		// below are made as the responsible user.
		Requisicao req = carregarRequisicao(requisicao.getIdRequisicao(), null);

		// The passed configuration is used only if it has a conclusion status; otherwise the
		// configuration of the ticket's product is loaded and must have one.
		SuporteConfiguracao config = suporteConfiguracao;
		if (config == null || config.getIdStatusRequisicaoConclusao() == null) {
			config = carregarConfiguracao(req.getIdProduto(), null);
		}
		if (config.getIdStatusRequisicaoConclusao() == null) {
			throw new GenericException("Configure o status de conclusão na configuração do suporte do produto.");
		}

		SuporteUsuario su = null;
		if (suporteUsuario != null && suporteUsuario.getIdSuporteUsuario() != null) {
			su = carregarSuporteUsuario(suporteUsuario.getIdSuporteUsuario(), null);
			if (!Validate.eq(su.getIdClienteEmpresa(), req.get_idCliente())) {
				throw new GenericException("O chamado " + req.getIdRequisicao() + " não pertence ao cliente do usuário de suporte.");
			}
		}
		// A ticket already in the conclusion status returns at once, so repeated calls record no
		// second forwarding.
		if (Validate.eq(req.getIdStatusRequisicao(), config.getIdStatusRequisicaoConclusao())) {
			return;
		}

		// The writes run as the ticket's developer, or as the configured forwarding user when the
		// ticket has none. The user's organisation is set to the ticket's, so the records land in
		// the ticket's organisation.
		Usuario responsavel = new Usuario(req.getIdUsuarioDesenvolvedor() != null ? req.getIdUsuarioDesenvolvedor() : config.getIdUsuarioEncaminhamentoPadrao());
		responsavel = (Usuario) findByOnlyPrimaryKey(responsavel, null);
		if (responsavel == null) {
			throw new GenericException("Responsável do chamado " + req.getIdRequisicao() + " não encontrado.");
		}
		responsavel.setId_org(req.getId_org());

		// The client employee recorded is the support user's when one is given, otherwise the one
		// on the ticket.
		Integer idClienteFuncionario = su != null ? su.getIdClienteFuncionario() : req.getIdClienteFuncionario();
		String quem = su != null && !Validate.isNullOrEmpty(su.get_nomeUsuario()) ? "por " + su.get_nomeUsuario() : "pelo cliente";

		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();
			Timestamp agora = new Timestamp(System.currentTimeMillis());

			StatusRequisicao conclusao = new StatusRequisicao();
			conclusao.setIdStatusRequisicao(config.getIdStatusRequisicaoConclusao());
			// The conclusion status is read only for its description; if it is missing, the
			// description is simply not set.
			conclusao = (StatusRequisicao) findByOnlyPrimaryKey(conclusao, trx, responsavel);

			Encaminhamento enc = new Encaminhamento();
			enc.setIdRequisicao(req.getIdRequisicao());
			// The previous status and user are taken from the ticket before the change, and the
			// responsible user stays the same.
			enc.setIdStatusAterior(req.getIdStatusRequisicao());
			enc.setIdUsuarioAterior(req.getIdUsuarioDesenvolvedor());
			enc.setIdUsuarioNovo(responsavel.getIdUsuario());
			enc.setIdStatusNovo(config.getIdStatusRequisicaoConclusao());
			if (conclusao != null) {
				enc.set_statusNovo(conclusao.getDescricao());
			}
			enc.setIdUsuarioEncaminhamento(responsavel.getIdUsuario());
			enc.setIdClienteFuncionario(idClienteFuncionario);
			enc.setDataEncaminhamento(agora);
			enc.setVisivelCliente(1);
			// The client's comment is appended after an HTML line break.
			enc.setObservacao("Ticket concluído " + quem + " na central de suporte."
					+ (Validate.isNullOrEmpty(comentario) ? "" : "<br/>" + comentario));
			enc.setDadosBasicos(responsavel, true);
			enc.setId_org(req.getId_org());
			enc.setIdEncaminhamento(getGen(enc, trx));
			trx.insert(enc, responsavel);

			// A non-empty comment also becomes a Mensagem visible to the client, in the same
			// transaction as the forwarding.
			if (!Validate.isNullOrEmpty(comentario)) {
				Mensagem msg = new Mensagem();
				msg.setIdRequisicao(req.getIdRequisicao());
				msg.setIdUsuario(responsavel.getIdUsuario());
				msg.setIdClienteFuncionario(idClienteFuncionario);
				msg.setMensagem(comentario);
				msg.setData(agora);
				msg.setVisivelCliente(1);
				msg.setDadosBasicos(responsavel, true);
				msg.setId_org(req.getId_org());
				msg.setIdMensagem(getGen(msg, trx));
				trx.insert(msg, responsavel);
			}

			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			rollback(trx);
			throw genericException(e);
		} finally {
			close(trx);
		}
	}

	/**
	 * Token de acesso ao chat do usuário de suporte (idUsuario = id do usuário de suporte) no contrato de
	 * suporte (o cliente): devolve o token ativo e válido ou gera um novo.
	 */
	@Override
	public ChatAutenticacaoTokenSuporteUsuario getTokenToSuporteUsuario(Integer idUsuario, Integer idContratoSuporte, Usuario usuario)
			throws RemoteException, GenericException {
		// The support user must exist and be ATIVO. A given contract id must equal the user's
		// company id; a null contract id skips that check.
		SuporteUsuario su = carregarSuporteUsuario(idUsuario, usuario);
		if (!ATIVO.equals(su.getStatus())) {
			throw new GenericException("O usuário de suporte " + idUsuario + " não está ativo.");
		}
		if (idContratoSuporte != null && !Validate.eq(idContratoSuporte, su.getIdClienteEmpresa())) {
			throw new GenericException("O usuário de suporte não pertence ao contrato de suporte " + idContratoSuporte + ".");
		}

		ChatAutenticacaoTokenSuporteUsuario probe = new ChatAutenticacaoTokenSuporteUsuario();
		probe.setIdSuporteUsuario(su.getIdSuporteUsuario());
		probe.setAtivo(1);
		// Among the user's active tokens, the first one still valid is returned. Each expired
		// token met before it is switched to inactive on the way. With tokens A (expired) then B
		// (valid), A is inactivated and B is returned.
		ArrayList<ChatAutenticacaoTokenSuporteUsuario> tokens = findByOthersFields(probe, usuario);
		if (tokens != null) {
			for (ChatAutenticacaoTokenSuporteUsuario t : tokens) {
				if (valido(t.getAtivo(), t.getDataExpiracao())) {
					return t;
				}
				t.setAtivo(0);
				t.setDadosBasicos(usuario, false);
				update(t, usuario);
			}
		}

		// When no valid token is found, a new one with a fresh access token and expiry is
		// inserted, and the object returned by insert is given back.
		ChatAutenticacaoTokenSuporteUsuario token = new ChatAutenticacaoTokenSuporteUsuario();
		token.setIdSuporteUsuario(su.getIdSuporteUsuario());
		token.setIdContratoSuporte(su.getIdClienteEmpresa());
		token.setAccessToken(novoAccessToken());
		token.setDataExpiracao(novaExpiracao());
		token.setAtivo(1);
		token.setDadosBasicos(usuario, true);
		// The organisation falls back to the support user's when setDadosBasicos did not fill it.
		if (token.getId_org() == null) {
			token.setId_org(su.getId_org());
		}
		return (ChatAutenticacaoTokenSuporteUsuario) insert(token, usuario);
	}

	/** Token de acesso ao chat do atendente: devolve o token ativo e válido ou gera um novo. */
	@Override
	public ChatAutenticacaoTokenSuporteAtendente getTokenToSuporteAtendente(Integer idAtendente, Usuario usuario)
			throws RemoteException, GenericException {
		if (idAtendente == null) {
			throw new GenericException("Nenhum atendente de suporte informado.");
		}
		SuporteAtendente sa = new SuporteAtendente();
		sa.setIdSuporteAtendente(idAtendente);
		sa = (SuporteAtendente) findByOnlyPrimaryKey(sa, usuario);
		if (sa == null) {
			throw new GenericException("Atendente de suporte " + idAtendente + " não encontrado.");
		}

		// The same reuse-or-inactivate pass as for support users, keyed by attendant id.
		ChatAutenticacaoTokenSuporteAtendente probe = new ChatAutenticacaoTokenSuporteAtendente();
		probe.setIdSuporteAtendente(idAtendente);
		probe.setAtivo(1);
		ArrayList<ChatAutenticacaoTokenSuporteAtendente> tokens = findByOthersFields(probe, usuario);
		if (tokens != null) {
			for (ChatAutenticacaoTokenSuporteAtendente t : tokens) {
				if (valido(t.getAtivo(), t.getDataExpiracao())) {
					return t;
				}
				t.setAtivo(0);
				t.setDadosBasicos(usuario, false);
				update(t, usuario);
			}
		}

		// Attendant tokens carry no contract id.
		ChatAutenticacaoTokenSuporteAtendente token = new ChatAutenticacaoTokenSuporteAtendente();
		token.setIdSuporteAtendente(idAtendente);
		token.setAccessToken(novoAccessToken());
		token.setDataExpiracao(novaExpiracao());
		token.setAtivo(1);
		token.setDadosBasicos(usuario, true);
		if (token.getId_org() == null) {
			token.setId_org(sa.getId_org());
		}
		return (ChatAutenticacaoTokenSuporteAtendente) insert(token, usuario);
	}

	/**
	 * Inactivates a support user's chat token found by id or by access token; a token that is not
	 * found or is already inactive is left alone without an error.
	 */
	@Override
	public void inativarTokenSuporteUsuario(ChatAutenticacaoTokenSuporteUsuario suporteUsuarioToken, Usuario usuario)
			throws RemoteException, GenericException {
		ChatAutenticacaoTokenSuporteUsuario token = carregarToken(suporteUsuarioToken, usuario);
		if (token == null || Validate.eq(token.getAtivo(), 0)) {
			return;
		}
		token.setAtivo(0);
		token.setDadosBasicos(usuario, false);
		update(token, usuario);
	}

	/**
	 * The same as the support-user variant, for attendant tokens.
	 */
	@Override
	public void inativarTokenSuporteAtendente(ChatAutenticacaoTokenSuporteAtendente suporteAtendenteToken, Usuario usuario)
			throws RemoteException, GenericException {
		ChatAutenticacaoTokenSuporteAtendente token = carregarToken(suporteAtendenteToken, usuario);
		if (token == null || Validate.eq(token.getAtivo(), 0)) {
			return;
		}
		token.setAtivo(0);
		token.setDadosBasicos(usuario, false);
		update(token, usuario);
	}

	/** Expirou se não existe, foi inativado ou passou da data de expiração. */
	@Override
	public boolean tokenSuporteAtendenteExpirou(ChatAutenticacaoTokenSuporteAtendente token, Usuario usuario)
			throws RemoteException, GenericException {
		ChatAutenticacaoTokenSuporteAtendente atual = carregarToken(token, usuario);
		// A token that cannot be found counts as expired, just like an inactive or past-expiry
		// one.
		return atual == null || !valido(atual.getAtivo(), atual.getDataExpiracao());
	}

	/** Expirou se não existe, foi inativado ou passou da data de expiração. */
	@Override
	public boolean tokenSuporteUsuarioExpirou(ChatAutenticacaoTokenSuporteUsuario token, Usuario usuario)
			throws RemoteException, GenericException {
		ChatAutenticacaoTokenSuporteUsuario atual = carregarToken(token, usuario);
		return atual == null || !valido(atual.getAtivo(), atual.getDataExpiracao());
	}

	/**
	 * O usuário de suporte ativo com este login e senha, ou null. Recusa com exceção o cliente que não
	 * recebe suporte ou está com o serviço suspenso.
	 */
	@Override
	public SuporteUsuario findByLoginSenha(String usuario, String senha) throws GenericException, RemoteException {
		// A blank login or password gives null, not an error.
		if (Validate.isNullOrEmpty(usuario) || Validate.isNullOrEmpty(senha)) {
			return null;
		}
		SuporteUsuario probe = new SuporteUsuario();
		probe.setLogin(usuario.trim());
		// Candidates are looked up by login. The loop then rechecks the login case-insensitively
		// after trimming, the password by exact equality, and the status against ATIVO.
		ArrayList<SuporteUsuario> encontrados = findByOthersFields(probe, null);
		if (encontrados == null) {
			return null;
		}
		for (SuporteUsuario su : encontrados) {
			if (!usuario.trim().equalsIgnoreCase(su.getLogin()) || !senha.equals(su.getSenha()) || !ATIVO.equals(su.getStatus())) {
				continue;
			}
			// Only the first matching user is checked against its company. A client not allowed
			// support, or with a suspended service, raises an exception instead of returning null;
			// a company that cannot be found does not block the login.
			ClienteEmpresa ce = new ClienteEmpresa();
			ce.setIdClienteEmpresa(su.getIdClienteEmpresa());
			ce = (ClienteEmpresa) findByOnlyPrimaryKey(ce, null);
			if (ce != null && Validate.eq(ce.getPermiteReceberSuporte(), 0)) {
				throw new GenericException("O cliente " + ce.getRazaoSocial() + " não está habilitado para receber suporte.");
			}
			if (ce != null && Validate.eq(ce.getServicoSuspenso(), 1)) {
				throw new GenericException("O serviço do cliente " + ce.getRazaoSocial() + " está suspenso.");
			}
			return su;
		}
		return null;
	}

	/**
	 * Os módulos contratados pelo cliente do usuário de suporte (do produto do usuário, se houver); sem
	 * módulos contratados, todos os módulos do produto.
	 */
	@Override
	public ArrayList<ModuloProduto> findModulosCliente(SuporteUsuario suporteUsuario) throws GenericException, RemoteException {
		if (suporteUsuario == null) {
			throw new GenericException("Nenhum usuário de suporte informado.");
		}
		SuporteUsuario su = suporteUsuario;
		// With an id, the stored support user is used; otherwise the fields of the passed object
		// are taken as they are.
		if (su.getIdSuporteUsuario() != null) {
			su = carregarSuporteUsuario(su.getIdSuporteUsuario(), null);
		}
		if (su.getIdClienteEmpresa() == null) {
			throw new GenericException("O usuário de suporte não está vinculado a um cliente.");
		}
		Integer idProduto = su.get_idProduto();
		// When the support user has a product, both queries are limited to it.
		String doProduto = idProduto != null ? " and m.id_produto = " + idProduto : "";

		// Selects the modules the company has contracted through tb_cliente_produto_modulo,
		// ordered by ordem and then descricao.
		String where = " m.id_modulo_produto in (select cpm.id_modulo_produto from tb_cliente_produto_modulo cpm "
				+ " where cpm.id_cliente_empresa = " + su.getIdClienteEmpresa() + ") " + doProduto;
		ArrayList<director.persistencia.tables.basicos.ModuloProduto> modulos = findByOthersFields(
				new director.persistencia.tables.basicos.ModuloProduto(), null, where, " m.ordem, m.descricao ", null);
		// Falls back to all modules of the product only when the user has a product; without one,
		// a company with no contracted modules gets an empty list.
		if (Validate.isEmpty(modulos) && idProduto != null) {
			modulos = findByOthersFields(new director.persistencia.tables.basicos.ModuloProduto(), null,
					" 1=1 " + doProduto, " m.ordem, m.descricao ", null);
		}

		// Copies each row field by field into the transient ModuloProduto type; the result is
		// never null.
		ArrayList<ModuloProduto> resultado = new ArrayList<>();
		if (modulos != null) {
			for (director.persistencia.tables.basicos.ModuloProduto m : modulos) {
				ModuloProduto mp = new ModuloProduto();
				mp.setIdModuloProduto(m.getIdModuloProduto());
				mp.setIdProduto(m.getIdProduto());
				mp.setDescricao(m.getDescricao());
				mp.set_produto(m.get_produto());
				mp.setId_org(m.getId_org());
				resultado.add(mp);
			}
		}
		return resultado;
	}

	/**
	 * Após uma interação do cliente (idInteracao = mensagem) encaminha o chamado ao status configurado no
	 * status atual para "encaminhamento pós interação do cliente". Devolve se encaminhou.
	 */
	@Override
	public boolean encaminhamentoAutomaticoInteracaoSuporte(Integer idRequisicao, Integer idInteracao, Usuario usuario)
			throws GenericException, RemoteException {
		Requisicao req = carregarRequisicao(idRequisicao, usuario);

		StatusRequisicao atual = new StatusRequisicao();
		atual.setIdStatusRequisicao(req.getIdStatusRequisicao());
		atual = (StatusRequisicao) findByOnlyPrimaryKey(atual, usuario);
		// Nothing is forwarded when the current status is missing, has no post-interaction target,
		// or points to itself; false tells the caller nothing was written.
		if (atual == null || atual.getIdStatusRequisicaoEncaminhamentoPosInteracaoCliente() == null
				|| Validate.eq(atual.getIdStatusRequisicaoEncaminhamentoPosInteracaoCliente(), atual.getIdStatusRequisicao())) {
			return false;
		}

		StatusRequisicao destino = new StatusRequisicao();
		destino.setIdStatusRequisicao(atual.getIdStatusRequisicaoEncaminhamentoPosInteracaoCliente());
		destino = (StatusRequisicao) findByOnlyPrimaryKey(destino, usuario);
		if (destino == null) {
			return false;
		}

		// The employee comes from the interaction's message when that message can be loaded;
		// otherwise it stays null.
		Integer idClienteFuncionario = null;
		if (idInteracao != null) {
			Mensagem msg = new Mensagem();
			msg.setIdMensagem(idInteracao);
			msg = (Mensagem) findByOnlyPrimaryKey(msg, usuario);
			if (msg != null) {
				idClienteFuncionario = msg.getIdClienteFuncionario();
			}
		}

		Encaminhamento enc = new Encaminhamento();
		enc.setIdRequisicao(req.getIdRequisicao());
		enc.setIdStatusAterior(req.getIdStatusRequisicao());
		enc.setIdUsuarioAterior(req.getIdUsuarioDesenvolvedor());
		// The responsible stays the same: the previous and the new user are both the ticket's
		// developer, and only the status changes.
		enc.setIdUsuarioNovo(req.getIdUsuarioDesenvolvedor());
		enc.set_usuarioNovo(req.get_usuarioDesenvolvedor());
		enc.setIdStatusNovo(destino.getIdStatusRequisicao());
		enc.set_statusNovo(destino.getDescricao());
		// Without a Director user, the developer is recorded as the one doing the forwarding.
		enc.setIdUsuarioEncaminhamento(usuario != null ? usuario.getIdUsuario() : req.getIdUsuarioDesenvolvedor());
		enc.setIdClienteFuncionario(idClienteFuncionario);
		enc.setDataEncaminhamento(new Timestamp(System.currentTimeMillis()));
		enc.setObservacao("Encaminhado para '" + destino.getDescricao() + "' de forma automática após interação do cliente pela central de suporte"
				+ (idInteracao != null ? " (interação " + idInteracao + ")." : "."));
		enc.setDadosBasicos(usuario, true);
		enc.setId_org(req.getId_org());
		// Only the Encaminhamento row is written by this method, in a single insert without a
		// transaction.
		insert(enc, usuario);
		return true;
	}

	/** Notifica o responsável pelo chamado e os assinantes de mensagens da nova interação do cliente. */
	@Override
	public void notificacaoInteracao(Integer idRequisicao, SuporteUsuario suporteUsuario, Usuario usuario) throws GenericException, RemoteException {
		Requisicao req = carregarRequisicao(idRequisicao, usuario);

		// The display name is the support user's name followed by the company in brackets, each
		// part dropped when empty; "O cliente" is used when no support user is given.
		String quem = "O cliente";
		if (suporteUsuario != null && suporteUsuario.getIdSuporteUsuario() != null) {
			SuporteUsuario su = carregarSuporteUsuario(suporteUsuario.getIdSuporteUsuario(), usuario);
			quem = (Validate.isNullOrEmpty(su.get_nomeUsuario()) ? "O cliente" : su.get_nomeUsuario())
					+ (Validate.isNullOrEmpty(su.get_clienteEmpresa()) ? "" : " (" + su.get_clienteEmpresa() + ")");
		}

		ArrayList<Integer> notificados = new ArrayList<>();
		// Recipients are the ticket's developer, then subscribers of the ticket whose notification
		// settings have requisicao_assinatura_mensagem = 1, with no duplicates.
		if (req.getIdUsuarioDesenvolvedor() != null) {
			notificados.add(req.getIdUsuarioDesenvolvedor());
		}
		RequisicaoAssinante assinatura = new RequisicaoAssinante();
		assinatura.setIdRequisicao(req.getIdRequisicao());
		String where = " ra.id_usuario in (select x.id_usuario from tb_usuario_notificacao_director x "
				+ " where x.id_usuario = ra.id_usuario and coalesce(x.requisicao_assinatura_mensagem,0) = 1) ";
		ArrayList<RequisicaoAssinante> assinantes = findByOthersFields(assinatura, null, where, null, null);
		if (assinantes != null) {
			for (RequisicaoAssinante a : assinantes) {
				if (a.getIdUsuario() != null && !notificados.contains(a.getIdUsuario())) {
					notificados.add(a.getIdUsuario());
				}
			}
		}
		// With no recipients, nothing is saved.
		if (notificados.isEmpty()) {
			return;
		}

		String mensagem = quem + " interagiu no " + req.getTipoChamado() + " #" + req.getIdRequisicao() + " - " + req.getTitulo();
		NotificacaoBuilder builder = new NotificacaoEncaminhamento(notificados, "idRequisicao," + req.getIdRequisicao(), mensagem);
		// Unlike abrirChamadoSimple, the generator receives no entity type or id, and the save
		// runs without a transaction.
		GeradorNotificacacao gerador = new GeradorNotificacacao(builder, req.getId_org());
		gerador.buildNotificacao();
		new NotificacaoSistemaManagerImpl().salvarNotificacao(gerador.getNotificacao(), usuario);
	}

	/**
	 * Avisos de status de serviço: de um aviso (idStatusServico) ou de todos; de um tipo (NORMAL, AVISO,
	 * CRITICO) ou todos; para um módulo (avisos gerais e os de clientes com o módulo contratado); com
	 * expirados inclui os fora da vigência; com efetivadosInvalidada inclui os inativados. Críticos primeiro.
	 */
	@Override
	public ArrayList<SuporteStatusServicoAviso> getStatuServicoAvisosByTipo(Integer idStatusServico, String tipoAviso, Integer idModulo,
			boolean expirados, boolean efetivadosInvalidada, Usuario usuario) throws GenericException, RemoteException {
		// Base filter: notices that have already started, where a null start date counts as
		// started.
		String where = " (sssa.data_inicial is null or sssa.data_inicial <= current_timestamp) ";
		if (idStatusServico != null) {
			where += " and sssa.id_suporte_status_servico_aviso = " + idStatusServico;
		}
		if (!Validate.isNullOrEmpty(tipoAviso)) {
			where += " and sssa.tipo = '" + sql(tipoAviso) + "' ";
		}
		// Without efetivadosInvalidada, only ATIVO notices are returned.
		if (!efetivadosInvalidada) {
			where += " and sssa.status = '" + SuporteStatusServicoAviso.ATIVO + "' ";
		}
		// Without expirados, a notice is kept while its end date is null or not yet reached, or
		// when it is flagged to stay after the end of its validity.
		if (!expirados) {
			where += " and (sssa.data_final is null or sssa.data_final >= current_timestamp "
					+ " or coalesce(sssa.manter_apos_fim_vigencia, 0) = 1) ";
		}
		// With a module: notices without a client list are general and are always included;
		// notices with a client list are included when any listed client has contracted that
		// module.
		if (idModulo != null) {
			where += " and (not exists (select 1 from tb_suporte_status_servico_aviso_cliente x "
					+ "		where x.id_suporte_status_servico_aviso = sssa.id_suporte_status_servico_aviso) "
					+ "	or exists (select 1 from tb_suporte_status_servico_aviso_cliente x "
					+ "		join tb_cliente_produto_modulo cpm on (cpm.id_cliente_empresa = x.id_cliente_empresa) "
					+ "		where x.id_suporte_status_servico_aviso = sssa.id_suporte_status_servico_aviso "
					+ "		and cpm.id_modulo_produto = " + idModulo + ")) ";
		}
		// CRITICO first, then AVISO, then the rest; within each type, the newest start date comes
		// first.
		String orderBy = " case sssa.tipo when 'CRITICO' then 0 when 'AVISO' then 1 else 2 end, sssa.data_inicial desc ";
		ArrayList<SuporteStatusServicoAviso> avisos = findByOthersFields(new SuporteStatusServicoAviso(), usuario, where, orderBy, null);
		return avisos != null ? avisos : new ArrayList<>();
	}

	/** Marca os avisos como lidos pelo usuário de suporte (um registro por aviso e usuário). */
	@Override
	public void marcarAvisosComoLidos(ArrayList<SuporteStatusServicoAviso> notificacoesAvisos, SuporteUsuario suporteUsuario, Usuario usuario)
			throws GenericException, RemoteException {
		// An empty list returns before the support user is checked.
		if (Validate.isEmpty(notificacoesAvisos)) {
			return;
		}
		if (suporteUsuario == null || suporteUsuario.getIdSuporteUsuario() == null) {
			throw new GenericException("Nenhum usuário de suporte informado.");
		}

		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();
			// Null notices and notices without an id are skipped without an error.
			for (SuporteStatusServicoAviso aviso : notificacoesAvisos) {
				if (aviso == null || aviso.getIdSuporteStatusServicoAviso() == null) {
					continue;
				}
				SuporteStatusServicoAvisoUsuario probe = new SuporteStatusServicoAvisoUsuario();
				probe.setIdSuporteStatusServicoAviso(aviso.getIdSuporteStatusServicoAviso());
				probe.setIdSuporteUsuario(suporteUsuario.getIdSuporteUsuario());
				// Looks up the read marker for this notice and support user inside trx.
				ArrayList<SuporteStatusServicoAvisoUsuario> lidos = findByOthersFields(probe, trx, usuario);

				// When there is no marker yet, the probe itself is inserted with lido 1; existing
				// markers not already at 1 are updated. Repeated calls therefore create no
				// duplicates.
				if (Validate.isEmpty(lidos)) {
					probe.setLido(1);
					probe.setDadosBasicos(usuario, true);
					if (probe.getId_org() == null) {
						probe.setId_org(aviso.getId_org());
					}
					probe.setIdSuporteStatusServicoAvisoUsuario(getGen(probe, trx));
					trx.insert(probe, usuario);
				} else {
					for (SuporteStatusServicoAvisoUsuario lido : lidos) {
						if (!Validate.eq(lido.getLido(), 1)) {
							lido.setLido(1);
							lido.setDadosBasicos(usuario, false);
							trx.update(lido, usuario);
						}
					}
				}
			}
			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			rollback(trx);
			throw genericException(e);
		} finally {
			close(trx);
		}
	}

	/**
	 * Returns the stored ticket, or throws when the id is null or unknown.
	 */
	private Requisicao carregarRequisicao(Integer idRequisicao, Usuario usuario) throws RemoteException, GenericException {
		if (idRequisicao == null) {
			throw new GenericException("Nenhum chamado informado.");
		}
		Requisicao req = new Requisicao();
		req.setIdRequisicao(idRequisicao);
		req = (Requisicao) findByOnlyPrimaryKey(req, usuario);
		if (req == null) {
			throw new GenericException("Chamado " + idRequisicao + " não encontrado.");
		}
		return req;
	}

	/**
	 * Returns the stored support user, or throws when the id is null or unknown.
	 */
	private SuporteUsuario carregarSuporteUsuario(Integer idSuporteUsuario, Usuario usuario) throws RemoteException, GenericException {
		if (idSuporteUsuario == null) {
			throw new GenericException("Nenhum usuário de suporte informado.");
		}
		SuporteUsuario su = new SuporteUsuario();
		su.setIdSuporteUsuario(idSuporteUsuario);
		su = (SuporteUsuario) findByOnlyPrimaryKey(su, usuario);
		if (su == null) {
			throw new GenericException("Usuário de suporte " + idSuporteUsuario + " não encontrado.");
		}
		return su;
	}

	/** O funcionário do cliente do usuário de suporte, se o cliente pode receber suporte. */
	private ClienteFuncionario validaClienteRecebeSuporte(SuporteUsuario su, Usuario usuario) throws RemoteException, GenericException {
		// Checks in order: user ATIVO, linked employee found, client allowed support, service not
		// suspended.
		if (!ATIVO.equals(su.getStatus())) {
			throw new GenericException("O usuário de suporte não está ativo.");
		}
		ClienteFuncionario cf = new ClienteFuncionario();
		cf.setIdClienteFuncionario(su.getIdClienteFuncionario());
		// A null employee id skips the lookup and fails as "not linked".
		cf = su.getIdClienteFuncionario() == null ? null : (ClienteFuncionario) findByOnlyPrimaryKey(cf, usuario);
		if (cf == null) {
			throw new GenericException("O usuário de suporte não está vinculado a um funcionário do cliente.");
		}
		if (Validate.eq(cf.get_permiteReceberSuporte(), 0)) {
			throw new GenericException("O cliente " + cf.get_clienteEmpresa() + " não está habilitado para receber suporte.");
		}
		if (Validate.eq(cf.get_servicoSuspenso(), 1)) {
			throw new GenericException("O serviço do cliente " + cf.get_clienteEmpresa() + " está suspenso.");
		}
		return cf;
	}

	/**
	 * The configuration is keyed by product; a missing configuration is an error, not a null
	 * result.
	 */
	private SuporteConfiguracao carregarConfiguracao(Integer idProduto, Usuario usuario) throws RemoteException, GenericException {
		SuporteConfiguracao config = new SuporteConfiguracao();
		config.setIdProduto(idProduto);
		config = (SuporteConfiguracao) findByPrimaryKey(config, usuario);
		if (config == null) {
			throw new GenericException("Nenhuma configuração de suporte para o produto " + idProduto + ".");
		}
		return config;
	}

	/**
	 * Finds a token by its id when one is set, otherwise by exact match on the access token among
	 * the query results. It returns null, not an exception, when nothing matches or neither value
	 * is given.
	 */
	private ChatAutenticacaoTokenSuporteUsuario carregarToken(ChatAutenticacaoTokenSuporteUsuario token, Usuario usuario)
			throws RemoteException, GenericException {
		if (token == null) {
			return null;
		}
		if (token.getIdChatAutenticacaoTokenSuporteUsuario() != null) {
			return (ChatAutenticacaoTokenSuporteUsuario) findByOnlyPrimaryKey(token, usuario);
		}
		if (Validate.isNullOrEmpty(token.getAccessToken())) {
			return null;
		}
		ChatAutenticacaoTokenSuporteUsuario probe = new ChatAutenticacaoTokenSuporteUsuario();
		probe.setAccessToken(token.getAccessToken());
		ArrayList<ChatAutenticacaoTokenSuporteUsuario> tokens = findByOthersFields(probe, usuario);
		if (tokens != null) {
			for (ChatAutenticacaoTokenSuporteUsuario t : tokens) {
				if (token.getAccessToken().equals(t.getAccessToken())) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * The same lookup for attendant tokens.
	 */
	private ChatAutenticacaoTokenSuporteAtendente carregarToken(ChatAutenticacaoTokenSuporteAtendente token, Usuario usuario)
			throws RemoteException, GenericException {
		if (token == null) {
			return null;
		}
		if (token.getIdChatAutenticacaoTokenSuporteAtendente() != null) {
			return (ChatAutenticacaoTokenSuporteAtendente) findByOnlyPrimaryKey(token, usuario);
		}
		if (Validate.isNullOrEmpty(token.getAccessToken())) {
			return null;
		}
		ChatAutenticacaoTokenSuporteAtendente probe = new ChatAutenticacaoTokenSuporteAtendente();
		probe.setAccessToken(token.getAccessToken());
		ArrayList<ChatAutenticacaoTokenSuporteAtendente> tokens = findByOthersFields(probe, usuario);
		if (tokens != null) {
			for (ChatAutenticacaoTokenSuporteAtendente t : tokens) {
				if (token.getAccessToken().equals(t.getAccessToken())) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * A token is valid only when ativo is 1 and the expiry is strictly in the future; a null
	 * expiry is invalid.
	 */
	private static boolean valido(Integer ativo, Timestamp dataExpiracao) {
		return Validate.eq(ativo, 1) && dataExpiracao != null && dataExpiracao.getTime() > System.currentTimeMillis();
	}

	/**
	 * Two random UUIDs with their hyphens removed and joined: 32 + 32 = 64 hexadecimal characters.
	 */
	private static String novoAccessToken() {
		return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * The validity in hours comes from the property, with 12 as the default; a non-numeric value
	 * keeps 12. For 12 hours, 12 × 3,600,000 = 43,200,000 ms are added to the current time.
	 */
	private static Timestamp novaExpiracao() {
		long horas = 12;
		try {
			horas = Long.parseLong(System.getProperty(PROP_VALIDADE_TOKEN_HORAS, "12").trim());
		} catch (NumberFormatException e) {
		}
		return new Timestamp(System.currentTimeMillis() + horas * 60L * 60L * 1000L);
	}

	/**
	 * Uses the support user's name, else the employee's name, else "usuário" plus the support user
	 * id, followed by the company in brackets.
	 */
	private static String nomeSuporteUsuario(SuporteUsuario su, ClienteFuncionario cf) {
		String nome = !Validate.isNullOrEmpty(su.get_nomeUsuario()) ? su.get_nomeUsuario() : cf.get_nome();
		return (nome == null ? "usuário " + su.getIdSuporteUsuario() : nome) + " (" + cf.get_clienteEmpresa() + ")";
	}

	/**
	 * Doubles single quotes in values concatenated into SQL text; null stays null.
	 */
	private static String sql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Passes a GenericException through unchanged and wraps anything else, so callers only ever
	 * see GenericException.
	 */
	private static GenericException genericException(Exception e) {
		return e instanceof GenericException ? (GenericException) e : new GenericException(e);
	}

	/**
	 * Rollback errors are only printed, so the original exception is the one thrown.
	 */
	private static void rollback(Transaction trx) {
		try {
			trx.rollbackTransaction();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A close error is wrapped in GenericException; because this runs in finally, it replaces any
	 * exception already being thrown.
	 */
	private static void close(Transaction trx) throws GenericException {
		try {
			trx.closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}
	}
}
