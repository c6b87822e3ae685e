/*
 * Looks up update records as Projeto objects by passing the example object atualizacao, a where
 * clause built from an optional date range and client, and the ordering titulo to QueryFactory's
 * select.
 */
package director.manager.impl.requisicao;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.requisicao.AtualizacaoManager;
import director.persistencia.tables.basicos.Projeto;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class AtualizacaoManagerImpl extends ObjectManagerImpl implements AtualizacaoManager {
	public AtualizacaoManagerImpl() throws RemoteException {
		super();			
	}
	
	@Override
	public ArrayList<Projeto> findAtualizacoes(Projeto atualizacao, Date dataInicio, Date dataFim, boolean somenteNaoAtualizadas, Integer idCliente, Usuario usuario) throws GenericException, RemoteException {
		String where = " 1=1 ";
		if (dataInicio != null){
			where += " and a.data_atualizacao >= '" + Util.dateFormat.format(dataInicio) + "' ";
		}
		
		if (dataFim != null){
			where += " and a.data_atualizacao <= '" + Util.dateFormat.format(dataFim) + "' ";
		}
		
		// The subquery counts client rows whose atualizado is null or 0, restricted to idCliente
		// when given; above zero keeps the update, so flags 1 and null sum to 1 and pass. With no
		// client rows the sum is null and the update is dropped.
		if (somenteNaoAtualizadas){
			String filtroCliente = "";
			if (idCliente != null){
				filtroCliente = " and ac.id_cliente = " + idCliente + " ";
			}
			
			where += " and (select sum(if(ac.atualizado is null, 1, if(ac.atualizado = 0, 1, 0))) " +
					 " from tb_atualizacao_cliente ac " +  
					 " where ac.id_atualizacao = a.id_atualizacao " +
					 filtroCliente + 
					 ") > 0 ";
		}
		// Independently requires idCliente to be linked to the update.
		if (idCliente != null){
			where += " and " + idCliente + " in (select ac2.id_cliente from tb_atualizacao_cliente ac2 where ac2.id_atualizacao = a.id_atualizacao) ";
		}
		
		ArrayList<Projeto> al = QueryFactory.getInstance().newInstance(Projeto.class).select(atualizacao, where, "titulo");
		return al;
	}
}
