/*
 * Edits one PremioMpe record (a year plus ten numeric scores) in a modal form and saves it through
 * the shared TelaController manager. Each field is bound by the name in its @Component annotation,
 * and those names match the column keys used by the search list. A caller either calls setObjeto
 * with an existing record before showing the form or leaves premioMpe null to create one.
 * insertOrUpdate then copies the fields into the object, stamps the session user, persists it and
 * closes the window; on failure it shows the error and keeps the form open.
 */
package director.gui.cadastros.premio.mpe;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.basicos.PremioMpe;

import java.awt.Dimension;
import java.awt.Window;

import jdaap.annotations.Component;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.DoubleTextField;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "cadastro.premio.mpe")
public class FrameCadastrosPremioMpe extends FrameCadastroModelo2 {

    /**
     * Record being edited; null until setObjeto is called, and replaced by whatever the manager
     * returns after each save.
     */
    private PremioMpe premioMpe;

    @Component("ano")
    private IntTextField tfAno;

    @Component("lideranca")
    private DoubleTextField tfLideranca;

    @Component("estrategiasPlanos")
    private DoubleTextField tfEstrategiasPlanos;

    @Component("clientes")
    private DoubleTextField tfClientes;

    @Component("sociedade")
    private DoubleTextField tfSociedade;

    @Component("informacoesConhecimentos")
    private DoubleTextField tfInformacoesConhecimentos;

    @Component("pessoas")
    private DoubleTextField tfPessoas;

    @Component("processos")
    private DoubleTextField tfProcessos;

    @Component("resultados")
    private DoubleTextField tfResultados;

    @Component("pontuacaoGeral")
    private DoubleTextField tfPontuacaoGeral;

    /**
     * The key "pontucaMeta" is spelled this way in both this form and the search list's column
     * config, so any rename must change both.
     */
    @Component("pontucaMeta")
    private DoubleTextField tfPontuacaoMeta;

    public FrameCadastrosPremioMpe(Window window, boolean modal) {
        super(window, modal);
    }

    /**
     * Field-to-object copying and field refreshing are done entirely by the base class; these
     * overrides add nothing.
     */
    @Override
    public Object populaObjeto(Object obj) {
        return super.populaObjeto(obj);
    }

    @Override
    public Object newInstanceObject() {
        return new PremioMpe();
    }

    @Override
    public void setObjeto(Object objeto) {
        premioMpe = (PremioMpe) objeto;
        refreshCampos();
    }

    @Override
    public void refreshCampos() {
        super.refreshCampos();
    }

    @Override
    public PremioMpe getObjeto() {
        return premioMpe;
    }

    @Override
    protected boolean validaCampos() {
        if (tfAno.getValue() == null) {
            MessagesDialog.informMessage(this, "Infome um Ano!");
            return false;
        }
        if (tfClientes.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Clientes esta vazio!");
            return false;
        }
        if (tfResultados.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Resultados esta vazio!");
            return false;
        }
        if (tfSociedade.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Sociedade esta vazio!");
            return false;
        }
        if (tfLideranca.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Liderança esta vazio!");
            return false;
        }
        if (tfPessoas.getValue() == null) {
            MessagesDialog.informMessage(this, "O Campo Pessoas esta vazio!");
            return false;
        }
        if (tfInformacoesConhecimentos.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Informações e Conhecimentos esta vazio!");
            return false;
        }
        if (tfEstrategiasPlanos.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Estratégias esta vazio!");
            return false;
        }
        if (tfPontuacaoGeral.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Pontuação Geral esta vazio!");
            return false;
        }
        if (tfPontuacaoMeta.getValue() == null) {
            MessagesDialog.informMessage(this, "O campo Pontução Meta esta vazio!");
            return false;
        }
        return true;
    }

