/*
 * Employee lookup form that reuses the base employee search screen, pointing its query and its row
 * type at this module's Funcionario table.
 */
package director.gui.consultas.rh;

import base.gui.annotation.Permissao;
import base.gui.consultas.basicos.FrameConsultaFuncionario;

import director.persistencia.tables.basicos.Funcionario;

import java.awt.Window;

@Permissao(type="FORM", value="consulta.funcionario")
public class FrameConsultaFuncionarioDirector extends FrameConsultaFuncionario{

    public FrameConsultaFuncionarioDirector(Window window, boolean modal) {
        super(window, modal);
    }
    
    @Override
    protected String getQuery(){
        // The select text comes from a new, empty Funcionario instance.
        return new Funcionario().toSelect();
    }
    
    @Override
    protected Class getClasse(){
        return Funcionario.class;
    }
        
}
