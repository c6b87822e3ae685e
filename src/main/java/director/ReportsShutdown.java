/*
 * Sends and receives a plain-text shutdown command over TCP. The constructor, run through main,
 * connects to a host and port and writes the FINALIZA line. startListener runs inside the
 * reporting process: it listens on the same port and, when a connection's first line equals
 * FINALIZA, clears ReportController.REPORT_ATIVO and exits the JVM. host and port are static and
 * shared, so the constructor overwrites them.
 */
package director;

import base.reports.ReportController;
import base.security.SystemLogs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

public class ReportsShutdown {
	
	public static int  port  = 1712;
	public static String  host;
	
	public static String FINALIZA = "finaliza reports";	

	public ReportsShutdown(String h, int p) {
		host = h;
		port = p;
		try {

			SystemLogs.println("Iniciando desligar do Reports....");
			
			Socket socket = new Socket(host, port);
			PrintWriter out = new PrintWriter(socket.getOutputStream());
			out.println(FINALIZA);
			out.flush();
			
			SystemLogs.println("Finalizando desligar do Reports...");
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		
		// Exactly four arguments are accepted, as two flag/value pairs in either order, e.g. "-p
		// 9000 -h localhost"; an unrecognized flag leaves host empty or port at 1712.
		if(args.length >= 4 && args.length <= 4) {
			String host = "";
			int port = 1712;
			
			if(args[0].equals("-h")) host = args[1];
			if(args[0].equals("-p")) port = Integer.parseInt(args[1]);
			if(args[2].equals("-h")) host = args[3];
			if(args[2].equals("-p")) port = Integer.parseInt(args[3]);
			new ReportsShutdown(host, port);
		} else {
			throw new NullPointerException("Falta do parametro host");
		}
	}	
	
	public static void startListener() {
		//
		// RETORNA AS PROPRIEDADES DO SISTEMA
		//
		Properties prop = System.getProperties();
		
		// The property must be set before this call; non-numeric text makes Integer.valueOf throw
		// before the thread starts.
		if(prop.getProperty("jacad.reports.shutdown") != null) {
			port  = Integer.valueOf(prop.getProperty("jacad.reports.shutdown"));
		}
		//
		// seta thread do listener finalizar o reports
		//
		new Thread(new Runnable() {
			
			public void run() {
				ServerSocket ss = null;
				
				try {
					// Binding to loopback admits only local clients; if binding fails, the thread
					// ends without listening.
					ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
				} catch(Exception ex) {
					ex.printStackTrace();
					return;
				}
				for(;;) {
					try {
						Thread.sleep(1000);
						BufferedReader streami = new BufferedReader(new InputStreamReader(ss.accept().getInputStream()));
						
						// A first line other than FINALIZA is ignored; a connection closed without
						// data makes readLine return null, which throws and is logged, and the
						// loop goes on.
						if(streami.readLine().equals(FINALIZA)) {
							SystemLogs.println("Finalizando Reports....");
							ReportController.REPORT_ATIVO = false;
	
							System.out.println("Reports Finalizando....");
							System.exit(0);
						}
					} catch(Exception e) {
						e.printStackTrace();
						System.out.println("erro no startListener()");
					}

				}
			}
		}).start();
		
		
	}
}
