// Stand-in for the in-house framework's system log: prints a line with the time.
package base.security;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemLogs {

	public static void println(String mensagem) {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + mensagem);
	}
}
