/*
 * A lookup component for client employees linked to a product. The Window constructor binds it to
 * the ClienteFuncionario class, its id and name fields, and a query screen. findPrimaryKey and
 * findOtherFields both take a ClienteFuncionario filter and stamp it with the session
 * organization. Each then asks ClienteEmpresaManager, as the session user, for up to 20 employees
 * of the filter's product. findPrimaryKey returns the first match or null, and findOtherFields
 * returns the whole list.
 */
package director.gui.components.lov;

import base.manager.local.FacadeFactoryLocal;
import base.security.Session;

import director.gui.consultas.basicos.FrameConsultaClienteFuncionario;
import director.manager.basicos.ClienteEmpresaManager;
import director.persistencia.tables.basicos.ClienteFuncionario;

import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.lov.ObjectLov;

import swa.persistency.exceptions.GenericException;

/**
 * Componente que representa o ClienteFuncionarioProjetoLov
 * 
 */

public class ClienteFuncionarioProjetoLov extends ObjectLov {

   /**
    * When true and the description field is editable, queries keep only records with status ATIVO;
    * defaults to false.
    */
   boolean filtrarAtivosCadastro = false;

   /**
    * Skips the class, field and query-screen setup done by the Window constructor.
    */
   public ClienteFuncionarioProjetoLov() {

   }

   public ClienteFuncionarioProjetoLov(Window window) {
      super(window);

      setClasse(ClienteFuncionario.class);
      setFieldCodigo("idClienteFuncionario");
      setFieldDescricao("_nome");
      setTelaConsulta(FrameConsultaClienteFuncionario.class.getName());
      setText("int");
   }

   public String descObjeto(Object objeto) {
      if (objeto instanceof ClienteFuncionario) {
         ClienteFuncionario mp = (ClienteFuncionario) objeto;
         return mp.get_nome() + " - " + mp.get_cliente();
      }

      // Any other object, including null, is described as " - ".
      return " - ";
   }

   @Override
   public ClienteFuncionario getObject() {
      return (ClienteFuncionario) super.getObject();
   }

   public Object findPrimaryKey(Object obj) throws GuiException {
      ArrayList list = new ArrayList();

      ClienteFuncionario cf = (ClienteFuncionario) obj;
      // The caller's object is changed here, since the organization id is written into it.
      cf.setId_org(Session.getOrganizacao().getIdOrg());

      // Without a product id no query is made.
      if (cf.getIdProduto() == null) {
         return null;
      }

      if (isFiltrarAtivosCadastro() && tfDescricao.isEditable())
         cf.setStatus("ATIVO");

      try {
         ClienteEmpresaManager om = (ClienteEmpresaManager) FacadeFactoryLocal.newInstance(ClienteEmpresaManager.class);

         list = om.findFuncionariosByProduto(cf, cf.getIdProduto(), 20, Session.getUsuario());

         // Only the first of up to 20 matches is used; remote or persistence errors are printed
         // and give null.
         if (list.size() > 0) {
            return list.get(0);
         } else {
            return null;
         }
      } catch (RemoteException e) {
         e.printStackTrace();
         return null;
      } catch (GenericException e) {
         e.printStackTrace();
         return null;
      }
   }

   public ArrayList findOtherFields(Object obj) throws GuiException {
      ClienteFuncionario cf = (ClienteFuncionario) obj;
      cf.setId_org(Session.getOrganizacao().getIdOrg());

      ArrayList list = new ArrayList();

      if (cf.getIdProduto() == null) {
         return list;
      }

      if (isFiltrarAtivosCadastro() && tfDescricao.isEditable()) {
         cf.setStatus("ATIVO");
         // Also limits the client-company status, which findPrimaryKey leaves unset.
         cf.set_statusClienteEmpresa("ATIVO");
      }

      try {
         ClienteEmpresaManager om = (ClienteEmpresaManager) FacadeFactoryLocal.newInstance(ClienteEmpresaManager.class);

         list = om.findFuncionariosByProduto(cf, cf.getIdProduto(), 20, Session.getUsuario());
      } catch (RemoteException e) {
         e.printStackTrace();
      } catch (GenericException e) {
         e.printStackTrace();
      }

      // Empty when no product id is set or the query failed.
      return list;
   }

   public boolean isFiltrarAtivosCadastro() {
      return filtrarAtivosCadastro;
   }

   public void setFiltrarAtivosCadastro(boolean filtrarAtivosCadastro) {
      this.filtrarAtivosCadastro = filtrarAtivosCadastro;
   }

}
