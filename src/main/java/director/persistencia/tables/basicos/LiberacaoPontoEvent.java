package director.persistencia.tables.basicos;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

/**
 * Antes de gravar uma liberação de registro de ponto: registra quem liberou, confere os períodos de liberação e de
 * validade e o usuário liberado (sem usuário informado, a liberação para outros usuários fica no nome de quem liberou).
 */
public class LiberacaoPontoEvent implements DAOEvent {

	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {

		if (!EventType.BEFORE_INSERT.equals(eventType)) {
			return;
		}

		LiberacaoRegistroPonto liberacao = (LiberacaoRegistroPonto) entity;

		if (liberacao.getLiberacaoInicio() == null || liberacao.getLiberacaoTermino() == null) {
			throw new GenericException("Informe o período liberado para o registro do ponto.");
		}
		if (liberacao.getLiberacaoInicio().after(liberacao.getLiberacaoTermino())) {
			throw new GenericException("O início da liberação deve ser anterior ao término.");
		}
		if (liberacao.getValidadeInicio() == null || liberacao.getValidadeTermino() == null) {
			throw new GenericException("Informe o período de validade da liberação.");
		}
		if (liberacao.getValidadeInicio().after(liberacao.getValidadeTermino())) {
			throw new GenericException("O início da validade deve ser anterior ao término.");
		}

		if (liberacao.getIsLiberarOutrosUsuarios() == null) {
			liberacao.setIsLiberarOutrosUsuarios(0);
		}

		Integer idUsuario = usuario != null ? usuario.getIdUsuario() : null;
		if (liberacao.getIdUsuarioLiberacao() == null) {
			if (liberacao.getIsLiberarOutrosUsuarios().intValue() != 1) {
				throw new GenericException("Informe o usuário liberado para o registro do ponto.");
			}
			liberacao.setIdUsuarioLiberacao(idUsuario);
		}

		liberacao.setIdUsuario(idUsuario);
		liberacao.setDadosBasicos(usuario, true);
	}
}
