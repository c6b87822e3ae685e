// Stand-in for the finance module's NFS-e service threads (the module and its gateways are not rebuilt): it logs the start.
package financeiro.nfse;

public class NotaFiscalServiceFactory {

	private static NotaFiscalServiceFactory instance;

	public static synchronized NotaFiscalServiceFactory getInstance() {
		if (instance == null) {
			instance = new NotaFiscalServiceFactory();
		}
		return instance;
	}

	public void startMultithreadByEmpresa() {
		System.out.println("NotaFiscalServiceFactory (stand-in): startMultithreadByEmpresa - o módulo financeiro não é reconstruído, nenhum serviço iniciado");
	}
}
