/*
 * Edits one PayContaTarifacao record in a form built on AbstractFrameCadastro: a description, an
 * API key, three money values and a status. newInstanceObject supplies a blank record, and
 * setObjeto loads a record into conta and refreshes the fields. actionSalvar runs the inherited
 * field checks, copies the fields into conta and sends it to the shared manager. consultar opens
 * the matching query frame with this frame, an IResultConsulta, as owner.
 */
package director.gui.cadastros.swa.pay;

import base.gui.annotation.Permissao;
import base.gui.cadastros.AbstractFrameCadastro;

import director.gui.consultas.swa.pay.FrameConsultaPayContaTarifacao;
import director.persistencia.tables.swa.pay.PayContaTarifacao;

import java.awt.Window;
import java.awt.event.ActionEvent;

import jdaap.annotations.Component;
import jdaap.gui.FrameConfig;
import jdaap.gui.components.combo.Combo;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.label.LabelInfo;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.IntTextField;
import jdaap.gui.components.text.MoneyTextField;
import jdaap.gui.components.text.PasswordField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.consulta.IResultConsulta;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="swa.pay.conta.tarifacao.cadastro")
public class FrameCadastroPayContaTarifacao extends AbstractFrameCadastro implements IResultConsulta
{
    /**
     * Record being edited. Each setObjeto call replaces it, and so does each successful save,
     * which stores the instance returned by the manager.
     */
    private PayContaTarifacao conta;

    /**
     * The id field carries alwaysDisable, so the code is shown but cannot be typed in.
     */
    @Component(value="idPayContaTarifacao", alwaysDisable=true)
    private IntTextField    tfIdPayContaTarifacao;
    /**
     * Only descricao and apiKey are marked isObrigatorio in this form; the money fields and status
     * carry no such flag.
     */
    @Component(value="descricao", isObrigatorio = true, messageValidate = "Informe a Descrição da conta")
    private TextField       tfDescricao;
    @Component(value="apiKey", isObrigatorio = true, messageValidate = "Informe a chave de API")
    private PasswordField       tfapiKey;
    @Component(value="valorBoleto")
    private MoneyTextField  tfvalorBoleto;
    @Component(value="valorCartaoCredito")
    private MoneyTextField  tfvalorCartaoCredito;
    @Component(value="valorPix")
    private MoneyTextField  tfvalorPix;
    @Component(value="status")
    private Combo           tfStatus;

    public FrameCadastroPayContaTarifacao(Window owner, boolean modal)
    {
        super(owner, modal);
    }

    public Object newInstanceObject()
    {
        return new PayContaTarifacao();
    }

    @Override
    public Object getObjeto()
    {
        return conta;
    }

    /**
     * The cast is unchecked, so any object other than a PayContaTarifacao throws
     * ClassCastException before refreshCampos redraws the fields.
     */
    public void setObjeto(Object objeto)
    {
        conta = (PayContaTarifacao) objeto;
        refreshCampos();
    }

    /**
     * Both focus states point at the description, the first required field that can be typed into.
     */
    public java.awt.Component getComponentFocusInsertState()
    {
        return tfDescricao;
    }

    public java.awt.Component getComponentFocusNormalState()
    {
        return tfDescricao;
    }

    /**
     * Returns false without touching conta when validation fails. On success the manager's
     * returned instance replaces conta, so values set during persistence, such as a new id, are
     * what getObjeto returns afterwards.
     */
    public boolean actionSalvar(ActionEvent ae)
    {
        if (!validaCampos())
        {
            return false;
        }
        try
        {
            conta = (PayContaTarifacao) populaObjeto(conta);
            conta = (PayContaTarifacao) TelaController.getInstance().getManager().insertOrUpdate(conta);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            MessagesDialog.showException(this, e);
            return false;
        }
    }

    @Override
    protected boolean validaCampos()
    {
        return super.validaCampos();
    }

    public void initComponents()
    {
        initTelaInfo("Cadastro de Contas de Tarifação do ASAAS", "Preencha os campos para cadastrar...", "asaas_42.png");

        tfIdPayContaTarifacao.setPreferredSize(100);
        tfDescricao.setPreferredSize(350, 25);
        // The status list holds two entries separated by semicolons, each written as a
        // comma-separated pair.
        tfStatus.setItens("ATIVO,ATIVO;INATIVO,INATIVO;");
        
        Panel geral = new Panel();
        int line = 0;
        geral.add(Label.with("Código:"), label().pos(line, 0));
        geral.add(tfIdPayContaTarifacao, grid().pos(line, 1).west());
        geral.add(btConsultar, grid().pos(line, 2).west().width(2));
        line++;
        geral.add(Label.with("Descrição:"), label().pos(line, 0));
        geral.add(tfDescricao, grid().pos(line, 1).west().fill().width(5));
        line++;
        geral.add(Label.with("API Key:"), label().pos(line, 0));
        geral.add(tfapiKey, grid().pos(line, 1).west().fill().width(5));
        // On rows 1 and 2 the text fields start at column 1 and span 5 columns, covering columns 1
        // to 5. That is why this note starts at column 6.
        geral.add(new LabelInfo("Se for alterado no Painel do ASAAS, todos os clientes que utilizam serão impactados, tendo que receber uma nova chave. "), grid().pos(line, 6).west().fill().width(6));
        line++;
        
        tfvalorBoleto.setPreferredSize(100);
        tfvalorCartaoCredito.setPreferredSize(100);
        tfvalorPix.setPreferredSize(100);
        // The money row alternates label and field: labels sit at columns 0, 2 and 4 and fields at
        // 1, 3 and 5.
        geral.add(Label.with("Vl. Boleto:"), label().pos(line, 0));
        geral.add(tfvalorBoleto, grid().pos(line, 1).west());
        geral.add(Label.with("Vl. Cartão:"), label().pos(line, 2));
        geral.add(tfvalorCartaoCredito, grid().pos(line, 3).west());
        geral.add(Label.with("Vl. PIX:"), label().pos(line, 4));
        geral.add(tfvalorPix, grid().pos(line, 5).west());
        line++;
        geral.add(Label.with("Status:"), label().pos(line, 0));
        geral.add(tfStatus, grid().pos(line, 1).west());
        line++;
        
        panelCenter.add(geral);
    }

    public void consultar()
    {
        // The query frame is modal with this frame as owner. Its search runs before display, so
        // results are already listed when it appears.
        FrameConsultaPayContaTarifacao frame = new FrameConsultaPayContaTarifacao(this, true);
        frame.getFramePesquisa().pesquisar();
        new FrameConfig(this, frame);
    }

}
