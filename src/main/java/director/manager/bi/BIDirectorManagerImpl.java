/*
 * Creates monthly BI periods and rebuilds three summary tables for every period whose status is
 * 'ABERTO', using the insert and executeQuery methods inherited from ObjectManagerImpl.
 * processarDadosBI runs the three rebuilds in a fixed order, because the per-user summary reads
 * the rows the first two have just written. Each rebuild first deletes the open periods' rows and
 * then inserts them again, so running it twice leaves no duplicates, and rows of periods with any
 * other status are left as they are.
 */
package director.manager.bi;

import base.persistencia.tables.permissoes.Usuario;

import director.persistencia.tables.bi.BIPeriodo;

import java.rmi.RemoteException;
import java.sql.Date;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class BIDirectorManagerImpl extends ObjectManagerImpl implements BIDirectorManager {

	public BIDirectorManagerImpl() throws RemoteException {
		super();
	}

	@Override
	public void criarPeriodos(Date dataInicio, Date dataFim, Integer idCliente, Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		// Both bounds are moved to day 1 so the loop steps and compares whole months, and the end
		// month is included. For example, a start on day 15 of month 3 and an end on day 2 of
		// month 5 become day 1 of months 3 and 5, and the loop creates periods for months 3, 4 and
		// 5. If the start month falls after the end month, no period is created.
		dataInicio = DateUtil.getSQLDate(DateUtil.setDiaMes(dataInicio, 1));
		dataFim = DateUtil.getSQLDate(DateUtil.setDiaMes(dataFim, 1));
		
		while (DateUtil.compareOnlyDates(dataInicio, dataFim) <= 0){
			int mes = DateUtil.getMesCalendario(dataInicio);
			int ano = DateUtil.yearOf(dataInicio);
			
			BIPeriodo per = new BIPeriodo();
			per.setMes( mes );
			per.setAno( ano );
			// New periods start as ABERTO, so the next processarDadosBI run fills their summary
			// rows.
			per.setStatus( BIPeriodo.ABERTO );
			per.setDadosBasicos(usuario, true);
			
			try{
				insert(per, usuario);
			}
			catch (Exception e){
				//Falha na inserção do período é ignorada; segue para o próximo mês.
			}
			
			// Adding one month to a day-1 date stays on day 1, so the comparison in the loop
			// condition keeps working on month starts.
			dataInicio = DateUtil.getSQLDate(DateUtil.adicionaMeses(dataInicio, 1));
		}
	}

	@Override
	public void processarDadosBI(Usuario usuario) throws GenericException, RemoteException {
		// processarResumoUsuario reads bi_requisicao_resumo and bi_registro_ponto_mes, so it must
		// run after both of these.
		processarResumoRequisicoes(usuario);
		processarRegistroPonto(usuario);
		processarResumoUsuario(usuario);
	}

	/**
	 * Rebuilds bi_requisicao_resumo for open periods: one row per forwarding recipient,
	 * requisition and open period, built from the forwardings dated in that period's month.
	 */
	public void processarResumoRequisicoes(Usuario usuario) throws GenericException, RemoteException {
		//Apagando registros dos períodos em aberto
		String queryDelete = " delete 		" +
				" rr 	" +
				" from		" +
				" bi_requisicao_resumo rr " +
				" inner join bi_periodo per on per.ano = rr.ano and per.mes = rr.mes " +
				"	where	" +
				" 	per.status = 'ABERTO'	";
		// Without this delete, the insert below would add a second copy of every open month's rows
		// on each run.
		executeQuery(queryDelete, usuario);
	
		
		// dias_restantes is the day difference between the predicted conclusion and the last
		// forwarding, and it is 0 when there is no predicted date because of the coalesce.
		// em_atraso is 1 only when the latest forwarding up to the last day of the row's month
		// falls after a non-null predicted conclusion. Hours are summed only for forwardings whose
		// new status counts hours, so horas_efetivas is null when none do, while horas_correcao
		// falls back to 0. Employees without a sector get id_setor -1 and 'NAO INFORMADO'.
		String query = " insert into bi_requisicao_resumo( \r\n" + 
				" 		id_funcionario, \r\n" + 
				" 		id_usuario,\r\n" + 
				" 		usuario, \r\n" + 
				" 		id_requisicao, \r\n" + 
				" 		titulo, \r\n" + 
				" 		horas_previstas, \r\n" + 
				" 		data_finalizacao, \r\n" + 
				" 		dias_restantes, \r\n" + 
				" 		data_prevista_conclusao, \r\n" + 
				" 		data_ult_encaminhamento_mes, \r\n" + 
				" 		em_atraso, \r\n" + 
				" 		ano, \r\n" + 
				" 		mes, \r\n" + 
				" 		situacao_chamado, \r\n" + 
				" 		bug_versao, \r\n" + 
				" 		horas_efetivas, \r\n" + 
				" 		horas_correcao, \r\n" + 
				" 		id_setor, \r\n" + 
				" 		setor, \r\n" + 
				" 		data_referencia, \r\n" + 
				" 		id_org, \r\n" + 
				" 		id_usuario_criacao, \r\n" + 
				" 		id_usuario_alteracao, \r\n" + 
				" 		data_criacao, \r\n" + 
				" 		data_alteracao) " + 
				" select  " + 
				" 		u.id_funcionario, \r\n" + 
				" 		u.id_usuario, \r\n" + 
				" 		u.nome usuario, \r\n" + 
				" 		r.id_requisicao, \r\n" + 
				" 		r.titulo, \r\n" + 
				" 		r.horas_previstas, \r\n" + 
				" 		date(r.data_ultimo_encaminhamento) data_finalizacao, \r\n" +
				" 		datediff(coalesce(r.data_prevista_conclusao, r.data_ultimo_encaminhamento), r.data_ultimo_encaminhamento) dias_restantes, \r\n" + 
				" 		r.data_prevista_conclusao, \r\n" +
				" 		(select date(max(e2.data_encaminhamento)) from tb_encaminhamento e2 where e2.id_requisicao = r.id_requisicao and date(e2.data_encaminhamento) <= last_day(enc.data_encaminhamento)) data_ult_encaminhamento_mes, \r\n" + 
				" 		case when \r\n" + 
				" 			(select date(max(e2.data_encaminhamento)) from tb_encaminhamento e2 where e2.id_requisicao = r.id_requisicao and date(e2.data_encaminhamento) <= last_day(enc.data_encaminhamento)) > r.data_prevista_conclusao " + 
				" 			and r.data_prevista_conclusao is not null " + 
				" 		then 1 else 0 end em_atraso, \r\n" + 
				" 		year(enc.data_encaminhamento) ano, \r\n" + 
				" 		month(enc.data_encaminhamento) mes, \r\n" + 
				" 		if(sr.permite_encaminhar = 1, 'ABERTO', 'FINALIZADO') situacao_chamado, \r\n" + 
				" 		sum(case when tr.bug = 1 and sr_enc.bug_versao then 1 else 0 end) bug_versao, \r\n" + 
				" 		round(sum(case when sr_enc.contabiliza_horas = 1 then enc.horas else null end)) horas_efetivas, \r\n" + 
				" 		coalesce(round(sum(case when sr_enc.contabiliza_horas = 1 and sr_enc.correcao = 1 then enc.horas else null end)), 0) horas_correcao, \r\n" + 
				" 		coalesce(s.id_setor, -1) id_setor, \r\n" + 
				" 		coalesce(s.descricao, 'NAO INFORMADO') setor, \r\n" + 
				" 		date(concat(per.ano, '-', per.mes, '-', '01')) data_referencia, \r\n" + 
				" 		r.id_org, \r\n" + 
				" 		r.id_usuario_criacao, \r\n" + 
				" 		r.id_usuario_alteracao, \r\n" + 
				" 		r.data_criacao, \r\n" + 
				" 		r.data_alteracao \r\n" + 
				" from \r\n" + 
				" 		tb_requisicao r \r\n" + 
				" 		inner join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao \r\n" + 
				" 		inner join tb_encaminhamento enc on enc.id_requisicao = r.id_requisicao \r\n" + 
				" 		inner join tb_usuario u on u.id_usuario = enc.id_usuario_novo \r\n" + 
				" 		inner join tb_status_requisicao sr_enc on sr_enc.id_status_requisicao = enc.id_status_novo \r\n" + 
				" 		inner join tb_funcionario f on f.id_funcionario = u.id_funcionario \r\n" + 
				" 		inner join tb_tipo_requisicao tr on tr.id_tipo_requisicao = r.id_tipo_requisicao \r\n" + 
				" 		inner join bi_periodo per on per.ano = year(enc.data_encaminhamento) and per.mes = month(enc.data_encaminhamento) \r\n" + 
				" 		left join tb_setor s on s.id_setor = f.id_setor \r\n" + 
				" where \r\n" + 
				" 		sr.id_status_requisicao = r.id_status_requisicao " + 
				" 		and per.status = 'ABERTO' " + 
				" group by \r\n" + 
				" 		u.id_usuario, r.id_requisicao, per.id_periodo \r\n";
		
		executeQuery(query, usuario);
	}

	/**
	 * Rebuilds bi_registro_ponto_mes for open periods by totalling daily time-clock records per
	 * employee and month.
	 */
	public void processarRegistroPonto(Usuario usuario) throws GenericException, RemoteException {
		//Apagando registros dos períodos em aberto
		String queryDelete = " delete 		" +
				" rp 	" +
				" from		" +
				" bi_registro_ponto_mes rp " +
				" inner join bi_periodo per on per.ano = rp.ano and per.mes = rp.mes " +
				"	where	" +
				" 	per.status = 'ABERTO'	";
		executeQuery(queryDelete, usuario);
	
		// horas is the plain sum of total_horas_dia for the employee in that month. The per-user
		// summary later divides it by 60 before it compares it with the requisition hours. The
		// inner join on bi_periodo keeps only days whose year and month match an existing period.
		String query = "insert into bi_registro_ponto_mes( \r\n" + 
				" 		id_funcionario,  \r\n" + 
				" 	id_usuario,\r\n" + 
				" 		usuario, \r\n" + 
				" 		ano, \r\n" + 
				" 		mes, \r\n" + 
				" 		horas, \r\n" + 
				" 		data_referencia, \r\n" + 
				" 		id_org, \r\n" + 
				" 		id_usuario_criacao, \r\n" + 
				" 		id_usuario_alteracao, \r\n" + 
				" 		data_criacao, \r\n" + 
				" 		data_alteracao) " + 
				" 	select \r\n" + 
				" 		f.id_funcionario, \r\n" + 
				" 		u.id_usuario, \r\n" + 
				" 		u.nome usuario, \r\n" + 
				" 		year(d.data_ponto) ano, \r\n" + 
				" 		month(d.data_ponto) mes, \r\n" + 
				" 		sum(total_horas_dia) horas, \r\n" + 
				" 		date(concat(per.ano, '-', per.mes, '-', '01')) data_referencia, \r\n" + 
				" 		f.id_org, \r\n" + 
				" 		f.id_usuario_criacao, \r\n" + 
				" 		f.id_usuario_alteracao, \r\n" + 
				" 		f.data_criacao, \r\n" + 
				" 		f.data_alteracao \r\n" + 
				" 	from \r\n" + 
				" 		tb_registro_ponto_dia d \r\n" + 
				" 		inner join tb_funcionario f on f.id_funcionario = d.id_funcionario \r\n" + 
				" 		inner join tb_usuario u on u.id_funcionario = f.id_funcionario \r\n" + 
				" 		inner join tb_perfil pf on pf.id_perfil = f.id_perfil \r\n" + 
				" 		inner join bi_periodo per on per.ano = year(d.data_ponto) and per.mes = month(d.data_ponto) \r\n" + 
				" 		left join tb_setor s on s.id_setor = f.id_setor " + 
				" where \r\n" + 
				" 		f.id_funcionario = d.id_funcionario and per.status = 'ABERTO' " + 
				"	group by \r\n" + 
				" 		f.id_funcionario, per.id_periodo \r\n";
		
		executeQuery(query, usuario);
	}

	/**
	 * Rebuilds bi_resumo_usuario for open periods from the two tables filled by the other rebuild
	 * methods.
	 */
	public void processarResumoUsuario(Usuario usuario) throws GenericException, RemoteException {
		//Apagando registros dos períodos em aberto
		String queryDelete = " delete 		" +
				" ru 	" +
				" from		" +
				" bi_resumo_usuario ru " +
				" inner join bi_periodo per on per.ano = ru.ano and per.mes = ru.mes " +
				"	where	" +
				" 	per.status = 'ABERTO'	";
		executeQuery(queryDelete, usuario);
	
		
		
		// Rows are grouped by sector, user and period, and only requisition rows with
		// horas_efetivas > 0 are counted. Percentages are rounded from the counts. For example, 8
		// requisitions with 2 late give perc_atraso round(200/8) = 25 and perc_no_prazo 100 - 25 =
		// 75. Hour totals are divided by 60 and rounded. perc_horas relates effective hours to
		// time-clock hours, and perc_correcao relates correction hours to effective hours. The
		// time-clock join is a left join, so a user with no time-clock row for the month still
		// gets a summary, but horas_ponto and perc_horas are null.
		String query = "insert into bi_resumo_usuario(" + 
				" 		id_funcionario, " + 
				" 		id_usuario, " + 
				" 		usuario, " + 
				" 		ano, " + 
				" 		mes, " + 
				" 		qtd_total, " + 
				" 		qtd_no_prazo,  " + 
				" 	perc_no_prazo, " + 
				" 		qtd_atraso, " + 
				" 		perc_atraso, " + 
				" 		qtd_bug, " + 
				" 		perc_bug, " + 
				" 		horas_ponto, " + 
				" 		horas_efetivas, " + 
				" 		perc_horas, " + 
				" 		horas_correcao, " + 
				" 		perc_correcao, " + 
				" 		data_referencia, " + 
				" 		id_org, " + 
				" 		id_usuario_criacao, " + 
				" 		id_usuario_alteracao, " + 
				" 		data_criacao, " + 
				" 		data_alteracao) " + 
				" select " + 
				" 		rr.id_funcionario, " + 
				" 		rr.id_usuario, " + 
				" 		rr.usuario, " + 
				" 		rr.ano, " + 
				" 		rr.mes, " + 
				" 		count(rr.id_requisicao) qtd_total, " + 
				" 		count(if(rr.em_atraso<=0, rr.id_requisicao, null)) qtd_no_prazo, " + 
				" 		round(100-((count(if(rr.em_atraso>0, rr.id_requisicao, null)) * 100)/count(rr.id_requisicao))) perc_no_prazo, " + 
				" 		count(if(em_atraso>0, rr.id_requisicao, null)) qtd_atraso, " + 
				" 		round((count(if(em_atraso>0, rr.id_requisicao, null)) * 100)/count(rr.id_requisicao)) perc_atraso,  " + 
				" 	count(if(bug_versao>0, rr.id_requisicao, null)) qtd_bug, " + 
				" 		round( (count(if(bug_versao>0, rr.id_requisicao, null))*100) / count(rr.id_requisicao) ) perc_bug, " + 
				" 		round(rp.horas/60) horas_ponto, " + 
				" 		round(sum(rr.horas_efetivas)/60) horas_efetivas, " + 
				" 		round((round(sum(rr.horas_efetivas)/60)*100)/round(rp.horas/60)) perc_horas, " + 
				" 		round(sum(rr.horas_correcao)/60) horas_correcao, " + 
				" 		round((round(sum(rr.horas_correcao)/60)*100)/round(sum(rr.horas_efetivas)/60)) perc_correcao, " + 
				" 		date(concat(per.ano, '-', per.mes, '-', '01')) data_referencia, " + 
				" 		rr.id_org, " + 
				" 		rr.id_usuario_criacao, " + 
				" 		rr.id_usuario_alteracao, " + 
				" 		rr.data_criacao, " + 
				" 		rr.data_alteracao " + 
				" from " + 
				" 		bi_requisicao_resumo rr " + 
				" 		inner join bi_periodo per on per.ano = rr.ano and per.mes = rr.mes " + 
				" 		left join bi_registro_ponto_mes rp on rp.id_usuario = rr.id_usuario and rp.ano = rr.ano and rp.mes = rr.mes " + 
				" where " + 
				" 		rr.horas_efetivas > 0 and per.status = 'ABERTO' " + 
				" group by " + 
				" 		rr.id_setor, " + 
				" 		rr.id_usuario, " + 
				" 		per.id_periodo ";
		
		// Because this reads the two summary tables as they stand, calling it on its own uses
		// whatever those tables hold for the open months.
		executeQuery(query, usuario);
	}

}
