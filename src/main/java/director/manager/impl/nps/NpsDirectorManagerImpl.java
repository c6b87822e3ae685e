/*
 * insertRespostas checks the whole batch first and then works in one transaction. It validates
 * each distinct client once, looks for an earlier participant row for the same respondent, merges
 * the answer into that row or a new one, and inserts or updates it. validaClienteParticipante and
 * buscarPerfil run their queries in that same transaction. valor merges fields, and sql escapes
 * strings placed in query text. Any exception rolls back the entire batch.
 */
package director.manager.impl.nps;

import base.persistencia.tables.nps.NpsClienteEmpresaParticipante;
import base.persistencia.tables.nps.NpsParticipante;
import base.persistencia.tables.nps.NpsResposta;
import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import director.manager.nps.NpsDirectorManager;
import director.persistencia.tables.basicos.ClienteFuncionario;
import director.persistencia.tables.nps.NpsParticipanteDirector;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

/**
 * Recebe as respostas da pesquisa NPS enviadas pelos sistemas dos clientes e as grava como participantes
 * da avaliação (tb_nps_participante), de onde saem os gráficos e o relatório do NPS.
 */
public class NpsDirectorManagerImpl extends ObjectManagerImpl implements NpsDirectorManager {

	/**
	 * Written to optouNaAvaliar by insertRespostas; the other value, SIM, comes from
	 * NpsParticipante.
	 */
	public static final String NAO = "NAO";

