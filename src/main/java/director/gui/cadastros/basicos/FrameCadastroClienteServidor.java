/*
 * Dialog form that registers or edits a server belonging to one client company. It covers
 * identity, OS, data center, status and cost, and groups hardware sizes and SSH access into titled
 * panels. A button can overwrite the SSH port, user and password with defaults taken from the
 * release configuration. On save, populaObjeto fills the record and forces the organization and
 * client ids. insertOrUpdate then chooses insert or update by whether the record already has an
 * id, and closes the dialog only when that call succeeds.
 */
package director.gui.cadastros.basicos;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.gui.cadastros.release.ReleaseSession;
import director.gui.components.lov.DataCenterLov;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.ClienteServidor;
import director.persistencia.tables.release.ReleaseConfiguracao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jdaap.annotations.Component;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.MoneyTextField;
import jdaap.gui.components.text.PasswordField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="cadastro.cliente.empresa")
public class FrameCadastroClienteServidor extends FrameCadastroModelo2 {

	/**
	 * Every saved server is tied to this client's id, whatever the form shows.
	 */
	private final ClienteEmpresa cliente;
	
	private ClienteServidor servidor;
	
	@Component(value="idClienteServidor", alwaysDisable=true)
	private IntTextField tfIdClienteServidor;
	
	private TextField tfCliente;
	
	@Component(value="url", messageValidate="Informe a URL do servidor (exemplo.servidor.example)")
	private TextField tfservidorUrl;
	
	@Component(value="nome", messageValidate="Informe o Nome do servidor (testes, producao, etc.)")
	private TextField tfNome;
	
	@Component(value="porta", messageValidate="Informe a Porta de conexão SSH")
	private IntTextField tfservidorPorta;
	
	@Component(value="usuario", messageValidate="Informe o nome do usuário SSH")
	private TextField tfservidorUsuario;
	
	@Component(value="senha", messageValidate="Informe a senha do usuário SSH")
	private PasswordField tfservidorSenha;
	
	@Component(value="os", messageValidate="Selecione um sistema operacional")
	private Combo tfServidorOs;
	
	@Component(value="idDataCenter")
	private DataCenterLov tfIdDataCenter;
	
	
	@Component(value="status")
	private Combo tfStatus;
	
	@Component(value="gerenciadoSwa")
	private Check tfservidorGerenciadoSwa;
	
	@Component(value="quantidadeCpu", messageValidate="Informe a quantidade de CPUs")
	private IntTextField quantidadeCpu;
	
	@Component(value="quantidadeMemoria", messageValidate="Informe a quantidade de memória RAM")
	private IntTextField quantidadeMemoria;
	
	@Component(value="tamanhoDisco", messageValidate="Informe o tamanho do disco (HDD) em gigas")
	private IntTextField tamanhoDisco;

	@Component(value="valorVm", messageValidate="Informe o valor da VM em reais")
	private MoneyTextField valorVm;
	
	
	private Botao btCopiarSshPadrao;
	
	@Component(value="urlApi")
	private TextField tfUrlApi;
	
	@Component(value="ambiente")
	private Combo tfAmbiente;

	public FrameCadastroClienteServidor(Window window, boolean modal, ClienteEmpresa cliente) {
		super(window,modal);
		this.cliente=cliente;
		
		// The caption joins id and name, so a client with id 42 named "X" is shown as "42 - X".
		// tfCliente must have been built in initComponents during super(...), since it is assigned
		// nowhere else.
		this.tfCliente.setValue(this.cliente.getIdClienteEmpresa()+" - "+this.cliente.get_nome());
		this.tfCliente.setState(false);
		// The id field is turned off here as well as through alwaysDisable in its annotation, so
		// it stays read-only in this dialog.
		tfIdClienteServidor.setState(false);
	}
	
	/**
	 * Stops with a message when ReleaseSession has no configuration. It also returns without
	 * change if the user declines the confirmation, so nothing is overwritten without consent.
	 */
	private void importarSSHPadrao(){
		ReleaseConfiguracao config=ReleaseSession.getConfig();
		if(config==null){
			MessagesDialog.informMessage(this, "Nenhuma configuração das releases configurada.");
			return;
		}
		
		if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja realmente importar os dados de acesso SSH padrão?\nIsto irá sobreescrever os dados de usuário, porta e senha atuais.")){
			return;
		}
		
