/*
 * Supplies data for requisition dashboard charts. Each public method builds one MySQL-style query
 * string from fixed text, optional filter arguments and, where it scopes by organization,
 * usuario.getId_org(). It then passes the string to QueryFactory's select for the chart row class
 * it returns. No state is shared between calls, so the methods can run in any order. Across the
 * queries, statuses with permite_encaminhar = 1 are counted as pending and 0 as finished, and
 * several queries exclude requisitions whose tipo_chamado is 'SUGESTAO_MELHORIA'. The private
 * filtraIds reduces comma-separated id lists before they are placed in IN clauses.
 */
package director.manager.impl.graficos;

import base.persistencia.tables.permissoes.Usuario;

import director.manager.graficos.GraficoRequisicaoManager;
import director.persistencia.tables.graficos.GraficoEstoqueRequisicoesPorTipo;
import director.persistencia.tables.graficos.GraficoRequisicoesClientePorMes;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesProjeto;
import director.persistencia.tables.graficos.GraficoRequisicoesPendentesTipoRequisicao;
import director.persistencia.tables.graficos.GraficoRequisicoesPorStatus;
import director.persistencia.tables.graficos.GraficoRequisicoesPorTipo;
import director.persistencia.tables.graficos.GraficoRequisicoesRegistroHorasTipo;
import director.persistencia.tables.graficos.GraficoResumoRequisicoesMensal;
import director.persistencia.tables.graficos.MesesFiltro;

