/*
 * Dialog form for one restriction on one client company. It shows the client name read-only, plus
 * a status combo and a reason text area. It receives the record through setObjeto and, on save,
 * copies the fields into it, links it to the client given to the constructor and inserts or
 * updates it for the session user. The constructor depends on initComponents having already run
 * inside super(...).
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresaRestricao;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="cliente.empresa.restricao.remover")
public class FrameCadastroClienteRestricao extends FrameCadastroModelo2 {

	/**
	 * The owner client; its id is written onto the record at every save, replacing whatever id the
	 * record held.
	 */
	private final ClienteEmpresa cliente;
	
	private ClienteEmpresaRestricao restricao;
	
	@Component(value="status", messageValidate="Informe o status")
	private Combo tfStatus;
	@Component(value="motivo", messageValidate="Informe o motivo da restrição")
	private TextArea tfMotivo;
	
	private TextField tfCliente;
	
	public FrameCadastroClienteRestricao(Window window, ClienteEmpresa cliente) {
		super(window,true);
		this.cliente=cliente;
		
		// tfCliente is assigned only in initComponents, so it must already exist here. It has no
		// field initializer, because one would run after super() returns and reset it.
		this.tfCliente.setValue(cliente.getRazaoSocial());
		this.tfCliente.setState(false);
	}

	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Restrição","Preencha os campos para salvar...","cliente_restricao_48.png");
		
		tfCliente=new TextField();
		tfStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO;");
		
		tfCliente.setPreferredSize(300);
		tfMotivo.setPreferredSize(200,150);
		
		Panel geral=new Panel();
		
		int line=0;
		
		geral.add(Label.with("Cliente:"), label().pos(line, 0));
		geral.add(tfCliente, grid().pos(line, 1).west());
		
		line++;
		
		geral.add(Label.with("Status:"), label().pos(line, 0));
		geral.add(tfStatus, grid().pos(line, 1).west());
		
		line++;
		
		geral.add(Label.with("Motivo:"), label().pos(line, 0));
		geral.add(tfMotivo, grid().pos(line, 1).west().fill().expandHorizontal());
		
		line++;
		
				
		this.panelCenter.add(geral);
	}

	@Override
	public void setObjeto(Object objeto) {
		this.restricao=(ClienteEmpresaRestricao)objeto;
		this.refreshCampos();
	}

	@Override
	public ClienteEmpresaRestricao getObjeto() {
		return restricao;
	}

	@Override
	public Object newInstanceObject() {
		return new ClienteEmpresaRestricao();
	}

	@Override
	public boolean insertOrUpdate() {
		restricao=(ClienteEmpresaRestricao)populaObjeto(getObjeto());
		restricao.setIdClienteEmpresa(cliente.getIdClienteEmpresa());
		
		// The flag is true only for a record without an id, so the basic data is stamped as for a
		// new record only on the first save.
		restricao.setDadosBasicos(Session.getUsuario(), restricao.getIdClienteEmpresaRestricao()==null);
		
		// On failure the exception is shown and dispose is skipped, so the dialog stays open with
		// the entered values. The method returns false on both paths.
		try{
			if(restricao.getIdClienteEmpresaRestricao()==null){
				with().insert(restricao,Session.getUsuario());
			}else{
				with().update(restricao,Session.getUsuario());
			}
			
			this.dispose();
		}catch(Exception e){
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		
		return false;
	}

}
