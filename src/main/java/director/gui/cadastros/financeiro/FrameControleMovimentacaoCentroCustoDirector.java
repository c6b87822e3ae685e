/*
 * Specializes the cost-center movement control screen so that editing a movement opens
 * FrameCadastroEdicaoRateioCentroCustoDirector instead of the inherited editor.
 */
package director.gui.cadastros.financeiro;

import base.gui.annotation.Permissao;
import base.security.Session;

import financeiro.gui.dre.FrameControleMovimentacaoCentroCusto;
import financeiro.persistencia.tables.Transacao;
import financeiro.persistencia.tables.dre.MovimentacaoTransacao;

import java.awt.Window;
import java.rmi.RemoteException;

import jdaap.gui.FrameConfig;

import swa.persistency.exceptions.GenericException;

@Permissao(type="FORM",value="controle.movimentacao.centro.custo")
public class FrameControleMovimentacaoCentroCustoDirector extends FrameControleMovimentacaoCentroCusto {
	
	public FrameControleMovimentacaoCentroCustoDirector(Window window, boolean modal) {
		super(window, modal);
	}
	
	public void initComponents(){
		super.initComponents();
	}
	
	/**
	 * Acts only when a single movement is selected. The full Transacao is reloaded by the id held
	 * in the movement and opened in a modal editor, but only if it is found. Remote and
	 * persistence errors are printed, and no editor is shown.
	 */
	protected void editarCentroCusto(){
		MovimentacaoTransacao mov = (MovimentacaoTransacao) table.getOnlySelectedItem();
		if(mov!=null){
			Transacao transacao = new Transacao();
			transacao.setIdTransacao(mov.getIdTransacao());
			try {
				transacao = (Transacao) with().findByPrimaryKey(transacao, Session.getUsuario());
				if(transacao != null){
					FrameCadastroEdicaoRateioCentroCustoDirector fc = new FrameCadastroEdicaoRateioCentroCustoDirector(this, true, transacao);
					new FrameConfig(fc);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (GenericException e) {
				e.printStackTrace();
			}
			
		}
	}

}
