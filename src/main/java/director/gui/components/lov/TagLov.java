/*
 * Configures a lookup field for Tag records: both constructors run init, which binds the entity,
 * its code and description properties and its search frame, and getObject returns the selection
 * typed as Tag.
 */
package director.gui.components.lov;

import director.gui.consultas.requisicao.FrameConsultaTag;
import director.persistencia.tables.basicos.tags.Tag;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

public class TagLov extends ObjectLov {

	public TagLov() {
		init();
	}

	public TagLov(Window parent) {
		super(parent);
		init();
	}

	private void init() {
		setClasse(Tag.class);
		setFieldCodigo("idTag");
		setFieldDescricao("descricao");
		setTelaConsulta(FrameConsultaTag.class.getName());
		setText("int");
	}

	@Override
	public Tag getObject() {
		return (Tag) super.getObject();
	}
}
