package director.gui.cadastros.requisicao;

import java.util.HashMap;

/**
 * Um mês do calendário de projetos (ano, mês): o título do painel e as datas já
 * preenchidas, pela posição da célula no painel do mês (1 a 41).
 */
public class HorarioCalendarioMes {

	private static final String[] MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	private int ano;
	private int mes;
	private HashMap<Integer, HorarioCalendarioData> datas = new HashMap<Integer, HorarioCalendarioData>();

	public HorarioCalendarioMes(int ano, int mes) {
		this.ano = ano;
		this.mes = mes;
	}

	public int getAno() {
		return ano;
	}

	public int getMes() {
		return mes;
	}

	public HashMap<Integer, HorarioCalendarioData> getDatas() {
		return datas;
	}

	public String getDesc() {
		return MESES[mes - 1] + " / " + ano;
	}
}
