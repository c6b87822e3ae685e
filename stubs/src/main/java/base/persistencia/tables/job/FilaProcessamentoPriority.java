// Stand-in for the in-house framework's job-queue priority (the value kept in tb_fila_processamento.prioridade).
package base.persistencia.tables.job;

public enum FilaProcessamentoPriority {
	NORMAL(5);

	private final int valor;

	FilaProcessamentoPriority(int valor) {
		this.valor = valor;
	}

	public int getValor() {
		return valor;
	}
}
