/*
 * Lookup field for StatusRequisicao records, keyed by idStatusRequisicao and described by
 * descricao, with FrameConsultaStatusRequisicao as the search screen. Its filters carry the
 * session organization, and it reports descricao as its default ordering.
 */
package director.gui.components.lov;

import base.security.Session;

import director.gui.consultas.requisicao.FrameConsultaStatusRequisicao;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o Status
 * 
 */

public class StatusRequisicaoLov extends ObjectLov {
   public StatusRequisicaoLov() {
      this(null);
      init();
   }

   public StatusRequisicaoLov(Window window) {
      super(window);
      init();
   }

   private void init() {
      setClasse(StatusRequisicao.class);
      setFieldCodigo("idStatusRequisicao");
      setFieldDescricao("descricao");
      setTelaConsulta(FrameConsultaStatusRequisicao.class.getName());
      setText("int");
   }

   @Override
   public Object populaObjeto() {
      // Session.getOrganizacao() must return an organization here, because its id goes into the
      // filter object.
      StatusRequisicao sr = (StatusRequisicao) super.populaObjeto();
      sr.setId_org(Session.getOrganizacao().getId_org());
      return sr;
   }

   /**
    * Returns the descricao field name as this lookup's default ordering.
    */
   public String getDefaultOrderBy() {
      return "descricao";
   }

   @Override
   public StatusRequisicao getObject() {
      return (StatusRequisicao) super.getObject();
   }
}
