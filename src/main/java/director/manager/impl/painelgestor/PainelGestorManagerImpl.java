/*
 * Builds SQL text for a manager dashboard's indicators and runs it through QueryFactory, turning
 * each result row into a chart item or a table row. Each indicator has a queryFor method that adds
 * a filter clause for every non-null argument, picks an optional grouping, and returns a derived
 * table whose columns ordem, descricao, categoria and valor feed a chart row class. The find
 * methods wrap that text in an outer select that picks or re-aggregates columns, then choose
 * ChartDataPie, ChartDataLine or ChartDataBar to read it. The class holds no fields, so calls
 * share no state and may come in any order.
 */
package director.manager.impl.painelgestor;

import base.persistencia.tables.basicos.QuantidadeHorasPorTipo;
import base.persistencia.tables.bi.ChartDataBar;
import base.persistencia.tables.bi.ChartDataLine;
import base.persistencia.tables.bi.ChartDataPie;
import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import director.manager.graficos.ChartDataBarRequisicao;
import director.manager.graficos.IChartItemRequisicao;
import director.manager.graficos.painelgestor.PainelGestorManager;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import jdaap.gui.components.chart.IChartItem;
import jdaap.gui.components.data.DateUtil;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

/**
 * Remote manager whose methods each build one SQL string and return the rows QueryFactory reads
 * from it; the queryFor helpers return plain text that the find methods nest inside their own
 * selects as derived tables.
 */
public class PainelGestorManagerImpl extends ObjectManagerImpl implements PainelGestorManager {

	/**
	 * Does nothing beyond the superclass constructor; since the class keeps no fields, every
	 * result depends only on the method arguments and the database contents.
	 */
	public PainelGestorManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Pie of rework versus development share: with null tipo and groupBy the builder folds all
	 * matching hours into one row, and the cross join with the two-row label table yields two
	 * slices, cod 1 'Retrabalho' valued perc_correcao and cod 2 'Desenvolvimento' valued perc_dev.
	 * Example: 30 correction hours out of 120 give 25.0 and 75.0.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceRetrabalho(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceRetrabalho(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, null, null, usuario);

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
		return al;
	}

	/**
	 * Monthly rework line: tipo 'Retrabalho' keeps only the cod 1 label row, and grouping by ano,
	 * mes makes the builder return one row per month.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceRetrabalhoByMes(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {

		String query = queryForIndiceRetrabalho(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, "Retrabalho", " ano, mes ", usuario);

		// Renames columns so the month text desc_mes becomes descricao and the label 'Retrabalho'
		// becomes categoria; valor stays each month's own percentage, not a running one.
		query = " " + "select " //
				+ "		txmes.ordem, " //
				+ "		txmes.desc_mes descricao, " //
				+ "		txmes.tipo categoria, " //
				+ "		txmes.valor " //
				+ "	from " //
				+ "		(" + query + ") txmes ";

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	/**
	 * Running rework percentage, recomputed from summed hours rather than by averaging monthly
	 * percentages, so months with more hours weigh more in the result.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceRetrabalhoByAcumulado(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {

		String query = queryForIndiceRetrabalho(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, "Retrabalho", " ano, mes ", usuario);

		// The builder's text is used twice, as txmes and txval; each txmes month joins every txval
		// month whose data_base is not later, and grouping by the txmes month sums them. Example:
		// 10 of 100 hours in the first month and 30 of 100 in the second give 10.0 then
		// (40/200)*100 = 20.0. Because data_base is a full date, the comparison keeps months in
		// order across a change of year.
		query = " " + "select " //
				+ "		txmes.ordem, " //
				+ "		txmes.desc_mes descricao, " //
				+ "		txmes.tipo categoria, " //
				+ "		round(((sum(txval.qtd_correcao)/sum(txval.qtd_horas_totais)) * 100), 1) valor " //
				+ "	from " //
				+ "		(" + query + ") txmes, " //
				+ " 	(" + query + ") txval " //
				+ "	where " //
				+ "		txmes.data_base >= txval.data_base " //
				+ "	group by " //
				+ "		txmes.ano, txmes.mes ";

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	/**
	 * Builds the rework query in three levels: t sums hours per status (plus any groupBy columns)
	 * from bi_encaminhamento, t2 sums t again into hours and percentages, and the outer select
	 * crosses t2 with a two-row label table. idOrg is always written into the text, so a null one
	 * becomes the word null and `= null` matches no row, giving an empty result.
	 */
	public String queryForIndiceRetrabalho(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg, String tipo,
			String groupBy, Usuario usuario) throws GenericException, RemoteException {

		String where = "";

		// Each non-null filter adds its own clause starting with and, so any combination can
		// follow the fixed id_org condition; date bounds are inclusive and compare
		// data_encaminhamento with the text DateUtil.getDateForQuery returns.
		if (idProduto != null) {
			where += " and enc.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and enc.data_encaminhamento >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and enc.data_encaminhamento <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if (idSetor != null) {
			where += " and enc.id_setor = " + idSetor;
		}

		if (idUsuario != null) {
			where += " and enc.id_usuario = " + idUsuario;
		}

		String whereTipo = "";

		String groupByQuery1 = " ";
		String groupByQuery2 = " ";

		// With a grouping the same columns go into both levels: appended after
		// id_status_requisicao in t and as t2's own group by. Without one, t still groups by
		// status but t2 has no group by, so all statuses fold into a single row.
		if (groupBy != null && !groupBy.isEmpty()) {
			groupByQuery1 = ", " + groupBy;
			groupByQuery2 = " group by " + groupBy;
		}

		// The tipo text must equal one of the label values, 'Retrabalho' or 'Desenvolvimento', or
		// no row survives; the 1=1 in the final where lets this clause be either empty or start
		// with and.
		if (tipo != null) {
			whereTipo += " and t1.tipo = '" + tipo + "' ";
		}

		// Hours where correcao is 1 count as correction and hours where it is null or 0 as
		// development, while horas_totais holds all hours, so a correcao value other than 0, 1 or
		// null adds to the total only. Sums are rounded to whole hours in t and again in t2 before
		// percentages are taken to one decimal. data_base is the first day of the row's month,
		// built from ano and mes for the accumulated self-joins.
		String query = " " //
				+ " select " //
				+ "			t1.cod ordem, " //
				+ "			t1.tipo descricao, " //
				+ "			t2.desc_mes categoria, " //
				+ "			t1.tipo, " //
				+ "			t2.desc_mes, " //
				+ "			case t1.cod " //
				+ "				when 1 then t2.perc_correcao " //
				+ "				when 2 then t2.perc_dev " //
				+ "				else 0 end valor, " //
				+ "			t2.ano, " //
				+ "			t2.mes, " //
				+ "			t2.qtd_correcao, " //
				+ "			t2.qtd_dev, " //
				+ "			t2.qtd_horas_totais, " //
				+ "			date(concat(t2.ano,'-',t2.mes,'-', '01')) data_base " //
				+ "		from " //
				+ "			((select 1 cod, 'Retrabalho' tipo) union " //
				+ "			(select 2 cod, 'Desenvolvimento' tipo)) t1," //
				+ "			(select " //
				+ "				t.id_usuario, " //
				+ "				t.usuario, " //
				+ "				t.status_requisicao, " //
				+ "				t.ano, " //
				+ "				t.mes, " //
				+ "				concat(t.mes, '/', t.ano) desc_mes, " //
				+ "				round(sum(t.horas_dev) * 100 / sum(t.horas_totais), 1) perc_dev, " //
				+ "				round(sum(t.horas_correcao) * 100 / sum(t.horas_totais), 1) perc_correcao, " //
				+ "				round(sum(t.horas_dev)) qtd_dev, " //
				+ "				round(sum(t.horas_correcao)) qtd_correcao, " //
				+ "				round(sum(t.horas_totais)) qtd_horas_totais " //
				+ "			from (" //
				+ "				select " //
				+ "					enc.id_usuario, " //
				+ "					enc.usuario, " //
				+ "					enc.id_status_requisicao, " //
				+ "					enc.status_requisicao, " //
				+ "					enc.ano, " //
				+ "					enc.mes, " //
				+ "					round(sum(enc.horas)) horas_totais, " //
				+ "					round(sum(case when coalesce(enc.correcao, 0) = 0 then enc.horas else 0 end)) horas_dev, " //
				+ "					round(sum(case when enc.correcao = 1 then enc.horas else 0 end)) horas_correcao " //
				+ "				from " //
				+ "					bi_encaminhamento enc " //
				+ "				where " //
				+ "					enc.id_org = " + idOrg + " " + where //
				+ "				group by " //
				+ "					enc.id_status_requisicao " + groupByQuery1 + ") t " //
				+ "			" + groupByQuery2 + ") t2 " //
				+ "		where " //
				+ "			1=1 " + whereTipo //
		;

		return query;
	}

