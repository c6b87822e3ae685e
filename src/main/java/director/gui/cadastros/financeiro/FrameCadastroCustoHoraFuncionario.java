/*
 * Lets a user maintain hourly cost records per employee. An employee table, filtered by a status
 * combo, drives a second table that lists the selected employee's cost periods. The two tables
 * share one rule: every reload of employees clears the selection and the costs, and every
 * selection change reloads the costs. The buttons either open a registration dialog, delete rows,
 * clone a record into the following year or run a bulk recalculation over a date interval, and
 * each data-changing action re-queries the costs table afterwards.
 */
package director.gui.cadastros.financeiro;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.IWebAvailable;
import base.gui.cadastros.JAbstractFrameCadastro;
import base.persistencia.tables.basicos.Funcionario;
import base.security.Session;

import director.manager.financeiro.FuncionarioCustoHoraManager;
import director.persistencia.tables.financeiro.FuncionarioCustoHora;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.messages.DateDialogInterval;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Deprecated
@Permissao(type="FORM",value="cadastro.custo.hora.funcionario")
public class FrameCadastroCustoHoraFuncionario extends JAbstractFrameCadastro implements IWebAvailable{

	private Panel panel;
	
	private Panel panelFunc;
	private TableBase tableFunc;
	private Scroll scrollFunc;
	/**
	 * Its selected value is trimmed and used as the employee status filter; the blank entry
	 * becomes an empty string after the trim.
	 */
	private Combo tfStatus;
	
	private Panel panelCustos;
	private TableBase tableCustos;
	private Scroll scrollCustos;
	
	private Botao btAdicionarCusto;
	private Botao btRemoverCusto;
	private Botao btEditarCusto;
	private Botao btAtualizarCusto;
	private Botao btAdicionarCustoAno;
	private Botao btCopiarCustoProximoAno;
	
	public FrameCadastroCustoHoraFuncionario(Window window, boolean modal) {
		super(window, modal);
		// Runs after the superclass constructor and needs tableFunc and tfStatus to exist already,
		// since it reads both immediately.
		listaFuncionarios();
	}

