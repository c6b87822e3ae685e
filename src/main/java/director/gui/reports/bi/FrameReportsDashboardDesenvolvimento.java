/*
 * Parameter form for the development dashboard Jasper report. The user picks a month range, a
 * sector and employees of that sector, and validaCampos requires all of them. getParametrosExtras
 * turns the choices into report parameters plus a readable summary appended to the inherited
 * parametros text.
 */
package director.gui.reports.bi;

import base.gui.annotation.Permissao;
import base.gui.components.combo.ComboBoxSetor;
import base.persistencia.tables.basicos.Funcionario;

import director.gui.components.list.ListFuncionarios;
import director.gui.reports.requisicao.FrameReportsRequisicaoPadrao;

import java.awt.Window;
import java.sql.Date;
import java.util.Map;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.lib.JDateChooser;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "bi.relatorio.desenvolvimento")
public class FrameReportsDashboardDesenvolvimento extends FrameReportsRequisicaoPadrao {

    public FrameReportsDashboardDesenvolvimento(Window w, boolean modal) {
        super(w, modal);
    }

    @Override
    public String getJasperReportName() {
        String jasper = "relDashboardDesenvolvimento.jasper";
        return jasper;
    }

    protected JDateChooser tfPeriodoInicio, tfPeriodoFim;
    protected ComboBoxSetor tfSetor;
    protected ListFuncionarios listFuncionarios;

    @Override
    protected void initComponents() {
        super.initComponents();

        initTelaInfo("BI01 - Dashboard Desenvolvimento", "", "");

        listFuncionarios = new ListFuncionarios();

        // The combo is tied to the employee list through setComboSetor, so a sector change reloads
        // the list and reselects all of its employees.
        tfSetor = new ComboBoxSetor() {
            @Override
            public void changeSelectionEvent() {
                super.changeSelectionEvent();
                if (listFuncionarios != null) {
                    listFuncionarios.refresh();
                    listFuncionarios.selectAll(true);
                }
            }
        };
        tfSetor.setItemTodos(false);
        // The first load happens here so the list matches the combo's starting sector, with
        // everyone selected by default.
        listFuncionarios.setComboSetor(tfSetor);
        listFuncionarios.refresh();
        listFuncionarios.selectAll(true);

        // Month/year pickers; only the month and year are entered, through the ##/#### mask.
        tfPeriodoInicio = new JDateChooser("MM/yyyy", "##/####", '_');
        tfPeriodoFim = new JDateChooser("MM/yyyy", "##/####", '_');

        Panel panel = new Panel();

        panel.add(new Label("Período de:"), label().line(0));
        panel.add(tfPeriodoInicio, grid().col(1).line(0).west());
        panel.add(new Label("Até:"), label().pos(0, 2));
        panel.add(tfPeriodoFim, grid().col(3).line(0).west());

        panel.add(new Label("Setor:"), label().line(1));
        panel.add(tfSetor, grid().col(1).line(1).width(3).fill());

        panel.add(new Label("Funcionários:"), label().line(5));
        panel.add(listFuncionarios, grid().col(1).line(5).width(3).fill());

        panelCenter.add(panel, grid().margin(10));

    }

    @Override
    public Map<String, Object> getParametrosExtras() {
        Map<String, Object> extras = super.getParametrosExtras();

        // Both ends are moved to day 1 of their month, the end included, so a range picked as 01
        // to 03 of one year sends the first days of January and March.
        Date dataInicio = tfPeriodoInicio.getSQLDate();
        dataInicio = DateUtil.getSQLDate(DateUtil.getPrimeiroDiaDoMes(dataInicio));

        Date dataFim = tfPeriodoFim.getSQLDate();
        dataFim = DateUtil.getSQLDate(DateUtil.getPrimeiroDiaDoMes(dataFim));

        // Built before the null checks and never empty, since it starts with literal text, so the
        // period part is always added to the summary.
        String parPeriodo = "Período de " + DateUtil.getDataFormat(dataInicio, "MM/yyyy") + " Até " + DateUtil.getDataFormat(dataFim, "MM/yyyy");
        if (dataInicio != null) {
            extras.put("P_PERIODO_INICIO", formatDataRelatorio(dataInicio));
        }
        if (dataFim != null) {
            extras.put("P_PERIODO_FIM", formatDataRelatorio(dataFim));
        }

        String parSetor = "";
        if (tfSetor.getObject() != null) {
            extras.put("P_ID_SETOR", tfSetor.getObject().getIdSetor());

            parSetor = "Setor: " + tfSetor.getObject().getDescricao();
        }

        String parFuncionario = "";
        // The ids of all selected employees go in as one comma-joined string from commafyIds. The
        // employee's name appears in the summary only when exactly one is selected.
        if (!listFuncionarios.getSelectedObjects().isEmpty()) {
            String ids = listFuncionarios.commafyIds("idFuncionario");
            extras.put("P_IDS_FUNCIONARIO", ids);
            if (listFuncionarios.getSelectedItens().size() == 1) {
                Funcionario fun = (Funcionario) listFuncionarios.getSelectedItens().get(0);
                parFuncionario = "Funcionário: " + fun.get_nome();
            }
        }

        // The summary is appended to the inherited parametros, with each non-empty part followed
        // by " | ". Period, sector and one employee, for example, give "Período de MM/yyyy Até
        // MM/yyyy | Setor: ... | Funcionário: ... | ".
        parametros += ((!parPeriodo.equals("")) ? (parPeriodo + " | ") : "")
                + ((!parSetor.equals("")) ? (parSetor + " | ") : "")
                + ((!parFuncionario.equals("")) ? (parFuncionario + " | ") : "");

        extras.put("P_PARAMETROS", parametros);

        return extras;

    }

    @Override
    protected boolean validaCampos() {
        if (tfPeriodoInicio.getDate() == null) {
            MessagesDialog.informMessage(this, "Informe a data inicio");
            return false;
        }
        if (tfPeriodoFim.getDate() == null) {
            MessagesDialog.informMessage(this, "Informe a data fim");
            return false;
        }
        if (tfSetor.getObject() == null) {
            MessagesDialog.informMessage(this, "Informe o Setor");
            return false;
        }
        if (listFuncionarios.getSelectedItens().isEmpty()) {
            MessagesDialog.informMessage(this, "Selecione ao menos um funcionario");
            return false;
        }

        return true;
    }
}
