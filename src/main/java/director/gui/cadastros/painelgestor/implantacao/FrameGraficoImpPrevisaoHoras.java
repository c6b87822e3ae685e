/*
 * Reuses FrameGraficoDevPrevisaoHoras unchanged under its own FORM permission key; the constructor
 * hands the parent window and inicial flag straight to it.
 */
package director.gui.cadastros.painelgestor.implantacao;

import base.gui.annotation.Permissao;

import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevPrevisaoHoras;

import java.awt.Window;

@Permissao(type = "FORM",value="grafico.implantacao.previsao.horas")
public class FrameGraficoImpPrevisaoHoras extends FrameGraficoDevPrevisaoHoras {
	
	public FrameGraficoImpPrevisaoHoras(Window window, boolean inicial) {
		super(window, inicial);
	}
}