import java.rmi.RemoteException;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class GraficoRequisicaoManagerImpl extends ObjectManagerImpl implements GraficoRequisicaoManager 
{

	public GraficoRequisicaoManagerImpl() throws java.rmi.RemoteException 
	{
		super();
	}

	/**
	 * Returns one row per month in which the organization inserted requisitions. novos counts
	 * those inserted that month, and finalizados counts those whose last forwarding fell in that
	 * month and whose status has permite_encaminhar = 0. saldo is the running total of novos minus
	 * finalizados in year and month order, with nulls counted as 0, so months of 5/2 then 3/4 give
	 * saldo 3, then 2. The running total is computed before the outer filter keeps months from ten
	 * months back onward, so earlier months still feed saldo.
	 */
	@Override
	public ArrayList<IChartItem> findForGraficoResumoRequisicoesMensal( Integer idProduto, Usuario usuario ) 
			throws GenericException, RemoteException 
	{
        // The same fragment is spliced into the month list and both counting sub-selects, so the
        // product filter and the suggestion exclusion apply alike to every column. A null
        // idProduto keeps all products.
        String where = " and r.tipo_chamado <> 'SUGESTAO_MELHORIA' ";

        if ( idProduto != null )
        {
        	where +=" and r.id_produto = " + idProduto;
        }
        
		// The month list tdatas comes only from insertion dates, so a month with finalizations but
		// no insertions yields no row, and its finalizations never enter saldo. Counts are matched
		// to months by year and month number, and mes_referencia is the label in two-digit month,
		// slash, four-digit year form.
		String query = "select " +
                       " 	t.mes_referencia, " +
                       " 	t.ano, " +
                       " 	t.mes, " +
                       " 	t.novos, " +
                       " 	t.finalizados, " +
                       " 	t.saldo " +
					   " from ( " +
					   " select " +
						" 	tdatas.mes_referencia, " +
						" 	tdatas.ano, " +
						" 	tdatas.mes, " +
						" 	n1.qtd novos, " +
						" 	f1.qtd finalizados, " +
						" 	cast(sum(coalesce(n1.qtd, 0) - coalesce(f1.qtd, 0)) over (order by tdatas.ano, tdatas.mes) as signed) saldo " +
						" 	from  (select @saldo := 0) s,"  +
						" (select " +
						" 	distinct date_format(r.data_insercao,'%m/%Y') mes_referencia, " +
						" 	year(r.data_insercao) ano, " +
						" 	month(r.data_insercao) mes " +
						" from " +
						" 	tb_requisicao r " +
						" where " +
						" 	r.id_org = " + usuario.getId_org() + " " + where + 
						" order by " +
						" ano, " +
						" mes) tdatas " +

                       " left join (select " +
                       " 		'NOVOS' descricao, " +
                       " 		year(r.data_insercao) ano, " +
                       " 		month(r.data_insercao) mes, " +
                       " 		count(distinct r.id_requisicao) qtd " +
                       " 	from " +
                       " 		tb_requisicao r " +
                       " 	where " +
                       " 		r.id_org = " + usuario.getId_org() + " " + where + 
                       " 	group by ano, mes" +
                       " 	order by ano, mes) n1  on n1.ano = tdatas.ano and tdatas.mes = n1.mes " +

                       " left join (select " +
                       " 		'FINALIZADOS' descricao, " +
                       " 		year(r.data_ultimo_encaminhamento) ano, " +
                       " 		month(r.data_ultimo_encaminhamento) mes, " +
                       " 		count(distinct r.id_requisicao) qtd " +
                       " 	from " +
                       " 		tb_requisicao r,tb_status_requisicao sr " +
                       " 	where " +
                       " 	 	r.id_status_requisicao = sr.id_status_requisicao " +
                       " 		and sr.permite_encaminhar = 0 " +
                       " 		and r.id_org = " + usuario.getId_org() + " " + where + 
                       " 	group by ano, mes" +
                       " 	order by ano, mes) f1 on tdatas.ano = f1.ano and tdatas.mes = f1.mes " +
                       " order by " +
                       " tdatas.ano, " +
                       " tdatas.mes) t where date(concat(t.ano,'-',t.mes,'-01')) >= date_add(current_date, interval -10 month)";

		ArrayList<IChartItem> al = (ArrayList<IChartItem>) 
								   QueryFactory.getInstance().newInstance( GraficoResumoRequisicoesMensal.class ).select( query );
		
		return al;
	}

	/**
	 * Lists each month with at least one requisition in the organization, newest first, giving the
	 * month label plus numeric year and month.
	 */
	@Override
	public ArrayList<MesesFiltro> findMesesFiltro( Usuario usuario )throws GenericException, RemoteException 
	{
		// Grouping by ano and mes yields one row per month; mes_referencia is computed per row,
		// but all rows of a month share that label.
		String query = "select " +
                       " 	date_format(r.data_insercao, '%m/%Y') mes_referencia, " +
                       " 	year(r.data_insercao) ano, " +
                       " 	month(r.data_insercao) mes " +
                       " from " +
                       " 	tb_requisicao r " +
                       " where " +
                       " 	r.id_org = " + usuario.getId_org() + " " +
                       " group by ano, mes " + 
                       " order by ano desc, mes desc";

		ArrayList<MesesFiltro> al = (ArrayList<MesesFiltro>) 
									QueryFactory.getInstance().newInstance( MesesFiltro.class ).select( query );
		
		return al;
	}
	
	
	/***************************************************************************
	 * Quantidade de requisições por cliente no mês e ano informados.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesClientePorMes> findForGraficoRequisicoesClienteByMes(
																									 Integer ano, Integer mes
																									,Usuario usuario ) throws GenericException, RemoteException 
	{
		// Only requisitions linked through tb_cliente_funcionario to a tb_cliente_empresa row are
		// counted, grouped per client within the requested month. A null ano or mes renders a
		// comparison with null, which matches no row.
		String query =  "select " +
                        " 	date_format(r.data_insercao, '%m/%Y') mes_referencia, " +
                        " 	year(r.data_insercao) ano, " +
                        " 	month(r.data_insercao) mes, " +
                        " 	ce.id_cliente_empresa, " +
                        " 	ce.nome cliente, " + 
                        "   count(r.id_requisicao) qtd " +
                        " from " +
                        " 	tb_requisicao r, " +
                        " 	tb_cliente_funcionario cf, " +
                        " 	tb_cliente_empresa ce " +
                        " where " +
                        " 	r.id_cliente_funcionario = cf.id_cliente_funcionario " +
                        " 	and cf.id_cliente_empresa = ce.id_cliente_empresa " +
                        " 	and r.id_org = " + usuario.getId_org() + " " +
                        " 	and month(r.data_insercao) = " + mes +
                        " 	and year(r.data_insercao) = " + ano +
                        " group by ano, mes, ce.id_cliente_empresa, ce.nome " +
                        " order by ano, mes, ce.id_cliente_empresa, ce.nome";

		
		ArrayList<GraficoRequisicoesClientePorMes> al =(ArrayList<GraficoRequisicoesClientePorMes>)  
				                                       QueryFactory.getInstance().newInstance( GraficoRequisicoesClientePorMes.class ).select( query );

		return al;
	}
		
	/***************************************************************************
	 * Requisições pendentes por cliente; os clientes além dos primeiros
	 * "mostrar" são agrupados em "Outros".
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesClientePorMes> findForGraficoRequisicoesPendentesByCliente( Integer idProduto
			                                                                                      ,Usuario usuario, int mostrar ) throws GenericException, RemoteException 
	{
        // A null idProduto leaves only the suggestion exclusion in the fragment.
        String whereProduto = " and r.tipo_chamado <> 'SUGESTAO_MELHORIA' ";

        if ( idProduto != null )
        {
        	whereProduto += " and r.id_produto = " + idProduto + " ";
        }

		// t1 counts pending requisitions per client, ordered by count descending. The @nr user
		// variable, reset to 0, then numbers the rows: while @nr is at most mostrar it is
		// incremented and the row keeps its client; otherwise it stays at mostrar + 1 and the row
		// becomes 'Outros' with id 0. Grouping by nr then sums the tail into one row. With mostrar
		// 2 and counts 10, 7, 4, 1, the result is 10, 7 and Outros 5. With mostrar 0, every client
		// falls into a single Outros row. The client name doubles as mes_referencia, with ano and
		// mes fixed at 0.
		String query =      " select " +
                        	" 	t2.cliente mes_referencia, " +
                        	" 	0 ano, " + 
                        	" 	0 mes, " + 
                        	" 	cast(t2.nr as signed) ordem, " +
                        	" 	t2.id_cliente_empresa, " +
                        	" 	t2.cliente, " + 
                        	" 	sum(t2.qtd) qtd " +
                        	" from ( " +
                        	" 	select " +
                        	" 		@nr := if(@nr <= "+ mostrar +", @nr + 1, @nr) nr,  " +
                        	" 		if(@nr <= "+ mostrar +", t1.id_cliente_empresa, 0) id_cliente_empresa, " + 
                        	" 		if(@nr <= "+ mostrar +", t1.cliente, 'Outros') cliente, " +
                        	" 		t1.qtd " +
                        	" 	from " +
                        	" 		(select " + 
                        	" 				@nr := 0) nr, " +
                        	" 		(select " +
                        	" 			ce.id_cliente_empresa, " +
                        	" 			ce.razao_social cliente, " + 
                        	" 			count(r.id_requisicao) qtd " +
                        	" 		from " +
                        	" 			(select @nr:=0) nr, " +
                        	" 			tb_requisicao r, " +
                        	" 			tb_status_requisicao sr, " +
                        	" 			tb_cliente_empresa ce, " +
                        	" 			tb_cliente_funcionario cf," +
                        	" 			tb_perfil pce " +
                        	" 		where " +
                        	" 			r.id_org = " + usuario.getId_org() + " " + whereProduto + 
                        	"     	and r.id_status_requisicao = sr.id_status_requisicao " +
                        	"     	and sr.permite_encaminhar = 1 " +
                        	"     	and r.id_cliente_funcionario = cf.id_cliente_funcionario " +
                        	" 		and cf.id_cliente_empresa = ce.id_cliente_empresa " +
                        	" 		and ce.id_perfil = pce.id_perfil " +
                        	" 		and r.tipo_chamado <> 'SUGESTAO_MELHORIA' " +
                        	" group by " +
                        	" 		ce.id_cliente_empresa " +
                        	" order by " +
                        	" qtd desc) t1) t2 " +
                        	" group by " +
                        	" 	t2.nr " +
                        	" order by " +
                        	" t2.qtd desc ";
		
		
		ArrayList<GraficoRequisicoesClientePorMes> al =(ArrayList<GraficoRequisicoesClientePorMes>)  
				                                       QueryFactory.getInstance().newInstance( GraficoRequisicoesClientePorMes.class ).select( query );

		return al;
	}

	/***************************************************************************
	 * Horas registradas nos encaminhamentos, agrupadas por tipo de requisição.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesRegistroHorasTipo> 
	findForGraficoRegistroHorasPorTipo( Integer idProduto, Integer ano, Integer idProjeto, Usuario usuario, int mostrar ) throws GenericException, RemoteException 
	{
		// Every filter is optional and appended to one fragment. idProduto matches the
		// requisition's product, ano the year of the forwarding date, and idProjeto keeps
		// requisitions that have a tb_atualizacao_requisicao row for that project. With all three
		// null, all hours of the organization are summed.
		String whereProduto = "";

        if ( idProduto != null )
        {
        	whereProduto += " and r.id_produto = " + idProduto + " ";
        }
        
        // The year filter applies to each forwarding, so a requisition whose forwardings span two
        // years contributes only the hours of the requested year.
        if ( ano != null )
        {
        	whereProduto += " and year(enc.data_encaminhamento) = " + ano + " ";
        }
        
        if ( idProjeto != null )
        {
        	// The subquery is correlated to r, so a requisition qualifies when any of its update
        	// rows names the project.
        	whereProduto += 
        			" and r.id_requisicao in ( \n" +
        			"	select \n" +
        			"			ar.id_requisicao \n" +
        			"	from \n" +
        			"		tb_atualizacao_requisicao ar \n" +
        			"  	where \n" +
        			" 		ar.id_requisicao = r.id_requisicao\n" +
        			"		and  \n" +
        			"	ar.id_projeto = " + idProjeto +
        			" ) ";
        }

        // Hours are summed per requisition type over forwardings with non-zero horas, then divided
        // by 60 and rounded to a whole number, so a type whose forwardings sum to 200 shows
        // round(3.33) = 3. tb_org is joined only to tie each requisition to the caller's
        // organization, and ordem is a constant 0.
        String query =  
        		"select\n" +
        		"			tr.id_tipo_requisicao, \n" +
        		"			tr.descricao tipo_requisicao, \n" +
        		"			round(sum(enc.horas)/60) horas, \n" +
                " 			0 ordem \n" +
        		"	from \n" +
        		"			tb_encaminhamento enc \n" +
        		"           inner join \n" +
        		"			tb_requisicao r \n" +
        		"			on r.id_requisicao = enc.id_requisicao \n" +
        		"       inner join  \n" +
        		"			tb_tipo_requisicao tr \n" +
        		"			on tr.id_tipo_requisicao = r.id_tipo_requisicao, \n" +
        		"			tb_org o \n" +
        		" where \n" +
        		"			r.id_tipo_requisicao = tr.id_tipo_requisicao \n" +
        		"			and coalesce(enc.horas, 0) <> 0 \n" +
        		"   		and o.id_org = r.id_org " + whereProduto +
                " 		and o.id_org = " + usuario.getId_org() + " " +
        		"group by  \n" +
        		"		tr.id_tipo_requisicao \n" +
        		"order by  \n" +
        		"		horas desc";
        

	
		ArrayList<GraficoRequisicoesRegistroHorasTipo> al =(ArrayList<GraficoRequisicoesRegistroHorasTipo>)  
				                                       QueryFactory.getInstance().newInstance( GraficoRequisicoesRegistroHorasTipo.class ).select( query );

		return al;
	}
	
	/***************************************************************************
	 * Requisições pendentes agrupadas por tipo de requisição.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesPorTipo> findForGraficoRequisicoesPendentesByTipo( Integer idProduto
			                                                                            ,Usuario usuario ) throws GenericException, RemoteException 
	{
		// The fragment always ends with the suggestion exclusion; idProduto, when given, adds the
		// product filter before it.
		String where = " ";

        if ( idProduto != null )
        {
        	where +=" and r.id_produto = " + idProduto;
        }
        
        where += " and r.tipo_chamado <> 'SUGESTAO_MELHORIA' ";

		// Counts distinct pending requisitions per requisition type in the caller's organization,
		// listing types alphabetically. Types with no pending requisition are absent, and ordem is
		// a constant 0.
		String query = "select " +
                       " 	tr.id_tipo_requisicao, " +
                       "	tr.descricao tipo_requisicao, " +
                       " 	count(distinct r.id_requisicao) qtd, " +
                       "   0 ordem " +
                       " from " +
                       " 	tb_requisicao r, " +
                       " 	tb_tipo_requisicao tr, " + 
                       " 	tb_status_requisicao sr, " +
                       " 	tb_org o " +
                       " where " +
                       " 	r.id_tipo_requisicao = tr.id_tipo_requisicao " +
                       "	and sr.id_status_requisicao = r.id_status_requisicao " +
                       "    and sr.permite_encaminhar = 1 " +
                       "    and o.id_org = r.id_org " +
                       "    and o.id_org = " + usuario.getId_org() + " "  + where +
                       " group by tr.id_tipo_requisicao " +
                       " order by tr.descricao";


        
		ArrayList<GraficoRequisicoesPorTipo> al =(ArrayList<GraficoRequisicoesPorTipo>)  
				                                       QueryFactory.getInstance().newInstance( GraficoRequisicoesPorTipo.class ).select( query );

		return al;
	}
		
	/***************************************************************************
	 * Evolução mensal do estoque de requisições (entradas menos conclusões)
	 * nos últimos 36 meses.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoEstoqueRequisicoesPorTipo> 
		findForGraficoEstoqueRequisicoesByTipo( Integer idProduto, Integer idTipoRequisicao, Usuario usuario ) throws GenericException, RemoteException 
	{

		// Both filters use the rr alias of bi_requisicao_resumo and are spliced into the entry and
		// the conclusion sub-selects alike, so entries and conclusions always cover the same
		// product and type.
		String where = "";
		
        if ( idProduto != null )
        {
        	where +=" and rr.id_produto = " + idProduto;
        }
        
        // idTipoRequisicao narrows both counts to one requisition type, so estoque then tracks
        // only that type.
        if ( idTipoRequisicao != null )
        {
        	where +=" and rr.id_tipo_requisicao = " + idTipoRequisicao;
        }

		// Each bi_periodo month, labelled with its year and the v_mes abbreviation, gets entries
		// (distinct requisitions registered that month), conclusions (distinct requisitions
		// finished that month) and saldo as their difference. The left joins count months with no
		// data as 0. estoque is the running sum of saldo in year and month order, computed before
		// the outer filter keeps the last 36 months, so saldo 4, -1 and 2 give estoque 4, 3 and 5,
		// and older months still count. Both sides count only summary rows with tempo_conclusao of
		// 0 or more.
		String query = "select x.* from( " +
					   "select " +
					   "		t.*," +
					   "		cast(sum(t.saldo) over (order by t.ano, t.mes) as unsigned) estoque " + 
					   "	from " +
					   "	(select  @estoque := 0) nr," +
					   "	(select " +
					   "		per.ano," +
					   "		per.mes, " +
					   "		date(concat(per.ano, '-', per.mes, '-01')) data_base, " +
					   "		coalesce(cad.qtd, 0) qtd_entrada, " +
					   "		coalesce(conc.qtd, 0) qtd_conclusao, " +
					   "		round(coalesce(cad.qtd, 0) - coalesce(conc.qtd, 0)) saldo, " +
					   "		concat(per.ano,'/',m.sigla) desc_mes " +
					   "	from " +
					   "		bi_periodo per " +
					   "		inner join v_mes m on m.nr = per.mes " +
					   "		left join " +
					   "			(select " +
					   "				rr.ano_cadastro ano, " +
					   "				rr.mes_cadastro mes, " +
					   "				count(distinct  rr.id_requisicao) qtd " +
					   "			from " +
					   "				bi_requisicao_resumo rr " +
					   "			where " +
					   "				rr.tempo_conclusao >= 0 " + where +
					   "			group by " +
					   "				rr.ano_cadastro, rr.mes_cadastro) cad on cad.ano = per.ano and cad.mes =  per.mes " +
					   "			left join " +
					   "			(select " +
					   "				rr.ano_conclusao ano, " +
					   "				rr.mes_conclusao mes, " +
					   "				round(avg(rr.tempo_conclusao)) tempo_conclusao, " +
					   "				count(distinct  rr.id_requisicao) qtd " +
					   "			from " +
					   "				bi_requisicao_resumo rr " +
					   "			where " +
					   "				rr.tempo_conclusao >= 0 " +
					   "				and rr.situacao_chamado = 'FINALIZADO' " + where + 
					   "			group by " +
					   "				rr.ano_conclusao, rr.mes_conclusao) conc on conc.ano = per.ano and  conc.mes = per.mes " +
					   "	order by " +
					   "		ano, " +
					   "		mes) t) x " +
					   "where " +
					   "		date(x.data_base) >= date_add(current_date, interval -36 month)";

	
		ArrayList<GraficoEstoqueRequisicoesPorTipo> al =(ArrayList<GraficoEstoqueRequisicoesPorTipo>)  
				                                       QueryFactory.getInstance().newInstance( GraficoEstoqueRequisicoesPorTipo.class ).select( query );

		return al;
	}
	
	
	/***************************************************************************
	 * Tempo médio de conclusão das requisições finalizadas, por mês,
	 * nos últimos 36 meses.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoEstoqueRequisicoesPorTipo> 
		findForGraficoTempoMedioRequisicoesByTipo( Integer idProduto, Integer idTipoRequisicao, Usuario usuario ) throws GenericException, RemoteException 
	{

		// A null idProduto or idTipoRequisicao leaves that dimension unfiltered.
		String where = "";
		
        if ( idProduto != null )
        {
        	where +=" and rr.id_produto = " + idProduto;
        }
        
        if ( idTipoRequisicao != null )
        {
        	where +=" and rr.id_tipo_requisicao = " + idTipoRequisicao;
        }

		// Each month with at least one finished requisition gets the rounded average
		// tempo_conclusao of those finishing that month, placed in both saldo and estoque so the
		// stock chart's row class can carry it. The inner join drops months with no finished
		// requisition instead of showing 0, and the outer filter keeps the last 36 months. The
		// filters narrow the averaged requisitions the same way as in the stock query.
		String query = "select x.* from(" +
					   "select " +
					   "		t.*," + 
					   "		t.saldo estoque " +
					   "	from " +
					   "	(select  @estoque := 0) nr," +
					   "	(select " +
					   "		per.ano," +
					   "		per.mes, " +
					   "		date(concat(per.ano, '-', per.mes, '-01')) data_base, " +
					   "		conc.tempo_conclusao saldo, " +
					   "		concat(per.ano,'/',m.sigla) desc_mes " +
					   "	from " +
					   "		bi_periodo per " +
					   "		inner join v_mes m on m.nr = per.mes " +
					   "			inner join " +
					   "			(select " +
					   "				rr.ano_conclusao ano, " +
					   "				rr.mes_conclusao mes, " +
					   "				round(avg(rr.tempo_conclusao)) tempo_conclusao, " +
					   "				count(distinct  rr.id_requisicao) qtd " +
					   "			from " +
					   "				bi_requisicao_resumo rr " +
					   "			where " +
					   "				rr.tempo_conclusao >= 0 " +
					   "				and rr.situacao_chamado = 'FINALIZADO' " + where + 
					   "			group by " +
					   "				rr.ano_conclusao, rr.mes_conclusao) conc on conc.ano = per.ano and  conc.mes = per.mes " +
					   "	order by " +
					   "		ano, " +
					   "		mes) t) x " +
					   "where " +
					   "		date(x.data_base) >= date_add(current_date, interval -36 month) ";

	
		ArrayList<GraficoEstoqueRequisicoesPorTipo> al =(ArrayList<GraficoEstoqueRequisicoesPorTipo>)  
				                                       QueryFactory.getInstance().newInstance( GraficoEstoqueRequisicoesPorTipo.class ).select( query );

		return al;
	}

	
	/***************************************************************************
	 * Requisições pendentes agrupadas por status.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesPorStatus> findForGraficoRequisicoesPendentesByStatus( Usuario usuario ) throws GenericException, RemoteException 
	{

		// Counts distinct pending requisitions per status in the caller's organization, excluding
		// suggestions, sorted by status description. The join to tb_tipo_requisicao means only
		// requisitions that have a type are counted, and ordem is a constant 0.
		String query = "select " +
                       " 	sr.id_status_requisicao, " +
                       "	sr.descricao, " +
                       " 	count(distinct r.id_requisicao) qtd, " +
                       "   0 ordem " +
                       " from " +
                       " 	tb_requisicao r, " +
                       " 	tb_tipo_requisicao tr, " + 
                       " 	tb_status_requisicao sr, " +
                       " 	tb_org o " +
                       " where " +
                       " 	r.id_tipo_requisicao = tr.id_tipo_requisicao " +
                       "	and sr.id_status_requisicao = r.id_status_requisicao " +
                       "    and sr.permite_encaminhar = 1 " +
                       "    and o.id_org = r.id_org " +
                       "    and o.id_org = " + usuario.getId_org() + " " +
                       "    and r.tipo_chamado <> 'SUGESTAO_MELHORIA' " +
                       " group by sr.id_status_requisicao  " +
                       " order by sr.descricao";


        
		ArrayList<GraficoRequisicoesPorStatus> al =(ArrayList<GraficoRequisicoesPorStatus>)  
				                                       QueryFactory.getInstance().newInstance( GraficoRequisicoesPorStatus.class ).select( query );

		return al;
	}
	

	/***************************************************************************
	 * Requisições pendentes agrupadas por projeto.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesPendentesProjeto> findForGraficoRequisicoesPendentesByProjeto( Usuario usuario ) throws GenericException, RemoteException 
	{

		// Counts pending requisitions per project, ordered by project name. Only requisitions that
		// have a project and a tb_cliente_funcionario linked to a tb_cliente_empresa are counted.
		// mes_referencia is returned empty to fill the row class.
		String query = "select " +
                       "    '' mes_referencia, " +
                       " 	year(r.data_insercao) ano, " +
                       " 	month(r.data_insercao) mes, " +
                       " 	p.id_projeto, " +
                       " 	p.nome projeto, " + 
                       "  	count(r.id_requisicao) qtd " +
          			   " from " +
          			   " 	tb_requisicao r, " +
          			   "    tb_status_requisicao sr, " +
          			   " 	tb_cliente_funcionario cf, " +
               		   " 	tb_cliente_empresa ce, " +
               		   " 	tb_projeto p " +
               		   " where " +
               		   " 	r.id_cliente_funcionario = cf.id_cliente_funcionario " +
               		   "	and r.id_status_requisicao = sr.id_status_requisicao " +
               		   " 	and cf.id_cliente_empresa = ce.id_cliente_empresa " +
               		   " 	and p.id_projeto = r.id_projeto " + 
               		   "    and sr.permite_encaminhar = 1" + 
               		   " 	and r.id_org = " + usuario.getId_org() + " " +
             		   " group by p.id_projeto, p.nome " + 
             		   " order by p.nome ";

		ArrayList<GraficoRequisicoesPendentesProjeto> al = 
			(ArrayList<GraficoRequisicoesPendentesProjeto>) QueryFactory.getInstance().newInstance( GraficoRequisicoesPendentesProjeto.class ).select( query );

		return al;
	}
		
	/***************************************************************************
	 * Requisições pendentes por cliente e tipo de requisição, com filtros
	 * opcionais por listas de ids de tipo, projeto e cliente.
	 **************************************************************************/
	@Override
	public ArrayList<GraficoRequisicoesPendentesTipoRequisicao> 
					findForGraficoRequisicoesPendentesByTipoRequisicao( String idTipoRequisicao, String idClienteEmpresa
																	   ,String idProjeto    , Usuario usuario ) throws GenericException, RemoteException 
	{
		// Each id list is optional and independent; a non-null one passes through filtraIds and
		// lands in an IN list after -1, so '3, 7 ' becomes 'in (-1, 3,7)'. Rows are grouped per
		// client name and requisition type description, pending only and excluding suggestions.
		String query = "select " +
                       "	p.id_projeto, " +
                       "	p.nome projeto, " +
                       "	ce.id_cliente_empresa, " +
                       "	ce.nome cliente_empresa, " +
                       "	tr.id_tipo_requisicao, " +
                       "	tr.descricao tipo_requisicao, " +
                       "	count(r.id_requisicao) qtd " +
                       " from " +
                       "	tb_requisicao r, " +
                       "	tb_status_requisicao sr, " +
                       "	tb_cliente_funcionario cf, " +
                       "	tb_cliente_empresa ce, " +
                       "	tb_projeto p, " +
                       "	tb_tipo_requisicao tr " +
                       " where " +
                       "	r.id_cliente_funcionario = cf.id_cliente_funcionario " +
                       "	and r.id_status_requisicao = sr.id_status_requisicao " +
                       "	and cf.id_cliente_empresa = ce.id_cliente_empresa " +
                       "	and p.id_projeto = r.id_projeto " +
                       " 	and sr.permite_encaminhar = 1 " +
                       " 	and tr.id_tipo_requisicao = r.id_tipo_requisicao " + 
                       "    and r.tipo_chamado <> 'SUGESTAO_MELHORIA' " +
                       " 	and r.id_org = " + usuario.getId_org() + " " +
                       (idTipoRequisicao != null ? " and tr.id_tipo_requisicao in (-1, " + filtraIds( idTipoRequisicao ) + ") " : "") +
                       (idProjeto       != null ? " and p.id_projeto in (-1, " + filtraIds( idProjeto ) + ") " : "") +
                       (idClienteEmpresa != null ? " and ce.id_cliente_empresa in (-1, " + filtraIds( idClienteEmpresa ) + ") " : "") +
                       " group by  ce.nome, tr.descricao " + 
                       " order by  ce.nome, tr.descricao ";

		ArrayList<GraficoRequisicoesPendentesTipoRequisicao> al = 
			(ArrayList<GraficoRequisicoesPendentesTipoRequisicao>) QueryFactory.getInstance().newInstance( GraficoRequisicoesPendentesTipoRequisicao.class ).select( query );

		return al;
	}

	/***************************************************************************
	 * Mantém somente dígitos, vírgulas e sinais de menos de uma lista de ids,
	 * para que o texto não altere o SQL montado.
	 **************************************************************************/
	private static String filtraIds( String ids )
	{
		// replaceAll removes every other character rather than rejecting the input, so '12, 5x'
		// becomes '12,5'. A null ids would throw, which the caller avoids by testing each list for
		// null first.
		return ids.replaceAll( "[^0-9,\\-]", "" );
	}

}
