/*
 * Runs before a project–requisition link is inserted or deleted. It loads the linked project and
 * writes a Mensagem on the requisition saying the requisition was added to or removed from that
 * project. It then asks ProjetoManagerImpl whether the current user may link requisitions to the
 * project. The message goes in through the Transaction the framework passes in.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.requisicao.ProjetoManagerImpl;

import java.rmi.RemoteException;
import java.sql.SQLException;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ProjetoRequisicaoEvent
		implements
		DAOEvent {

	public void execute(
			Object entity,
			EventType eventType,
			IUsuario usuario,
			Transaction trx,
			FacadeFactory facadeFactory) throws GenericException {

		// The entity must be a ProjetoRequisicao, and usuario must be both a Base and a Usuario;
		// otherwise the casts here and below throw ClassCastException.
		ProjetoRequisicao preq = (ProjetoRequisicao) entity;
		Projeto proj = new Projeto();
		proj.setIdProjeto(preq.getIdProjeto());
		try {
			proj = (Projeto) new ObjectManagerImpl().findByPrimaryKey(proj, trx, (Base) usuario);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// A missing project stops the event with a GenericException before any message is written.
		if (proj == null)
			throw new GenericException("Projeto não encontrado para ser vinculado a requisição");

		if (EventType.BEFORE_INSERT.equals(eventType)
				||
				EventType.BEFORE_DELETE.equals(eventType)) {
			String msg = "ADICIONADO ao Projeto: " + proj.getTitulo();
			// The message starts as the insert text and is replaced only for BEFORE_DELETE, for
			// example "REMOVIDO do Projeto: " followed by the project title.
			if (EventType.BEFORE_DELETE.equals(eventType))
				msg = "REMOVIDO do Projeto: " + proj.getTitulo();
			Mensagem mens = new Mensagem();
			try {
				// The message id is drawn from the Mensagem generator on the same transaction,
				// before the insert.
				mens.setIdMensagem(new ObjectManagerImpl().getGen(mens, trx));
			} catch (RemoteException e1) {
				e1.printStackTrace();
				throw new GenericException(e1);
			}
			mens.setIdRequisicao(preq.getIdRequisicao());
			mens.setIdUsuario(usuario.idUsuario());
			mens.setMensagem(msg);
			mens.setData(DateUtil.getTimestamp());
			mens.setDadosBasicos(usuario, true);
			try {
				trx.insert(mens, usuario);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}

		}
		// This check runs after the message insert and for every event type. A null result from
		// validaUsuarioVinculoProjeto means no permission and raises a GenericException naming the
		// project.
		try {
			Usuario userValid = new ProjetoManagerImpl().validaUsuarioVinculoProjeto(proj, (Usuario) usuario);
			if (userValid == null)
				throw new GenericException(
						"Usuário não possui permissão para vincular requisições ao projeto: " +
								proj.getTitulo());
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new GenericException(e);
		}

	}

}
