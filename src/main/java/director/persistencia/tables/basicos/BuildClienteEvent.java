/*
 * Keeps each client product's id_build_recente in line after a BuildCliente row is inserted or
 * updated. A single MySQL-style multi-table UPDATE builds a derived table with the newest build
 * for the row's client product, picked among those flagged atualizado = 1 and ordered by the
 * project build's data_geracao_build. It then copies that build id into tb_cliente_produto. The
 * update runs in the caller's transaction, and any SQL error is rethrown so the save fails.
 */
package director.persistencia.tables.basicos;

import java.sql.SQLException;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;

public class BuildClienteEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory) throws GenericException {
		
		BuildCliente bc = (BuildCliente) entity; 
		
		// A null entity ends the handler before any query is built.
		if (bc == null) return; 
		
		
		if(bc != null){
			// points the client product at its newest updated build
			String query = "update  tb_cliente_produto cliente, "
					+ "(select "
					+ "\t\tbc.id_build_cliente, "
					+ "\t\tbc.id_cliente_produto "
					+ "\tFrom "
					+ "\t\ttb_cliente_produto cp, "
					+ "\t\ttb_build_cliente bc, "
					+ "\t\ttb_build_projeto bp "
					+ "\twhere "
					+ "\t\tcp.id_cliente_produto = " + bc.getIdClienteProduto() 
					+ " \t\tand cp.id_cliente_produto = bc.id_cliente_produto "
					+ "\t\tand bp.id_build_projeto = bc.id_build_projeto "
					+ "\t\tand bc.atualizado = 1 "
					+ "\torder by "
					+ "\t\tbp.data_geracao_build desc limit 1) t set "
					+ "\tcliente.id_build_recente = t.id_build_cliente where "
					+ "\tcliente.id_cliente_produto = t.id_cliente_produto "
					+ "\tand cliente.id_cliente_produto = " + bc.getIdClienteProduto();
			try {
				// Runs in the same transaction as the triggering save, so the row just inserted or
				// updated is already visible to the subquery.
				trx.execute(query); 				
			} catch (SQLException e) { 
				e.printStackTrace();
				// Wrapped as GenericException, which propagates to the persistence layer, unlike
				// the swallowed errors in ArquivoRequisicaoEvent.
				throw new GenericException(e);	
			} 
		}
	}
	}
