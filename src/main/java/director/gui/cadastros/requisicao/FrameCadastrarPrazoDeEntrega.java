/*
 * Window that lists PrazoDeEntrega records in an editable table and opens
 * FrameAdicionarPrazoDeEntrega as a modal child to add or change one. The anonymous PanelEdit
 * supplies the child dialog, a sample object naming what to list, four table columns and an
 * ordering clause. The constructor refreshes fields and then asks the panel to list. Its own
 * insertOrUpdate saves nothing.
 */
package director.gui.cadastros.requisicao;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.gui.components.panel.PanelEdit;

import director.persistencia.tables.basicos.PrazoDeEntrega;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.gui.cadastro.FrameCadastro;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.table.CellConfig;

import swa.persistency.beans.Base;

@Permissao(type = "FORM", value = "cadastro.forma.atendimento")
public class FrameCadastrarPrazoDeEntrega extends FrameCadastroModelo2 {

    private PrazoDeEntrega pde;
    private Panel panelGeral;
    private PanelEdit panelDias;

    public FrameCadastrarPrazoDeEntrega(Window window, boolean modal) {
        super(window, modal);
        // panelDias is assigned only in initComponents, so these two calls depend on that having
        // already run during the superclass constructor.
        refreshCampos();
        panelDias.listar();
    }

    @Override
    public void initComponents() {
        initTelaInfo("Cadastro do Prazo de Entrega", "Cadastro do Prazo de Entrega", null);
        panelGeral = new Panel();
        panelDias = new PanelEdit(this, "Dias") {
            @Override
            public FrameCadastro newFrameCadastro() {
                // The child dialog's owner is this outer frame, and it opens modal.
                return new FrameAdicionarPrazoDeEntrega(FrameCadastrarPrazoDeEntrega.this, true);
            }

            @Override
            public Base getObjectToList() {
                return new PrazoDeEntrega();
            }

            @Override
            public ArrayList<CellConfig> getColumns() {
                ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
                // Each CellConfig gives a header, the property shown and a width. The widths 40 +
                // 140 + 140 + 70 add up to 390, inside the 430 panel width set below.
                columns.add(new CellConfig("ID", "idPrazoDeEntrega", Integer.valueOf(40)));
                columns.add(new CellConfig("Tipo", "_descricaoTipo", Integer.valueOf(140)));
                columns.add(new CellConfig("Prioridade", "_descricaoPrioridade", Integer.valueOf(140)));
                columns.add(new CellConfig("Dias", "dias", Integer.valueOf(70)));
                return columns;
            }

            @Override
            public String getOrderToList() {
                // The clause uses the aliases treq and pri, which must match the query the panel
                // builds. Rows sort by type description, then by priority description.
                return " treq.descricao, pri.descricao ";
            }
        };
        panelDias.setPreferredSize(430, 450);
        panelGeral.add(panelDias, grid().pos(0,0).height(2).both());
        panelCenter.add(panelGeral, grid().pos(0,0));
    }

    @Override
    public boolean insertOrUpdate() {
        // Records are saved by the child dialog, and this frame's own save only returns false.
        return false;
    }

    public PrazoDeEntrega getPde() {
        return pde;
    }

    public void setPde(PrazoDeEntrega pde) {
        this.pde = pde;
    }
}
