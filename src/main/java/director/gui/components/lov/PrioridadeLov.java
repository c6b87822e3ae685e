/*
 * Lookup field for Prioridade records, keyed by idPrioridade and described by descricao, with
 * FrameConsultaPrioridade as the search screen.
 */
package director.gui.components.lov;

import director.gui.consultas.requisicao.FrameConsultaPrioridade;
import director.persistencia.tables.basicos.Prioridade;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o PrioridadeLov
 * 
 */

public class PrioridadeLov extends ObjectLov {
   /**
    * Leaves the lookup unconfigured; the class, the fields and the search screen are set only when
    * a Window is passed.
    */
   public PrioridadeLov() {
   }

   public PrioridadeLov(Window window) {
      super(window);

      setClasse(Prioridade.class);
      setFieldCodigo("idPrioridade");
      setFieldDescricao("descricao");
      setTelaConsulta(FrameConsultaPrioridade.class.getName());
      setText("int");
   }

   @Override
   public Prioridade getObject() {
      return (Prioridade) super.getObject();
   }

}
