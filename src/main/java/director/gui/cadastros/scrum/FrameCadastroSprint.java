/*
 * Sprint registration form that edits one Sprint and, beside it, the table of its working days
 * (SprintData rows). Fields tagged with @Component carry a property name and a validation message.
 * setObjeto stores the sprint, then refreshCampos fills the fields and reloads the day table.
 * insertOrUpdate inserts the sprint when its id is null and updates it otherwise. Days can only be
 * added once the sprint has an id. The add and remove buttons change the rows in storage and then
 * re-query the table, so the table always reflects the stored state.
 */
package director.gui.cadastros.scrum;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.cadastros.IWebAvailable;
import base.security.Session;

import director.gui.components.lov.ProdutoLov;
import director.gui.components.lov.QuadroKanbanLov;
import director.persistencia.tables.scrum.Sprint;
import director.persistencia.tables.scrum.SprintData;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.components.text.TimerTextField;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.Entity;
import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM", value="sprint.cadastro")
public class FrameCadastroSprint extends FrameCadastroModelo2 implements IWebAvailable{

	/**
	 * Sprint being edited. It is null until setObjeto runs, and its id stays null until it is
	 * first inserted.
	 */
	private Sprint sprint;
	@Component(value="idSprint", alwaysDisable=true)
	private IntTextField tfIdSprint;
	@Component(value="nome", messageValidate="Informe o Nome")
	private TextField tfNome;
	@Component(value="dataInicio", messageValidate="Informe a Data Inicio")
	private SQLData tfDataInicio;
	@Component(value="dataTermino", messageValidate="Informe a Data Termino")
	private SQLData tfDataTermino;
	@Component(value="nrParticipantes", messageValidate="Informe a número de participantes")
	private IntTextField tfNrParticipantes;
	@Component(value="nrDiasUteis", messageValidate="Informe a número de dias úteis")
	private IntTextField tfNrDiasUteis;
	@Component(value="horasParticipanteDia", messageValidate="Informe a quantidade de horas disponíveis por participante")
	private TimerTextField tfHorasParticipanteDia;
	@Component(value="horasSprint", messageValidate="Informe a quantidade de horas disponíveis totais da Sprint")
	private TimerTextField tfHorasSprint;
	@Component(value="idProduto", messageValidate="Informe o produto desta sprint")
	private ProdutoLov tfIdProduto;
	@Component(value="idQuadroKanban", messageValidate="Informe o quadro")
	private QuadroKanbanLov tfIdQuadroKanban;
	@Component("bloquearAdicaoChamado")
	private Check tfBloquearAdicaoChamado;
	@Component("bloquearReaberturaChamado")
	private Check tfbloquearReaberturaChamado;
	
