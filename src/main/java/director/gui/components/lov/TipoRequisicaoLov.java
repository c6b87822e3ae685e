/*
 * Configures a lookup field for TipoRequisicao records in init, which both constructors run;
 * getObject narrows the selection to TipoRequisicao.
 */
package director.gui.components.lov;

import director.gui.cadastros.requisicao.FrameCadastroTipoRequisicao;
import director.gui.consultas.requisicao.FrameConsultaTipoRequisicao;
import director.persistencia.tables.basicos.TipoRequisicao;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

public class TipoRequisicaoLov extends ObjectLov{
	
	public TipoRequisicaoLov(){
		init();
	}
	
	public TipoRequisicaoLov(Window parent){
		super(parent);
		init();
	}
	
	private void init(){
		setClasse(TipoRequisicao.class);
		setFieldCodigo("idTipoRequisicao");
		setFieldDescricao("descricao");
		setTelaConsulta(FrameConsultaTipoRequisicao.class.getName());
		setText("int");
		// Unlike TagLov, this lookup also offers a button that opens the registration frame, so a
		// type can be edited or created from the field.
		addEditButton(FrameCadastroTipoRequisicao.class, "Editar/Cadastrar");
	}

	@Override
	public TipoRequisicao getObject() {
		return (TipoRequisicao) super.getObject();
	}

}