	public void initComponents() {
		initTelaInfo("Cadastro Custo/Hora Funcionário", "Informe o custo/hora dos funcionários...", "custo_hora_40.png");

		panel 		= new Panel();
		panelFunc 	= new Panel("Funcionários");
		
		//TABELA FUNCIONARIOS
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.", "$nr", 40));
		columns.add(new CellConfig("Nome", "_nome", 200));
		columns.add(new CellConfig("Status", "status", 80));
		tableFunc = new TableBase(columns, true);
		// Keeps the costs table in sync with the employee selection; listaCustos empties it when
		// no single employee is selected.
		tableFunc.addItemChangeSelection(new IChangeSelection() {
			public void onChangeSelection() {
				listaCustos();
				
			}
		});
		scrollFunc = new Scroll(tableFunc);
		scrollFunc.setPreferredSize(300, 350);
		//COMBO STATUS
		tfStatus = new Combo("ATIVO,ATIVO;INATIVO,INATIVO; ,TODOS");
		// Changing the filter reloads employees, which also clears the selection and therefore
		// empties the costs table.
		tfStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listaFuncionarios();
				
			}
		});
		//ADICIONANDO COMPONENTES
		panelFunc.add(tfStatus, grid().fill());
		panelFunc.add(scrollFunc, grid().line(1).expandAll());
		panel.add(panelFunc, grid().both());
		
		
		
		//TABELA CUSTO / HORA
		panelCustos = new Panel("Custo/Hora");
		columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Inicio", "dataInicio", 110));
		columns.add(new CellConfig("Fim", "dataFim", 110));
		columns.add(new CellConfig("Custo", "valorCustoHora", 100));
		tableCustos = new TableBase(columns, true){
			@Override
			public void setValueAt(Object aValue, int row, int column) {
				super.setValueAt(aValue, row, column);
			}
		};
		tableCustos.setAutoresizeOff();
		scrollCustos = new Scroll(tableCustos);
		scrollCustos.setPreferredSize(400, 400);
		btAdicionarCusto = new Botao(this, "Adicionar");
		btEditarCusto = new Botao(this, "Editar");
		btRemoverCusto = new Botao(this, "Remover");
		btCopiarCustoProximoAno = new Botao(this, "Copiar p/ Próximo Ano");
		btAdicionarCusto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarCusto();
			}
		});
		btEditarCusto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCusto();
			}
		});
		btRemoverCusto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removerCusto();
			}
		});
		btCopiarCustoProximoAno.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copiarProximoAno();
			}
		});
		btAtualizarCusto = new Botao(this, "Atualizar Custos");
		btAdicionarCustoAno = new Botao(this, "Adicionar Custo Anual");
		btAtualizarCusto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizarCusto();
			}
		});
		btAdicionarCustoAno.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarCustoAnual();
			}
		});
		Panel panelBt1 = new Panel();
		panelBt1.add(btAdicionarCusto, grid());
		panelBt1.add(btEditarCusto, grid());
		panelBt1.add(btRemoverCusto, grid());
		panelBt1.add(btCopiarCustoProximoAno, grid().margin(1, 10, 1, 1));
		Panel panelBt2 = new Panel();
		panelBt2.add(btAtualizarCusto, grid());
		
		// The scroll spans two columns so the two button panels below it can sit at the left and
		// right edges of the same row.
		panelCustos.add(scrollCustos, grid().width(2).expandAll());
		panelCustos.add(panelBt1, grid().line(1).west());
		panelCustos.add(panelBt2, grid().line(1).col(1).east());
		panel.add(panelCustos, grid().expandAll());
		
		panelCenter.setLayout(new GridBagLayout());
		panelCenter.add(panel, grid().expandAll().margin(5));
		// Empties the inherited south panel, because this form places its own buttons inside
		// panelCustos.
		panelSouth.removeAll();
		
	}
	
	protected void adicionarCustoAnual() {

	}

	/**
	 * Asks for a date interval that defaults to 1 January through 31 December of the current year,
	 * then runs the recalculation in a Loader. A cancelled dialog or an invalid interval returns
	 * before any work starts, and remote failures are only printed. The costs table is not
	 * reloaded here.
	 */
	protected void atualizarCusto() {
		DateDialogInterval dd = new DateDialogInterval(this, "Intervalo de Data", "Informe o intervalo de data para atualizar os custos:", DateUtil.getSqlDate(1, 1,  DateUtil.yearOf(DateUtil.getSQLDate())), DateUtil.getSqlDate(31, 12, DateUtil.yearOf(DateUtil.getSQLDate())));
		if(!dd.isConfirmed()){
			return;
		}
		if(!dd.isValidDate()){
			MessagesDialog.informMessage(this, "Intervalo de data informado inválido");
			return;
		}
		// Copied into final locals so the anonymous Loader can capture them.
		final Date dataInicio = dd.getDataInicio();
		final Date dataFim = dd.getDataFim();
		Loader loader = new Loader(this){
			public void executaAtividade(Object obj) throws GuiException {
				try {
					with(FuncionarioCustoHoraManager.class).atualizaCustoHoraPeriodo(null, null, dataInicio, dataFim, Session.getUsuario());
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (GenericException e) {
					e.printStackTrace();
				}
			}
			public String getStringItem(Object obj, int index){
				return "Calculando Custos...";
			}
			public void finish(){
				super.finish();
			}
		};
		loader.execute();
	}

	/**
	 * Deletes every selected cost row in one call, after a yes/no confirmation. The table is
	 * re-queried even when the delete throws, so it reflects what actually remains.
	 */
	protected void removerCusto() {
		ArrayList<FuncionarioCustoHora> dados = tableCustos.getSelectedItens();
		if(dados.isEmpty()){
			return;
		}
		if(!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover os custos selecionados?")){
			return;
		}
		try {
			// The selection is passed as a new list rather than the list the table returned.
			with().deleteAll(new ArrayList<FuncionarioCustoHora>(dados), Session.getUsuario());
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		listaCustos();
		
	}


	/**
	 * Needs exactly one selected employee and one selected cost; otherwise it does nothing. The
	 * same registration dialog is used for adding, with the existing record passed in for editing.
	 */
	protected void editarCusto() {
		Funcionario func = (Funcionario) tableFunc.getOnlySelectedItem();
		if(func==null){
			return;
		}
		FuncionarioCustoHora custo = (FuncionarioCustoHora) tableCustos.getOnlySelectedItem();
		if(custo==null){
			return;
		}
		FrameCadastroCustoHoraFuncionarioRegistro fc = new FrameCadastroCustoHoraFuncionarioRegistro(this, true, func, custo);
		new FrameConfig(fc);
		// The table is re-queried after the dialog call so that saved changes show up.
		listaCustos();
	}
	

	/**
	 * Needs a single selected employee. Passing null as the record makes the dialog create a new
	 * cost instead of editing one.
	 */
	protected void adicionarCusto() {
		Funcionario func = (Funcionario) tableFunc.getOnlySelectedItem();
		if(func==null){
			return;
		}
		FrameCadastroCustoHoraFuncionarioRegistro fc = new FrameCadastroCustoHoraFuncionarioRegistro(this, true, func, null);
		new FrameConfig(fc);
		listaCustos();
	}
	
	/**
	 * Queries employees of the session organization's client with the chosen status, ordered by
	 * name. It then clears the selection and calls listaCustos, which leaves the costs table empty
	 * until the user picks an employee.
	 */
	public void listaFuncionarios(){
		tableFunc.clear();
		Funcionario f = new Funcionario();
		f.set_idCliente(Session.getOrganizacao().getIdCliente());
		f.setStatus(tfStatus.getValue().trim());
		ArrayList<Funcionario> dados;
		try {
			dados = with().findByOthersFields(f, Session.getUsuario(), "", "p.nome", null);
			tableFunc.setDados(dados);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		tableFunc.clearSelection();
		listaCustos();
	}
	
	/**
	 * Clones the selected record into the calendar year after its start date. For example, a
	 * record starting in year N is searched for in year N+1. If the employee has no record there,
	 * a record covering 1 January to 31 December of N+1 is inserted.
	 */
	public void copiarProximoAno(){
		FuncionarioCustoHora custo = (FuncionarioCustoHora) tableCustos.getOnlySelectedItem();
		if(custo==null){
			return;
		}
		int ano = DateUtil.yearOf(custo.getDataInicio());
		ano++;
		FuncionarioCustoHora ch = new FuncionarioCustoHora();
		ch.setIdFuncionario(custo.getIdFuncionario());
		try {
			// only copies when the employee has no record starting in the next year yet
			ch = (FuncionarioCustoHora) with().findByPrimaryKey(ch, Session.getUsuario()," year(fch.data_inicio) = " + ano);
			if(ch!=null){
				MessagesDialog.informMessage(this, "Não foi possível copiar o registro para o próximo ano.\nVerifique se já foi cadastrado um registro para o ano seguinte.");
				return;
			}
			// The selected object itself is reused for the insert, so its id is cleared so that it
			// is stored as a new row and the original is not overwritten.
			custo.setIdFuncionarioCustoHora(null);
			custo.setDataInicio(DateUtil.getSqlDate(1, 1, ano));
			custo.setDataFim(DateUtil.getSqlDate(31, 12, ano));
			// The basic data is refreshed with the current user before the insert.
			custo.setDadosBasicos(Session.getUsuario(), true);
			with().insert(custo, Session.getUsuario());
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
		// The reload also replaces the row object that was modified above, whether or not the
		// insert succeeded.
		listaCustos();
	}
	
	/**
	 * The table is cleared first, so it stays empty when no single employee is selected or when
	 * the query fails. Otherwise it lists that employee's records ordered by start date.
	 */
	public void listaCustos(){
		tableCustos.clear();
		Funcionario func = (Funcionario) tableFunc.getOnlySelectedItem();
		if(func==null){
			return;
		}
		FuncionarioCustoHora custo = new FuncionarioCustoHora();
		custo.setIdFuncionario(func.getIdFuncionario());
		ArrayList<FuncionarioCustoHora> dados;
		try {
			dados = with().findByOthersFields(custo,Session.getUsuario(), "", " fch.data_inicio ", null);
			tableCustos.setDados(dados);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (GenericException e) {
			e.printStackTrace();
		}
	}
	
	public void resultConsulta(Object obj) {}
	public void refreshCampos() {}
	public Object populaObjeto(Object obj) {return null;}

	@Override
	public boolean isAvailable() {
		return true;
	}

	/**
	 * The relative path returned for the IWebAvailable contract, alongside isAvailable returning
	 * true.
	 */
	@Override
	public String getRelativePath() {
		return "/basicos/custo-hora";
	}

	@Override
	public String identificadorModulo() {
		// The module identifier this form reports through identificadorModulo.
		return "GESTAO_PROJETOS";
	}
}
