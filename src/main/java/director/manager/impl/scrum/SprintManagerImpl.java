/*
 * Changes a sprint's status and builds burndown chart data. A status change checks the transition,
 * stamps the sprint with the user and saves it through the inherited update. The chart data comes
 * from one raw SQL query, whose rows QueryFactory maps to ChartDataLine items.
 */
package director.manager.impl.scrum;

import base.persistencia.tables.bi.ChartDataLine;
import base.persistencia.tables.permissoes.Usuario;

import director.persistencia.tables.scrum.Sprint;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class SprintManagerImpl extends ObjectManagerImpl implements SprintManager{

	public SprintManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void alterarStatusSprint(Sprint sprint,String status, Usuario usuario) throws GenericException, RemoteException {
		
		// The sprint's current status must be non-null, or this call throws NullPointerException.
		if(sprint.getStatus().equals(status)){
			//se a sprint já possui o status que fora passado por parâmetro, nada precisa ser feito.
			return;
		}
		
		// Cancelling is allowed only from AGUARDANDO. Every other target status reaches the update
		// without checks.
		if("CANCELADO".equals(status)){
			
			if(!"AGUARDANDO".equals(sprint.getStatus()))
			{
				throw new GenericException("Não é permitido cancelar uma Sprint com status diferente de Aguardando");
			}
			
		}else if("AGUARDANDO".equals(status)){
			
			
			
		}
		
		// Status, basic data and persistence go in this order, so the saved row carries both the
		// new status and the user stamp.
		sprint.setStatus(status);
		sprint.setDadosBasicos(usuario, false);
		this.update(sprint, usuario);
		
	}

	@Override
	public ArrayList<IChartItem> findForBurndownChart(Integer idSprint, Usuario usuario) throws GenericException, RemoteException {
		
		// The same filter is appended to both halves of the union, so the two series always cover
		// the same sprints.
		String where = "";
		
		if(idSprint != null){
			where += " and sp.id_sprint = "+idSprint;
		}
		
		// The first half is 'Realizado' (tipo 1): one row per day on which a request was last
		// forwarded, with valor = total requests − CONCLUIDO requests forwarded by that day. The
		// second half is 'Previsto' (tipo 2): one row per tb_sprint_data day, with valor = total −
		// total/nr_dias_uteis × working days up to it. For example, 20 requests over 10 days give
		// 14 on day 3. ordem is that working-day count, and the sort puts Previsto first.
		String query = 
		" (select  "+
		"		1 tipo, "+
		"		'Realizado' categoria, "+
		"		date_format(date(r.data_ultimo_encaminhamento), '%d/%m') descricao, "+
		"		date(r.data_ultimo_encaminhamento) dia_util, "+
		"		 "+
		"		round( "+
		"			round((select "+
		"				count(r.id_requisicao) "+
		"			from "+
		"				tb_requisicao r "+
		"			where "+
		"				r.id_sprint = sp.id_sprint)) "+
		" "+
		"		- "+
		" "+
		"		round((select "+
		"			count(r2.id_requisicao) "+
		"		from "+
		"			tb_requisicao r2 "+
		"			inner join tb_status_requisicao sr2 on sr2.id_status_requisicao = r2.id_status_requisicao "+
		"		where "+
		"			r2.id_sprint = sp.id_sprint "+
		"			and sr2.fase_kanban = 'CONCLUIDO' "+
		"			and date(r2.data_ultimo_encaminhamento) <= date(r.data_ultimo_encaminhamento)))) valor, "+
		"		 "+
		"		dt.data_atual, "+
		"		sp.nr_dias_uteis, "+
		"		 "+
		"		round((select "+
		"			count(spd2.id_sprint_data) "+
		"		from "+
		"			tb_sprint_data spd2 "+
		"		where "+
		"			spd2.id_sprint = sp.id_sprint "+
		"			and spd2.dia_util <= date(r.data_ultimo_encaminhamento))) ordem "+
		" "+
		" from "+
		"		(select date(current_date) data_atual) dt, "+
		"		tb_requisicao r "+
		"		inner join tb_sprint sp on sp.id_sprint = r.id_sprint "+
		" where "+
		"		sp.id_sprint = r.id_sprint "+where+
		"	group by "+
		"		date(r.data_ultimo_encaminhamento) "+
		" order by "+
		"		date(r.data_ultimo_encaminhamento)) "+
		"  "+
		"union all"+
		"  "+
		"(select "+
		"		2 tipo, "+
		"		'Previsto' categoria, "+
		"		date_format(spd.dia_util, '%d/%m') descricao, "+
		"		spd.dia_util, "+
		"		 "+
		"		round( "+
		"			round((select "+
		"				count(r.id_requisicao) "+
		"			from "+
		"				tb_requisicao r "+
		"			where "+
		"				r.id_sprint = sp.id_sprint)) "+
		" "+
		"		- "+
		" "+
		"		 (round((select "+
		"			count(r.id_requisicao) "+
		"		from "+
		"			tb_requisicao r "+
		"		where "+
		"			r.id_sprint = sp.id_sprint)/sp.nr_dias_uteis, 8) * "+
		"		 "+
		"		round((select "+
		"			count(spd2.id_sprint_data) "+
		"		from "+
		"			tb_sprint_data spd2 "+
		"		where "+
		"			spd2.id_sprint = sp.id_sprint "+
		"			and spd2.dia_util <= spd.dia_util)))) valor, "+
		" "+
		"		dt.data_atual, "+
		"		sp.nr_dias_uteis, "+
		"		 "+
		"		round((select "+
		"			count(spd2.id_sprint_data) "+
		"		from "+
		"			tb_sprint_data spd2 "+
		"		where "+
		"			spd2.id_sprint = sp.id_sprint "+
		"			and spd2.dia_util <= spd.dia_util)) ordem "+
		" "+
		"	from "+
		"		(select date(current_date) data_atual) dt, "+
		"		tb_sprint sp "+
		"		inner join tb_sprint_data spd on spd.id_sprint = sp.id_sprint "+
		" where "+
		"		spd.id_sprint = sp.id_sprint "+where+
		" order by "+
		"		spd.dia_util) "+
		" order by  "+
		"	tipo desc, dia_util ";
		
		// Each result row becomes a ChartDataLine, which is returned as a list of IChartItem.
		ArrayList<IChartItem> al = (ArrayList<IChartItem>) QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
	
		return al;
	}
}
