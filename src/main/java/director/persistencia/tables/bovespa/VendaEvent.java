/*
 * Keeps the per-papel Resumo in step with changes to a Venda. On BEFORE_DELETE the sale's quantity
 * and total are added back and the average price is recomputed. Any other event type requires an
 * existing Resumo; on BEFORE_UPDATE the stored sale is first reversed, then over-selling is
 * rejected and the new quantity and value are subtracted. The purchase average in effect before
 * the subtraction is written onto the sale.
 */
package director.persistencia.tables.bovespa;

import base.beansutils.FinanceiroUtil;

import java.rmi.RemoteException;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class VendaEvent implements DAOEvent
{

	public VendaEvent( )
	{

	}

	public void execute( Object obj, EventType type, IUsuario usuario, Transaction trx, FacadeFactory factory )
			throws GenericException
	{		
		if ( EventType.BEFORE_DELETE.equals( type ) )
		{
			// deleting a sale returns its quantity and total to the summary and recomputes the average price
			Venda venda = (Venda) obj;
			ObjectManager om = null;
			try
			{
				om = ObjectManagerServerCache.getInstance( ).newInstance( ObjectManager.class );
			}
			catch ( RemoteException e1 )
			{
				e1.printStackTrace( );
			}

			Resumo resumo = new Resumo( );
			resumo.setIdPapel( venda.getIdPapel( ) );
			try
			{
				// Resumo is looked up by the sale's idPapel as its primary key.
				resumo = (Resumo) om.findByPrimaryKey( resumo, null );
			}
			catch ( RemoteException e1 )
			{
				e1.printStackTrace( );
			}
			
			double totalResumo = resumo.getTotal( );
			double totalVenda  = venda.getTotalVenda( );
			
			double total = FinanceiroUtil.soma( totalResumo, totalVenda, 2 );			
			
			// soma returns a double here, so the result is cast back to int when stored.
			double quantidade = FinanceiroUtil.soma( resumo.getQuantidade( ).intValue( ), venda.getQuantidade( ).intValue( ), 2 );
			
			// Average to three places, e.g. total 1000.00 over quantity 100 gives 10.000.
			double precoMedio = FinanceiroUtil.divide( total, quantidade, 3 );
			
			resumo.setQuantidade( (int) quantidade );
			resumo.setValor( precoMedio );
			resumo.setTotal( total );
			
			try
			{
				om.update( resumo, usuario );
			}
			catch ( RemoteException e )
			{
				e.printStackTrace( );
				throw new GenericException( e.getMessage( ) );
			}
		}
		else
		{	
			// inserting or updating a sale takes its quantity and total out of the summary (an update after returning the stored one)
			Venda venda = (Venda) obj;
			ObjectManager om = null;
			
			try
			{
				om = ObjectManagerServerCache.getInstance( ).newInstance( ObjectManager.class );
			}
			catch ( RemoteException e )
			{
				e.printStackTrace( );
			}
			
			Resumo resumo = new Resumo( );
			resumo.setIdPapel( venda.getIdPapel( ) );
			try
			{
				resumo = (Resumo) om.findByPrimaryKey( resumo, null );
			}
			catch ( RemoteException e1 )
			{
				e1.printStackTrace( );
			}
			
			if(resumo == null){
				throw new GenericException( "Não existe compra para este papel" );
			}
			
			if ( EventType.BEFORE_UPDATE.equals( type ) )
			{
				// an update first returns the stored sale to the summary, as a delete does
				Venda anterior = new Venda( );
				anterior.setIdVenda( venda.getIdVenda( ) );
				try
				{
					// The stored copy is read by idVenda, so its old quantity and total are what
					// get reversed, not the incoming values.
					anterior = (Venda) om.findByPrimaryKey( anterior, null );
				}
				catch ( RemoteException e1 )
				{
					e1.printStackTrace( );
				}
				double totalAnterior = FinanceiroUtil.soma( resumo.getTotal( ), anterior.getTotalVenda( ), 2 );
				double quantidadeAnterior = FinanceiroUtil.soma( resumo.getQuantidade( ).intValue( ), anterior.getQuantidade( ).intValue( ), 2 );
				resumo.setQuantidade( (int) quantidadeAnterior );
				resumo.setValor( FinanceiroUtil.divide( totalAnterior, quantidadeAnterior, 3 ) );
				resumo.setTotal( totalAnterior );
			}
			
			// Runs after the update reversal, so re-saving a sale with its same quantity passes;
			// with 50 in the summary, selling 60 is rejected.
			if ( resumo.getQuantidade( ).intValue( ) < venda.getQuantidade( ).intValue( ) )
				throw new GenericException( "Você esta tentando vender uma quantidade superior a existente." );			
			
			// Read before the subtraction, so the sale keeps the average purchase price even when
			// the position drops to zero below.
			double valorCompra = resumo.getValor( );
			
			double quantidade = FinanceiroUtil.subtrai( resumo.getQuantidade().intValue( ), venda.getQuantidade( ).intValue( ), 2 );			
			double totalResumo = resumo.getTotal( );
			// The total is recomputed as valor times quantity, e.g. 12.5 × 40 = 500.00, rather
			// than read from totalVenda as the delete path does.
			double totalVenda  = FinanceiroUtil.multiplica( venda.getValor( ), venda.getQuantidade( ).intValue( ), 2 );
			
			double total = FinanceiroUtil.subtrai( totalResumo, totalVenda, 2 );
			
			resumo.setQuantidade( (int) quantidade );			
			resumo.setTotal( total );
			// An emptied position has its average and total reset to zero.
			if(resumo.getQuantidade().intValue( ) == 0){
				resumo.setValor( 0d );
				resumo.setTotal( 0d );
			}
						
			try
			{
				venda.setValorCompra( valorCompra );
				om.update( resumo, usuario );
			}
			catch ( RemoteException e )
			{
				e.printStackTrace( );
				throw new GenericException( e.getMessage( ) );
			}
		}
	}
}
