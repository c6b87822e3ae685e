/*
 * Assembles a SQL filter from optional arguments and runs it through QueryFactory to return
 * LiberacaoRegistroPonto records ordered by lrp.liberacao_inicio. Each non-null argument adds one
 * condition, so the filters combine with AND.
 */
package director.manager.impl.basicos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.basicos.LiberacaoPontoManager;
import director.persistencia.tables.basicos.LiberacaoRegistroPonto;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class LiberacaoPontoManagerImpl extends ObjectManagerImpl implements LiberacaoPontoManager {

	public LiberacaoPontoManagerImpl() throws RemoteException { }

	@Override
	public ArrayList<LiberacaoRegistroPonto> findLiberacoesPonto(
			Integer idUsuario,
			Date dataInicioValidade,
			Date dataFimValidade,
			Date dataInicioLiberacao,
			Date dataFimLiberacao,
			Usuario usuario
		) throws GenericException, RemoteException {
		// The constant true term lets every later condition begin with "and" whichever ones are
		// present; with every argument null, no rows are filtered out.
		String where = " 1=1 ";
		if (idUsuario != null) {
			where += " and lrp.id_usuario_liberacao = "+idUsuario+" ";
		}
		
		// Bounds are inclusive and independent: passing only dataFimValidade yields just an upper
		// limit on validade_termino.
		if (dataInicioValidade != null) {
			where += " and lrp.validade_inicio >= '"+Util.dateFormat.format(dataInicioValidade)+"' ";
		}
		
		if (dataFimValidade != null) {
			where += " and lrp.validade_termino <= '"+Util.dateFormat.format(dataFimValidade)+"' ";
		}
		
		if (dataInicioLiberacao != null) {
			where += " and lrp.liberacao_inicio >= '"+Util.dateFormat.format(dataInicioLiberacao)+"' ";
		}
		
		if (dataFimLiberacao != null) {
			where += " and lrp.liberacao_termino <= '"+Util.dateFormat.format(dataFimLiberacao)+"' ";
		}
		
		// The query uses the alias lrp, which every filter column references.
		return QueryFactory
					.getInstance()
					.newInstance(LiberacaoRegistroPonto.class)
					.select(new LiberacaoRegistroPonto(), where, " lrp.liberacao_inicio ");
	}

}
