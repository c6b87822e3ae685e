/*
 * Configures a generic lookup field for SuporteAtendente records, setting its code and description
 * fields, its query screen and an edit button that opens the attendant registration frame.
 */
package director.gui.components.lov;

import base.gui.consultas.suporte.FrameConsultaSuporteAtendente;
import base.persistencia.tables.suporte.SuporteAtendente;

import director.gui.cadastros.suporte.FrameSuporteCadastroAtendente;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

public class SuporteAtendenteLov extends ObjectLov {

	public SuporteAtendenteLov() {
		// Delegates with a null parent window.
		this(null);
	}

	public SuporteAtendenteLov(Window parent) {
		super(parent);
		init();
	}

	private void init(){
		setFieldCodigo("idSuporteAtendente");
		setFieldDescricao("_nome");
		setTelaConsulta(FrameConsultaSuporteAtendente.class.getName());
		setClasse(SuporteAtendente.class);
		setText("int");
		addEditButton(FrameSuporteCadastroAtendente.class, "Editar dados");
	}

	@Override
	public SuporteAtendente getObject() {
		// Narrows the inherited object to SuporteAtendente, the class registered in init.
		return (SuporteAtendente) super.getObject();
	}
}
