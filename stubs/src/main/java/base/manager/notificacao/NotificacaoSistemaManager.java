// Stand-in for the in-house framework's notification manager: saves a built notification and its per-user rows.
package base.manager.notificacao;

import java.rmi.RemoteException;

import base.manager.impl.notificacao.NotificacaoSistemaManagerImpl;
import base.persistencia.tables.notificacao.NotificacaoSistema;
import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(NotificacaoSistemaManagerImpl.class)
public interface NotificacaoSistemaManager extends ObjectManager {

	NotificacaoSistema salvarNotificacao(NotificacaoSistema notificacao, Usuario usuario) throws RemoteException, GenericException;

	NotificacaoSistema salvarNotificacao(NotificacaoSistema notificacao, Usuario usuario, Transaction trx)
			throws RemoteException, GenericException;
}