	private TableBase tableDiasUteis;
	private Botao btAdicionarDatas;
	private Botao btRemoverDatas;
	public FrameCadastroSprint(Window window, boolean modal) {
		super(window, modal);
	}
	public void initComponents() {
		initTelaInfo("Sprint", "Informe os dados da sprint...", "sprint_40.png");
		
		this.tfIdSprint.setWidth(80);
		this.tfNome.setWidth(300);
		this.tfHorasParticipanteDia.setPreferredSize(80, 23);
		this.tfHorasSprint.setPreferredSize(80, 23);
		this.tfNrDiasUteis.setPreferredSize(50, 23);
		this.tfNrParticipantes.setPreferredSize(50, 23);
		this.tfIdSprint.setState(false);
		this.tfBloquearAdicaoChamado.setText("Bloquear adição de novos chamados.");
		this.tfbloquearReaberturaChamado.setText("Bloquear reabertura dos chamados.");
		Panel panel = new Panel("Dados da Sprint");
		panel.add(Label.with("Código:"),label().line(0).col(0));
		panel.add(this.tfIdSprint,grid().line(0).col(1).west());
		panel.add(Label.with("Nome:"),label().line(1).col(0));
		panel.add(this.tfNome,grid().line(1).col(1).west().fill());
		panel.add(Label.with("Data Início:"),label().line(2).col(0));
		panel.add(this.tfDataInicio,grid().line(2).col(1).west());
		panel.add(Label.with("Data Término:"),label().line(3).col(0));
		panel.add(this.tfDataTermino,grid().line(3).col(1).west());
		
		panel.add(Label.with("Nr. Participantes:"),label().line(4).col(0));
		panel.add(this.tfNrParticipantes,grid().line(4).col(1).west());
		
		panel.add(Label.with("Nr. Dias Úteis:"),label().line(5).col(0));
		panel.add(this.tfNrDiasUteis,grid().line(5).col(1).west());
		
		panel.add(Label.with("Horas Participante/Dia:"),label().line(6).col(0));
		panel.add(this.tfHorasParticipanteDia,grid().line(6).col(1).west());
		
		panel.add(Label.with("Horas Totais:"),label().line(7).col(0));
		panel.add(this.tfHorasSprint,grid().line(7).col(1).west());
		
		panel.add(Label.with("Produto:"),label().line(8).col(0));
		panel.add(this.tfIdProduto,grid().line(8).col(1).west().fill());
		
		panel.add(Label.with("Quadro:"),label().line(9).col(0));
		panel.add(this.tfIdQuadroKanban,grid().line(9).col(1).west().fill());
		
		// When the product changes, a board from another product is cleared, and the board lookup
		// is then limited to the new product, which may be null. For example, if the board belongs
		// to product 3 and product 5 is picked, the board is cleared.
		tfIdProduto.setiChangeSelection(new IChangeSelection() {
			
			@Override
			public void onChangeSelection() {
				if(tfIdQuadroKanban.getObject() != null &&
				   tfIdProduto.getObject() != null &&
				   !tfIdQuadroKanban.getObject().getIdProduto().equals(tfIdProduto.getObject().getIdProduto())){
					tfIdQuadroKanban.clear();
					
				}
				
				tfIdQuadroKanban.setProduto(tfIdProduto.getObject());
			}
		});
		
		
		panel.add(this.tfBloquearAdicaoChamado,grid().line(10).col(1).west().fill());
		panel.add(this.tfbloquearReaberturaChamado,grid().line(11).col(1).west().fill());
		
		// The same listener runs on both focus gain and focus loss of the three inputs, so the
		// read-only total stays in step with any edit.
		FocusListener listener = new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {calculaHorasTotais();}
			@Override
			public void focusGained(FocusEvent e) {calculaHorasTotais();}
		};
		
		this.tfNrParticipantes.addFocusListener(listener);
		this.tfNrDiasUteis.addFocusListener(listener);
		this.tfHorasParticipanteDia.addFocusListener(listener);
		// The total is only computed, never typed, so its field is disabled.
		this.tfHorasSprint.setState(false);
		
