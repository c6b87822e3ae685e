/*
 * Form that takes a local .sh file and sends it, wrapped in an RMIFile, to ClienteServidorManager
 * for installation on the servers passed to the constructor. The install also uses the cached
 * release configuration and the session user. A Loader runs the upload and closes the frame only
 * if no error occurred. The fields are protected and getLabelString is a hook, so a subclass can
 * reuse the layout and flow for a different script.
 */
package director.gui.cadastros.release;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.persistencia.tables.file.RMIFile;
import base.security.Session;

import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.ClienteServidor;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.components.text.FileField;
import jdaap.gui.components.text.TextField;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "gestao.servidores.operacao.script.atualizacao")
public class FrameCadastroScriptAtualizacaoJacad extends FrameCadastroModelo2 {
            
    /**
     * Target servers, fixed at construction and passed unchanged to the manager.
     */
    protected final ArrayList<ClienteServidor> servidores;
    /**
     * Read-only display of the target directory; insertOrUpdate never reads it.
     */
    protected TextField tfLocalScript;
    protected FileField tfArquivo;
    
    public FrameCadastroScriptAtualizacaoJacad(Window window, boolean modal, ArrayList<ClienteServidor> servidores) {
        super(window, modal);
        this.servidores = servidores;
        // tfLocalScript is created in initComponents, so that must already have run when this line
        // executes, or this call fails.
        tfLocalScript.setValue("/usr/java/jacad31/bin/");
    }

    public void initComponents() {
        initTelaInfo("Instalar/Atualizar script de atualização do SWA.JACAD",
                "Selecione o bash script...",
                "servidor_script_update_jacad_48.png");
        Panel geral = new Panel();
        tfArquivo = new FileField(this);
        tfArquivo.setPreferredSize(400);
        tfLocalScript = new TextField();
        tfLocalScript.boldify().setPreferredSize(400);
        // Disabled so the directory can't be edited from the form.
        tfLocalScript.setState(false);
        int linha = 0;                
        geral.add(Label.bold("Diretório:"), label().pos(linha, 0));        
        geral.add(tfLocalScript, grid().pos(linha, 1).fill().expandHorizontal());
        linha++;
        geral.add(Label.with("Arquivo:"), label().pos(linha, 0));        
        geral.add(tfArquivo, grid().pos(linha, 1).fill().expandHorizontal());
        linha++;
        // Text comes from getLabelString, so subclasses change the help text without touching the
        // layout; it is rendered as HTML, which is why it uses <br>.
        geral.add(Label.html(getLabelString()), grid().line(linha).col(1).west());
        linha++;
        panelCenter.add(geral);
    }
    
    protected String getLabelString() {
        return "Informe o bash script 'director-updater.sh' para o mesmo seja atualizado nos <br>servidores selecionados.<br>O script será instalado na pasta apresentada acima e já terá um link simbólico <br>registro no sistema.";
    }
    
    public boolean insertOrUpdate() {
        
        final File arquivo = (File) tfArquivo.getValue();        
        if (arquivo == null) {
            MessagesDialog.informMessage(this, "Você precisa selecionar um arquivo.");
            return false;
        }
        
        String name = arquivo.getName();
        // Case-sensitive suffix test: "update.sh" passes, "update.SH" or "update.sh.old" do not.
        if (!name.endsWith(".sh")) {
            MessagesDialog.informMessage(this, "O arquivo precisa terminar com .sh");
            return false;            
        }
        
        // Declining the confirmation returns false, so nothing is sent and the frame stays open.
        if (!MessagesDialog.confirmMessage(this, "Confirmação", "Deseja enviar o arquivo selecionado para o servidor ?")) {
            return false;
        }
        
        Loader loader = new Loader(this) {
            // The flag is set inside executaAtividade and read by finish, so on failure the frame
            // stays open for another attempt.
            private boolean hadError = false;
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                try {
                    RMIFile rmiFile = new RMIFile(arquivo);
                    ClienteServidorManager manager = (ClienteServidorManager) with(ClienteServidorManager.class);
                    // The file is read through RMIFile, and the release configuration comes from
                    // the ReleaseSession cache.
                    manager.instalarScriptAtualizacaoJacad(servidores, ReleaseSession.getConfig(), rmiFile, Session.getUsuario());
                } catch (Exception e) {
                    e.printStackTrace();
                    hadError = true;
                    MessagesDialog.errorMessage(FrameCadastroScriptAtualizacaoJacad.this, e.getMessage());
                }
            }

            public String getStringItem(Object obj, int index) {
                return "Enviando a instalando o arquivo...";
            }
            @Override
            public void finish() {
                if (!hadError) {
                    FrameCadastroScriptAtualizacaoJacad.this.dispose();
                }
            }
        };
        // Cancelling is disabled so the install cannot be stopped midway across the servers.
        loader.permiteCancelar(false);
        loader.execute();
        return true;
    }
}
