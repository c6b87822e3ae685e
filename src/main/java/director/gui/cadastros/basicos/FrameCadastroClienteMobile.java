/*
 * Swing form for creating and editing a ClienteMobile record, which links a ClienteEmpresa to a
 * mobile API URL, a status and a derived token, and manages a logo image kept on the server under
 * that token. Saving goes through populaObjeto, which copies the widgets into the object and
 * regenerates the token, and then through the manager's insertOrUpdate, which replaces the held
 * record with the stored one. A logo can be uploaded only once the record has an id. setObjeto and
 * a successful upload both call refreshCampos, which redraws the logo panel from the server.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.cadastros.IWebAvailable;
import base.manager.file.FileManager;
import base.persistencia.tables.file.RMIFile;
import base.security.Session;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteMobile;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.UserComponentSession;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="cadastro.produto")
public class FrameCadastroClienteMobile extends FrameCadastroModelo2 implements IWebAvailable {
	/**
	 * Record being edited; it stays null for a new record until insertOrUpdate stores the object
	 * returned by the manager.
	 */
	private ClienteMobile clienteMobile;
	/**
	 * Company set through the constructor or setClienteEmpresa; it supplies the company id for
	 * records that lack one, and that id drives the token.
	 */
	private ClienteEmpresa clienteEmpresa;
	
	/**
	 * Logo panel that actionCarregaLogoServidor clears and refills on every refresh.
	 */
	private Panel pImagemOrg;
	
	
	@Component(value="_cliente")	
	private TextField tfCliente;
	@Component(value="urlApi", messageValidate="Informe a URL da API mobile.")
	private TextField tfUrlApi;
	@Component(value="status")	
	private Combo comboStatus;
	@Component(value="token")	
	private TextField tfToken;
		
	/**
	 * Created on first use and then reused, so later dialogs open in the folder chosen last.
	 */
	private JFileChooser chooser;
	private JButton btArquivo;
	
	public FrameCadastroClienteMobile(Window window, boolean modal, ClienteMobile cli){
		super(window,modal);
		
		this.clienteMobile=cli;
	}

	public FrameCadastroClienteMobile(Window window, boolean modal) {
		super(window,modal);
	}

	public FrameCadastroClienteMobile(Window window, boolean modal,
			ClienteEmpresa cliente) {
		super(window,modal);
		setClienteEmpresa(cliente);
	}

	@Override
	public void initComponents() {
		super.initTelaInfo("Cadastro de Cliente Mobile", "Informe os dados do cliente...", "");
		
		btArquivo = new JButton("Alterar Logo");
		btArquivo.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionOpenChooser();
			}
		});
		
		Panel panelLogo = new Panel();
		
		pImagemOrg=new Panel("Logomarca atual");
		pImagemOrg.add(Label.with(""), grid().pos(0, 0));
		pImagemOrg.add(new Panel(), grid().line(0).col(1).fill().expandHorizontal());
		pImagemOrg.setPreferredSize(200,140);
		
		panelLogo.add(pImagemOrg,grid().pos(0, 0).west().fill().expandAll());
		panelLogo.add(btArquivo,grid().line(1).col(0).fill().expandHorizontal());
		panelLogo.add(Label.with("Resolução recomendada: 800x400 pixels."),grid().line(2).col(0).fill().expandHorizontal());
		
		this.panelCenter.add(panelLogo, grid().margin(3).expandAll().pos(0, 1));
		
		Panel geral = new Panel();
		// Offers two entries, ATIVO and INATIVO.
		comboStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO;");
		
		tfCliente.setPreferredSize(200, 23);
		tfUrlApi.setPreferredSize(200, 23);
		tfToken.setPreferredSize(200, 23);
		
		geral.add(new Label("Cliente: "),label().line(1).col(0));
		geral.add(tfCliente,grid().line(1).col(1));
		
		geral.add(new Label("URL API: "),label().line(2).col(0));
		geral.add(tfUrlApi, grid().line(2).col(1).west());
		
		geral.add(new Label("Token: "),label().line(3).col(0));
		geral.add(tfToken,grid().line(3).col(1).west());
		
		geral.add(new Label("Status: "),label().line(4).col(0));
		geral.add(comboStatus, grid().line(4).col(1).west());
		
		// The token and company name are derived values, so the user cannot edit them.
		tfToken.setEnabled(false);
		tfCliente.setEnabled(false);
		
		this.panelCenter.add(geral, grid().margin(3).expandAll().pos(0, 2));
	}
	
	protected void actionOpenChooser(){
		// The logo file is named after the token, which exists only after a save, so an unsaved
		// record cannot get a logo.
		if(clienteMobile==null||clienteMobile.getIdClienteMobile()==null){
			MessagesDialog.successMessage(this, "Para alterar a logo do cliente, é necessário salvar as alterações.");
			return;
		}
		
		if(chooser==null){
			File dir=UserComponentSession.getInstance().getLastFolder();
			if(dir==null){
				dir=new File(System.getProperty("user.home"));
			}
			UserComponentSession.getInstance().setLastFolder(dir);
			
			chooser=new JFileChooser(dir);
		}
		
		// Filters are reset on each call and only the .png filter is left, so uploads match the
		// "<token>.png" name that actionCarregaLogoServidor downloads.
		chooser.resetChoosableFileFilters();
		chooser.setAcceptAllFileFilterUsed(false);
		FileNameExtensionFilter fne=new FileNameExtensionFilter(".png","png");
		
		chooser.setFileFilter(fne);
		
		// Cancelling the dialog returns without changes or messages.
		if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
			UserComponentSession.getInstance().setLastFolder(chooser.getSelectedFile().getParentFile());
			
			if (chooser.getSelectedFile() == null) {
				 return;
			}
			
			try {
				 File file = chooser.getSelectedFile();
				 // The saved name takes the file's own extension, for example token 100042 and
				 // logo.png give "100042.png" in the "logo-clientes-mobile" area.
				 RMIFile arquivo=new RMIFile(file);
				 
				 ((FileManager)with(FileManager.class)).salvarArquivo(arquivo, clienteMobile.getToken()+"."+arquivo.getOnlyExtension(), "logo-clientes-mobile",Session.getUsuario());
				 
			} catch (IOException e) {
				 e.printStackTrace();
				 MessagesDialog.informMessage(this, "Não foi possível alterar a imagem.");
				 return;
			} catch (Exception e) {
				e.printStackTrace();
				MessagesDialog.informMessage(this, "Não foi possível alterar a imagem.");
				return;
			}
			
			// Reloads the fields and fetches the new logo back from the server to show it.
			this.refreshCampos();

			MessagesDialog.successMessage(this,"Imagem de Fundo alterada com sucesso!");
			
			
		}else{
			return;
		}
	}
	
	/**
	 * Tenta carregar do servidor a logo referente ao cliente mobile
	 */
	private void actionCarregaLogoServidor(){
		// Clearing first stops a previous logo or placeholder from staying beside the new content.
		pImagemOrg.removeAll();
		
		// A download is tried only for a saved record with a non-empty token, and any other case
		// shows an empty panel.
		if(clienteMobile!=null && clienteMobile.getIdClienteMobile()!=null && !Validate.isNullOrEmpty(clienteMobile.getToken())){
			try{
				RMIFile rmi=((FileManager)with(FileManager.class)).downloadArquivo(clienteMobile.getToken()+".png", "logo-clientes-mobile",Session.getUsuario());
				
				  byte[] content = rmi.getContent();
				  
				  ImageIcon icon = new ImageIcon(content);
				  JLabel label = new JLabel(icon);
				  label.setPreferredSize(new Dimension(200,140));
				  
				  pImagemOrg.add(label,grid().pos(0, 0).fill().width(2).expandAll());
					
					pImagemOrg.add(Label.html(""),grid().pos(1, 0).west());
					pImagemOrg.add(new Panel(), grid().pos(1, 1).fill().expandHorizontal());
			}catch(Exception e){
				e.printStackTrace();
				
				pImagemOrg.add(Label.with("Imagem não encontrada no servidor..."),grid().pos(0, 0).fill().width(2).expandAll());
				
				pImagemOrg.add(Label.html("<i>"),grid().pos(1, 0).west());
				pImagemOrg.add(new Panel(), grid().pos(1, 1).fill().expandHorizontal());
			}
			
			// Makes the panel redraw, since its children changed after it was shown.
			pImagemOrg.updateUI();
		}else{
			pImagemOrg.add(Label.html(""),grid().pos(1, 0).west());
			pImagemOrg.add(new Panel(), grid().pos(1, 1).fill().expandHorizontal());
			
			pImagemOrg.updateUI();
		}
	}
	
	/**
	 * Fills the company name and a preview token only when the company has a razão social; the
	 * company is stored even when it doesn't.
	 */
	public void setClienteEmpresa(ClienteEmpresa cliente){
		this.clienteEmpresa=cliente;
		if(cliente!=null && cliente.getRazaoSocial()!=null){
			tfCliente.setText(cliente.getRazaoSocial());
			tfToken.setText(generateToken(clienteEmpresa.getIdClienteEmpresa()));
		}
	}
	
	@Override
	public void refreshCampos() {
		super.refreshCampos();
		this.actionCarregaLogoServidor();
	}

	@Override
	public Object newInstanceObject() {
		return new ClienteMobile();
	}
	
	@Override
	protected boolean validaCampos() {
		if(!super.validaCampos()) return false;
		
		if(!Validate.isValidURL(tfUrlApi.getValue())){
			MessagesDialog.informMessage(this, "Informe uma URL válida");
			return false;
		}
		return true;
	}
	
	@Override
	public Object populaObjeto(Object obj) {
		ClienteMobile cliente=(ClienteMobile)super.populaObjeto(obj);
		
		// A company id already on the record is kept, and the form's company fills it only when it
		// is missing.
		if(cliente.getIdClienteEmpresa()==null && clienteEmpresa!=null && clienteEmpresa.getIdClienteEmpresa()!=null){
			cliente.setIdClienteEmpresa(clienteEmpresa.getIdClienteEmpresa());
		}
		
		cliente.setStatus(comboStatus.getValue());
		cliente.setUrlApi(tfUrlApi.getValue());
		// The token is rebuilt from the company id on every save, so it always follows that id.
		cliente.setToken(generateToken(cliente.getIdClienteEmpresa()));
		
		return cliente;
	}
	
	/**
	 * Prefixes "1" to the id left-padded with zeros to five characters, for example id 42 gives
	 * "100042".
	 */
	private String generateToken(Integer idClienteEmpresa) {
		return "1"+StringUtil.lpad(idClienteEmpresa+"",5,'0');
	}

	@Override
	public ClienteMobile getObjeto() {
		return clienteMobile;
	}

	@Override
	public void setObjeto(Object objeto) {
		// Loading a record refreshes the fields and the logo together.
		this.clienteMobile=(ClienteMobile)objeto;
		this.refreshCampos();
	}
	@Override
	public void changeState(boolean state) {
		super.changeState(state);
	}
	
	@Override
	public boolean insertOrUpdate() {
			// Widget values are copied into the held record, or into a new one from the base class
			// when none is held yet.
			clienteMobile=(ClienteMobile)this.populaObjeto(this.clienteMobile);
			
			try {
				// The returned object replaces the held one, so a new record gains its id here,
				// and that id enables logo uploads.
				clienteMobile=(ClienteMobile)TelaController.getInstance().getManager().insertOrUpdate(clienteMobile);
				
				MessagesDialog.informMessage(this, "Cadastro salvo com sucesso!");
				return true;
			} catch (GuiException e) {
				e.printStackTrace();
				MessagesDialog.showException(this, e);
			}
		return false;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		// Path under which the form is reachable as a web page, as IWebAvailable requires.
		return "/basicos/cliente-mobile";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
