// Stand-in for the finance module's boleto gateway thread (the module and its gateways are not rebuilt): it logs the start.
package financeiro.boleto;

public class BoletoGatewayServiceFactory {

	private static BoletoGatewayServiceFactory instance;

	public static synchronized BoletoGatewayServiceFactory getInstance() {
		if (instance == null) {
			instance = new BoletoGatewayServiceFactory();
		}
		return instance;
	}

	public void startThread() {
		System.out.println("BoletoGatewayServiceFactory (stand-in): startThread - o módulo financeiro não é reconstruído, nenhum serviço iniciado");
	}
}