		// Only port, user and password are replaced; the URL and the API URL keep what was typed.
		this.tfservidorPorta.setValue(config.getSshPadraoPorta());
		this.tfservidorUsuario.setValue(config.getSshPadraoUsuario());
		this.tfservidorSenha.setValue(config.getSshPadraoSenha());
	}

	@Override
	public void initComponents() {
		this.initTelaInfo("Cadastro de Servidor", "Preencha os campos para cadastrar...", "servidor_dados_48.png");
		tfCliente=new TextField();
		tfCliente.setPreferredSize(250);
		tfCliente.boldify();
		
		// The listener only forwards to importarSSHPadrao, so all checks happen there.
		btCopiarSshPadrao=new Botao(this, "Importar SSH");
		btCopiarSshPadrao.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				importarSSHPadrao();
			}
		});
		
		tfIdClienteServidor.setPreferredSize(100);
		
		tfservidorPorta.setPreferredSize(150);
		tfservidorUrl.setPreferredSize(180);
		// Each semicolon-terminated entry pairs a code before the comma with the caption after it,
		// as in CENTOS7 shown as "CentOS 7".
		tfServidorOs.setItens("CENTOS7,CentOS 7;DEBIAN,Debian;UBUNTU,Ubuntu based;WINDOWS,Windows Server;CENTOS6,CentOS 6 (depreciado);KUBERNETES,Kubernetes;DOCKER,Docker;NAO_INFORMADO,Não Informado;");
		tfIdDataCenter.setPreferredSize(180);
		tfStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO;");
		
		tfservidorGerenciadoSwa.setText("Servidor gerenciado pela Exemplo Sistemas.");
		
		tfAmbiente.setItens("PRODUCAO,Produção;HOMOLOGACAO,Homologação;");
		Panel pservidor=new Panel();
		
		int line=0;
		pservidor.add(Label.with("Código:"),label().pos(line, 0));
		pservidor.add(tfIdClienteServidor,grid().pos(line, 1).west().fill());
		line++;
		
		pservidor.add(Label.bold("Cliente:"),label().pos(line, 0));
		pservidor.add(tfCliente,grid().pos(line, 1).west().fill().expandHorizontal().width(5));
		line++;
		
		
		// The check box has no label of its own and sits in column 1, so it lines up under the
		// input fields.
		pservidor.add(tfservidorGerenciadoSwa,grid().pos(line, 1).west());
		
		line++;
		
		pservidor.add(Label.with("Nome:"),label().pos(line, 0));
		pservidor.add(tfNome,grid().pos(line, 1).west().fill());
		
		pservidor.add(Label.with("Ambiente:"),label().pos(line, 2));
		pservidor.add(tfAmbiente,grid().pos(line, 3).west());
		line++;
		
		pservidor.add(Label.with("OS:"),label().pos(line, 0));
		pservidor.add(tfServidorOs,grid().pos(line, 1).west().fill().expandHorizontal());
		
		pservidor.add(Label.with("DataCenter:"),label().pos(line, 2));
		pservidor.add(tfIdDataCenter,grid().pos(line, 3).west());
		
		line++;
		
		pservidor.add(Label.with("Custo Aprox.:"),label().pos(line, 0));
		pservidor.add(valorVm,grid().pos(line, 1).west().fill());
		
		pservidor.add(Label.with("Status:"),label().pos(line, 2));
		pservidor.add(tfStatus,grid().pos(line, 3).west().fill());
		
		line++;
		
		Panel panelConfiguracoes=Panel.withBorderedTitle("Configurações");
		
		quantidadeCpu.setPreferredSize(80);
		tamanhoDisco.setPreferredSize(80);
		quantidadeMemoria.setPreferredSize(50);
		valorVm.setPreferredSize(80);
		
		panelConfiguracoes.add(Label.with("vCPUs:"),label().pos(0, 0));
		panelConfiguracoes.add(quantidadeCpu,grid().pos(0, 1).west());
		
		panelConfiguracoes.add(Label.with("RAM (GB):"),label().pos(0, 2));
		panelConfiguracoes.add(quantidadeMemoria,grid().pos(0, 3).west());
		
		// Column 4 is left empty between RAM and disk. The empty panel at column 7 takes all extra
		// width, which keeps the three fields packed to the left.
		panelConfiguracoes.add(Label.with("Disco (GB):"),label().pos(0, 5));
		panelConfiguracoes.add(tamanhoDisco,grid().pos(0, 6).west());
		panelConfiguracoes.add(new Panel(), grid().pos(0,7).west().fill().expandHorizontal());
		
		
		Panel ssh=Panel.withBorderedTitle("Acesso SSH");
		
		ssh.add(Label.with("URL:"),label().pos(0, 0));
		ssh.add(tfservidorUrl,grid().pos(0, 1).west().fill().expandHorizontal());
		
		ssh.add(Label.with("Porta:"),label().pos(0, 2));
		ssh.add(tfservidorPorta,grid().pos(0, 3).west());
		ssh.add(btCopiarSshPadrao,grid().pos(0, 4).west());
		
		ssh.add(Label.with("User:"),label().pos(1, 0));
		ssh.add(tfservidorUsuario,grid().pos(1, 1).west().fill().expandHorizontal());
		
		ssh.add(Label.with("Senha:"),label().pos(1, 2));
		// The password spans columns 3 to 5, reaching under the import button at column 4. The API
		// URL spans columns 1 to 4.
		ssh.add(tfservidorSenha,grid().pos(1, 3).width(3).west().fill());
		
		ssh.add(Label.with("URL API:"),label().pos(2, 0));
		ssh.add(tfUrlApi,grid().pos(2, 1).width(4).west().fill().expandHorizontal());
		
		// The hardware panel starts in column 1 under the fields, while the SSH panel starts at
		// column 0 and spans the labels too.
		pservidor.add(panelConfiguracoes,grid().pos(line, 1).west().fill().width(9).expandHorizontal());
		line++;
		pservidor.add(ssh,grid().pos(line, 0).west().fill().width(10).expandHorizontal());
		line++;
		
		
		this.panelCenter.add(pservidor);
	}
	
	@Override
	public Object populaObjeto(Object obj) {
		// The cast assumes the base class returns the same kind of object it was given, which is a
		// ClienteServidor here.
		ClienteServidor servidor=(ClienteServidor)super.populaObjeto(obj);
		
		// Organization and client ids always come from the session and the constructor's client,
		// never from the form.
		servidor.setId_org(Session.getOrganizacao().getIdOrg());
		servidor.setIdClienteEmpresa(this.cliente.getIdClienteEmpresa());
		
		// Only a server without an id gets statusServico 0; an existing server keeps its stored
		// value.
		if(servidor.getIdClienteServidor()==null){
			servidor.setStatusServico(0);
		}
		
		return servidor;
	}

	@Override
	public ClienteServidor getObjeto() {
		return servidor;
	}
	
	@Override
	public void setObjeto(Object objeto) {
		this.servidor=(ClienteServidor)objeto;
		this.refreshCampos();
	}

	@Override
	public ClienteServidor newInstanceObject() {
		return new ClienteServidor();
	}

	@Override
	public boolean insertOrUpdate() {
		try{
			// Uses populaObjeto above, so the record leaves with the forced org and client ids. A
			// null id then selects insert with the new-record flag, and any other id selects
			// update.
			servidor=(ClienteServidor)populaObjeto(servidor);
			
			if(servidor.getIdClienteServidor()==null){
				servidor.setDadosBasicos(Session.getUsuario(), true);
				
				this.with().insert(servidor, Session.getUsuario());
			}else{
				servidor.setDadosBasicos(Session.getUsuario(), false);
				this.with().update(servidor, Session.getUsuario());
			}
			
			this.dispose();
		}catch(Exception e){
			e.printStackTrace();
			MessagesDialog.showException(this, e);
		}
		
		// Returns true whether or not the save failed; on failure the error has already been shown
		// and the dialog left open.
		return true;
	}
}