	public NpsDirectorManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Grava as respostas da avaliação NPS idNpsPesquisa numa transação: cada resposta vira (ou atualiza, se o
	 * mesmo usuário do sistema do cliente já respondeu) um participante da avaliação. O cliente precisa ser
	 * participante da avaliação e a avaliação estar na vigência; a nota vai de 0 a 10 (sem nota = optou por
	 * não avaliar). Devolve as respostas com o código do participante gravado.
	 */
	@Override
	public ArrayList<NpsResposta> insertRespostas(ArrayList<NpsResposta> list, Integer idNpsPesquisa, Usuario usuario)
			throws GenericException, RemoteException {
		if (idNpsPesquisa == null) {
			throw new GenericException("Nenhuma avaliação NPS informada.");
		}
		// An empty list returns a new empty list without opening a transaction; a missing
		// evaluation id has already been rejected above.
		if (Validate.isEmpty(list)) {
			return new ArrayList<>(0);
		}
		// The whole list is checked before any write, so one answer with no client, or with nota
		// -1 or 11, rejects the batch and nothing is stored; a null nota passes.
		for (NpsResposta resposta : list) {
			if (resposta.getIdClienteEmpresa() == null) {
				throw new GenericException("Resposta NPS sem o cliente informado.");
			}
			if (resposta.getNota() != null && (resposta.getNota() < 0 || resposta.getNota() > 10)) {
				throw new GenericException("Nota NPS inválida: " + resposta.getNota() + " (deve estar entre 0 e 10).");
			}
		}

		Transaction trx = DataModulo.newTransaction();
		try {
			trx.startTransaction();

			// Each client is validated only once per call: 30 answers from 2 clients trigger 2
			// validations, each of which runs two queries.
			ArrayList<Integer> clientesValidados = new ArrayList<>();
			for (NpsResposta resposta : list) {
				Integer idClienteEmpresa = resposta.getIdClienteEmpresa();
				if (!clientesValidados.contains(idClienteEmpresa)) {
					validaClienteParticipante(idNpsPesquisa, idClienteEmpresa, trx, usuario);
					clientesValidados.add(idClienteEmpresa);
				}

				NpsParticipanteDirector participante = null;
				// A lookup happens only when the respondent has an id or a login, and the id takes
				// precedence; an answer with neither always creates a new participant.
				if (resposta.getIdUsuarioJacad() != null || !Validate.isNullOrEmpty(resposta.getLogin())) {
					NpsParticipanteDirector probe = new NpsParticipanteDirector();
					probe.setIdNpsAvaliacao(idNpsPesquisa);
					probe.setIdClienteEmpresa(idClienteEmpresa);
					String where = resposta.getIdUsuarioJacad() != null
							? " np.id_usuario_jacad = " + resposta.getIdUsuarioJacad()
							: " np.login = '" + sql(resposta.getLogin()) + "' ";
					// The probe limits the search to this evaluation and client, and only the
					// first match is reused.
					ArrayList<NpsParticipanteDirector> existentes = findByOthersFields(probe, trx, usuario, where, null, null);
					if (Validate.isNotEmpty(existentes)) {
						participante = existentes.get(0);
					}
				}

				boolean novo = participante == null;
				if (novo) {
					participante = new NpsParticipanteDirector();
					participante.setIdNpsAvaliacao(idNpsPesquisa);
					participante.setIdClienteEmpresa(idClienteEmpresa);
				}
				// Dados de quem respondeu: num reenvio, só os informados substituem os gravados
				participante.setIdUsuarioJacad(valor(resposta.getIdUsuarioJacad(), participante.getIdUsuarioJacad()));
				participante.setLogin(valor(resposta.getLogin(), participante.getLogin()));
				participante.setNome(valor(resposta.getNome(), participante.getNome()));
				participante.setSetor(valor(resposta.getSetor(), participante.getSetor()));
				participante.setEmail(valor(resposta.getEmail(), participante.getEmail()));
				participante.setCelular(valor(resposta.getCelular(), participante.getCelular()));
				participante.setFone(valor(resposta.getFone(), participante.getFone()));
				participante.setGrupoUsuario(valor(resposta.getGrupoUsuario(), participante.getGrupoUsuario()));
				// Unlike the respondent data above, nota, answer text and category are always
				// overwritten, so a resend without a nota clears a stored one.
				participante.setNota(resposta.getNota());
				participante.setRespostaNpsAvaliacao(resposta.getResposta());
				participante.setIdNpsCategoria(resposta.getIdNpsCategoria());
				participante.setOptouNaAvaliar(resposta.getNota() != null ? NpsParticipante.SIM : NAO);
				// The profile is looked up only while the row has none, using the email as merged
				// above.
				if (participante.getIdNpsAvaliacaoPerfil() == null) {
					participante.setIdNpsAvaliacaoPerfil(buscarPerfil(idClienteEmpresa, participante.getEmail(), trx, usuario));
				}
				// Called after every field is set, with the novo flag, just before the insert or
				// update.
				participante.setDadosBasicos(usuario, novo);

				if (novo) {
					// A new row gets its generated id inside the same transaction before the
					// insert; an update keeps its existing id.
					participante.setIdNpsParticipante(getGen(participante, trx));
					trx.insert(participante, usuario);
				} else {
					trx.update(participante, usuario);
				}
				// The id is written back into the caller's answer, which is why the input list
				// itself is returned.
				resposta.setIdNpsParticipante(participante.getIdNpsParticipante());
			}

			trx.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// A GenericException is rethrown unchanged and anything else is wrapped. A failed
			// rollback is only printed, so the original exception is the one that propagates.
			throw e instanceof GenericException ? (GenericException) e : new GenericException(e);
		} finally {
			try {
				// The connection is closed on every path, and a failure to close raises a
				// GenericException.
				trx.closeConnection();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
		return list;
	}

	/** O cliente tem de estar entre os clientes participantes da avaliação, e a avaliação na vigência. */
	private void validaClienteParticipante(Integer idNpsAvaliacao, Integer idClienteEmpresa, Transaction trx, Usuario usuario)
			throws RemoteException, GenericException {
		NpsClienteEmpresaParticipante probe = new NpsClienteEmpresaParticipante();
		probe.setIdNpsAvaliacao(idNpsAvaliacao);
		probe.setIdClienteEmpresa(idClienteEmpresa);
		// The first query checks only that the client is registered as a participant of the
		// evaluation.
		ArrayList<?> participantes = findByOthersFields(probe, trx, usuario);
		if (Validate.isEmpty(participantes)) {
			throw new GenericException("O cliente " + idClienteEmpresa + " não participa da avaliação NPS " + idNpsAvaliacao + ".");
		}

		// Null dates are replaced by current_date, so an open end counts as current: no end date
		// with a past start passes, while an end before today fails. Using a separate query lets
		// the two messages tell "not a participant" apart from "out of period".
		String vigente = " exists (select 1 from tb_nps_avaliacao x where x.id_nps_avaliacao = " + idNpsAvaliacao
				+ " and current_date between coalesce(x.data_inicio, current_date) and coalesce(x.data_fim, current_date)) ";
		probe = new NpsClienteEmpresaParticipante();
		probe.setIdNpsAvaliacao(idNpsAvaliacao);
		probe.setIdClienteEmpresa(idClienteEmpresa);
		participantes = findByOthersFields(probe, trx, usuario, vigente, null, null);
		if (Validate.isEmpty(participantes)) {
			throw new GenericException("A avaliação NPS " + idNpsAvaliacao + " não está na vigência.");
		}
	}

	/** O perfil do funcionário do cliente com o e-mail de quem respondeu, se houver. */
	private Integer buscarPerfil(Integer idClienteEmpresa, String email, Transaction trx, Usuario usuario)
			throws RemoteException, GenericException {
		// A null or empty email returns null without running a query.
		if (Validate.isNullOrEmpty(email)) {
			return null;
		}
		ClienteFuncionario probe = new ClienteFuncionario();
		probe.setIdClienteEmpresa(idClienteEmpresa);
		ArrayList<ClienteFuncionario> funcionarios = findByOthersFields(probe, trx, usuario,
				" lower(p.email) = '" + sql(email.trim().toLowerCase()) + "' ", null, null);
		return Validate.isNotEmpty(funcionarios) ? funcionarios.get(0).getIdPerfil() : null;
	}

	/**
	 * Returns novo unless it is null; an empty string counts as given, so valor("", "x") is ""
	 * while valor(null, "x") is "x".
	 */
	private static <T> T valor(T novo, T atual) {
		return novo != null ? novo : atual;
	}

	/**
	 * Doubles each apostrophe so the value stays inside a single-quoted SQL literal: a'b becomes
	 * a''b. Null is returned as null.
	 */
	private static String sql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
}
