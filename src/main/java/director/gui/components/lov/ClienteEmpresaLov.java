/*
 * Lookup field for ClienteEmpresa records, keyed by idClienteEmpresa and described by razaoSocial,
 * with FrameConsultaClienteEmpresa as the search screen.
 */
package director.gui.components.lov;

import director.gui.consultas.basicos.FrameConsultaClienteEmpresa;
import director.persistencia.tables.basicos.ClienteEmpresa;

import java.awt.Window;

import jdaap.gui.components.lov.ObjectLov;

/**
 * Componente que representa o ClienteEmpresaLov
 * 
 */

public class ClienteEmpresaLov extends ObjectLov {
   public ClienteEmpresaLov() {
      this(null);
   }

   public ClienteEmpresaLov(Window window) {
      super(window);

      setClasse(ClienteEmpresa.class);
      setFieldCodigo("idClienteEmpresa");
      setFieldDescricao("razaoSocial");
      setTelaConsulta(FrameConsultaClienteEmpresa.class.getName());
      setText("int");
   }

   /**
    * Builds the display text from the id and the company name joined by " - ". For example, id 12
    * with name "Loja Azul" gives "12 - Loja Azul". Anything that is not a ClienteEmpresa, null
    * included, gives just " - ".
    */
   public String descObjeto(Object objeto) {
      if (objeto instanceof ClienteEmpresa) {
         ClienteEmpresa p = (ClienteEmpresa) objeto;
         return p.getIdClienteEmpresa() + " - " + p.getRazaoSocial();
      }

      return " - ";
   }

   @Override
   public ClienteEmpresa getObject() {
      return (ClienteEmpresa) super.getObject();
   }

}
