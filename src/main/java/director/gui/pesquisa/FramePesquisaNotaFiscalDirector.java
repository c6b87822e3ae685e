/*
 * Adds to the NFS-e search frame an action that asks for a cancellation of the selected notes. The
 * user must select notes, confirm, and type a reason. A background Loader then reloads each note,
 * marks the eligible ones as awaiting cancellation, and logs each change. When it finishes, the
 * search is run again.
 */
package director.gui.pesquisa;

import base.gui.annotation.Permissao;
import base.gui.pesquisa.FramePesquisa;
import base.security.Session;
import base.util.validate.Validate;

import financeiro.gui.pesquisa.nfse.FramePesquisaNotaFiscal;
import financeiro.manager.nfse.NotaFiscalManager;
import financeiro.persistencia.tables.nsfe.NotaFiscal;
import financeiro.persistencia.tables.nsfe.PesquisaNotaFiscal;

import java.util.ArrayList;

import jdaap.exceptions.GuiException;
import jdaap.gui.components.loader.Loader;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type = "FORM", value = "modulo.nfse.nota.fiscal.pesquisa")
public class FramePesquisaNotaFiscalDirector extends FramePesquisaNotaFiscal
{
	public FramePesquisaNotaFiscalDirector(java.awt.Window parent, boolean modal) 
	{
		super(parent, modal);
	}
	
	@Override
	public void updateRenderers() 
	{
		super.updateRenderers();
	}
	
	/**
	 * Each check returns early with a message or silently, so nothing is changed unless there is a
	 * selection, a confirmation and a non-empty reason.
	 */
	protected void actionSolicitarCancelamentoNFSE() 
	{
		if(Validate.isEmpty(table.getSelectedItens()))
		{
			MessagesDialog.informMessage(this, "Selecione a(s) NFS-e que deseja Solicitar o CANCELAMENTO.");
			return;
		}
		
		final ArrayList<PesquisaNotaFiscal> notas = table.getSelectedItens();
		if(!MessagesDialog.confirmMessage(this,"Confirmação"
				, "Deseja Solicitar o CANCELAMENTO das NFS-e selecionadas?\nSomente notas AUTORIZADAS e com o Handle poderão ser canceladas."))
		{
			return;
		}
		
		final String motivo = MessagesDialog.inputMessage(this, "Motivo", "Informe o motivo para o Cancelamento");
		if(Validate.isNullOrEmpty(motivo))
		{
			MessagesDialog.informMessage(this, "Você precisa informar o motivo do descarte "
					+ "das NFS-e selecionadas.");
			return;
		}
		
		// The anonymous Loader reads the final notas and motivo captured above.
		Loader loader = new Loader(this,notas) {
			
			@Override
			public void executaAtividade(Object obj) throws GuiException 
			{
				try 
				{
					for (PesquisaNotaFiscal nfp : notas) 
					{
						// The note is reloaded by primary key, so status and handle are checked on
						// stored data rather than on the search row.
						NotaFiscal nf = (NotaFiscal) with().findByOnlyPrimaryKey(new NotaFiscal(nfp.getIdNotaFiscal()), Session.getUsuario());
						
						// only authorized notes that already have a handle can be cancelled
						if(NotaFiscal.NFSE_AUTORIZADA.equals(nf.getNfseStatus()) && !Validate.isNullOrEmpty(nf.getHandle()))
						{
							nf.setNfseStatus(NotaFiscal.NFSE_AGUARDANDO_CANCELAMENTO);
							nf.setStatusProcessamento(NotaFiscal.PROCESSAMENTO_EM_EXECUCAO);
							nf.setMotivoCancelamento(motivo);
							nf.setDadosBasicos(Session.getUsuario(), false);
							with().update(nf, Session.getUsuario());
							
							// The log keeps a fixed text and the status moving from authorized to
							// awaiting cancellation.
							with(NotaFiscalManager.class).registrarLog(nf, NotaFiscal.NFSE_AGUARDANDO_CANCELAMENTO
									, "Solicitado o cancelamento da Nota Fiscal", null, NotaFiscal.NFSE_AUTORIZADA
									, NotaFiscal.NFSE_AGUARDANDO_CANCELAMENTO, Session.getUsuario(), null);
						}
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					MessagesDialog.showException(FramePesquisaNotaFiscalDirector.this, e);
				}
			}
			
			public String getStringItem(Object obj, int index)
			{
				// For example, index 0 of 3 notes shows "(1/3)".
				return "Solicitando cancelamento (" + (index + 1) + "/" + notas.size() + ")...";
			}

			@Override
			public void finish() 
			{
				// Re-running the search refreshes the table with the new statuses.
				pesquisar();
			}
		};
			
		loader.execute();
	}
}