	/**
	 * Bug counterpart of findForIndiceRetrabalho: two pie slices over all matching hours, 'Bug'
	 * valued perc_bug and 'Desenvolvimento' valued perc_dev.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceBug(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg,
			Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceBug(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, null, null, usuario);

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
		return al;
	}

	/**
	 * One row per month holding only the 'Bug' percentage, relabelled the same way as the monthly
	 * rework line.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceBugByMes(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg,
			Usuario usuario) throws GenericException, RemoteException {

		String query = queryForIndiceBug(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, "Bug", " ano, mes ", usuario);

		query = " " + "select " //
				+ "		txmes.ordem, " //
				+ "		txmes.desc_mes descricao, " //
				+ "		txmes.tipo categoria, " //
				+ "		txmes.valor " //
				+ "	from " //
				+ "		(" + query + ") txmes ";

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	@Override
	public ArrayList<IChartItem> findForIndiceBugByAcumulado(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceBug(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, "Bug", " ano, mes ", usuario);
		// Running bug share: each month sums qtd_bug and qtd_horas_totais over itself and every
		// earlier month in range. Example: 5 of 50 hours then 15 of 50 give 10.0 then (20/100)*100
		// = 20.0.
		query = " " + "select " //
				+ "		txmes.ordem, " //
				+ "		txmes.desc_mes descricao, " //
				+ "		txmes.tipo categoria, " //
				+ "		round((sum(txval.qtd_bug)/sum(txval.qtd_horas_totais) * 100), 1) valor " //
				+ "	from " //
				+ "		(" + query + ") txmes, " //
				+ " 	(" + query + ") txval " //
				+ "	where " //
				+ "		txmes.data_base >= txval.data_base " //
				+ "	group by " //
				+ "		txmes.ano, txmes.mes ";

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	/**
	 * Same three-level layout and filter rules as queryForIndiceRetrabalho, but split on the bug
	 * flag: hours with bug 1 are bug hours and hours with bug null or 0 are development hours, so
	 * the two always add up to the total unless bug holds some other value.
	 */
	public String queryForIndiceBug(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg, String tipo,
			String groupBy, Usuario usuario) throws GenericException, RemoteException {

		String where = "";

		if (idProduto != null) {
			where += " and enc.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and enc.data_encaminhamento >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and enc.data_encaminhamento <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if (idSetor != null) {
			where += " and enc.id_setor = " + idSetor;
		}

		if (idUsuario != null) {
			where += " and enc.id_usuario = " + idUsuario;
		}

		String whereTipo = "";

		String groupByQuery1 = " ";
		String groupByQuery2 = " ";

		if (groupBy != null && !groupBy.isEmpty()) {
			groupByQuery1 = ", " + groupBy;
			groupByQuery2 = " group by " + groupBy;
		}

		if (tipo != null) {
			whereTipo += " and t1.tipo = '" + tipo + "' ";
		}

		// Beyond the rework query's columns this one also exposes perc_bug and perc_dev directly,
		// so a wrapper can read either share without going through the cod-dependent valor.
		String query = " " //
				+ " select " //
				+ "			t1.cod ordem, " //
				+ "			t1.tipo descricao, " //
				+ "			t2.desc_mes categoria, " //
				+ "			t2.desc_mes, " //
				+ "			t1.tipo, " //
				+ "			case t1.cod " //
				+ "				when 1 then t2.perc_bug " //
				+ "				when 2 then t2.perc_dev " //
				+ "				else 0 end valor, " //
				+ "			t2.ano, " //
				+ "			t2.mes, " //
				+ "			t2.qtd_bug, " //
				+ "			t2.qtd_dev, " //
				+ "			t2.perc_bug, " //
				+ "			t2.perc_dev, " //
				+ "			t2.qtd_horas_totais, " //
				+ "			date(concat(t2.ano,'-',t2.mes,'-', '01')) data_base " //
				+ "		from " //
				+ "			((select 1 cod, 'Bug' tipo) union " //
				+ "			(select 2 cod, 'Desenvolvimento' tipo)) t1," //
				+ "			(select " //
				+ "				t.id_usuario, " //
				+ "				t.usuario, " //
				+ "				t.status_requisicao, " //
				+ "				t.ano, " //
				+ "				t.mes, " //
				+ "				concat(t.mes, '/', t.ano) desc_mes, " //
				+ "				round(sum(t.horas_bug) * 100 / sum(t.horas_totais), 1) perc_bug, " //
				+ "				round(sum(t.horas_dev) * 100 / sum(t.horas_totais), 1) perc_dev, " //
				+ "				round(sum(t.horas_bug)) qtd_bug, " //
				+ "				round(sum(t.horas_dev)) qtd_dev, " //
				+ "				round(sum(t.horas_totais)) qtd_horas_totais " //
				+ "			from (" //
				+ "				select " //
				+ "					enc.id_usuario, " //
				+ "					enc.usuario, " //
				+ "					enc.id_status_requisicao, " //
				+ "					enc.status_requisicao, " //
				+ "					enc.ano, " //
				+ "					enc.mes, " //
				+ "					round(sum(enc.horas)) horas_totais, " //
				+ "					round(sum(case when enc.bug = 1 then enc.horas else 0 end)) horas_bug, " //
				+ "					round(sum(case when coalesce(enc.bug, 0) = 0 then enc.horas else 0 end)) horas_dev, " //
				+ "					round(sum(case when enc.correcao = 1 then enc.horas else 0 end)) horas_correcao " //
				+ "				from " //
				+ "					bi_encaminhamento enc " //
				+ "				where " //
				+ "					enc.id_org = " + idOrg + " " + where //
				+ "				group by " //
				+ "					enc.id_status_requisicao " + groupByQuery1 + ") t " //
				+ "			" + groupByQuery2 + ") t2 " //
				+ "		where " //
				+ "			1=1 " + whereTipo //
		;

		return query;
	}

