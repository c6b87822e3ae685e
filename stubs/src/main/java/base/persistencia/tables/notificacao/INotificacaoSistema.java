// Stand-in for the in-house framework's in-app notification as the screens see it: the frame it opens and its parameters.
package base.persistencia.tables.notificacao;

public interface INotificacaoSistema {
	/** Class name of the screen the notification opens. */
	String getFrame();

	/** "key,value;key,value" pairs the screen reads (StringUtil.convertParamsToMap). */
	String getParameters();
}
