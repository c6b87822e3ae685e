/*
 * User lookup window that keeps the inherited search but hides users already recorded in
 * tb_release_usuario_servidor, under its own title and the consulta.professor form permission.
 */
package director.gui.cadastros.release;

import base.gui.annotation.Permissao;
import base.gui.consultas.permissoes.FrameConsultaUsuario;

import java.awt.Window;

import jdaap.gui.consulta.IResultConsulta;

@Permissao(type = "FORM", value = "consulta.professor")
public class FrameConsultaUsuarioNotificacaoServidor extends FrameConsultaUsuario {
    
    public FrameConsultaUsuarioNotificacaoServidor(Window window, boolean modal) {
        super(window, modal);
    }
    
    public FrameConsultaUsuarioNotificacaoServidor(Window owner, boolean modal, IResultConsulta resultConsulta) {
        super(owner, modal, resultConsulta);
    }
        
    @Override
    protected String getWhere() {
        // Appended with a leading "and", so it extends whatever condition the parent builds over
        // alias u; any user id found in the subquery is filtered out.
        String where = super.getWhere();
        where += " and u.id_usuario not in (select x.id_usuario from tb_release_usuario_servidor x) ";
        return where;
    }
    
    protected String getTitulo() {
        return "Consulta de Usuários para notificação dos servidores";
    }
}
