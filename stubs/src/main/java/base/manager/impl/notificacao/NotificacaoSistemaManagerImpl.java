// Stand-in for the in-house framework's notification manager: inserts the notification and one NotificacaoUsuario row per user.
package base.manager.impl.notificacao;

import java.rmi.RemoteException;

import base.manager.notificacao.NotificacaoSistemaManager;
import base.persistencia.tables.notificacao.NotificacaoSistema;
import base.persistencia.tables.notificacao.NotificacaoUsuario;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class NotificacaoSistemaManagerImpl extends ObjectManagerImpl implements NotificacaoSistemaManager {

	private static final long serialVersionUID = 1L;

	public NotificacaoSistemaManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public NotificacaoSistema salvarNotificacao(NotificacaoSistema notificacao, Usuario usuario) throws RemoteException, GenericException {
		return salvarNotificacao(notificacao, usuario, null);
	}

	@Override
	public NotificacaoSistema salvarNotificacao(NotificacaoSistema notificacao, Usuario usuario, Transaction trx)
			throws RemoteException, GenericException {
		if (notificacao == null) {
			return null;
		}
		boolean propria = trx == null;
		try {
			if (propria) {
				trx = DataModulo.newTransaction();
				trx.startTransaction();
			}
			if (notificacao.getIdNotificacao() == null) {
				notificacao.setIdNotificacao(getGen(notificacao, trx));
			}
			trx.insert(notificacao, usuario);
			for (NotificacaoUsuario nu : notificacao.getNotificacoesUsuarios()) {
				nu.setIdNotificacao(notificacao.getIdNotificacao());
				if (nu.getId_org() == null) {
					nu.setId_org(notificacao.getId_org());
				}
				trx.insert(nu, usuario);
			}
			if (propria) {
				trx.commitTransaction();
			}
			return notificacao;
		} catch (Exception e) {
			if (propria) {
				try {
					trx.rollbackTransaction();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			throw e instanceof GenericException ? (GenericException) e : new GenericException("Erro ao salvar a notificação", e);
		} finally {
			if (propria && trx != null) {
				try {
					trx.closeConnection();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
