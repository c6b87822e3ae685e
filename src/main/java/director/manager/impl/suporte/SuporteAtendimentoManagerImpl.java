/*
 * Records support attendances as requisitions with their routing entries (encaminhamentos). A call
 * over phone, video or messaging opens a hidden requisition, an AtendimentoTelefone and a first
 * encaminhamento. Finishing the call writes the given hours into today's latest encaminhamento,
 * adds a conclusion encaminhamento and marks the call FINALIZADO. For a chat, the attendant's
 * apontamento time not already covered by other counted apontamentos that day becomes a
 * requisition with opening and conclusion encaminhamentos and a shared tag. Each overload without
 * a Transaction passes null, and the method then opens, commits and closes its own transaction; a
 * transaction passed in is started but never committed or closed here.
 */
package director.manager.impl.suporte;

import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.suporte.AtendimentoTelefone;
import base.persistencia.tables.suporte.SuporteAtendente;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.persistencia.tables.suporte.chat.AtendimentoChat;
import base.persistencia.tables.suporte.chat.AtendimentoChatApontamento;
import base.util.validate.Validate;

import director.manager.suporte.SuporteAtendimentoManager;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.tags.RequisicaoTag;
import director.persistencia.tables.basicos.tags.Tag;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class SuporteAtendimentoManagerImpl extends ObjectManagerImpl implements SuporteAtendimentoManager {

	public SuporteAtendimentoManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Passes a null transaction, so the full overload opens, commits and closes its own.
	 */
	@Override
	public AtendimentoTelefone iniciarAtendimentoTelefone(SuporteConfiguracao configuracao, Integer idProduto,
			Integer idClienteFuncionario, String tipo, Usuario usuario) throws RemoteException, GenericException {
		return iniciarAtendimentoTelefone(configuracao, idProduto, idClienteFuncionario, tipo, usuario, null);
	}

	/**
	 * Inserts the Requisicao, the AtendimentoTelefone and the initial Encaminhamento in that order
	 * and returns the attendance with its generated ids. usuario and tipo must not be null: both
	 * are dereferenced, and "X".contentEquals(null) throws NullPointerException, which the catch
	 * below rolls back and wraps in a GenericException.
	 */
	@Override
	public AtendimentoTelefone iniciarAtendimentoTelefone(SuporteConfiguracao configuracao, Integer idProduto,
			Integer idClienteFuncionario, String tipo, Usuario usuario, Transaction trx)
			throws RemoteException, GenericException {
		
		// True only when this method created the transaction; it gates every commit and the close
		// in finally, so a caller's transaction stays open and uncommitted.
		boolean closeConnection = false;

		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}

		// This check runs outside the try block, so it throws before any insert and before the
		// finally clause is reached.
		if (configuracao == null) {
			throw new GenericException("Nenhum configuracao informada!");
		}
		
		try {

			try {

				trx.startTransaction();

				// Loads the client employee by id; its name and company are only used to build the
				// title.
				ClienteFuncionario clienteFuncionario = new ClienteFuncionario();
				clienteFuncionario.setIdClienteFuncionario(idClienteFuncionario);
				clienteFuncionario = (ClienteFuncionario) findByOnlyPrimaryKey(clienteFuncionario, trx, usuario);

				// Day/month/year and 24-hour minutes; a new SimpleDateFormat per call because that
				// class is not thread-safe.
				DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");

				// Default title for any tipo not matched below, so an unknown or lowercase value
				// such as "zoom" still gets the telephone title.
				String titulo = "Atendimento Telefônico - "
						+ clienteFuncionario.get_nome() + " (" + clienteFuncionario.get_clienteEmpresa() + ") "
						+ format.format(DateUtil.getTimestamp());

				// contentEquals is an exact, case-sensitive match; each branch changes only the
				// channel name in the prefix.
				if ("WHATSAPP".contentEquals(tipo)) {
					titulo = "Atendimento via Whatsapp - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("EMAIL".contentEquals(tipo)) {
					titulo = "Atendimento via Email - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("SKYPE".contentEquals(tipo)) {
					titulo = "Atendimento via Skype - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("TEAM_VIEWER".contentEquals(tipo)) {
					titulo = "Atendimento via Team Viewer - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("ZOOM".contentEquals(tipo)) {
					titulo = "Atendimento via Zoom - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("MEET".contentEquals(tipo)) {
					titulo = "Atendimento via Meet - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("TEAMS".contentEquals(tipo)) {
					titulo = "Atendimento via Teams - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("SLACK".contentEquals(tipo)) {
					titulo = "Atendimento via Slack - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				} else if ("DISCORD".contentEquals(tipo)) {
					titulo = "Atendimento via Discord - " + clienteFuncionario.get_nome() + " ("
							+ clienteFuncionario.get_clienteEmpresa() + ") " + format.format(DateUtil.getTimestamp());
				}

				// Requisicao
				Requisicao requisicao = new Requisicao();
				// Hidden from the client, registered by and assigned to the current user;
				// priority, initial status and type come from configuracao.
				requisicao.setVisivelCliente(0);
				requisicao.setTitulo(titulo);
				requisicao.setIdClienteFuncionario(idClienteFuncionario);
				requisicao.setIdUsuarioCadastro(usuario.getIdUsuario());
				requisicao.setIdUsuarioDesenvolvedor(usuario.getIdUsuario());
				requisicao.setDataUltimoEncaminhamento(DateUtil.getTimestamp());
				requisicao.setDataInsercao(DateUtil.getTimestamp());
				requisicao.setIdProduto(idProduto);
				requisicao.setIdPrioridade(configuracao.getIdPrioridade());
				requisicao.setIdStatusRequisicao(configuracao.getIdStatusRequisicaoAtTelInicial());
				requisicao.setIdTipoRequisicao(configuracao.getIdTipoRequisicaoAtTel());

				requisicao.setDadosBasicos(usuario, true);
				// The id comes from getGen on the same transaction and must be set before the
				// insert and before the attendance copies it.
				requisicao.setIdRequisicao(getGen(requisicao, trx));
				
				requisicao.setTipoChamado("CHAMADO");
				trx.insert(requisicao, usuario);

				// Copies id, title, client, product and developer from the requisition so both
				// rows agree; status stays EM_ANDAMENTO until finalizarAtendimentoTelefone sets
				// FINALIZADO.
				AtendimentoTelefone at = new AtendimentoTelefone();
				at.setIdRequisicao(requisicao.getIdRequisicao());
				at.setTitulo(requisicao.getTitulo());
				at.setDataHoraInicio(DateUtil.getTimestamp());
				at.setIdClienteFuncionario(requisicao.getIdClienteFuncionario());
				at.setIdProduto(requisicao.getIdProduto());
				at.setIdUsuarioDesenvolvedor(requisicao.getIdUsuarioDesenvolvedor());
				at.setStatus("EM_ANDAMENTO");
				at.setTipo(tipo);

				at.setIdAtendimentoTelefone(getGen(at, trx));
				at.setDadosBasicos(usuario, true);

				trx.insert(at, usuario);

				// With an owned transaction, the requisition and attendance are committed here,
				// before the encaminhamento is built; a second commit follows its insert.
				if (closeConnection)
					trx.commitTransaction();

				// Encaminhamento
				Encaminhamento enc = new Encaminhamento();
				enc.setIdUsuarioEncaminhamento(usuario.getIdUsuario());
				enc.setIdUsuarioNovo(requisicao.getIdUsuarioDesenvolvedor());
				enc.setIdStatusNovo(configuracao.getIdStatusRequisicaoAtTelInicial());
				enc.setIdRequisicao(requisicao.getIdRequisicao());
				enc.setDadosBasicos(usuario, true);
				enc.setIdEncaminhamento(getGen(enc, trx));
				trx.insert(enc, usuario);

				if (closeConnection)
					trx.commitTransaction();

				return at;
			} catch (SQLException e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			}

		} finally {
			// Only an owned connection is closed. A failure here throws from finally, which in
			// Java replaces any exception already leaving the try block.
			try {
				if (closeConnection)
					trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}

	}

	/**
	 * Null transaction: the full overload manages its own.
	 */
	@Override
	public void finalizarAtendimentoTelefone(SuporteConfiguracao configuracao,
			AtendimentoTelefone atendimentoTelefone, Usuario usuario) throws RemoteException, GenericException {
		finalizarAtendimentoTelefone(configuracao, atendimentoTelefone, usuario, null);
	}

	/**
	 * Requires an attendance with an id and hours of zero or more (null is rejected). The hours
	 * reach an encaminhamento only when the latest one counts hours and is dated today.
	 */
	@Override
	public void finalizarAtendimentoTelefone(SuporteConfiguracao configuracao,
			AtendimentoTelefone atendimentoTelefone, Usuario usuario, Transaction trx) throws RemoteException, GenericException {
		
		boolean closeConnection = false;

		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		if (atendimentoTelefone == null || atendimentoTelefone.getIdAtendimentoTelefone() == null) {
			throw new GenericException("Nenhum atendimento informado!");
		}

		if (atendimentoTelefone.getHoras() == null || atendimentoTelefone.getHoras() < 0)
			throw new GenericException("Total de horas Invalido.");

		try {

			try {

				trx.startTransaction();

				// Set in memory now and persisted by the update of the attendance further down.
				atendimentoTelefone.setDataHoraFim(DateUtil.getTimestamp());

				// Encaminhamento
				Encaminhamento enc = new Encaminhamento();
				enc.setIdRequisicao(atendimentoTelefone.getIdRequisicao());

				// Order by id descending with limit 1 fetches the requisition's most recent
				// encaminhamento.
				ArrayList<Encaminhamento> encs = super.findByOthersFields(enc, trx, usuario, "",
						" e.id_encaminhamento desc ", 1);
				if (Validate.isNotEmpty(encs)) {
					Encaminhamento ultimoEncaminhamento = encs.get(0);

					// All three conditions must hold: the encaminhamento counts hours (flag 1),
					// has a date, and that date is today; otherwise no existing encaminhamento is
					// touched.
					if (Validate.eq(ultimoEncaminhamento.get_contabilizaHoras(), 1)
							&& ultimoEncaminhamento.getDataEncaminhamento() != null
							&& DateUtil.compareOnlyDates(ultimoEncaminhamento.getDataEncaminhamento(),
									DateUtil.getSQLDate()) == 0) {

						ultimoEncaminhamento.setHoras(atendimentoTelefone.getHoras());
						trx.update(ultimoEncaminhamento, usuario);

					}
				}

				// The conclusion entry assigns the requisition to the finishing user with the
				// configured conclusion status.
				Encaminhamento encaminhamentoConclusao = new Encaminhamento();
				encaminhamentoConclusao.setIdUsuarioEncaminhamento(usuario.getIdUsuario());
				encaminhamentoConclusao.setIdUsuarioNovo(usuario.getIdUsuario());
				encaminhamentoConclusao.setIdStatusNovo(configuracao.getIdStatusRequisicaoAtTelConclusao());
				encaminhamentoConclusao.setIdRequisicao(atendimentoTelefone.getIdRequisicao());
				encaminhamentoConclusao.setDadosBasicos(usuario, true);
				
				encaminhamentoConclusao.setIdEncaminhamento(getGen(enc, trx));
				
				trx.insert(encaminhamentoConclusao, usuario);

				// One update saves end time, status and the refreshed basic data together.
				atendimentoTelefone.setStatus("FINALIZADO");
				atendimentoTelefone.setDadosBasicos(usuario, false);
				trx.update(atendimentoTelefone, usuario);

				if (closeConnection)
					trx.commitTransaction();

			} catch (SQLException e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			}

		} finally {
			try {
				if (closeConnection)
					trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}

	/**
	 * Null transaction: the full overload manages its own.
	 */
	@Override
	public void contabilizarHorasAtendimentoViaChat(AtendimentoChat chat, Usuario usuario)
			throws RemoteException, GenericException {
		contabilizarHorasAtendimentoViaChat(chat, usuario, null);
	}

	/**
	 * Returns silently when the chat or its id is null, when the stored chat is FINALIZADA, when
	 * no apontamento exists for this chat and attendant, or when the uncovered time is zero
	 * minutes. Otherwise it writes a requisition, two encaminhamentos, a tag link and the counted
	 * flag.
	 */
	@Override
	public void contabilizarHorasAtendimentoViaChat(AtendimentoChat chat, Usuario usuario, Transaction trx)
			throws RemoteException, GenericException {

		if (chat == null || chat.getIdAtendimentoChat() == null) {
			return;
		}

		// Reloaded outside any transaction, so the status checked is the stored one and the
		// caller's chat fields are replaced.
		chat = (AtendimentoChat) super.findByOnlyPrimaryKey(chat, usuario);
		if ("FINALIZADA".equals(chat.getStatus())) {
			return;
		}

		boolean closeConnection = false;

		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}

		try {

			try {

				trx.startTransaction();

				SuporteUsuario su = new SuporteUsuario();
				su.setIdSuporteUsuario(chat.getIdSuporteUsuario());
				su = (SuporteUsuario) findByOnlyPrimaryKey(su, trx, usuario);

				SuporteAtendente sa = new SuporteAtendente();
				sa.setIdSuporteAtendente(chat.getIdSuporteAtendente());
				sa = (SuporteAtendente) super.findByOnlyPrimaryKey(sa, trx, usuario);

				// Configuration is found through the product of the support user, not the chat's
				// product.
				SuporteConfiguracao configuracao = new SuporteConfiguracao();
				configuracao.setIdProduto(su.get_idProduto());
				configuracao = (SuporteConfiguracao) findByPrimaryKey(configuracao, trx, usuario);

				AtendimentoChatApontamento atendente = new AtendimentoChatApontamento();
				atendente.setIdAtendimentoChat(chat.getIdAtendimentoChat());
				atendente.setIdSuporteAtendente(chat.getIdSuporteAtendente());
				atendente = (AtendimentoChatApontamento) super.findByPrimaryKey(atendente, usuario);
				// Nothing was written yet, so an owned transaction is just committed empty before
				// returning.
				if (atendente == null || atendente.getIdAtendimentoChatApontamento() == null) {
					if (closeConnection)
						trx.commitTransaction();
					return;
				}

				// Earliest-starting and latest-ending counted apontamentos of the same attendant
				// and day, excluding this one.
				AtendimentoChatApontamento menor = getMenorApontamento(atendente, trx);
				AtendimentoChatApontamento maior = getMaiorApontamento(atendente, trx);

				// Desconta o intervalo já coberto por outros apontamentos contabilizados no mesmo dia
				int minutos = 0;
				// With no other counted apontamento, the whole span counts: 10:00 to 10:45 is 2700
				// s, so 45 minutes.
				if (menor == null || maior == null || maior.getDataHoraFim() == null) {
					long segundos = (atendente.getDataHoraFim().getTime() - atendente.getDataHoraInicio().getTime())
							/ 1000;
					minutos = (int) (segundos / 60);
				} else {
					// When compareTimeMinutes returns 1 for this start against the latest counted
					// end, the whole span counts as well.
					if (DateUtil.compareTimeMinutes(new Time(atendente.getDataHoraInicio().getTime()), new Time(maior.getDataHoraFim().getTime())) == 1) {
						long segundos = (atendente.getDataHoraFim().getTime() - atendente.getDataHoraInicio().getTime())
								/ 1000;
						minutos = (int) (segundos / 60);
					}
					else {
						// Only the part before the earliest counted start plus the part after the
						// latest counted end is charged; everything between them counts as
						// covered. For 09:00–12:00 against others covering 10:00–11:30: 3600 s +
						// 1800 s.
						long secsInicio = (menor.getDataHoraInicio().getTime() - atendente.getDataHoraInicio().getTime())
								/ 1000;
						long secsFim = (atendente.getDataHoraFim().getTime() - maior.getDataHoraFim().getTime()) / 1000;
						
						// A negative part means this apontamento starts after or ends before that
						// boundary, so it adds nothing.
						if (secsInicio < 0)
							secsInicio = 0;
						if (secsFim < 0)
							secsFim = 0;
						
						// Integer division drops leftover seconds: 5400 s gives 90, 5459 s also
						// gives 90.
						minutos = (int) (secsInicio + secsFim) / 60;
					}
				}
				
				// The apontamento is not flagged as counted, so a later run can still charge it.
				if (minutos <= 0) {
					if (closeConnection)
						trx.commitTransaction();
					return;
				}

				// Flagged first, so later apontamentos of this attendant and day find it in
				// getMenorApontamento and getMaiorApontamento.
				atendente.setContabilizado(1);
				trx.update(atendente, usuario);

				DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");

				Requisicao requisicao = new Requisicao();
				requisicao.setVisivelCliente(0);
				// Unlike the phone title, this one ends with the attendant's name.
				requisicao.setTitulo(
						"Atendimento via Chat - " + su.get_nomeUsuario() + " (" + su.get_clienteEmpresa() + ") "
								+ format.format(DateUtil.getTimestamp()) + " - " + sa.get_nome());
				requisicao.setIdClienteFuncionario(su.getIdClienteFuncionario());
				requisicao.setIdUsuarioCadastro(usuario.getIdUsuario());
				requisicao.setIdUsuarioDesenvolvedor(usuario.getIdUsuario());
				requisicao.setDataUltimoEncaminhamento(DateUtil.getTimestamp());
				requisicao.setDataInsercao(DateUtil.getTimestamp());
				requisicao.setIdProduto(chat.getIdProduto());
				requisicao.setIdPrioridade(configuracao.getIdPrioridade());
				requisicao.setIdStatusRequisicao(configuracao.getIdStatusRequisicaoAtViaChatInicial());
				requisicao.setIdTipoRequisicao(configuracao.getIdTipoRequisicaoAtAtViaChat());
				requisicao.setIdProdutoModulo(chat.getIdModuloProduto());
				requisicao.setIdAtendimentoChat(chat.getIdAtendimentoChat());

				requisicao.setDadosBasicos(usuario, true);
				requisicao.setIdRequisicao(getGen(requisicao, trx));
				// Set after setDadosBasicos, so the configuration's organization is the value
				// inserted.
				requisicao.setId_org(configuracao.getId_org());
				
				requisicao.setTipoChamado("CHAMADO");
				trx.insert(requisicao, usuario);

				// With an owned transaction, the counted flag and the requisition are committed
				// here, before any encaminhamento is written.
				if (closeConnection)
					trx.commitTransaction();

				StatusRequisicao statusNovo = new StatusRequisicao();
				statusNovo.setIdStatusRequisicao(configuracao.getIdStatusRequisicaoAtViaChatInicial());
				// Read with a null transaction; only the description is used, copied into the
				// encaminhamento.
				statusNovo = (StatusRequisicao) findByOnlyPrimaryKey(statusNovo, null);

				// The opening entry is made by and to the attendant's user and carries the charged
				// minutes in horas.
				Encaminhamento enc = new Encaminhamento();
				enc.setIdUsuarioEncaminhamento(sa.getIdUsuario());
				enc.setIdUsuarioNovo(sa.getIdUsuario());
				enc.setIdStatusNovo(configuracao.getIdStatusRequisicaoAtViaChatInicial());
				enc.setIdRequisicao(requisicao.getIdRequisicao());
				enc.setHoras(minutos);

				enc.setIdEncaminhamento(getGen(enc, trx));
				enc.setDataEncaminhamento(requisicao.getDataUltimoEncaminhamento());
				enc.setId_org(requisicao.getId_org());
				
				enc.set_statusNovo(statusNovo.getDescricao());

				// The attendant's user is loaded and given the caller's organization; it supplies
				// the basic data and performs the insert.
				Usuario usuarioEncaminhamento = new Usuario(sa.getIdUsuario());
				usuarioEncaminhamento = (Usuario) findByOnlyPrimaryKey(usuarioEncaminhamento, null);
				usuarioEncaminhamento.setId_org(usuario.getId_org());

				enc.setDadosBasicos(usuarioEncaminhamento, true);

				trx.insert(enc, usuarioEncaminhamento);

				Encaminhamento ultimoEncaminhamento = new Encaminhamento();
				ultimoEncaminhamento.setIdRequisicao(requisicao.getIdRequisicao());

				// Re-reads the requisition's latest encaminhamento; when found, its routing user
				// replaces usuario for the conclusion entry, the tag and the link, otherwise the
				// caller stays.
				ArrayList<Encaminhamento> encs = super.findByOthersFields(ultimoEncaminhamento, trx, usuario, null,
						" e.id_encaminhamento desc ", 1);
				Usuario usuarioEnc = null;
				if (Validate.isNotEmpty(encs)) {
					usuarioEnc = new Usuario();
					usuarioEnc.setIdUsuario(encs.get(0).getIdUsuarioEncaminhamento());
					usuarioEnc = (Usuario) findByOnlyPrimaryKey(usuarioEnc, trx, usuario);
				}

				if (usuarioEnc != null)
					usuario = usuarioEnc;

				Encaminhamento encx = new Encaminhamento();
				encx.setIdUsuarioEncaminhamento(usuario.getIdUsuario());
				encx.setIdUsuarioNovo(usuario.getIdUsuario());
				encx.setIdStatusNovo(configuracao.getIdStatusRequisicaoAtViaChatConclusao());
				encx.setIdRequisicao(requisicao.getIdRequisicao());

				encx.setDadosBasicos(usuario, true);
				encx.setIdEncaminhamento(getGen(encx, trx));
				encx.setDataEncaminhamento(requisicao.getDataUltimoEncaminhamento());
				encx.setId_org(requisicao.getId_org());

				trx.insert(encx, usuario);

				// One "Atendimento via Chat" tag per product is looked up and created only when
				// missing, then reused.
				Tag tag = new Tag();
				tag.setDescricao("Atendimento via Chat");
				tag.setIdProduto(su.get_idProduto());
				tag = (Tag) super.findByPrimaryKey(tag, usuario);

				if (tag == null || tag.getIdTag() == null) {

					tag = new Tag();
					tag.setIdProduto(su.get_idProduto());
					tag.setIdTag(getGen(tag, trx));
					tag.setDescricao("Atendimento via Chat");
					tag.setDadosBasicos(usuario, true);
					tag.setId_org(requisicao.getId_org());
					
					trx.insert(tag, usuario);
				}

				// Links the new requisition to that tag under the requisition's organization.
				RequisicaoTag rt = new RequisicaoTag();
				rt.setIdRequisicao(requisicao.getIdRequisicao());
				rt.setIdTag(tag.getIdTag());
				rt.setDadosBasicos(usuario, true);
				rt.setId_org(requisicao.getId_org());
				trx.insert(rt, usuario);

				if (closeConnection)
					trx.commitTransaction();

			} catch (SQLException e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					trx.rollbackTransaction();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			}

		} finally {
			try {
				if (closeConnection)
					trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}

	/**
	 * Template fields restrict to the same attendant, day and counted flag; the extra filter
	 * requires an end time and excludes this apontamento. Ascending start order with limit 1 gives
	 * the earliest, or null when none match.
	 */
	private AtendimentoChatApontamento getMenorApontamento(AtendimentoChatApontamento atendente, Transaction trx)
			throws RemoteException, GenericException {
		AtendimentoChatApontamento apon = new AtendimentoChatApontamento();
		apon.setIdSuporteAtendente(atendente.getIdSuporteAtendente());
		apon.setData(atendente.getData());
		apon.setContabilizado(1);

		String where = " acp.data_hora_fim is not null and acp.id_atendimento_chat_apontamento <> "
				+ atendente.getIdAtendimentoChatApontamento();

		ArrayList<AtendimentoChatApontamento> apontamentos = super.findByOthersFields(apon, trx, null, where,
				" acp.data_hora_inicio ", 1);

		if (Validate.isNotEmpty(apontamentos)) {
			return apontamentos.get(0);
		} else
			return null;
	}

	/**
	 * Same filter as getMenorApontamento, but ordered by end time descending, so it returns the
	 * latest-ending counted apontamento or null.
	 */
	private AtendimentoChatApontamento getMaiorApontamento(AtendimentoChatApontamento atendente, Transaction trx)
			throws RemoteException, GenericException {
		AtendimentoChatApontamento apon = new AtendimentoChatApontamento();
		apon.setIdSuporteAtendente(atendente.getIdSuporteAtendente());
		apon.setData(atendente.getData());
		apon.setContabilizado(1);

		String where = " acp.data_hora_fim is not null and acp.id_atendimento_chat_apontamento <> "
				+ atendente.getIdAtendimentoChatApontamento();

		ArrayList<AtendimentoChatApontamento> apontamentos = super.findByOthersFields(apon, trx, null, where,
				" acp.data_hora_fim desc ", 1);

		if (Validate.isNotEmpty(apontamentos)) {
			return apontamentos.get(0);
		} else
			return null;
	}

	/**
	 * Returns whole minutes from the requisition's latest encaminhamento to now when that entry
	 * counts hours and is dated today, otherwise 0. Reads without a transaction; a null
	 * atendimentoTelefone throws NullPointerException.
	 */
	@Override
	public int calculaTempoAtendimento(SuporteConfiguracao configuracao, AtendimentoTelefone atendimentoTelefone,
			Usuario usuario) throws RemoteException, GenericException {

		if (atendimentoTelefone.getIdRequisicao() == null) {
			throw new GenericException("Cód Requisição não informado");
		}

		Integer horas = 0;
		Encaminhamento enc = new Encaminhamento();
		enc.setIdRequisicao(atendimentoTelefone.getIdRequisicao());

		ArrayList<Encaminhamento> encs = super.findByOthersFields(enc, usuario, "", " e.id_encaminhamento desc ", 1);
		if (Validate.isNotEmpty(encs)) {
			Encaminhamento ultimoEncaminhamento = encs.get(0);
			if (ultimoEncaminhamento.get_contabilizaHoras() != null
					&& ultimoEncaminhamento.get_contabilizaHoras() == 1
					&& ultimoEncaminhamento.getDataEncaminhamento() != null
					&& DateUtil.compareOnlyDates(ultimoEncaminhamento.getDataEncaminhamento(),
							DateUtil.getSQLDate()) == 0) {

				Timestamp dataHoje = DateUtil.getTimestamp();
				Timestamp dataUltimoEnc = ultimoEncaminhamento.getDataEncaminhamento();

				// Milliseconds to truncated minutes: an encaminhamento at 14:10 checked at 14:55
				// gives 45, and 119 s gives 1.
				int min = (int) ((dataHoje.getTime() - dataUltimoEnc.getTime()) / 1000 / 60);
				horas = min;
			}
		}

		return horas;
	}

}
