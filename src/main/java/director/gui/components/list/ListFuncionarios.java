/*
 * Lists the active employees of the sector picked in a linked ComboBoxSetor, with a selection
 * column and a name column. The combo must be linked through setComboSetor before refresh can
 * query anything. refresh builds a filter object with populaObjeto, fetches matching Funcionario
 * records through an ObjectManager from FacadeFactoryLocal and passes them to setDados.
 */
package director.gui.components.list;

import base.gui.components.combo.ComboBoxSetor;
import base.manager.local.FacadeFactoryLocal;
import base.persistencia.tables.basicos.Funcionario;
import base.security.Session;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.list.ListComponent;
import jdaap.gui.components.table.CellConfig;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * Componente para listagem de funcionarios ativos de um setor
 * 
 */
public class ListFuncionarios extends ListComponent {
   private ComboBoxSetor comboSetor;

   public ListFuncionarios() {
      setPreferredSize(300, 200);
   }

   /**
    * Two columns: a 30-wide one bound to "selected", with an extra true flag, and a 250-wide one
    * bound to "_nome".
    */
   public ArrayList<CellConfig> getColumns() {
      ArrayList<CellConfig> columns = new ArrayList<CellConfig>();
      columns.add(new CellConfig("...", "selected", 30, true));
      columns.add(new CellConfig("Funcionário", "_nome", 250));

      return columns;
   }

   @Override
   public ArrayList<Funcionario> getSelectedObjects() {
      return super.getSelectedObjects();
   }

   /**
    * Atualiza consulta com o setor selecionado
    */
   public void refresh() {
      // Clearing first means that a missing sector or a failed query leaves the list empty rather
      // than showing the previous sector's rows.
      clear();
      Funcionario obj = populaObjeto();

      if (obj != null) {
         try {
            ObjectManager om = FacadeFactoryLocal.newInstance(ObjectManager.class);

            // The filter object carries status ATIVO and the sector id, and the current session
            // user is passed along with it.
            ArrayList al = om.findByOthersFields(obj, Session.getUsuario(), "", " p.nome ", null);
            setDados(al);
         } catch (RemoteException e) {
            e.printStackTrace();
         } catch (GenericException e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public Funcionario populaObjeto() {
      Funcionario f = new Funcionario();
      f.setStatus("ATIVO");
      if (comboSetor != null && comboSetor.getObject() != null) {
         f.setIdSetor(comboSetor.getObject().getIdSetor());
         return f;
      }
      return null;
   }

   public ComboBoxSetor getComboSetor() {
      return comboSetor;
   }

   public void setComboSetor(ComboBoxSetor comboSetor) {
      this.comboSetor = comboSetor;
   }

}
