/*
 * Dialog that edits one PrazoDeEntrega through a type lookup, a priority lookup and a days field.
 * setObjeto stores the object and calls refreshCampos. insertOrUpdate copies field values into it
 * with populaObjeto and saves it through the manager from TelaController. The dialog closes only
 * when that save does not throw. newInstanceObject supplies the blank object for a new entry.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;

import director.gui.components.lov.PrioridadeLov;
import director.gui.components.lov.TipoRequisicaoLov;
import director.persistencia.tables.basicos.PrazoDeEntrega;

import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "cadastro.forma.atendimento")
public class FrameAdicionarPrazoDeEntrega extends FrameCadastroModelo2 {

    /**
     * Object being edited. It is replaced by whatever populaObjeto returns on save, and getObjeto
     * hands it out.
     */
    private PrazoDeEntrega pde;
    /**
     * This field and the other two annotated ones are never assigned in this class, so
     * initComponents relies on them being set before it runs.
     */
    @Component(value = "idTipoRequisicao", alwaysEnable = false)
    private TipoRequisicaoLov tfTipo;
    @Component(value = "idPrioridade", alwaysEnable = false)
    private PrioridadeLov tfPrioridade;
    @Component(value = "dias", messageValidate = "Informe o valor")
    private IntTextField tfDias;

    public FrameAdicionarPrazoDeEntrega(Window owner, boolean modal) {
        super(owner, modal);
    }

    @Override
    public void initComponents() {
        initTelaInfo("Cadastro do Prazo de Entrega","Cadastro do Prazo de Entrega", null);
        Panel geral = new Panel();
        // Widths are 100 for type, 400 for priority and 100 for days.
        tfTipo.setPreferredSize(100);
        tfPrioridade.setPreferredSize(400);
        tfDias.setPreferredSize(100);
        // The edit button is hidden on the type lookup only, and the priority lookup keeps its
        // own.
        tfTipo.hideEditButton();
        // Labels sit in column 0 and inputs in column 1, on rows 0, 1 and 2.
        geral.add(Label.with("Tipo:"), label().pos(0, 0));
        geral.add(tfTipo, grid().pos(0,1).west().fill());
        geral.add(Label.with("Prioridade:"), label().pos(1,0));
        geral.add(tfPrioridade, grid().pos(1,1).west().fill());
        geral.add(Label.with("Dias:"), label().pos(2,0));
        geral.add(tfDias,grid().pos(2,1));
        panelCenter.add(geral, grid().pos(0,0).expandAll().both());
    }

    @Override
    public void setObjeto(Object objeto) {
        this.pde = (PrazoDeEntrega) objeto;
        refreshCampos();
    }

    @Override
    public PrazoDeEntrega getObjeto() {
        return pde;
    }

    @Override
    public boolean insertOrUpdate() {
        // The returned object replaces pde, so getObjeto after a save reports that instance.
        pde = (PrazoDeEntrega) populaObjeto(pde);
        try {
            TelaController.getInstance().getManager().insertOrUpdate(pde);
        } catch (GuiException e) {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        }
        // Dispose is reached only after insertOrUpdate on the manager returned without an
        // exception.
        this.dispose();
        return true;
    }

    @Override
    public Object newInstanceObject() {
        return new PrazoDeEntrega();
    }
}
