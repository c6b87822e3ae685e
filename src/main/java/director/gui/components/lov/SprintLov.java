/*
 * Lookup field for Sprint records, keyed by idSprint and described by nome, with
 * FrameConsultaSprint as the search screen. Both constructors apply the same configuration through
 * init.
 */
package director.gui.components.lov;

import director.gui.cadastros.scrum.FrameConsultaSprint;
import director.persistencia.tables.scrum.Sprint;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Lov para Sprint.
 */
public class SprintLov extends ObjectLov {

   public SprintLov() {
      init();
   }

   public SprintLov(Window window) {
      super(window);
      init();
   }

   private void init() {
      setClasse(Sprint.class);
      setFieldCodigo("idSprint");
      setFieldDescricao("nome");
      setTelaConsulta(FrameConsultaSprint.class.getName());
      setText("int");
   }

   @Override
   public Sprint getObject() {
      return (Sprint) super.getObject();
   }
}
