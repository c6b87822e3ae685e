/*
 * Dialog that creates a copy of an existing Requisicao for the development team. The user edits a
 * title, picks a responsible developer and ticks which parts to copy. validaCampos requires a
 * non-empty title and a chosen developer before the superclass checks. insertOrUpdate runs
 * RequisicaoManager.abrirChamadoDev inside a Loader with the checkbox states and the session user.
 * It then shows a success message, closes this dialog and opens the new request.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;
import base.util.validate.Validate;

import director.gui.actions.requisicao.RequisicaoAction;
import director.gui.components.lov.UsuarioDirectorLov;
import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.checkbox.Check;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

public class FrameCadastroAbrirChamadoDev extends FrameCadastroModelo2 {
    /**
     * Source request, which stays null with the two-argument constructor. insertOrUpdate starts
     * the copy only when both it and its id are non-null.
     */
    private Requisicao requisicao;
    private Check copiarEncaminhamentos;
    private Check copiarMensagens;
    private Check copiarAnexos;
    private Check associarProjetos;
    private Check abortarAoNaoEncontrarArquivo;
    private Check copiarTags;
    private TextField tfTitulo;
    private UsuarioDirectorLov tfResponsavel;

    public FrameCadastroAbrirChamadoDev(Window window, boolean modal) {
        super(window, modal);
    }

    /**
     * The title becomes "DEV - " plus the source title, so "Erro no login" gives "DEV - Erro no
     * login". tfTitulo is created in initComponents, so it must already exist at this point.
     */
    public FrameCadastroAbrirChamadoDev(Window window, boolean modal, Requisicao req) {
        super(window, modal);
        this.requisicao = req;
        tfTitulo.setValue("DEV - "+requisicao.getTitulo());
    }

    @Override
    protected boolean validaCampos() {
        // Checks stop at the first failure, so an empty title is reported before a missing
        // developer.
        if(Validate.isNullOrEmpty(tfTitulo.getValue())){
            MessagesDialog.informMessage(this, "Informe o titulo do chamado.");
            return false;
        }
        if(tfResponsavel.getObject() == null) {
            MessagesDialog.informMessage(this, "Informe o desenvolvedor responsável para o chamado.");
            return false;
        }
        return super.validaCampos();
    }

    @Override
    public boolean insertOrUpdate() {
        // With no source request or no id, nothing runs and the method falls through to return
        // false.
        if(requisicao != null && requisicao.getIdRequisicao() != null) {
            Loader loader = new Loader(this){

                @Override
                public void executaAtividade(Object obj) throws GuiException {
                    try {
                        // Arguments must follow the manager's parameter order. Literal false
                        // values sit after the abort flag, after associarProjetos and after
                        // copiarTags, so moving any argument changes which option each flag
                        // drives.
                        Requisicao requisicaoCopy = ((RequisicaoManager) FrameCadastroAbrirChamadoDev.with(RequisicaoManager.class)).abrirChamadoDev(requisicao,
                                tfResponsavel.getObject(),
                                tfTitulo.getValue(),
                                copiarEncaminhamentos.isSelected(),
                                copiarMensagens.isSelected(),
                                copiarAnexos.isSelected(),
                                abortarAoNaoEncontrarArquivo.isSelected(),
                                false,
                                associarProjetos.isSelected(),
                                false,
                                copiarTags.isSelected(),
                                false,
                                Session.getUsuario());
                        // The success message, closing the dialog and opening the copy by its new
                        // id all run inside the loader task, and only after abrirChamadoDev
                        // returned.
                        MessagesDialog.successMessage(FrameCadastroAbrirChamadoDev.this,"Chamado aberto com Sucesso!");
                        FrameCadastroAbrirChamadoDev.this.dispose();
                        RequisicaoAction.visualizarRequisicao(requisicaoCopy.getIdRequisicao());
                    } catch (Exception e){
                        e.printStackTrace();
                        MessagesDialog.showException(FrameCadastroAbrirChamadoDev.this, e);
                    }
                }

                @Override
                public String getStringItem(Object item, int item_row) {
                    return "Abrindo Chamado para o Setor de Desenvolvimento...";
                }

                @Override
                public void finish() {
                }
            };
            loader.execute();
        }

        // False is returned on every path, and closing the dialog is left to the loader task.
        return false;
    }

    @Override
    public void initComponents() {
        initTelaInfo("Abrir chamado para o setor de desenvolvimento","Abrindo chamado para o desenvolvimento", "copy-24.png");
        copiarEncaminhamentos = new Check("Encaminhamentos");
        copiarMensagens = new Check("Mensagens");
        copiarAnexos = new Check("Anexos");
        abortarAoNaoEncontrarArquivo = new Check("Abortar ao não encontrar Anexo.");
        associarProjetos = new Check("Associar Projetos");
        copiarTags = new Check("Tags");
        // Every option starts ticked, so confirming without changes sends true for all six flags.
        copiarEncaminhamentos.setSelected(true);
        copiarMensagens.setSelected(true);
        copiarAnexos.setSelected(true);
        associarProjetos.setSelected(true);
        abortarAoNaoEncontrarArquivo.setSelected(true);
        copiarTags.setSelected(true);
        tfTitulo = new TextField();
        tfTitulo.setFontBold(12);
        tfTitulo.setWidth(430);
        tfTitulo.setBorder(null);
        tfResponsavel = new UsuarioDirectorLov();
        tfResponsavel.setPreferredSize(430);
        Panel panelGeral = new Panel();
        Panel pnlTitulo = new Panel("Titulo: ");
        pnlTitulo.add(tfTitulo);
        Panel pnlUsuario = new Panel("Selecione o Desenvolvedor: ");
        pnlUsuario.add(tfResponsavel);
        tfResponsavel.requestFocus();
        // The save button is relabelled, and it still triggers the inherited save flow that calls
        // validaCampos and insertOrUpdate.
        btSalvar.setText("Abrir Chamado");
        Panel pnlOpcoes = new Panel("Copiar: ");
        // Checkboxes stack in one column, and the attachments box gets a top margin of 10 with the
        // abort option placed right under it.
        pnlOpcoes.add(copiarEncaminhamentos, grid().pos(0,0).west());
        pnlOpcoes.add(copiarMensagens, grid().pos(1,0).west());
        pnlOpcoes.add(associarProjetos, grid().pos(3,0).west());
        pnlOpcoes.add(copiarTags,grid().pos(5,0).west());
        pnlOpcoes.add(copiarAnexos,grid().pos(6,0).west().margin(10,0,0,0));
        pnlOpcoes.add(abortarAoNaoEncontrarArquivo, grid().pos(7, 0).west().margin(1, 0, 0, 0));
        panelGeral.add(pnlTitulo, grid().pos(0,0));
        panelGeral.add(pnlUsuario, grid().pos(1,0));
        panelGeral.add(pnlOpcoes, grid().pos(2,0).expandAll().west());
        panelCenter.add(panelGeral, grid().pos(0,0).expandAll().fill());
    }
}