    public boolean insertOrUpdate() {
        try {
            // A record with an id is an update; a null premioMpe or one without an id is treated
            // as new.
            if (premioMpe != null && premioMpe.getIdMpe() != null) {

                premioMpe = (PremioMpe) populaObjeto(premioMpe);
                // The false flag goes with an existing record and true with a new one, each with
                // the session user.
                premioMpe.setDadosBasicos(Session.getUsuario(), false);
                // The manager's return value replaces the local object, so later edits act on the
                // persisted copy.
                premioMpe = (PremioMpe) TelaController.getInstance().getManager().insertOrUpdate(premioMpe);
                refreshCampos();

            } else {

                // A fresh object is built here, so nothing from an earlier failed attempt carries
                // over.
                premioMpe = new PremioMpe();
                premioMpe = (PremioMpe) populaObjeto(premioMpe);
                premioMpe.setDadosBasicos(Session.getUsuario(), true);
                premioMpe = (PremioMpe) TelaController.getInstance().getManager().insertOrUpdate(premioMpe);

            }
            // Reached only when the save throws nothing; on an exception the catch block shows the
            // message and the form stays open for correction.
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            MessagesDialog.errorMessage(this, msg);
        }

        return true;
    }

    public void initComponents() {

        initTelaInfo("Avaliação MPE", "Insira as Informações da Avaliação", "premio_mpe_30.png");

        // Builds three titled panels (Ano, Pontuações, Meta) and places them on one grid inside
        // panelCenter.
        Panel pAno = new Panel("Ano");

        tfAno.setPreferredSize(60);

        pAno.add(tfAno, grid().pos(0, 1).west());

        Panel pPontucao = new Panel("Pontuaçôes");

        tfLideranca.setPreferredSize(60);
        tfEstrategiasPlanos.setPreferredSize(60);
        tfClientes.setPreferredSize(60);
        tfSociedade.setPreferredSize(60);
        tfInformacoesConhecimentos.setPreferredSize(60);
        tfPessoas.setPreferredSize(60);
        tfProcessos.setPreferredSize(60);
        tfResultados.setPreferredSize(60);
        tfPontuacaoGeral.setPreferredSize(60);
        tfPontuacaoMeta.setPreferredSize(60);

        // Labels are aligned east and fields west, so each label sits flush against its field.
        // Grid index 1 is skipped between Liderança and Estratégias e Planos.
        pPontucao.add(Label.with("Liderança: "), label().pos(0, 0).east());
        pPontucao.add(tfLideranca, grid().pos(0, 1).west());

        pPontucao.add(Label.with("Estratégias e Planos: "), label().pos(2, 0).east());
        pPontucao.add(tfEstrategiasPlanos, grid().pos(2, 1).west());

        pPontucao.add(Label.with("Clientes: "), grid().pos(3, 0).east());
        pPontucao.add(tfClientes, grid().pos(3, 1).west());

        pPontucao.add(Label.with("Sociedade: "), grid().pos(4, 0).east());
        pPontucao.add(tfSociedade, grid().pos(4, 1).west());

        pPontucao.add(Label.with("Informações e Conhecimentos: "), grid().pos(5, 0).east());
        pPontucao.add(tfInformacoesConhecimentos, grid().pos(5, 1).west());

        pPontucao.add(Label.with("Pessoas: "), grid().pos(6, 0).east());
        pPontucao.add(tfPessoas, grid().pos(6, 1).west());

        pPontucao.add(Label.with("Processos: "), grid().pos(7, 0).east());
        pPontucao.add(tfProcessos, grid().pos(7, 1).west());

        pPontucao.add(Label.with("Resultados: "), grid().pos(8, 0).east());
        pPontucao.add(tfResultados, grid().pos(8, 1).west());

        pPontucao.add(Label.with("Pontuação Geral: "), label().pos(9, 0).east());
        pPontucao.add(tfPontuacaoGeral, grid().pos(9, 1).west());

        Panel pPontosMeta = new Panel("Meta");
        pPontosMeta.add(Label.with("Pontuação Meta: "), label().pos(2, 4).east());
        pPontosMeta.add(tfPontuacaoMeta, grid().pos(2, 5).west());

        Panel geral = new Panel();

        geral.add(pAno, grid().pos(0, 0).width(2).west());
        // The scores panel spans three grid cells in height, and the Meta panel sits beside it in
        // the next column.
        geral.add(pPontucao, grid().pos(1, 0).height(3));
        geral.add(pPontosMeta, grid().pos(1, 1));

        panelCenter.add(geral);

        setMinimumSize(new Dimension(450, 450));

    }

}
