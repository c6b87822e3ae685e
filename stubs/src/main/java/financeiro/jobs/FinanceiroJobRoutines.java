// Stand-in for the finance module's job queue routine names (the module itself is not rebuilt).
package financeiro.jobs;

import base.server.tarefa.agendada.engine.BaseJobRoutines;

public class FinanceiroJobRoutines extends BaseJobRoutines {

	public static final String CANCELAR_ACORDO_FINANCEIRO = "CANCELAR_ACORDO_FINANCEIRO";
	public static final String CRIAR_DIVIDA_VALOR_RESIDUAL = "CRIAR_DIVIDA_VALOR_RESIDUAL";
	public static final String PAY_CANCELAR_BOLETO = "PAY_CANCELAR_BOLETO";
	public static final String PAY_REGISTRAR_BOLETO = "PAY_REGISTRAR_BOLETO";
	public static final String PAY_ASAAS_CLIENTE_NOTIFICACAO = "PAY_ASAAS_CLIENTE_NOTIFICACAO";
	public static final String PAY_PIX_GATEWAY_VERIFICA_PAGAMENTO = "PAY_PIX_GATEWAY_VERIFICA_PAGAMENTO";
	public static final String PROCESSAMENTO_CONTABIL = "PROCESSAMENTO_CONTABIL";
	public static final String NFSE_AUTOMATIZACAO = "NFSE_AUTOMATIZACAO";
	public static final String NFSE_ENVIO_EMAIL = "NFSE_ENVIO_EMAIL";
	public static final String NFSE_ENVIO_STORAGE = "NFSE_ENVIO_STORAGE";
	public static final String PLUG_NOTAS_NFSE_PROCESSAMENTO = "PLUG_NOTAS_NFSE_PROCESSAMENTO";
	public static final String PLUG_NOTAS_ENVIO_NFSE_LOTE = "PLUG_NOTAS_ENVIO_NFSE_LOTE";
	public static final String PLUG_NOTAS_ENVIO_NFSE = "PLUG_NOTAS_ENVIO_NFSE";
	public static final String PLUG_NOTAS_RESOLVE_NOTA = "PLUG_NOTAS_RESOLVE_NOTA";
	public static final String PLUG_NOTAS_CANCELAR_NOTA = "PLUG_NOTAS_CANCELAR_NOTA";
}
