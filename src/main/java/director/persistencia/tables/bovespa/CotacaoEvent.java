/*
 * Validates and completes a Cotacao before it is inserted; Cotacao registers this class for
 * BEFORE_INSERT, and execute ignores every other event type. It requires a ticker and a date. It
 * then refuses a second quote for the same ticker and date by querying existing quotes through an
 * ObjectManager. When no company id is set, it resolves the id from the ticker, creating the
 * company record if none exists.
 */
package director.persistencia.tables.bovespa;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.ObjectManagerServerCache;

public class CotacaoEvent implements DAOEvent {
	public CotacaoEvent() {
	}

	public void execute(Object obj, EventType type, IUsuario usuario,
			Transaction trx, FacadeFactory factory) throws GenericException {

		Cotacao cotacao = ( Cotacao ) obj;
		if ( EventType.BEFORE_INSERT.equals( type ) ) {
			// The ticker drives both lookups below and the date is formatted into the duplicate
			// query, so both are required, although the message names only the company.
			if ( cotacao.get_sigla() == null || cotacao.getData() == null )
				throw new GenericException("Empresa deve ser informada.");

			ObjectManager om = null;
			try {
				om = ObjectManagerServerCache.getInstance()
						.newInstance( ObjectManager.class );
			}
			catch ( RemoteException e ) {
				e.printStackTrace();
			}

			// reject a second quote for the same ticker on the same date
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
			Cotacao c = new Cotacao();
			c.set_sigla( cotacao.get_sigla() );
			ArrayList al = null;

			try {
				// The probe Cotacao carries only the ticker; the date is added as an extra where
				// fragment in yyyy-MM-dd form, so a match needs both.
				al = om.findByOthersFields( c, ( Base ) usuario, " data = '"+sdf.format(cotacao.getData())+"' ", null, null );
			}  catch (RemoteException e) {
				e.printStackTrace();
			}
			if ( al.size() > 0 ) {
				throw new GenericException( "Já existe uma cotacao cadastrada para a data "+cotacao.getData()+", do papel "+cotacao.get_sigla() );
			}
			
			
			// A caller that already supplied the company id skips both the lookup and the
			// creation.
			if ( cotacao.getIdEmpresaBolsa() == null ) {
				EmpresaBolsa emp = new EmpresaBolsa();
				emp.setSigla( cotacao.get_sigla() );
				ArrayList array = null;
				try {
					array = om.findByOthersFields(emp, ( Base ) usuario);
				}
				catch ( RemoteException e ) {
					e.printStackTrace();
				}

				if ( array.size() > 0 ) {
					// If several companies share the ticker, the first one returned is used.
					emp = ( EmpresaBolsa ) array.get( 0 );
					cotacao.setIdEmpresaBolsa( emp.getIdEmpresaBolsa() );
				}
				else {
					emp = new EmpresaBolsa();
					emp.setSigla( cotacao.get_sigla() );
					emp.setNome( cotacao.get_empresa() );
					// The new company gets status A and its name from the quote's _empresa value;
					// its id is read from the object insert returns, which is why emp is
					// reassigned.
					emp.setStatus( "A" );

					try {
						emp = ( EmpresaBolsa ) om.insert( emp, usuario );
					}
					catch ( RemoteException e ) {
						e.printStackTrace();
					}
					cotacao.setIdEmpresaBolsa( emp.getIdEmpresaBolsa() );
				}
			}
		}
	}
}