		Panel panelDias = new Panel("Dias Úteis");
		ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
		columns.add(new CellConfig("Nr.","$nr",40));
		columns.add(new CellConfig("Data","diaUtil",120));
		this.tableDiasUteis = new TableBase(columns, true);
		Scroll scroll = new Scroll(this.tableDiasUteis);
		scroll.setPreferredSize(200,100);
		this.btAdicionarDatas = new Botao(this,"Adicionar");
		btAdicionarDatas.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {adicionarDatas();}
		});
		this.btRemoverDatas = new Botao(this,"Remover");
		btRemoverDatas.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removerDatas();
			}
		});
		// The table spans three grid columns and grows with the panel, while the two buttons sit
		// side by side in the row below.
		panelDias.add(scroll, grid().pos(0,0).width(3).fill().expandAll());
		panelDias.add(this.btAdicionarDatas, grid().pos(1,0));
		panelDias.add(this.btRemoverDatas, grid().pos(1,1));
		
		this.panelCenter.add(panel , grid().pos(0,0).fill().expandAll());
		this.panelCenter.add(panelDias , grid().pos(0,1).fill().expandAll());
	}
	/**
	 * Deletes the selected rows under the current user, and does nothing when nothing is selected.
	 * Errors are only printed, and the table is re-queried either way.
	 */
	protected void removerDatas() {
		ArrayList<Entity> datas = this.tableDiasUteis.getSelectedItens();
		if(datas.isEmpty()) return;
		try {
			with().deleteAll(datas, Session.getUsuario());
		} catch (RemoteException e) {e.printStackTrace();} 
		catch (GenericException e) {e.printStackTrace();}
		this.listarDatas();
	}
	protected void adicionarDatas() {
		// SprintData rows need the sprint id, so an unsaved or absent sprint makes the button do
		// nothing.
		if(this.sprint==null || sprint.getIdSprint()==null) return;
		FrameCadastroSprintDiasUteis fc = new FrameCadastroSprintDiasUteis(this, true, this.sprint);
		// The dialog is created modal, and the table is re-queried afterwards to pick up any dates
		// it inserted.
		new FrameConfig(fc);
		this.listarDatas();
	}
	public void listarDatas() {
		// The table is cleared first, so a null sprint or a failed query leaves it empty rather
		// than stale.
		this.tableDiasUteis.clear();
		if(this.sprint==null) return;
		SprintData sd = new SprintData();
		sd.setIdSprint(this.sprint.getIdSprint());
		try {
			// Query by example: only idSprint is set on the probe, and the results are ordered by
			// the working-day column.
			ArrayList<SprintData> dados = this.with().findByOthersFields(sd, Session.getUsuario(), "", " spd.dia_util ", null);
			this.tableDiasUteis.setDados(dados);
		} catch (RemoteException e) {e.printStackTrace();} 
		catch (GenericException e) {e.printStackTrace();}
	}
	
	
	/**
	 * Total is participants × days × hours per day, with an empty field counting as 0. For
	 * example, 4 participants, 10 days and 6 hours give 240, while a blank day count gives 0.
	 */
	public void calculaHorasTotais() {
		int partic=0;
		int dias=0;
		int horasdia=0;
		if(tfNrParticipantes.getValue()!=null) partic = tfNrParticipantes.getValue();
		if(tfNrDiasUteis.getValue()!=null) dias = tfNrDiasUteis.getValue();
		if(tfHorasParticipanteDia.getValue() !=null) horasdia = tfHorasParticipanteDia.getValue();
		int horastotais = partic * dias * horasdia;
		tfHorasSprint.setValue(horastotais);
	}
	
	@Override
	public Object newInstanceObject() {
		return new Sprint();
	}
	@Override
	public Sprint getObjeto() {
		return this.sprint;
	}
	@Override
	protected boolean validaCampos() {
		return super.validaCampos();
	}
	/**
	 * The cast throws ClassCastException for anything other than a Sprint. A null value is
	 * accepted and leaves the day table empty.
	 */
	public void setObjeto(Object objeto) {
		this.sprint = (Sprint)objeto;
		this.refreshCampos();
	}
	/**
	 * Adds a reload of the day table on top of the inherited field refresh, so switching sprints
	 * also switches the listed days.
	 */
	public void refreshCampos() {
		super.refreshCampos();
		this.listarDatas();
	}
	/**
	 * Returns false only when validation fails. After that it returns true, and the form closes
	 * only when the insert or update succeeds; on a remote or generic error the exception is shown
	 * and the form stays open.
	 */
	@Override
	public boolean insertOrUpdate() {
		if(!validaCampos())return false;
		
		this.sprint=(Sprint)this.populaObjeto(sprint);
		// Status is set to "AGUARDANDO" only when it is still null, so an existing sprint keeps
		// its status.
		if(sprint.getStatus()==null) sprint.setStatus("AGUARDANDO");	
		
		try {
			// A null id means the sprint has never been stored. The boolean passed to
			// setDadosBasicos tells an insert (true) from an update (false).
			if(sprint.getIdSprint()==null) {
				sprint.setDadosBasicos(Session.getUsuario(), true);
				this.with().insert(this.sprint, Session.getUsuario());
				}
			else {
				this.sprint.setDadosBasicos(Session.getUsuario(), false);
				this.with().update(sprint, Session.getUsuario());
			}
			this.actionVoltar(null);
		} catch (RemoteException e) {e.printStackTrace();MessagesDialog.showException(this, e);} 
		catch (GenericException e) {e.printStackTrace();MessagesDialog.showException(this, e);}
		
		return true;
	}
	
	/**
	 * After the inherited state change, both date buttons are re-enabled whenever a sprint is
	 * loaded, whatever state was requested. The null check on the button covers calls made before
	 * initComponents has built it.
	 */
	@Override
	public void changeState(boolean state) {
		super.changeState(state);
		if(sprint!=null && this.btAdicionarDatas!=null) {
			btAdicionarDatas.setState(true);
			btRemoverDatas.setState(true);
		}
	}
	
	@Override
	public boolean isAvailable() {
		// The form is always offered for web access, under the path and module identifier returned
		// below.
		return true;
	}
	@Override
	public String getRelativePath() {
		return "/projetos/sprint";
	}
	@Override
	public String identificadorModulo() {
		return "GESTAO_PROJETOS";
	}
}
