/*
 * Employee registration form that extends FrameCadastroFuncionario with a Competências tab, a
 * Financeiro tab and a list of enabled functions. initComponents first builds the inherited form,
 * then adds the extra fields and tabs. The financial tab is added only when the user holds the
 * cadastrar.financeiro.funcionario permission. The functions table lists the FuncionarioFuncao
 * records of the current employee. It reads and writes them directly through ObjectManager, using
 * the session user, and reloads them after each setObjeto, add or remove. Adding functions needs
 * an employee that already has an id.
 */
package director.gui.cadastros.rh;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.cadastros.basicos.FrameCadastroFuncionario;
import base.gui.security.PermissoesController;
import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaPerfilProfissional;
import director.gui.consultas.rh.FrameConsultaFuncionarioDirector;
import director.persistencia.tables.basicos.Funcionario;
import director.persistencia.tables.basicos.FuncionarioFuncao;
import director.persistencia.tables.basicos.PerfilProfissional;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.table.TableModelBase;
import jdaap.gui.components.text.DoubleTextField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.components.text.TextField;
import jdaap.gui.consulta.IResultConsulta;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@Deprecated
@Permissao(type="FORM", value="cadastro.funcionario")
public class FrameCadastroFuncionarioDirector extends FrameCadastroFuncionario implements IWebAvailable {
	
	/**
	 * The current employee, or null when setObjeto received a non-Funcionario; every function
	 * operation reads its id.
	 */
	private Funcionario funcionario;

	//Persistencia dados
	@Component("conhecimentoBasico")
	private TextArea tfConhecimentosBasicos;
	

	@Component("conhecimentoPratico")
	private TextArea tfConhecimentosPraticos;

	@Component("habilidades")
	private TextArea tfHabilidades;
	
	
	@Component("formacao")
	private TextField tfFormacao;
	@Component("cursoFormacao")
	private TextField tfCurso;
	@Component("obsFormacao")
	private TextArea tfObservacaoFormacao;
	@Component("cursos")
	private TextArea tfCursosTreinamentos;
	

	//Funcoes
	private TableBase tableFuncoes;
	@Component(invertState=true)
	private Botao btAdicionarFuncao;
	@Component(invertState=true)
	private Botao btRemoverFuncao;
	

	//Dados Financeiros
	
	@Component("salario")
	private DoubleTextField tfSalario;

	@Component("inss")
	private DoubleTextField tfInss;
	
	@Component("custoHora")
	private DoubleTextField tfCustoHora;

	@Component("permiteBaterPonto")
	private Check tfPermiteBaterPonto;
	
	public FrameCadastroFuncionarioDirector(Window window,
			boolean modal) {
		super(window, modal);
	}

