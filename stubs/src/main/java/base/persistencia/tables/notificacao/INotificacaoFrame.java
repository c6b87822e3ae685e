// Stand-in for the in-house framework's contract of a screen that a clicked notification is handed to.
package base.persistencia.tables.notificacao;

public interface INotificacaoFrame {
	void doNotificacaoFrame(INotificacaoSistema notificacao);
}
