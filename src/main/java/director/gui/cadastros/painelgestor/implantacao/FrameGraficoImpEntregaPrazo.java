/*
 * Reuses FrameGraficoDevEntregaPrazo unchanged under its own FORM permission key; the constructor
 * hands the parent window and inicial flag straight to it.
 */
package director.gui.cadastros.painelgestor.implantacao;

import base.gui.annotation.Permissao;

import director.gui.cadastros.painelgestor.desenvolvimento.FrameGraficoDevEntregaPrazo;

import java.awt.Window;

@Permissao(type = "FORM",value = "grafico.implantacao.entrega.prazo")
public class FrameGraficoImpEntregaPrazo extends FrameGraficoDevEntregaPrazo{
	
	public FrameGraficoImpEntregaPrazo(Window window, boolean inicial) {
		super(window, inicial);
	}
}
