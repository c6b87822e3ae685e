/*
 * Registers one competitor product (ProdutoConcorrente) in a tabbed form. The form holds the
 * record in `concorrente`, which the constructor, `setObjeto`, `insertState` and the save all
 * replace. `refreshCampos` first copies the product lookup, the difficulty level and both text
 * areas from that record by hand, then lets the base form refresh the rest. Saving checks name,
 * company, product and difficulty in that order. It then inserts when there is no stored record
 * and updates otherwise, and it closes the window only when persistence succeeds.
 */
package director.gui.cadastros.basicos;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.components.lov.ProdutoLov;
import director.gui.consultas.basicos.FrameConsultaProdutoConcorrente;
import director.persistencia.tables.basicos.ProdutoConcorrente;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.tabbed.Tabbed;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "produto.concorrente.cadastro")
public class FrameCadastroProdutoConcorrente extends FrameCadastroModelo2 {
	
	/**
	 * The record currently shown; null before one is loaded and after `insertState` clears it.
	 */
	private ProdutoConcorrente concorrente;
	@Component(value = "idProdutoConcorrente", alwaysDisable = true)
	private IntTextField tfCodigo;
	@Component(value="nomeProduto",messageValidate="Informe o nome do produto")
	private TextField tfNome;
	@Component("idProduto")
	private ProdutoLov tfProduto;
	@Component("nomeEmpresa")
	private TextField tfNomeEmpresa;
	@Component("baseDados")
	private TextField tfBaseDado;
	/**
	 * Difficulty combo; index 0 holds the "Nível" placeholder, which `validaCampos` rejects.
	 */
	@Component("nivelDificuldadeMigracao")
	private Combo tfNivel;
	@Component("pontosFracos")
	private TextArea taPontosFracos;
	@Component("pontosFortes")
	private TextArea taPontosFortes;

	private Tabbed tabs;
	
	public FrameCadastroProdutoConcorrente( Window window , boolean modal ) {
		super(window, modal);
	}
	
	/**
	 * Opens the form already filled with `c`; `refreshCampos` runs at once so the lookup, combo
	 * and text areas show its values.
	 */
	public FrameCadastroProdutoConcorrente( Window window , boolean modal , ProdutoConcorrente c) {
		super(window, modal);
		concorrente = c;
		refreshCampos();
	}
	
	@Override
	public Object populaObjeto( Object obj ) {
		return super.populaObjeto(obj);
	}
	
	@Override
	public Object newInstanceObject() {
		return new ProdutoConcorrente();
	}
	@Override
	public ProdutoConcorrente getObjeto() {
		return concorrente;
	}
	@Override
	public void setObjeto( Object objeto ) {
		concorrente = (ProdutoConcorrente) objeto;
		refreshCampos();
	}
	
	@Override
	public java.awt.Component getComponentFocusNormalState() {
		return btConsultar;
	}
	@Override
	public java.awt.Component getComponentFocusInsertState() {
		return tfNome;
	}
	
	@Override
	public void changeState( boolean state ) {
		super.changeState(state);
	}
	
	@Override
	public void consultar() {
		FrameConsultaProdutoConcorrente fc = new FrameConsultaProdutoConcorrente(this, true);
		new FrameConfig(fc);
	}
	@Override
	public void refreshCampos() {
		listarProdutos();
		super.refreshCampos();
	}
	
