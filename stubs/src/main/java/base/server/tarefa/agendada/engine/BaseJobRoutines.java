// Stand-in for the in-house framework's job queue: the framework's routine names, and the list of a routines class.
package base.server.tarefa.agendada.engine;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class BaseJobRoutines {

	public static final String ES_NOTIFICACAO_REPORT_ERROR = "ES_NOTIFICACAO_REPORT_ERROR";
	public static final String ES_NOTIFICACAO_DOWNLOAD_STORAGE = "ES_NOTIFICACAO_DOWNLOAD_STORAGE";
	public static final String STORAGE_DELETE_FILE = "STORAGE_DELETE_FILE";
	public static final String ENCRYPT_CONTA_EMAIL = "ENCRYPT_CONTA_EMAIL";
	public static final String AWS_SES_CALLBACK_JSON = "AWS_SES_CALLBACK_JSON";
	public static final String NOTIFICACAO_MENSAGEM_EMAIL = "NOTIFICACAO_MENSAGEM_EMAIL";

	/** The routine names of a routines class: the values of its public static String constants (inherited ones too), each once. */
	public static ArrayList<String> getAllJobs(Class<?> classe) {
		LinkedHashSet<String> rotinas = new LinkedHashSet<>();
		for (Field f : classe.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				try {
					rotinas.add((String) f.get(null));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return new ArrayList<>(rotinas);
	}
}