	/**
	 * Pie of on-time versus late requests over the whole range: with no grouping the builder
	 * counts all distinct requests at once, giving a 'Dentro do Prazo' and an 'Em Atraso' row with
	 * their percentages.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceEntregasDentroPrazo(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {

		String query = queryForIndiceEntregasDentroPrazo(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, null, usuario);

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
		return al;
	}

	/**
	 * Monthly on-time percentage: the builder groups by year and month of conclusion, and the
	 * outer where keeps only cod 1.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByMes(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {

		String query = queryForIndiceEntregasDentroPrazo(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, " year(rr.data_conclusao), month(rr.data_conclusao) ", usuario);
		// After the cod filter tx already holds one row per month, so the group by on ano, mes
		// keeps that shape; descricao becomes the month text and categoria the label 'Dentro do
		// Prazo'.
		query = " " 
				+ "	select "  //
				+ "		tx.ordem, " //
				+ "		tx.desc_mes descricao, " //
				+ "		tx.descricao categoria, " //
				+ "		tx.valor " //
				+ "	from " //
				+ " 	(" + query + ") tx " //
				+ "	where " //
				+ "		tx.cod = 1 "
				+ "	group by " //
				+ "		tx.ano, tx.mes ";
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	/**
	 * Running on-time rate: on-time requests divided by all requests, both summed from the first
	 * month in range up to each month.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByAcumulado(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor,
			Integer idUsuario, Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceEntregasDentroPrazo(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, " year(rr.data_conclusao), month(rr.data_conclusao) ", usuario);

		// Example: 8 on time of 10 in the first month and 2 of 10 in the second give 80.0 then
		// (10/20)*100 = 50.0. The cod 1 filter on both sides is needed; without it each month
		// would appear twice per side, late counts would join qtd and qtd_total would be doubled.
		query = " " + "select " //
				+ "		txmes.ordem, " //
				+ "		txmes.desc_mes descricao, " //
				+ "		txmes.descricao categoria, " //
				+ "		round((sum(txval.qtd)/sum(txval.qtd_total) * 100), 1) valor " //
				+ "	from " //
				+ "		(" + query + ") txmes, " //
				+ " 	(" + query + ") txval " //
				+ "	where " //
				+ "		txmes.data_base >= txval.data_base " //
				+ "		and txmes.cod = 1 " //
				+ "		and txval.cod = 1 " //
				+ "	group by " //
				+ "		txmes.ano, txmes.mes ";

		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
		return al;
	}

	/**
	 * Bar data of request counts per month and state: both label rows are kept, so each month
	 * gives an on-time and a late value. Example: 8 on time and 2 late give bars of 8 and 2 under
	 * that month.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByQtd(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceEntregasDentroPrazo(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, " year(rr.data_conclusao), month(rr.data_conclusao) ", usuario);

		query = " " //
				+ "	select "  //
				+ "		tx.ordem, " //
				+ "		tx.desc_mes descricao, " //
				+ "		tx.descricao categoria, " //
				+ "		tx.qtd valor " //
				+ "	from " //
				+ " 	(" + query + ") tx ";
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataBar.class).select(query);
		return al;
	}

	/**
	 * Lists requests one by one: grouping by rr.id_requisicao makes each distinct count 0 or 1, so
	 * qtd says whether that request was on time (cod 1) or late (cod 2).
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceEntregasDentroPrazoByRegistros(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,  Integer tipo, 
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForIndiceEntregasDentroPrazo(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, " rr.id_requisicao ", usuario);

		String where = "";
		
		// A positive tipo picks cod 1 or 2 and drops requests not in that state; a null or
		// non-positive tipo leaves every request with both label rows, which the outer group by
		// folds into one row per request.
		if(tipo != null && tipo > 0) {
			where = " and tx.cod = " + tipo + " and tx.qtd > 0";
		}
		
		query = " " //
				+ "	select "  //
				+ "		tx.id_requisicao ordem, " //
				+ "		tx.requisicao descricao, " //
				+ "		'' categoria, " //
				+ "		tx.qtd valor " //
				+ "	from " //
				+ " 	(" + query + ") tx " //
				+ "	where " //
				+ "		1 = 1 " + where //
				+ "	group by " //
				+ "		tx.id_requisicao ";
		
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataBar.class).select(query);
		return al;
	}

	
	/**
	 * Bar list of requests from queryForTipoDeRequisicao grouped by rr.id_requisicao, one row per
	 * request; valor is the number of joined rows counted for that request.
	 */
	@Override
	public ArrayList<IChartItem> findForIndiceTiposRequisicao(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			 Integer tipo, Integer idOrg,  Usuario usuario) throws GenericException, RemoteException {
		String query = queryForTipoDeRequisicao(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, " rr.id_requisicao ", usuario);
		
		String where = "";
		
		// A positive tipo keeps requests of that request type id with a non-zero count; otherwise
		// requests of every type are listed.
		if(tipo != null && tipo > 0) {
			where = " and tx.id_tipo_requisicao = " + tipo + " and tx.valor > 0 ";
		}
	
		query = " "
				+"	select  "
				+"		tx.id_requisicao ordem, "
				+"		tx.requisicao descricao, "
				+"		'' categoria, "
				+"		tx.valor valor "
				+"	from " 
				+" 	(" + query + ") tx "
				+"	where " 
				+"		1 = 1 " + where
				+" 	group by "
				+"		tx.id_requisicao ";
		
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataBar.class).select(query);
		return al;
	}
	
	/**
	 * Table rows per request type: qtdd counts summary rows matching all filters, and horas is a
	 * correlated subquery summing tb_encaminhamento hours for every request of that type. The
	 * hours use their own filter set (product, encaminhamento date, org), so setor and usuario
	 * narrow the count but not horas, and the date range means encaminhamento dates there but
	 * conclusion dates for the count.
	 */
	@Override
	public ArrayList<QuantidadeHorasPorTipo> queryForTabelaDeTipos(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor,
			Integer idUsuario, Integer idOrg, String groupBy, Usuario usuario) throws GenericException, RemoteException {

		String where = "";

		if (idProduto != null) {
			where += " and rr.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and rr.data_conclusao >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and rr.data_conclusao<= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if(idOrg != null) {
			where += " and rr.id_org = " + idOrg +" ";
		}
		if (idSetor != null) {
			where += " and rr.id_setor = " + idSetor +" ";
		}
		if (idUsuario != null) {
			where += " and rr.id_usuario = " + idUsuario +" ";
		}
		// Without a grouping the count aggregates every row into a single row, so a group column
		// is needed to get one row per type.
		if(!Validate.isEmpty(groupBy)) {
			groupBy = " GROUP BY " + groupBy + " ";
		} else {
			groupBy = "";
		}
		// Filters for the hours subquery go on req and enc, the tables it reads, since the outer
		// rr alias covers a different table.
		String whereHoras = "";
		if (idProduto != null) {
			whereHoras += " and req.id_produto = " + idProduto + " ";
		}
		if (dataInicio != null) {
			whereHoras += " and enc.data_encaminhamento >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			whereHoras += " and enc.data_encaminhamento <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if (idOrg != null) {
			whereHoras += " and req.id_org = " + idOrg + " ";
		}
		
		// coalesce turns a type with no matching encaminhamento rows into 0 hours instead of null,
		// so such types read 0 and sort after any type with hours under the descending order.
		String query = "  "+ 
				"  select  "+
				"  	treq.descricao tipo, "+
				"  	cast(count(rr.id_requisicao) as signed) qtdd, "+
				"	" +
				"	COALESCE((SELECT  "+
				"		sum(coalesce(enc.horas, 0))  "+
				"	FROM  "+
				" 		tb_encaminhamento enc  "+
				"		JOIN tb_requisicao req ON req.id_requisicao = enc.id_requisicao  WHERE  "+
				" 		req.id_tipo_requisicao = treq.id_tipo_requisicao"+
				whereHoras +
				"	), 0) horas " +	
				""
				+" from  "
				+"	bi_requisicao_resumo rr  "
				+"	INNER JOIN tb_tipo_requisicao treq ON  treq.id_tipo_requisicao = rr.id_tipo_requisicao  "
				+"WHERE  "
				+"	rr.data_conclusao is not NULL "
				+ where
				+ ""+ groupBy 
				+" ORDER BY "
				+"	horas DESC "
				;
	
		ArrayList<QuantidadeHorasPorTipo> tbTipos = QueryFactory.getInstance().newInstance(QuantidadeHorasPorTipo.class).select(query);
		return tbTipos;
		
	}

	/**
	 * Counts distinct requests on time or late from bi_requisicao_resumo joined to its
	 * encaminhamento rows, keeping only requests with a planned conclusion date. A request is late
	 * when the date part of data_prevista_conclusao is before that of data_conclusao, so finishing
	 * on the planned day counts as on time; a request without data_conclusao falls in neither
	 * count but still adds to qtd_total. Date filters apply to data_conclusao, while product,
	 * setor and usuario filters apply to the encaminhamento rows.
	 */
	public String queryForIndiceEntregasDentroPrazo(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg, String groupBy,
				Usuario usuario) throws GenericException, RemoteException {

		String where = "";

		if (idProduto != null) {
			where += " and enc.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and rr.data_conclusao >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and rr.data_conclusao <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if (idSetor != null) {
			where += " and enc.id_setor = " + idSetor;
		}

		if (idUsuario != null) {
			where += " and enc.id_usuario = " + idUsuario;
		}
		
		// groupBy is applied in the innermost select; when null that select aggregates everything
		// into one row. The two outer levels add no grouping, so each inner row yields exactly one
		// t2 row.
		String groupByQuery = "";
		
		if (groupBy != null) {
			groupByQuery = " group by " + groupBy;
		}
		
		// Crossing t2 with the two-row label table doubles each row: cod 1 carries the on-time
		// percentage and count, cod 2 the late ones, so wrappers filter or group on cod.
		// Percentages are count * 100 / qtd_total rounded to one decimal, e.g. 3 late of 12 gives
		// 25.0.
		String query = " "  // 
			+ "	select " //
			+ "		t1.cod ordem, " //
			+ "		t1.cod, " //
			+ "		t1.tipo descricao, " //
			+ "		t2.ano, " //
			+ "		t2.mes, " //
			+ "		t2.data_base, " //
			+ "		t2.requisicao, " //
			+ "		t2.id_requisicao, " //
			+ "		concat(t2.mes,'/',t2.ano) desc_mes, " // 
			+ "		case t1.cod " // 
			+ "			when 1 then t2.perc_dentro_prazo "  //
			+ "			when 2 then t2.perc_atraso " //
			+ "			else null end valor, " //
			+ "		case t1.cod " //
			+ "			when 1 then t2.qtd_dentro_prazo " //
			+ "			when 2 then t2.qtd_atraso " //
			+ "			else null end qtd," //
			+ "		t2.qtd_total " //
			+ "	from " //
			+ "		((select 1 cod, 'Dentro do Prazo' tipo) union " //
			+ "		(select 2 cod, 'Em Atraso' tipo)) t1, " //
			+ "		(select " //
			+ "			round(t.qtd_atraso * 100 / t.qtd_total, 1) perc_atraso, " //
			+ "			round(t.qtd_dentro_prazo * 100 / t.qtd_total, 1) perc_dentro_prazo, " //
			+ "			t.qtd_atraso, " //
			+ "			t.qtd_dentro_prazo, " //
			+ "			t.qtd_total, " //
			+ "			t.id_requisicao, " //
			+ "			t.requisicao, " //
			+ "			t.ano, " //
			+ "			t.mes, " //
			+ "			date(concat(t.ano,'-',t.mes,'-', '01')) data_base " //
			+ "		from " //
			+ "			(select " //
			+ "				count(distinct rr.id_requisicao) qtd_total, " //
			+ "				count(distinct case when date(rr.data_prevista_conclusao) <  date(rr.data_conclusao) then rr.id_requisicao else null end) qtd_atraso, " //
			+ "				count(distinct case when date(rr.data_prevista_conclusao) >= date(rr.data_conclusao) then rr.id_requisicao else null end) qtd_dentro_prazo, " //
			+ "				rr.id_requisicao, " //
			+ "				rr.titulo requisicao, " //
			+ "				enc.id_usuario, " //
			+ "				enc.usuario, " //
			+ "				enc.id_setor, " //
			+ "				enc.setor," //
			+ "				year(rr.data_conclusao) ano, " //
			+ "				month(rr.data_conclusao) mes " //
			+ "			from " //
			+ "				bi_requisicao_resumo rr " //
			+ "				inner join bi_encaminhamento enc on enc.id_requisicao = rr.id_requisicao " //
			+ "				inner join tb_status_requisicao sr on sr.id_status_requisicao = enc.id_status_requisicao " //	
			+ "			where " //
			+ "				enc.id_requisicao = rr.id_requisicao " //
			+ "				and rr.data_prevista_conclusao is not null " //
			+ "				and enc.id_org = " + idOrg + where //
			// só considera encaminhamentos cujo status contabiliza horas
			+ "				and sr.contabiliza_horas = 1" 
			+ "				"+ groupByQuery
			+ "	) t) t2 "; //

		return query;
	}

	/**
	 * Pie of request counts per request type: grouping the type query by treq.id_tipo_requisicao
	 * gives one row per type, with ordem holding the type id.
	 */
	@Override
	public ArrayList<IChartItem> findForTipoDeRequisicaoQuantidades(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String query = queryForTipoDeRequisicao(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, "treq.id_tipo_requisicao", usuario);
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
		return al;
	}

	
	
	
	/**
	 * Counts concluded requests joined to their type, their tb_requisicao record and their
	 * tb_encaminhamento rows, with every filter on bi_requisicao_resumo. Each encaminhamento row
	 * of a request joins separately, so count(rr.id_requisicao) counts request and encaminhamento
	 * pairs: a request with three encaminhamento rows adds 3.
	 */
	@Override
	public String queryForTipoDeRequisicao(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg, String groupBy,
			Usuario usuario) throws GenericException, RemoteException {
		
		String where = "";

		if (idProduto != null) {
			where += " and rr.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and rr.data_conclusao >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and rr.data_conclusao <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if(idOrg != null) {
			where += " and rr.id_org = " + idOrg +" ";
		}
		if (idSetor != null) {
			where += " and rr.id_setor = " + idSetor +" ";
		}
		if (idUsuario != null) {
			where += " and rr.id_usuario = " + idUsuario +" ";
		}
		
		// A non-empty groupBy becomes the GROUP BY clause; the two find methods here pass
		// rr.id_requisicao and treq.id_tipo_requisicao.
		if(!Validate.isEmpty(groupBy)) {
			groupBy = " GROUP BY " + groupBy + " ";
		}
		
		String query = " "+
			"	select  "+
			"		count(rr.id_requisicao) valor, " +
			"	   req.titulo requisicao, " +
			"   treq.id_tipo_requisicao, "+
			"		treq.descricao descricao, "+
			"		treq.id_tipo_requisicao ordem,  "+
			"		rr.id_requisicao " +
			" from  "+
			"		bi_requisicao_resumo rr  "+
			"		INNER JOIN tb_tipo_requisicao treq ON treq.id_tipo_requisicao = rr.id_tipo_requisicao " +
			"       JOIN tb_requisicao req on req.id_requisicao = rr.id_requisicao " +
			"		JOIN tb_encaminhamento enc on enc.id_requisicao = rr.id_requisicao "+
			"WHERE  "+
			"		rr.data_conclusao is not null "+ where +""+
			"		"+ groupBy 
			; //

		return query;
	}
	
	/**
	 * Pie of each request type's share of hours: subquery t sums all hours once, subquery tpt sums
	 * them per type, and the cross join divides each type by the total. Example: 50 of 200 hours
	 * gives 25.00. Both subqueries use the same where text, so slices come from the same rows and
	 * add up to about 100 apart from rounding. Only concluded requests count, and the date range
	 * filters encaminhamento dates.
	 */
	@Override
	public ArrayList<IChartItem> findForTipoDeRequisicaoPizza(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
			 Integer idOrg, Usuario usuario) throws GenericException, RemoteException {
		String where = "";

		if (idProduto != null) {
			where += " and rr.id_produto = " + idProduto;
		}
		if (dataInicio != null) {
			where += " and enc.data_encaminhamento >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
		}
		if (dataFim != null) {
			where += " and enc.data_encaminhamento <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
		}
		if(idOrg != null) {
			where += " and rr.id_org = " + idOrg +" ";
		}
		if (idSetor != null) {
			where += " and rr.id_setor = " + idSetor;
		}
		if (idUsuario != null) {
			where += " and rr.id_usuario = " + idUsuario;
		}
		
		String query = " "+
		" SELECT "+
		" 	tpt.ordem ordem, "+
		" 	tpt.descricao descricao, "+
		" 	round(tpt.total_por_tipo * 100 / t.total_horas, 2) valor"+ 
		" FROM "+
		"	(SELECT 	"+
		"		sum(coalesce(enc.horas, 0)) total_horas"+
		" 	FROM "+ 
		"		tb_encaminhamento enc"+
		"		INNER JOIN bi_requisicao_resumo rr ON enc.id_requisicao = rr.id_requisicao"+
		"		INNER JOIN tb_tipo_requisicao treq ON treq.id_tipo_requisicao = rr.id_tipo_requisicao"+
		"	WHERE "+
		"		rr.data_conclusao is not NULL"+
		"		"+ where +
		"	) AS t,"+ 
		"	(SELECT "+
		"		treq.id_tipo_requisicao ordem,"+ 
		"		treq.descricao descricao,"+ 
		"		sum(coalesce(enc.horas, 0)) total_por_tipo"+
		" 	FROM "+ 
		"		tb_encaminhamento enc"+
		"		INNER JOIN bi_requisicao_resumo rr ON enc.id_requisicao = rr.id_requisicao"+
		"		INNER JOIN tb_tipo_requisicao treq ON treq.id_tipo_requisicao = rr.id_tipo_requisicao"+
		"	WHERE "+
		"		rr.data_conclusao is not NULL"+
		"		"+ where  +
		"	GROUP BY "+
		"		treq.id_tipo_requisicao"+
		"		 	"+ 
		"	) AS tpt"+
		"	 ; " ;
		
		ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
		return al;
		
	}
	
	

		/**
		 * Pie of requests within versus beyond their planned hours over the whole range, with no
		 * grouping so all distinct requests are counted together.
		 */
		@Override
		public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistas(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
				Integer idOrg, Integer idTipoRequisicao, Usuario usuario) throws GenericException, RemoteException {
			String query = queryForIndiceEficienciaHorasPrevistas(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, idTipoRequisicao, null, usuario);

			ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataPie.class).select(query);
			return al;
		}

		/**
		 * Monthly share of requests within planned hours: the outer where keeps cod 2, 'Dentro do
		 * Previsto', leaving one row per conclusion month.
		 */
		@Override
		public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistasByMes(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
				Integer idOrg, Integer idTipoRequisicao, Usuario usuario) throws GenericException, RemoteException {

			String query = queryForIndiceEficienciaHorasPrevistas(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, idTipoRequisicao, " year(rr.data_conclusao), month(rr.data_conclusao) ", usuario);
			query = " " 
					+ "	select "  //
					+ "		tx.ordem, " //
					+ "		tx.desc_mes descricao, " //
					+ "		tx.descricao categoria, "
					+ "		tx.valor " //
					+ "	from " //
					+ " 	(" + query + ") tx " //
					+ "	where " //
					+ "		tx.cod = 2 "
					+ "	group by " //
					+ "		tx.ano, tx.mes ";
			ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
			return al;
		}

	

		/**
		 * Bar counts per conclusion month for both states, beyond and within plan, since no cod
		 * filter is applied.
		 */
		@Override
		public ArrayList<IChartItem> findForIndiceEficienciaHorasPrevistasByQtd(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor,
				Integer idUsuario, Integer idOrg, Integer idTipoRequisicao, Usuario usuario) throws GenericException, RemoteException {
			String query = queryForIndiceEficienciaHorasPrevistas(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, idTipoRequisicao, " year(rr.data_conclusao), month(rr.data_conclusao) ", usuario);
			query = " " //
					+ "	select "  //
					+ "		tx.ordem, " //
					+ "		tx.desc_mes descricao, " //
					+ "		tx.descricao categoria, " //
					+ "		tx.qtd valor " //
					+ "	from " //
					+ " 	(" + query + ") tx ";
			ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataBar.class).select(query);
			return al;
		}
		
		/**
		 * Per-request list read into ChartDataBarRequisicao; besides the 0-or-1 qtd each row
		 * carries planned, effective and correction hours, renamed to horasPrevistas,
		 * horasEfetivas and horasCorrecao.
		 */
		@Override
		public ArrayList<IChartItemRequisicao> findForIndiceEficienciaHorasPrevistasByRegistros(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor,
				Integer idUsuario, Integer tipo, Integer idOrg, Integer idTipoRequisicao, Usuario usuario) throws GenericException, RemoteException {
			String query = queryForIndiceEficienciaHorasPrevistas(idProduto, dataInicio, dataFim, idSetor, idUsuario, idOrg, idTipoRequisicao, " rr.id_requisicao ", usuario);

			String where = "";
			
			// A positive tipo keeps cod 1 (beyond plan) or cod 2 (within plan) rows whose qtd is 1
			// for that request.
			if(tipo != null && tipo > 0) {
				where = " and tx.cod = " + tipo + " and tx.qtd > 0";
			}
			
			query = " " //
					+ "	select "  //
					+ "		tx.id_requisicao ordem, " //
					+ "		tx.requisicao descricao, " //
					+ "		tx.tipo_requisicao as tipo_requisicao, " //
					+ "		'' categoria, " //
					+ "		tx.qtd valor,"
					+ "		tx.horas_previstas as horasPrevistas, " //
					+ "		tx.horas_efetivas as horasEfetivas, "
					+ "		tx.horas_correcao as horasCorrecao "
					+ "	from " //
					+ " 	(" + query + ") tx " //
					+ "	where " //
					+ "		1 = 1 " + where //
					+ "	group by " //
					+ "		tx.id_requisicao ";
			
			ArrayList<IChartItemRequisicao> al = QueryFactory.getInstance().newInstance(ChartDataBarRequisicao.class).select(query);
			return al;
		}
		
		
		/**
		 * Same structure as queryForIndiceEntregasDentroPrazo but compares hours: a request is
		 * 'Fora do Previsto' when horas_previstas is below horas_efetivas, with null effective
		 * hours read as 0, so a request with 10 planned hours and none logged counts as within
		 * plan. Only requests with positive planned hours, a planned conclusion date and a status
		 * that counts hours enter. The type join is a left join, so requests without a type stay
		 * in unless idTipoRequisicao is given.
		 */
		public String queryForIndiceEficienciaHorasPrevistas(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario, Integer idOrg, 
				Integer idTipoRequisicao, String groupBy, Usuario usuario) throws GenericException, RemoteException {

				String where = "";

				if (idProduto != null) {
					where += " and enc.id_produto = " + idProduto;
				}
				if (dataInicio != null) {
					where += " and rr.data_conclusao >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
				}
				if (dataFim != null) {
					where += " and rr.data_conclusao <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
				}
				if (idSetor != null) {
					where += " and enc.id_setor = " + idSetor;
				}

				if (idUsuario != null) {
					where += " and enc.id_usuario = " + idUsuario;
				}
				if (idTipoRequisicao != null) {
					where += " and tr.id_tipo_requisicao = '" + idTipoRequisicao + "' ";
				}
				
				String groupByQuery = "";
				
				if (groupBy != null) {
					groupByQuery = " group by " + groupBy;
				}
				
				// cod 1 takes perc_fora and qtd_fora, cod 2 perc_dentro and qtd_dentro; e.g. 4 of
				// 16 requests over plan give 25.0 for cod 1 and 75.0 for cod 2. Hour columns fall
				// back to 0 at every level so wrappers never read null hours.
				String query = " "  // 
					+ "	select " //
					+ "		t1.cod ordem, " //
					+ "		t1.cod, " //
					+ "		t1.tipo descricao, " //
					+ "		t2.ano, " //
					+ "		t2.mes, " //
					+ "		t2.id_requisicao, " //
					+ "		t2.requisicao, " //
					+ "		concat(t2.mes,'/',t2.ano) desc_mes, " // 
					+ "		case t1.cod " // 
					+ "			when 1 then t2.perc_fora "  //
					+ "			when 2 then t2.perc_dentro " //
					+ "			else null end valor, " //
					+ "		case t1.cod " //
					+ "			when 1 then t2.qtd_fora " //
					+ "			when 2 then t2.qtd_dentro " //
					+ "			else null end qtd," //
					+ "		t2.id_tipo_requisicao,"
					+ "		t2.tipo_requisicao,"
					+ "		coalesce(t2.horas_previstas, 0) as horas_previstas, " //
					+ "		coalesce(t2.horas_efetivas, 0) as horas_efetivas, "
					+ "		coalesce(t2.horas_correcao, 0) as horas_correcao "
					+ "	from " //
					+ "		((select 1 cod, 'Fora do Previsto' tipo) union " //
					+ "		(select 2 cod, 'Dentro do Previsto' tipo)) t1, " //
					+ "		(select " //
					+ "			round(t.qtd_fora * 100 / t.qtd_total, 1) perc_fora, " //
					+ "			round(t.qtd_dentro * 100 / t.qtd_total, 1) perc_dentro, " //
					+ "			t.qtd_fora, " //
					+ "			t.qtd_dentro, " //
					+ "			t.id_requisicao, " //
					+ "			t.requisicao, " //
					+ "			t.ano, " //
					+ "			t.mes,"
					+ "			t.id_tipo_requisicao,"
					+ "			t.tipo_requisicao, "
					+ "			coalesce(t.horas_previstas, 0) as horas_previstas, " 
					+ "			coalesce(t.horas_efetivas, 0) as horas_efetivas, " 
					+ "			coalesce(t.horas_correcao, 0) as horas_correcao "
					+ "		from " //
					+ "			(select " //
					+ "				count(distinct rr.id_requisicao) qtd_total, " //
					+ "				count(distinct case when rr.horas_previstas < coalesce(rr.horas_efetivas, 0) then rr.id_requisicao else null end) qtd_fora, " //
					+ "				count(distinct case when rr.horas_previstas >= coalesce(rr.horas_efetivas, 0) then rr.id_requisicao else null end) qtd_dentro, " //
					+ "				enc.id_usuario, " //
					+ "				enc.usuario, " //
					+ "				enc.id_setor, " //
					+ "				enc.setor," //
					+ "				year(rr.data_conclusao) ano, " //
					+ "				month(rr.data_conclusao) mes, " //
					+ "				rr.id_requisicao, " //
					+ "				rr.titulo requisicao, " //
					+ "				tr.descricao as tipo_requisicao, "
					+ "				tr.id_tipo_requisicao, "
					+ "				coalesce(rr.horas_previstas, 0) as horas_previstas, " //
					+ "				coalesce(rr.horas_efetivas, 0) as horas_efetivas, "
					+ "				coalesce(rr.horas_correcao, 0) as horas_correcao "
					+ "			from " //
					+ "				bi_requisicao_resumo rr " //
					+ "				inner join bi_encaminhamento enc on enc.id_requisicao = rr.id_requisicao " //
					+ "				inner join tb_status_requisicao sr on sr.id_status_requisicao = enc.id_status_requisicao " //	
					+ "				left join tb_tipo_requisicao tr on (tr.id_tipo_requisicao = rr.id_tipo_requisicao) "  
					+ "			where " //
					+ "				enc.id_requisicao = rr.id_requisicao " //
					+ "				and rr.data_prevista_conclusao is not null " //
					+ "				and enc.id_org = " + idOrg + where //
					+ "				and sr.contabiliza_horas = 1 " 
					+ "				and coalesce(rr.horas_previstas, 0) > 0 " 
					+ "				"+ groupByQuery
					+ "	) t) t2 "; //

				return query;
			}
		
		/**
		 * Monthly line of logged hours as a share of attendance hours. The inner level makes one
		 * row per user and month from bi_registro_ponto_mes joined to that user's encaminhamento
		 * rows of the same year and month, and the middle level sums across users per month, so
		 * the percentage is over pooled hours, not an average of user percentages.
		 */
		@Override
		public ArrayList<IChartItem> findForIndiceApontamentoHoras(Integer idProduto, Date dataInicio, Date dataFim, Integer idSetor, Integer idUsuario,
				Integer idOrg, Usuario usuario) throws GenericException, RemoteException {

			String where = "";

			if (idProduto != null) {
				where += " and enc.id_produto = " + idProduto;
			}
			// Date bounds filter the attendance record's data_referencia, while the other
			// indicators filter encaminhamento or conclusion dates.
			if (dataInicio != null) {
				where += " and rp.data_referencia >= '" + DateUtil.getDateForQuery(dataInicio) + "' ";
			}
			if (dataFim != null) {
				where += " and rp.data_referencia <= '" + DateUtil.getDateForQuery(dataFim) + "' ";
			}
			if (idSetor != null) {
				where += " and enc.id_setor = " + idSetor;
			}

			if (idUsuario != null) {
				where += " and enc.id_usuario = " + idUsuario;
			}
			
			// Example: two users logging 150 and 160 hours against 160 attendance hours each give
			// round(310) * 100 / round(320) = 96.9. descricao pads the month to two digits, so
			// month 3 shows as 03 and labels sort as text in time order. Because the join is an
			// inner join, a user with attendance but no encaminhamento rows in a month adds to
			// neither sum.
			String query = " " //
						+ "	select " //
						+ "		t.id_usuario ordem, " //
						+ "		concat(t.ano,'/',lpad(t.mes, 2, '0')) descricao, " //
						+ "		t.percentual valor, "
						+ "		'% Apontamento de Horas' categoria "
					
						+ "	from " //
						+ "		(select " //
						+ "			t1.id_usuario,"
						+ "			t1.ano, " //
						+ "			t1.mes, " //
						
						+ "			round(round(sum(t1.horas_apontadas)) * 100 / round(sum(t1.horas_ponto)), 1) percentual " //
						+ "		from " //
						+ "			(select " //
						+ "				rp.id_usuario,"
						+ "				rp.usuario, " //
						+ "				rp.ano, " //
						+ "				rp.mes, " //
						// sem horas de ponto no mês, usa a base de cálculo do funcionário
						+ "				if(rp.horas > 0, rp.horas, coalesce(f.base_calculo_horas_mes,0) ) horas_ponto, " //
						+ "				round(sum(enc.horas)) horas_apontadas " //
						+ "			from " //
						+ "				bi_registro_ponto_mes rp " //
						+ "				inner join bi_encaminhamento enc on enc.ano = rp.ano and rp.mes = enc.mes and rp.id_usuario = enc.id_usuario " //
						+ "				left join tb_funcionario f on f.id_funcionario = rp.id_funcionario " //
						+ "			where " //
						+ "				enc.id_org = "+ idOrg + where//
						
						+ "			group by " //
						+ "				rp.ano, rp.mes, rp.id_usuario) t1 " //
						+ "		group by " //
						+ "			t1.ano, t1.mes " //
						+ "		order by " //
						+ "			t1.ano, t1.mes) t "; //
			
			ArrayList<IChartItem> al = QueryFactory.getInstance().newInstance(ChartDataLine.class).select(query);
			return al;
		}
	}
