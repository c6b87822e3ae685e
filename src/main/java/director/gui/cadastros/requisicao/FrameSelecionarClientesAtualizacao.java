/*
 * Dialog for choosing which clients take part in a project's update, using two tables. The left
 * table lists clients linked to the project's product that are not yet on this project's update
 * list. The right table lists the AtualizacaoCliente records already stored for the project. The
 * constructor stores the project, shows its title and calls listaClientes, which empties and
 * refills both tables through ObjectManager. The >> button inserts records for the selected
 * left-hand clients and the << button deletes the selected right-hand records, and both then call
 * listaClientes so a moved client drops out of the table it came from.
 */
package director.gui.cadastros.requisicao;

import base.gui.Botao;
import base.gui.cadastros.AbstractFrameCadastro;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.persistencia.tables.basicos.AtualizacaoCliente;
import director.persistencia.tables.basicos.ClienteEmpresa;
import director.persistencia.tables.basicos.Projeto;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TableModelBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

public class FrameSelecionarClientesAtualizacao extends AbstractFrameCadastro {
    
    /**
     * Project whose update clients are edited. It may be null, and then the tables stay empty and
     * adding does nothing.
     */
    private Projeto projeto;

    private TableBase tbClientesAtualizacao;
    private TableBase tbClientesDisponiveis;
    
    private Botao btAdicionar;
    private Botao btRemover;
    
    private TextField tfProjeto;
    
	public FrameSelecionarClientesAtualizacao(Window window, boolean modal, Projeto projeto) {
		super(window, modal);
		
		// Stored before listaClientes runs, because the listing reads projeto to build both
		// queries.
		this.projeto = projeto;
		if (projeto != null) {
		    tfProjeto.setValue(projeto.getTitulo());
		}
		
		listaClientes();
	}
	
	/**
	 * Builds a three-column grid: the read-only project title across the top, available clients on
	 * the left, the >> and << buttons in the middle and the project's update clients on the right.
	 */
	public void initComponents() {
		
		initTelaInfo("Clientes da Atualização", "Clientes associados a atualização...", null);
		
        panelCenter.setLayout(new GridBagLayout());
        
        Panel panel = new Panel();
        
        tfProjeto = new TextField();
        tfProjeto.setPreferredSize(200, 23);
        tfProjeto.setEditable(false);
        panel.add(tfProjeto, grid().line(0).col(0).fill().width(3));
        
        // Rows bound here are ClienteEmpresa objects shown by their _nome property, and
        // adicionarClientes reads them back through getSelectedItens.
        tbClientesDisponiveis = new TableBase(new TableModelBase(new String[] {"Clientes Disponíveis"},
                new String[] {"_nome"}), new Integer[]{}, new Integer[]{}, true);
        Scroll scroll1 = new Scroll(tbClientesDisponiveis);
        scroll1.setPreferredSize(new Dimension(300, 300));
        panel.add(scroll1, grid().line(1).col(0).expandAll());
        
        Panel panel2 = new Panel();
        btAdicionar = new Botao(this, ">>");
        btRemover = new Botao(this, "<<");
        
        btAdicionar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				adicionarClientes();
			}
		});
        btRemover.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				removerClientes();
			}
		});
        
        panel2.add(btAdicionar, grid().line(0));
        panel2.add(btRemover, grid().line(1));
        panel.add(panel2, grid().line(1).col(1));

        // Rows here are AtualizacaoCliente objects shown by _cliente, and removerClientes deletes
        // whichever of them are selected.
        tbClientesAtualizacao = new TableBase(new TableModelBase(new String[] {"Clientes Atualização"},
                new String[] {"_cliente"}), new Integer[]{}, new Integer[]{}, true);
        Scroll scroll2 = new Scroll(tbClientesAtualizacao);
        scroll2.setPreferredSize(new Dimension(300, 300));
        panel.add(scroll2, grid().line(1).col(2).expandAll());
        
        // The standard button bar and save button are hidden because each >> or << click writes to
        // the database at once.
        hideButtonsBar();
        btSalvar.setVisible(false);

        panelCenter.add(panel, grid().margin(5).expandAll());
        
	}
	
	public void listaClientes() {
	    // Both tables are cleared first, so a null project, a project without a product or a
	    // failed query leaves no stale rows behind.
	    tbClientesAtualizacao.setDados(new ArrayList());
	    tbClientesDisponiveis.setDados(new ArrayList());
	    
	    if (projeto == null || projeto.getIdProduto() == null) {
	        return;
	    }
	    
	    try {
            ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);
            
            ClienteEmpresa cliente = new ClienteEmpresa();
            // Available clients are those in tb_cliente_produto for the project's product, minus
            // those already in tb_atualizacao_cliente for this project, ordered by p.nome.
            ArrayList al = om.findByOthersFields(cliente, Session.getUsuario(), " id_cliente_empresa in (select cp.id_cliente_empresa from tb_cliente_produto cp where cp.id_produto = "+projeto.getIdProduto()+") "
                                                            + " and id_cliente_empresa not in (select ac.id_cliente from tb_atualizacao_cliente ac where ac.id_projeto = "+projeto.getIdProjeto()+") ", " p.nome ", null);
            
            tbClientesDisponiveis.setDados(al);
            
            // Existing update clients are found by example: an AtualizacaoCliente with only
            // idProjeto set, no extra condition, ordered by _cliente.
            AtualizacaoCliente ac = new AtualizacaoCliente();
            ac.setIdProjeto(projeto.getIdProjeto());
            
            tbClientesAtualizacao.setDados(om.findByOthersFields(ac, Session.getUsuario(), "", " _cliente ", null));
            
        } catch (RemoteException e) {
            // On failure the error is printed and shown in a dialog, and the tables keep whatever
            // had been set before the exception.
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        } catch (GenericException e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
	    
	}
	
	/**
	 * Deletes every selected AtualizacaoCliente in one deleteAll call, then reloads both lists so
	 * the removed clients show up as available again. With nothing selected it only reloads.
	 */
	public void removerClientes() {
	    
	    try {
            ArrayList<AtualizacaoCliente> clientes = tbClientesAtualizacao.getSelectedItens();
            
            with().deleteAll(clientes, Session.getUsuario());
            
        } catch (Exception e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
	    
	    listaClientes();
    }
	
	/**
	 * Inserts one AtualizacaoCliente per selected available client. Inserts run one at a time, so
	 * an exception stops the loop but keeps the earlier inserts, and the lists are reloaded either
	 * way.
	 */
	public void adicionarClientes() {
        
	    if (projeto == null) {
            return;
        }
	    
	    try {
            ArrayList<ClienteEmpresa> clientes = tbClientesDisponiveis.getSelectedItens();
            
            for (ClienteEmpresa cliente : clientes) {
                
                AtualizacaoCliente ac = new AtualizacaoCliente();
                ac.setIdProjeto(projeto.getIdProjeto());
                ac.setIdCliente(cliente.getIdClienteEmpresa());
                // Each new link starts with atualizado set to 0, and setDadosBasicos is filled
                // from the session user.
                ac.setAtualizado(0);
                ac.setDadosBasicos(Session.getUsuario(), true);
                
                with().insert(ac, Session.getUsuario());
                
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
        }
        
        listaClientes();
    }

}
