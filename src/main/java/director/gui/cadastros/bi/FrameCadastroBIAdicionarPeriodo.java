/*
 * Form for creating BI periods from a month/year range, reachable only with the
 * "bi.criar.periodos" form permission. The base form calls initComponents to build the two
 * month/year pickers, and insertOrUpdate to save. insertOrUpdate runs validaCampos first and stops
 * if it fails. It then sends both dates, the session's client id, organization id and user to the
 * remote BIDirectorManager, and the server creates the periods. On success the form goes back with
 * actionVoltar.
 */
package director.gui.cadastros.bi;

import base.gui.annotation.Permissao;
import base.gui.cadastros.FrameCadastroModelo2;
import base.security.Session;

import director.manager.bi.BIDirectorManager;

import java.awt.GridBagLayout;
import java.awt.Window;
import java.rmi.RemoteException;
import java.sql.Date;

import jdaap.gui.components.data.DateUtil;
import jdaap.gui.components.data.lib.JDateChooser;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.panel.Panel;
import jdaap.gui.messages.MessagesDialog;

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM",value="bi.criar.periodos")
public class FrameCadastroBIAdicionarPeriodo extends FrameCadastroModelo2 {
    
    private JDateChooser tfDataInicio;
    private JDateChooser tfDataFim;

    public FrameCadastroBIAdicionarPeriodo(Window janela, boolean t) {
        super(janela, t);
    }
    
    
    @Override
    public void initComponents() {
      
        initTelaInfo("BI - Adicionar Períodos", "Informe os dados do período...", "");
        
        // Both pickers use the same month/year pattern and input mask, with '_' shown in unfilled
        // positions.
        tfDataInicio = new JDateChooser("MM/yyyy","##/####",'_');
        tfDataFim = new JDateChooser("MM/yyyy","##/####",'_');
        
        panelCenter.setLayout(new GridBagLayout());
        
        Panel panel = new Panel();
        panel.add(new Label("Período de:"),label().line(0).col(0));
        panel.add(tfDataInicio,grid().line(0).col(1));
        panel.add(new Label("Até:"),label().line(0).col(2));
        panel.add(tfDataFim,grid().line(0).col(3));
        
        panelCenter.add(panel, grid().both().margin(10));
    }

    @Override
    protected boolean validaCampos() {
      
        // Each date is read from its picker again in insertOrUpdate, so the values checked here
        // are the ones sent.
        Date dataInicio = DateUtil.getSQLDate(tfDataInicio.getDate());
        Date dataFim = DateUtil.getSQLDate(tfDataFim.getDate());
        
        if (dataInicio == null){
            MessagesDialog.informMessage(this, "Informe o período inicio");
            return false;
        }
        
        if (dataFim == null){
            MessagesDialog.informMessage(this, "Informe o período fim");
            return false;
        }
        
        // Equal months pass; only a start month later than the end month (for example start month
        // 5, end month 3 of the same year) is rejected.
        if (DateUtil.compareOnlyDates(dataInicio, dataFim) > 0){
            MessagesDialog.informMessage(this, "Período informado inválido");
            return false;
        }
        return true;
    }

    @Override
    public boolean insertOrUpdate() {
        
        // Returning false here keeps the form open so the user can correct the range.
        if (!this.validaCampos()){
            return false;
        }
        
        try {
            
            ((BIDirectorManager)with(BIDirectorManager.class)).criarPeriodos(DateUtil.getSQLDate(tfDataInicio.getDate()), 
                                                                            DateUtil.getSQLDate(tfDataFim.getDate()), 
                                                                            Session.getOrganizacao().getIdCliente(),
                                                                            Session.getOrganizacao().getId_org(),
                                                                            Session.getUsuario());
            // Skipped when the remote call throws, so the form stays open after the error dialog.
            actionVoltar(null);
            
        } catch (RemoteException e) {
            e.printStackTrace();
            MessagesDialog.showException(this,e);
        } catch (GenericException e) {
            e.printStackTrace();
            MessagesDialog.showException(this,e);
        }
        // Reached after either success or a reported exception, so true means only that validation
        // passed.
        return true;
    }

}
