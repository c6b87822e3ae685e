/*
 * Modal dialog that assigns one access start time and one end time to every remote-access user in
 * the list it receives. insertOrUpdate checks both fields and asks for confirmation. It then hands
 * the work to a Loader that updates each record and disposes the dialog when it finishes.
 */
package director.gui.pesquisa.suporte;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.persistencia.tables.suporte.UsuarioSuporteAcessoRemoto;

import java.awt.Window;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.data.TimeField;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "controle.suporte.acesso.remoto.definir.horarios")
public class FrameSuporteAcessoRemotoDefinirHorario extends FrameCadastroModelo2 {

    /**
     * Supplied by the caller; its records are changed in place and then persisted one by one.
     */
    private final ArrayList<UsuarioSuporteAcessoRemoto> usuarios;
    private TimeField tfHoraInicio, tfHoraTermino;

    public FrameSuporteAcessoRemotoDefinirHorario(Window window, ArrayList<UsuarioSuporteAcessoRemoto> usuarios) {
        super(window, true);
        this.usuarios=usuarios;
    }

    public void initComponents() {
        initTelaInfo("Configuração de horários", "Informe os horários de acesso...", null);

        tfHoraInicio = new TimeField();
        tfHoraTermino = new TimeField();

        tfHoraInicio.setPreferredSize(120);
        tfHoraTermino.setPreferredSize(120);

        Panel geral = new Panel();

        int line = 0;

        geral.add(Label.with("Início:"), label().pos(line, 0));
        geral.add(tfHoraInicio, grid().pos(line, 1).west());
        line++;
        geral.add(Label.with("Término:"), label().pos(line, 0));
        geral.add(tfHoraTermino, grid().pos(line, 1).west());
        line++;

        panelCenter.add(geral);

    }

    /**
     * Returns false on every path, even after starting the loader; closing the dialog is left to
     * the loader's finish.
     */
    public boolean insertOrUpdate() {
        if (tfHoraInicio.getValue() == null) {
            MessagesDialog.informMessage(this, "Informe a hora de início");
            return false;
        }
        if (tfHoraTermino.getValue() == null) {
            MessagesDialog.informMessage(this, "Informe a hora de término");
            return false;
        }
        
        if(!MessagesDialog.confirmMessageSimNao(this, "Confirmação", "Deseja definir os horários configurados para os usuários selecionados?")) {
            return false;
        }

        Loader loader = new Loader(FrameSuporteAcessoRemotoDefinirHorario.this) {

            @Override
            public void executaAtividade(Object obj) throws GuiException {
                // The try wraps the whole loop, so an exception stops at the failing record.
                // Records before it are already updated, later ones are not, and the error is
                // shown in a dialog.
                try {
                    for (UsuarioSuporteAcessoRemoto usuario : usuarios) {
                        usuario.setHorarioAcessoInicio(tfHoraInicio.getValue());
                        usuario.setHorarioAcessoTermino(tfHoraTermino.getValue());
                        // Each record is stamped with the session user before the update that
                        // persists it.
                        usuario.setDadosBasicos(Session.getUsuario(), false);
                        with().update(usuario, Session.getUsuario());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MessagesDialog.showException(FrameSuporteAcessoRemotoDefinirHorario.this.window, e);
                }
            }

            // The same progress text is shown for every item.
            public String getStringItem(Object obj, int index) {
                return "Ajustando...";
            }

            @Override
            public void finish() {
                FrameSuporteAcessoRemotoDefinirHorario.this.dispose();
            }
        };

        loader.execute();

        return false;
    }

}
