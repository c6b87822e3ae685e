/*
 * Read-only window listing the requisições linked to a single build, with a button that opens the
 * selected one in a viewer. The constructor stores the build, shows "id - descrição" in a locked
 * text field and fills the table through refreshCampos. The text field and table are created only
 * in initComponents, so that method has to have run before the constructor body uses them. Nothing
 * can be saved: the save button is hidden and insertOrUpdate returns false.
 */
package director.gui.consultas.requisicao;

import base.gui.Botao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.gui.cadastros.requisicao.FrameVisualizacaoRequisicao2;
import director.persistencia.tables.basicos.BuildProjeto;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.scroll.Scroll;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.TableBase;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

public class FrameConsultaBuildProjetoRequisicoes extends FrameCadastroModelo2 {

    /**
     * Null until the constructor body assigns it, and refreshCampos checks for that.
     */
    private final BuildProjeto build;
    private TableBase tbRequisicoes;
    private TextField tfBuild;

    public FrameConsultaBuildProjetoRequisicoes(Window window, boolean modal, BuildProjeto build) {
        super(window, modal);
        this.build = build;
        this.tfBuild.setValue(build.getIdBuildProjeto() + " - " + build.getDescricao());
        this.refreshCampos();
    }

    @Override
    public void refreshCampos() {
        super.refreshCampos();
        // Returns early while build is still null, as it is if refreshCampos runs before the
        // constructor assigns the field.
        if (build == null) {
            return;
        }
        // Cleared before reloading so old rows do not linger. If the query throws, the table stays
        // empty and only the stack trace is printed.
        tbRequisicoes.clear();
        try {
            // An example Requisicao holding only the build's product id is passed as the match
            // template, together with the current user. The exists clause keeps only requisições
            // linked to this build in tb_build_projeto_requisicao, and rows are ordered by client
            // name, then request type description.
            Requisicao r = new Requisicao();
            r.setIdProduto(build.get_idProduto());
            ArrayList<Requisicao> requisicoes = with().findByOthersFields(
                    r,
                    Session.getUsuario(),
                    " exists(select x.id_requisicao from tb_build_projeto_requisicao x where x.id_requisicao = r.id_requisicao "
                    + "and x.id_build_projeto = '" + build.getIdBuildProjeto() + "')",
                    "ce.razao_social asc, tr.descricao asc ",
                    null);
            tbRequisicoes.setDados(requisicoes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        this.initTelaInfo("Requisições contidas na versão",
                "Requisições contidas na versão", "build_48.png");

        tfBuild = new TextField();
        tfBuild.setPreferredSize(300, 24);
        tfBuild.fontSize(14);
        tfBuild.bloquearEdicao();
        tfBuild.boldify();

        // The property names here, such as "_cliente" and "idRequisicao", are read from each
        // Requisicao row loaded in refreshCampos.
        ArrayList<CellConfig> columns = new ArrayList();
        columns.add(new CellConfig("Nr", "$nr", 40));
        columns.add(new CellConfig("Cliente", "_cliente", 110));
        columns.add(new CellConfig("Tipo", "_tipoRequisicao", 120));
        columns.add(new CellConfig("Requisição", "titulo", 230));
        columns.add(new CellConfig("Solicitante", "_clienteFuncionario", 120));
        columns.add(new CellConfig("Status", "_status", 120));
        columns.add(new CellConfig("Modulo", "_modulo", 100));
        columns.add(new CellConfig("Dt. Cadastro", "dataInsercao", 90));
        columns.add(new CellConfig("Responsável", "_usuarioDesenvolvedor", 100));
        columns.add(new CellConfig("Cod.", "idRequisicao", 70));

        this.tbRequisicoes = new TableBase(columns, true);
        // Auto-resize is switched off so the fixed column widths apply, and the scroll pane gives
        // horizontal scrolling when the table is wider than 950.
        this.tbRequisicoes.setAutoresizeOff();

        Scroll scroll = new Scroll(tbRequisicoes);
        scroll.setPreferredSize(950, 300);

        Panel geral = new Panel();

        int line = 0;
        geral.add(Label.with("Build:"), label().pos(line, 0));
        geral.add(this.tfBuild, grid().pos(line, 1).west().fill());

        line++;
        // The table sits one row below the Build field, spans both grid columns and expands to
        // fill the space left over.
        geral.add(scroll, grid().pos(line, 0).width(2).fill().expandAll());

        line++;

        // botões
        Botao btVerRequisicao = new Botao(this, "Visualizar");
        btVerRequisicao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionVerRequisicao();
            }
        });
        

        // The save button is hidden and the south panel is replaced so that only Visualizar and
        // Voltar remain.
        this.panelCenter.setLayout(new GridBagLayout());
        this.panelCenter.add(geral);
        
        this.btSalvar.setVisible(false);

        this.panelSouth.removeAll();
        this.panelSouth.add(btVerRequisicao);
        this.panelSouth.add(btVoltar);
    }

    private void actionVerRequisicao() {
        // A null selection shows a prompt instead of opening the viewer.
        Requisicao req = (Requisicao) tbRequisicoes.getOnlySelectedItem();
        if (req == null) {
            MessagesDialog.informMessage(this, "Selecione uma requisição");
            return;
        }
        // The viewer is created non-modal, parented to this window's owner rather than to this
        // window, given the selected requisição and then handed to FrameConfig.
        FrameVisualizacaoRequisicao2 frame
                = new FrameVisualizacaoRequisicao2(this.getOwner(), false);
        frame.setRequisicao(req);
        new FrameConfig(frame);
    }

    @Override
    public boolean insertOrUpdate() {
        return false;
    }
}
