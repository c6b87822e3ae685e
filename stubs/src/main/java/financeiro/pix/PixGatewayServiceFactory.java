// Stand-in for the finance module's PIX gateway thread (the module and its gateways are not rebuilt): it logs the start.
package financeiro.pix;

public class PixGatewayServiceFactory {

	private static PixGatewayServiceFactory instance;

	public static synchronized PixGatewayServiceFactory getInstance() {
		if (instance == null) {
			instance = new PixGatewayServiceFactory();
		}
		return instance;
	}

	public void startThread() {
		System.out.println("PixGatewayServiceFactory (stand-in): startThread - o módulo financeiro não é reconstruído, nenhum serviço iniciado");
	}
}