	/**
	 * Pushes the product id, difficulty level and both texts of `concorrente` into their widgets;
	 * with no record it does nothing, and an exception is printed and ends the copy at that step.
	 */
	private void listarProdutos(){
		if ( concorrente == null ) {
			return;
		}
		try {
			tfProduto.setObject(concorrente.getIdProduto());
			tfNivel.setSelectedItem(concorrente.getNivelDificuldadeMigracao());
			taPontosFortes.textArea.setText(concorrente.getPontosFortes());
			taPontosFracos.textArea.setText(concorrente.getPontosFracos());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected boolean validaCampos() {
		if ( Validate.isNullOrEmpty(tfNome.getValue()) ){
			MessagesDialog.informMessage(this, "Informe um Nome de Produto!" );
			return false;
		}
		if ( Validate.isNullOrEmpty(tfNomeEmpresa.getValue()) ){
			MessagesDialog.informMessage(this, "Informe uma Empresa!" );
			return false;
		}
		if ( tfProduto.getObject() == null ){
			MessagesDialog.informMessage(this, "Escolha um Produto Swa!" );
			return false;
		}
		if ( tfNivel.getSelectedIndex() == 0 ){
			MessagesDialog.informMessage(this, "Escolha o Nível de Dificuldade De Migração!" );
			return false;
		}
		
		return true;
	}
	@Override
	public boolean insertOrUpdate() {
		try {
			// A null record or one without an id has never been stored, so a fresh object is built
			// and filled from the fields.
			if(concorrente == null || concorrente.getIdProdutoConcorrente() == null){
				concorrente = new ProdutoConcorrente();
				concorrente = (ProdutoConcorrente) populaObjeto(concorrente);
				concorrente.setIdProduto(tfProduto.getObject().getIdProduto());
				concorrente.setPontosFortes(taPontosFortes.getValue());
				concorrente.setPontosFracos(taPontosFracos.getValue());
				// Stamps the session user on the record before it is persisted.
				concorrente.setDadosBasicos(Session.getUsuario(), true);
				// The manager's returned object replaces the held one, so it carries the stored
				// id.
				concorrente = (ProdutoConcorrente) TelaController.getInstance().getManager().insertOrUpdate(concorrente);
			}else{
				concorrente = (ProdutoConcorrente) populaObjeto(concorrente);
				concorrente.setIdProduto(tfProduto.getObject().getIdProduto());
				concorrente.setDadosBasicos(Session.getUsuario(), true);
				concorrente = (ProdutoConcorrente) TelaController.getInstance().getManager().insertOrUpdate(concorrente);
			}
			// Reached only when the save did not throw; an exception skips `dispose` and shows its
			// message, leaving the form open.
			dispose();
		} catch ( Exception e ) {
			e.printStackTrace();
			String msg = e.getMessage();
			MessagesDialog.errorMessage(this, msg);
		}
		return true;
	}
	@Override
	public void insertState(ActionEvent ae) {
		setObjeto(null);
		super.insertState(ae);
		tfProduto.setState(true);
	}
	
	@Override
	public void initComponents() {
		initTelaInfo("Cadastro de Produto Concorrente", "Informe os dados do produto...","concorrente_40.png");
		
		
		Panel pConcorrente = new Panel();
		// The product lookup is created here, before the layout uses it.
		tfProduto = new ProdutoLov();
		tfCodigo.setPreferredSize(80,23);
		tfCodigo.setState(false);
		tfNome.setPreferredSize(400,23);
		// Items are "value,label" pairs separated by ";"; value 0 is the "Nível" placeholder at
		// index 0, followed by levels 1 to 5.
		tfNivel.setItens( "0,Nível;1,1;2,2;3,3;4,4;5,5" );
		pConcorrente.add( new Label("Código: "), label().line(0).col(0) );
		pConcorrente.add( tfCodigo , grid().line(0).col(1).west() );
		pConcorrente.add( btConsultar ,  grid().line(0).col(2).west() );
		
		pConcorrente.add( new Label("Nome: "), label().line(1).col(0) );
		pConcorrente.add( tfNome , grid().line(1).col(1).width(2));
		
		pConcorrente.add( new Label("Nome Empresa: "), label().line(2).col(0) );
		pConcorrente.add( tfNomeEmpresa , grid().line(2).col(1).width(2).fill());
		
		
		pConcorrente.add( new Label("Produto: "), label().line(3).col(0) );
		pConcorrente.add( tfProduto , grid().line(3).col(1).west().expandAll().width(2));

		pConcorrente.add( new Label("Base Dados"), label().line(4).col(0) );
		pConcorrente.add( tfBaseDado , grid().line(4).col(1).width(2).west().expandAll());
		
		pConcorrente.add( new Label("Dificuldade Migração: "), label().line(5).col(0) );
		pConcorrente.add( tfNivel , grid().line(5).col(1).west());
		
		Panel pFortes = new Panel();
		pFortes.add(new Label("Descrição: "), label().pos( 0, 0 ).west());
		pFortes.add( taPontosFortes , grid().pos( 1, 0 ).expandAll());
		
		Panel pFracos = new Panel();
		pFracos.add(new Label("Descrição: "), label().pos( 0, 0 ).west());
		pFracos.add( taPontosFracos , grid().pos( 1, 0 ).expandAll());
		
		// Three tabs: main data, strengths and weaknesses, each text area filling its panel.
		tabs = new Tabbed();
		tabs.addTab("Concorrente",pConcorrente);
		tabs.addTab("Pontos Fortes",pFortes);
		tabs.addTab("Pontos fracos",pFracos);
		
		// `panelCenter` uses `GridBagLayout` so the tabs stretch both ways with a margin of 10.
		this.panelCenter.setLayout(new GridBagLayout());
		this.panelCenter.add(tabs, grid().margin(10).both());
		
		
	}

}
