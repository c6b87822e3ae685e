// Stand-in for the finance module's transaction manager (the module is not rebuilt): only its business-day count, which the
// director code uses for delivery dates.
package financeiro.manager.impl;

import java.sql.Date;
import java.util.Calendar;

import base.persistencia.tables.permissoes.Usuario;
import swa.persistency.manager.ObjectManager;

public class TransacaoManagerImpl {

	/** The date that lies the given number of business days (Monday to Friday) after the base date, or before it when retroativo. */
	public static Date getContaDiaUtil(java.util.Date dataBase, Integer diasUteis, ObjectManager manager, Usuario usuario, boolean retroativo) {
		Calendar c = Calendar.getInstance();
		c.setTime(dataBase == null ? new java.util.Date() : dataBase);
		int restantes = diasUteis == null ? 0 : diasUteis;
		int passo = retroativo ? -1 : 1;
		while (restantes > 0) {
			c.add(Calendar.DAY_OF_MONTH, passo);
			int dia = c.get(Calendar.DAY_OF_WEEK);
			if (dia != Calendar.SATURDAY && dia != Calendar.SUNDAY) {
				restantes--;
			}
		}
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Date(c.getTimeInMillis());
	}
}
