/*
 * Dialog that attaches a local file, with a description, to a Requisicao, and validaCampos
 * requires a file. insertOrUpdate builds an ArquivoRequisicao with the static create and adds the
 * description, request id and audit data. It stores the record via salvarArquivoRequisicaoS3,
 * adopts the returned reference id and schedules a processing job for it. This all runs in a
 * Loader whose finish closes the dialog.
 */
package director.gui.cadastros.requisicao;

import base.gui.cadastros.FrameCadastroModelo2;
import base.manager.job.FilaProcessamentoManager;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.job.FilaProcessamentoPriority;
import base.security.Session;
import base.storage.StorageFile;

import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.IOException;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.FileField;
import jdaap.gui.components.text.TextArea;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

public class FrameCadastroArquivoRequisicao extends FrameCadastroModelo2 {
    private Requisicao requisicao;
    private Panel panel;
    private FileField tfFile;
    private TextArea tfDescricao;

    public FrameCadastroArquivoRequisicao(Window w, boolean modal, Requisicao requisicao) {
        super(w, modal);
        this.requisicao = requisicao;
    }

    /**
     * Variant for a file taken from the clipboard, which prefills the file field and clears the
     * description. Both fields come from initComponents, which must already have run. A null file
     * leaves the fields as built.
     */
    public FrameCadastroArquivoRequisicao(Window w, boolean modal, Requisicao requisicao, File fileFromClipboard) {
        super(w, modal);
        this.requisicao = requisicao;
        if(fileFromClipboard != null){
            tfFile.setValue(fileFromClipboard);
            tfDescricao.setValue("");
        }
    }


    @Override
    public void initComponents() {
        initTelaInfo("Cadastro de Arquivo Requisição","Informe os dados do arquivo...", null);
        panel = new Panel();
        tfFile = new FileField(this);
        tfDescricao = new TextArea();
        tfDescricao.setPreferredSize(100, 150);
        tfFile.setPreferredSize(new Dimension(400,23));
        panel.add(new Label("Arquivo:"), label().pos(0,0));
        panel.add(tfFile, grid().pos(0,1).fill());
        panel.add(new Label("Descrição:"), label().pos(1,0));
        panel.add(tfDescricao, grid().pos(1,1).expandAll());
        panelCenter.add(panel, grid().margin(5));
    }

    @Override
    protected boolean validaCampos() {
        // Superclass checks run first, and only when they pass is a file required.
        if (!super.validaCampos())
            return false;

        if(tfFile.getValue() == null) {
            MessagesDialog.informMessage(this, "Selecione o arquivo a ser cadastrado");
            return false;
        }

        return true;
    }


    @Override
    public boolean insertOrUpdate() {
        // The file is read before the loader starts and made final so the anonymous task can
        // capture it.
        final File arquivo = tfFile.getValue();
        Loader loader = new Loader(this) {
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                try {
                    RequisicaoManager om =
                            (RequisicaoManager) FacadeFactoryLocal.newInstance(RequisicaoManager.class);
                    // create fills the name, size, RMIFile, status and audit data, and its empty
                    // description is overwritten next.
                    ArquivoRequisicao ar = FrameCadastroArquivoRequisicao.create(arquivo);
                    ar.setDescricao(tfDescricao.getValue());
                    ar.setIdRequisicao(requisicao.getIdRequisicao());
                    ar.setDadosBasicos(Session.getUsuario(), true);
                    StorageFile storageFile = om.salvarArquivoRequisicaoS3(ar, Session.getUsuario(), null);
                    // The stored file's reference id becomes the attachment id, and the scheduled
                    // job then receives the record with that id.
                    ar.setIdArquivoRequisicao(storageFile.getIdReferencia());
                    ((FilaProcessamentoManager) FrameCadastroArquivoRequisicao.with(FilaProcessamentoManager.class)).agendarProcessamento(ar,
                            "FRESH_DESK_CADASTRO_ARQUIVO_REQUISICAO",
                            FilaProcessamentoPriority.NORMAL,
                            null, Session.getUsuario());
                } catch (Exception e) {
                    // Failures are printed and shown against the window that owns this dialog.
                    e.printStackTrace();
                    MessagesDialog.showException(FrameCadastroArquivoRequisicao.this.getWindowOwner(), e);
                }
            }

            @Override
            public String getStringItem(Object obj, int item_row) {
                return "Enviando arquivo...";
            }

            @Override
            public void finish() {
                // The dialog is disposed when the loader reports it has finished.
                FrameCadastroArquivoRequisicao.this.dispose();
            }
        };
        loader.execute();
        // True is returned once the loader is started, without looking at the upload's outcome.
        return true;
    }

    /**
     * Builds an unsaved attachment from a local file, filling its name, an empty description,
     * audit data from the session user, an RMIFile wrapper, status ATIVO and its size. An
     * IOException from RMIFile is rethrown wrapped in a GenericException.
     */
    public static ArquivoRequisicao create(File file) throws GenericException {
        ArquivoRequisicao ar = new ArquivoRequisicao();
        ar.setArquivo(file.getName());
        ar.setDescricao("");
        ar.setDadosBasicos(Session.getUsuario(), true);
        try {
            RMIFile rmiFile = new RMIFile(file);
            rmiFile.setFileName(file.getName());
            ar.setFile(rmiFile);
            // Only the part after the last platform separator is kept. A name without one gives
            // lastIndexOf -1, so substring(0) returns the whole name.
            ar.setArquivo(ar.getArquivo().substring(ar.getArquivo().lastIndexOf(System.getProperty("file.separator")) + 1));
            ar.setStatus("ATIVO");
            // The long length is narrowed to int, so lengths above 2147483647 bytes wrap to a
            // different value.
            ar.setTamanhoArquivo((int) file.length());
            return ar;
        } catch (IOException e) {
            throw new GenericException(e);
        }
    }

}