	public void initComponents() {
		// Runs the parent's setup first; the tab pane used below comes from the parent.
		super.initComponents();
		
		// Single column Função, filled from each row's _perfilProfissional property.
		tableFuncoes=new TableBase(new TableModelBase(new String[]{"Função"},new String[]{"_perfilProfissional"}),new Integer[0],new Integer[0],true);
		btAdicionarFuncao.setText("Adicionar");
		btRemoverFuncao.setText("Remover");
		// The buttons only delegate; adicionarFuncao and removerFuncao do the work and reload the
		// table.
		btAdicionarFuncao.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				adicionarFuncao();
			}
		});
		
		btRemoverFuncao.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				removerFuncao();
				
			}
		});
		
		
		
		
		tfConhecimentosBasicos.setPreferredSize(new Dimension(50,50));
		tfConhecimentosPraticos.setPreferredSize(new Dimension(50,50));
		tfHabilidades.setPreferredSize(new Dimension(50,50));
		tfObservacaoFormacao.setPreferredSize(new Dimension(50,50));
		tfCursosTreinamentos.setPreferredSize(new Dimension(50,50));
		tfFormacao.setPreferredSize(new Dimension(300,22));
		tfCurso.setPreferredSize(new Dimension(150,22));
		tfSalario.setPreferredSize(new Dimension(150,22));
		tfInss.setPreferredSize(new Dimension(150,22));
		tfCustoHora.setPreferredSize(new Dimension(150,22));

		
		Panel panelCompetencias=new Panel();
		panelCompetencias.add(new Label("Conhecimentos Básicos:"),grid2(0,0,0,0,0,0,2));
		panelCompetencias.add(tfConhecimentosBasicos,grid2(0,1,3,0,1,1,0));
		
		panelCompetencias.add(new Label("Conhecimentos Práticos:"),grid2(1,0,0,0,0,0,2));
		panelCompetencias.add(tfConhecimentosPraticos,grid2(1,1,3,0,1,0,0));
		
		panelCompetencias.add(new Label("Habilidades:"),grid2(2,0,0,0,0,0,2));
		panelCompetencias.add(tfHabilidades,grid2(2,1,3,0,1,0,0));

		panelCompetencias.add(new Label("Formação:"),grid2(3,0,0,0,0,0,2));
		panelCompetencias.add(tfFormacao,grid2(3,1,0,0,0,0,0));
		
		panelCompetencias.add(new Label("Curso:"),grid2(3,2,0,0,0,0,2));
		panelCompetencias.add(tfCurso,grid2(3,3,0,0,1,0,0));
		
		panelCompetencias.add(new Label("Obs. Formação:"),grid2(4,0,0,0,0,0,2));
		panelCompetencias.add(tfObservacaoFormacao,grid2(4,1,0,0,1,0,0));

		panelCompetencias.add(new Label("Cursos e Treinamentos"),grid2(5,0,0,0,0,0,2));
		panelCompetencias.add(tfCursosTreinamentos,grid2(5,1,0,0,3,0,0));
		

		
		Panel panel1=new Panel();
		panel1.setText("Funções Habilitadas");
		
		JScrollPane scroll1=new JScrollPane(tableFuncoes);
		scroll1.setPreferredSize(new Dimension(100,100));
		panel1.add(scroll1,grid2(0,0,3,0,3,3,0));
		panel1.add(btAdicionarFuncao,grid2(1,0,0,0,0,0,0));
		panel1.add(btRemoverFuncao,grid2(1,1,0,0,0,0,0));
		
		
		
		// Places the functions box inside the competencies panel at row 4, column 2, beside the
		// formation notes.
		panelCompetencias.add(panel1,grid2(4,2,2,2,3,3,0));
		
		
		tab.addTab("Competências",panelCompetencias);
		
		
	    Panel panelFinanceiro=new Panel();
	    panelFinanceiro.setText("Dados Financeiros");
	    
	    panelFinanceiro.add(new Label("Salário"),grid2(0,0,0,0,0,0,2));
	    panelFinanceiro.add(tfSalario,grid2(0,1,0,0,0,0,1));
	    
	    panelFinanceiro.add(new Label("Inss:"),grid2(1,0,0,0,0,0,2));
	    panelFinanceiro.add(tfInss,grid2(1,1,0,0,0,0,1));
	    
	    
	    panelFinanceiro.add(new Label("Custo/Hora:"),grid2(2,0,0,0,0,0,2));
	    panelFinanceiro.add(tfCustoHora,grid2(2,1,0,0,0,0,1));

	    tfPermiteBaterPonto.setText("Permite Bater Ponto");
	    panelFinanceiro.add(tfPermiteBaterPonto,grid().line(3).col(1).fill());
	    
	    
	    panelFinanceiro.add(new Panel(),grid2(10,0,3,0,0,3,0));
	    
	    // Without the permission, the financial fields are still configured but are never added to
	    // a tab.
	    if (PermissoesController.getInstance().validaPermissao(this, "cadastrar.financeiro.funcionario")) {
	    	if (tab!=null)
	    		tab.addTab("Financeiro", panelFinanceiro);
	    }


	}
	
	@Override
	public Funcionario getObjeto() {
		return this.funcionario;
	}
	
	@Override
	public Object newInstanceObject() {
		return new Funcionario();
	}
	
	@Override
	public void refreshCampos() {
		// The parent fills the inherited fields first, then the functions table is reloaded for
		// the same employee.
		super.refreshCampos();
		this.listaFuncoes();
	}
	
	/**
	 * Always returns null. The table is cleared first, so an unsaved employee with no id, or a
	 * failed query, leaves it empty.
	 */
	public Object listaFuncoes() {
		this.tableFuncoes.clear();
		Funcionario f=getObjeto();
		if (f!=null && f.getIdFuncionario()!=null) {
			try {
				ObjectManager om=FacadeFactoryLocal.newInstance(ObjectManager.class);
				// Query by example: only idFuncionario is set, so findByOthersFields looks up this
				// employee's function records.
				FuncionarioFuncao ff=new FuncionarioFuncao();
				ff.setIdFuncionario(f.getIdFuncionario());
				this.tableFuncoes.setDados(om.findByOthersFields(ff,Session.getUsuario()));
				
			} catch (RemoteException e) {
				// Errors are only printed, and the table stays cleared.
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
			
		}
		return null;
	}
	
	public Object adicionarFuncao() {
		// Declared final so the anonymous callback below can read it.
		final Funcionario f=getObjeto();
		// Does nothing for an employee without an id, since each new record needs idFuncionario.
		if (f!=null && f.getIdFuncionario()!=null) {
			IResultConsulta ic=new IResultConsulta() {
				
				@Override
				public void resultConsulta(Object obj) {
					// The search runs with multiple selection, so the result is handled as a list
					// of profiles.
					ArrayList<PerfilProfissional> al=(ArrayList<PerfilProfissional>)obj;
					for (PerfilProfissional p : al) {
						FuncionarioFuncao ff=new FuncionarioFuncao();
						ff.setIdFuncionario(f.getIdFuncionario());
						ff.setIdPerfil(p.getIdPerfilProfissional());
						// Each chosen profile gets its own insert. A failure is printed and the
						// loop goes on with the next profile, so earlier inserts stay saved.
						ff.setDadosBasicos(Session.getUsuario(), true);
						try {
							ObjectManager om=FacadeFactoryLocal.newInstance(ObjectManager.class);
							om.insert(ff,Session.getUsuario());
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (GenericException e) {
							e.printStackTrace();
						}
					}
					
					// Reloads once after all inserts so the table shows them.
					listaFuncoes();
					
				}
			};
			
			
			FrameConsultaPerfilProfissional fc=new FrameConsultaPerfilProfissional(this, true, ic);
			// Opens a modal search with multiple selection; resultConsulta above receives the
			// choice.
			fc.setMultipleSelection(true);
			fc.setModal(true);
			new FrameConfig(fc);
		}
		
		return null;
	}

	public void consultar() {
		new FrameConfig(new FrameConsultaFuncionarioDirector(this, true));
	}
	
	public Object removerFuncao() {
		// Nothing is deleted when getOnlySelectedItem returns null.
		if (this.tableFuncoes.getOnlySelectedItem()==null)
			return null;
		ArrayList<FuncionarioFuncao> al=tableFuncoes.getSelectedItens();
		// Deletes each selected record on its own; an error is printed and the loop continues,
		// then the table is reloaded once.
		for (FuncionarioFuncao ff : al) {
			try {
				ObjectManager om=FacadeFactoryLocal.newInstance(ObjectManager.class);
				om.delete(ff, Session.getUsuario());
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
			
		}
		listaFuncoes();
		return null;
	}
	
	@Override
	public void setObjeto(Object objeto) {
		// Cleared first, so null or a non-Funcionario leaves no stale employee; refreshCampos then
		// also empties the functions table.
		this.funcionario = null;
		if (objeto instanceof Funcionario) {
			this.funcionario = (Funcionario)objeto;
		}
		refreshCampos();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getRelativePath() {
		return "/basicos/funcionario";
	}

	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
