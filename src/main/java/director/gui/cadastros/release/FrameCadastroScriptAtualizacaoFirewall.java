/*
 * Reuses the JACAD script-upload form and flow to install the firewall script instead. It shows
 * /etc/init.d/ as the target directory and its own title and help text, accepts only a file named
 * exactly firewall.sh, and sends it through instalarScriptFirewall. The server list and file field
 * come from the parent class.
 */
package director.gui.cadastros.release;

import base.gui.annotation.Permissao;
import base.persistencia.tables.file.RMIFile;
import base.security.Session;

import director.manager.servidor.ClienteServidorManager;
import director.persistencia.tables.basicos.ClienteServidor;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "gestao.servidores.operacao.script.firewall")
public class FrameCadastroScriptAtualizacaoFirewall extends FrameCadastroScriptAtualizacaoJacad {
            
    public FrameCadastroScriptAtualizacaoFirewall(Window window, boolean modal, ArrayList<ClienteServidor> servidores) {
        super(window, modal, servidores);
        // Runs after the parent constructor has set its own directory, so this value replaces it.
        tfLocalScript.setValue("/etc/init.d/");
    }

    @Override
    public void initComponents() {
        // The parent builds the whole form; the second initTelaInfo call only replaces its title,
        // hint and icon.
        super.initComponents();
        initTelaInfo("Instalar/Atualizar script do firewall",
                "Selecione o bash script...",
                "servidor_firewall_48.png");
    }
    
    @Override
    protected String getLabelString() {
        return "Informe o bash script 'firewall.sh' para o mesmo seja atualizado nos <br>servidores selecionados.<br>O script será instalado na pasta e também executado para atualizar as regras de firewall.";
    }
    
    @Override
    public boolean insertOrUpdate() {
        final File arquivo = (File) tfArquivo.getValue();
        if (arquivo == null) {
            MessagesDialog.informMessage(this, "Você precisa selecionar um arquivo.");
            return false;
        }
        String name = arquivo.getName();
        // Exact, case-sensitive match: "firewall.sh" passes, while "Firewall.sh" or
        // "firewall.sh.bak" are rejected.
        if (!"firewall.sh".equals(name)) {
            MessagesDialog.informMessage(this, "O arquivo precisa ter o nome firewall.sh");
            return false;            
        }
        
        if (!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja enviar o arquivo selecionado para o servidor ?")) {
            return false;
        }
        
        Loader loader = new Loader(this) {
            // Set when the upload fails, so finish keeps the frame open and the user can retry.
            private boolean hadError = false;
            @Override
            public void executaAtividade(Object obj) throws GuiException {
                try {
                    RMIFile rmiFile = new RMIFile(arquivo);
                    ClienteServidorManager manager = (ClienteServidorManager) with(ClienteServidorManager.class);
                    // Takes the release configuration from the ReleaseSession cache, loading it on
                    // first use.
                    manager.instalarScriptFirewall(servidores, ReleaseSession.getConfig(), rmiFile, Session.getUsuario());
                } catch (Exception e) {
                    e.printStackTrace();
                    hadError = true;
                    MessagesDialog.errorMessage(FrameCadastroScriptAtualizacaoFirewall.this, e.getMessage());
                }                
            }

            public String getStringItem(Object obj, int index) {
                return "Atualizando firewall ";
            }
            @Override
            public void finish() {
                if (!hadError) {
                    FrameCadastroScriptAtualizacaoFirewall.this.dispose();
                }
            }
        };        
        // Cancelling is disabled once the install starts.
        loader.permiteCancelar(false);
        loader.execute();
        // Returns true once the loader has been started; the outcome is reported only by the error
        // dialog or by the frame closing.
        return true;
    }
}
