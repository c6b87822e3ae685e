// Stand-in for the in-house framework's meeting-group picker: a jdaap ObjectLov over the meeting groups (tb_ata_reuniao_grupo), searched with FrameConsultaAtaReuniaoGrupo.
package base.gui.components.lov;

import java.awt.Window;

import base.gui.consultas.ata.reuniao.FrameConsultaAtaReuniaoGrupo;
import base.persistencia.tables.ata.reuniao.AtaReuniaoGrupo;
import jdaap.gui.components.lov.ObjectLov;

public class AtaReuniaoGrupoLov extends ObjectLov {

	private static final long serialVersionUID = 1L;

	public AtaReuniaoGrupoLov() {
		this(null);
	}

	public AtaReuniaoGrupoLov(Window window) {
		super(window);
		setClasse(AtaReuniaoGrupo.class);
		setFieldCodigo("idAtaReuniaoGrupo");
		setFieldDescricao("descricao");
		setTelaConsulta(FrameConsultaAtaReuniaoGrupo.class.getName());
		setText("int");
	}

	@Override
	public AtaReuniaoGrupo getObject() {
		return (AtaReuniaoGrupo) super.getObject();
	}
}
