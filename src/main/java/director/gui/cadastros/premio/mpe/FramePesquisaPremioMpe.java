/*
 * Lists PremioMpe records in a table and opens FrameCadastrosPremioMpe as a modal dialog to create
 * or edit one. New, Edit and Remove buttons are added below the table, and a double click on a row
 * also starts editing. After each create, edit or delete, pesquisar() reloads the list. The
 * remaining methods supply the base-query text, ordering, search field and table columns for
 * PremioMpe.
 */
package director.gui.cadastros.premio.mpe;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;

import director.persistencia.tables.basicos.PremioMpe;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type = "FORM", value = "premio.mpe.pesquisa")
public class FramePesquisaPremioMpe extends FramePesquisa {

    private Botao btNovoAvaliacao;
    private Botao btEditarAvaliacao;
    private Botao btRemoverAvaliacao;

    public FramePesquisaPremioMpe(Window window, boolean modal) {
        super(window, modal);
    }

    @Override
    public void initComponents() {

        super.initComponents();

        initTelaInfo("Lista de Avaliações MPE", "Lista de Avaliações...", "premio_mpe_50.png");

        panelSearch.add(new Label("Busca:"), label().line(0).col(0));
        panelSearch.add(tfSearch, grid().line(0).col(1));
        panelSearch.add(btBuscar, grid().line(0).col(8));

        btNovoAvaliacao = new Botao(this, "Nova Avaliação");
        btEditarAvaliacao = new Botao(this, "Editar Avaliação");
        btRemoverAvaliacao = new Botao(this, "Remover Avaliação");

        // A double click on a row does the same thing as the Edit button.
        table.addMouse2Click(new IChangeSelection() {
            @Override
            public void onChangeSelection() {
                editarCadastro();
            }
        });

        btNovoAvaliacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                novoCadastro();
            }
        });

        btEditarAvaliacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editarCadastro();
            }
        });

        btRemoverAvaliacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removerAvaliacao();
            }
        });

        // panelSouth is made visible here so that the three action buttons appear.
        panelSouth.setVisible(true);
        panelSouth.add(btNovoAvaliacao);
        panelSouth.add(btEditarAvaliacao);
        panelSouth.add(btRemoverAvaliacao);

    }

    protected void removerAvaliacao() {

        // Without a selection, nothing is deleted and the user is told to select an avaliação.
        if (table.getSelectedItens().isEmpty()) {
            MessagesDialog.informMessage(this, "Alguma Avaliação deve estar selecionada!");
            return;
        }

        if (!MessagesDialog.confirmMessageSimNao(this, "Remover", "Deseja remover as Avaliações selecionadas?")) {
            return;
        }

        try {
            // Deletes every selected row in one call under the session user. Remote and
            // persistence errors are only printed, and the list is refreshed afterwards either
            // way.
            with().deleteAll(table.getSelectedItens(), Session.getUsuario());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }

        pesquisar();
    }

    protected void novoCadastro() {
        // The form opens with premioMpe null, so its save creates a new record.
        FrameCadastrosPremioMpe frame = new FrameCadastrosPremioMpe(this, true);
        new FrameConfig(this, frame);
        pesquisar();
    }

    protected void editarCadastro() {

        // When getOnlySelectedItem yields null, a message is shown and no form is opened.
        PremioMpe premio = (PremioMpe) table.getOnlySelectedItem();

        if (premio == null) {
            MessagesDialog.informMessage(this, "Selecione uma Avaliãção!");
            return;
        }

        FrameCadastrosPremioMpe frame = new FrameCadastrosPremioMpe(this, true);
        // The selected object is passed in before the form is shown, so the save takes the update
        // path.
        frame.setObjeto(premio);
        new FrameConfig(this, frame);
        pesquisar();

    }

    protected String getQuery() {
        // The base SELECT comes from PremioMpe itself, and the ordering below uses the "pm" table
        // alias in it.
        return new PremioMpe().toSelect();
    }

    protected Integer getLimit() {
        return null;
    }

    protected String getGroupByDefault() {
        return null;
    }

    protected String getOrderByDefault() {
        // Newest year first.
        return " order by pm.ano desc";
    }

    protected Class<PremioMpe> getClasse() {
        return PremioMpe.class;
    }

    protected String[] getFieldsSearch() {
        // Only the pm.id_mpe column is listed as a search field.
        return new String[] { "pm.id_mpe" };
    }

    public void updateFilters() {

    }

    @Override
    public void updateRenderers() {

        ArrayList<String> cols = new ArrayList<String>();

        cols.addAll(Arrays.asList(table.getModelBase().getColumns()));

    }

    protected String getWhere() {
        return null;
    }

    public ArrayList<CellConfig> getColumnsConfig() {

        // Each entry gives the header text, the property key and the column width in pixels; the
        // keys match the @Component names in FrameCadastrosPremioMpe.
        ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);

        columns.add(new CellConfig("Nr.", "$nr", 50));
        columns.add(new CellConfig("Ano", "ano", 80));
        columns.add(new CellConfig("Liderança", "lideranca", 80));
        columns.add(new CellConfig("Estratégias e Planos", "estrategiasPlanos", 80));
        columns.add(new CellConfig("Clientes", "clientes", 80));
        columns.add(new CellConfig("Siciedade", "sociedade", 80));
        columns.add(new CellConfig("Informações e Conhecimentos", "informacoesConhecimentos", 80));
        columns.add(new CellConfig("Pessoas", "pessoas", 80));
        columns.add(new CellConfig("Processos", "processos", 80));
        columns.add(new CellConfig("Resultados", "resultados", 80));
        columns.add(new CellConfig("Pontuacao Geral", "pontuacaoGeral", 110));
        columns.add(new CellConfig("Meta De Pontuação", "pontucaMeta", 120));

        return columns;

    }

}
