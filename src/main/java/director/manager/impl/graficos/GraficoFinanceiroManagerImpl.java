/*
 * Builds chart data for one project: its cases grouped by the status of each case's latest
 * requisition, with a count and a percentage per status. The SQL result is mapped into
 * GraficoStatusRequisicaoProjeto rows through QueryFactory and returned as chart items.
 */
package director.manager.impl.graficos;

import director.manager.graficos.GraficoFinanceiroManager;
import director.persistencia.tables.graficos.GraficoStatusRequisicaoProjeto;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class GraficoFinanceiroManagerImpl extends ObjectManagerImpl  implements GraficoFinanceiroManager
{
	public GraficoFinanceiroManagerImpl() throws RemoteException 
	{
		super();
	}

	@Override
	public ArrayList<IChartItem> findGraficoStatusRequisicaoProjeto(Integer idProjeto) throws GenericException, RemoteException 
	{
		// The inner table labels each case with the status description of its most recently
		// inserted requisition, or 'NENHUM' when it has none. The percentage divides the group
		// count by all cases of the project, so 3 of 8 cases gives round(300/8, 1) = 37.5. A null
		// idProjeto renders 'id_projeto = null', which matches no row.
		String query = "select " +
                       " 	status categoria, " +
                       " 	count(id_case) valor, " +
                       " 	round((count(tcase.id_case)*100)/(select count(c2.id_case) from tb_case c2, tb_modulo m2 where c2.id_modulo = m2.id_modulo and m2.id_projeto = tcase.id_projeto),1) percentual " +
                       " from " +
                       " 	(select " +
                       " 		c.id_case, " +
                       " 		c.descricao, " +
                       " 		m.id_projeto, " +
                       " 		ifnull((select sr.descricao from tb_status_requisicao sr, tb_requisicao r where sr.id_status_requisicao = r.id_status_requisicao and r.id_case = c.id_case order by r.data_insercao desc limit 1), 'NENHUM') status " +
                       " 	from " +
                       " 		tb_case c, " +
                       " 		tb_modulo m " +
                       "    where " +
                       " 		c.id_modulo = m.id_modulo) tcase " +
                       " where " +
                       " 	id_projeto = " + idProjeto +
                       " group by " +
                       " 	status" +
                       " order by " +
                       " 	status ";

		ArrayList<IChartItem> al = (ArrayList<IChartItem>) 
								   QueryFactory.getInstance().newInstance( GraficoStatusRequisicaoProjeto.class ).select( query );
		
		return al;
		
	}

}
