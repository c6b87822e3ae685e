// Stand-in for the in-house framework's notification handler of the client: does what a clicked notification asks.
package base.manager.notificacao;

import base.persistencia.tables.notificacao.INotificacaoSistema;

public interface INotificacaoManager {

	boolean doNotificacao(INotificacaoSistema notificacao);
}
