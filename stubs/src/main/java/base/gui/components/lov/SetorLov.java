// Stand-in for the in-house framework's sector picker: a jdaap ObjectLov over the sectors (tb_setor), searched with FrameConsultaSetor.
package base.gui.components.lov;

import java.awt.Window;

import base.gui.consultas.basicos.FrameConsultaSetor;
import base.persistencia.tables.basicos.Setor;
import jdaap.gui.components.lov.ObjectLov;

public class SetorLov extends ObjectLov {

	private static final long serialVersionUID = 1L;

	public SetorLov() {
		this(null);
	}

	public SetorLov(Window window) {
		super(window);
		setClasse(Setor.class);
		setFieldCodigo("idSetor");
		setFieldDescricao("descricao");
		setTelaConsulta(FrameConsultaSetor.class.getName());
		setText("int");
	}

	@Override
	public Setor getObject() {
		return (Setor) super.getObject();
	}
}
