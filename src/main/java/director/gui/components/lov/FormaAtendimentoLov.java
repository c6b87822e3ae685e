/*
 * Lookup field for FormaAtendimento records, keyed by idFormaAtendimento and described by
 * descricao, with FrameConsultaFormaAtendimento as the search screen. Its filters are scoped to
 * the session organization.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaFormaAtendimento;
import director.persistencia.tables.basicos.FormaAtendimento;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o FormaAtendimentoLov
 * 
 */

public class FormaAtendimentoLov extends ObjectLov {
   public FormaAtendimentoLov() {
      this(null);
   }

   public FormaAtendimentoLov(Window window) {
      super(window);

      setClasse(FormaAtendimento.class);
      setFieldCodigo("idFormaAtendimento");
      setFieldDescricao("descricao");
      setTelaConsulta(FrameConsultaFormaAtendimento.class.getName());
      setText("int");
   }

   @Override
   public Object populaObjeto() {
      // Session.getOrganizacao() must return an organization here, because its id goes into the
      // filter object.
      FormaAtendimento fa = (FormaAtendimento) super.populaObjeto();
      fa.setId_org(Session.getOrganizacao().getId_org());
      return fa;
   }
}
