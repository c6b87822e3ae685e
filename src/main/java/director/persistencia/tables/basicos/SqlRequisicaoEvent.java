/*
 * Fills in and guards SqlRequisicao rows around persistence. Before insert it stamps the acting
 * user's id and the current time; before delete of a row tied to a requisicao it loads that
 * requisicao in the same transaction and refuses the delete unless Validate.eq finds its
 * encaminhamento flag equal to 1.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class SqlRequisicaoEvent implements DAOEvent{
	@Override
	public void execute(Object entity, EventType eventType, IUsuario iUsuario, Transaction transaction, FacadeFactory facadeFactory) throws GenericException {
		SqlRequisicao sql = (SqlRequisicao)entity;
		if(EventType.BEFORE_INSERT.equals(eventType)){
			sql.setIdUsuario(iUsuario.idUsuario());
			sql.setData(DateUtil.getTimestamp());
		}
		// Rows with a null idRequisicao skip the check entirely.
		if(EventType.BEFORE_DELETE.equals(eventType) && sql.getIdRequisicao() != null){
			try {
				Usuario us = (Usuario) iUsuario;
				ObjectManagerImpl om = new ObjectManagerImpl();
				Requisicao req = new Requisicao();
				req.setIdRequisicao(sql.getIdRequisicao());
				req = (Requisicao)om.findByOnlyPrimaryKey(req, transaction, us);
				if (!Validate.eq(req.get_permiteEncaminhamento(), 1)) {
					throw new GenericException("Não é permitido remover SQL de chamados que já foram concluídos.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
}
