/*
 * Supplies the data behind NPS charts: it builds SQL text for each chart, runs it through
 * QueryFactory to map rows onto chart beans, and offers two arithmetic helpers for percentages and
 * the NPS score. Participants are sorted into three bands by nota (0–6 Detratores/Detrator, 7–8
 * Neutros/Neutro, 9–10 Promotores/Promotor), and the band queries only count rows whose
 * optou_nao_avaliar is 'SIM'. A caller typically takes the counts from findByIdNpsAvaliacao or
 * findByIdNpsGrupoAvaliacao, feeds them to calcularResultado and calcularPercentual, and may use
 * findAvaliacaoAnterior to fetch the prior evaluation for comparison. No state is kept between
 * calls.
 */
package director.manager.impl.graficos.nps;

import base.beansutils.FinanceiroUtil;
import base.persistencia.tables.nps.NpsAvaliacao;
import base.persistencia.tables.nps.NpsParticipante;
import base.persistencia.tables.permissoes.Usuario;
import base.util.validate.Validate;

import director.manager.graficos.nps.GraficoNpsManager;
import director.persistencia.tables.graficos.nps.GraficoCategoriaNps;
import director.persistencia.tables.graficos.nps.GraficoHistoricoComparativoNps;
import director.persistencia.tables.graficos.nps.GraficoIndiceGeralNps;
import director.persistencia.tables.graficos.nps.GraficoResultadoNps;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class GraficoNpsManagerImpl extends ObjectManagerImpl implements
        GraficoNpsManager {

    public GraficoNpsManagerImpl() throws RemoteException {
    }

    /**
     * Returns one row per band for a single evaluation, or null (not an empty list) when the id is
     * null. Each UNION ALL block is an aggregate with no GROUP BY, so it yields a row even when no
     * participant matches, with qtd 0; the result therefore has three rows whenever the query
     * runs.
     */
    @Override
    public ArrayList<GraficoResultadoNps> findByIdNpsAvaliacao(
            Usuario usuario, Integer idNpsAvaliacao) throws GenericException,
            RemoteException {

        if (idNpsAvaliacao == null) {
            return null;
        } else {

            // The constant ordem column (0, 1, 2) drives the final ORDER BY, so the list always
            // comes back as Detratores, Neutros, Promotores; callers may read the bands by
            // position. count(distinct ...) counts each participant once per band even if the join
            // repeats it.
            String query =

            "select "
                    + "	'Detratores' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	0 ordem "
                    + " FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = '"
                    + idNpsAvaliacao
                    + "' "
                    + "	AND ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "	AND nps.nota BETWEEN 0 AND 6 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "UNION ALL "
                    + "select "
                    + "	'Neutros' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	1 ordem "
                    + " FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = '"
                    + idNpsAvaliacao
                    + "' "
                    + "	AND ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "	AND nps.nota BETWEEN 7 AND 8 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "UNION ALL "
                    + "select "
                    + "	'Promotores' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	2 ordem "
                    + "FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = '"
                    + idNpsAvaliacao
                    + "' "
                    + "	AND ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "	AND nps.nota BETWEEN 9 AND 10 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "ORDER BY "
                    + "	ordem ASC";

            // QueryFactory maps the descricao, qtd and ordem columns onto GraficoResultadoNps, so
            // these aliases must match that bean's fields.
            ArrayList<GraficoResultadoNps> val = QueryFactory.getInstance()
                    .newInstance(GraficoResultadoNps.class).select(query);

            return val;
        }

    }

    /**
     * Gives valor as a percentage of total; for valor 3 and total 12, resMult is 300 and 300 / 12
     * gives 25.0. A total of zero or below returns 0 instead of dividing.
     */
    @Override
    public double calcularPercentual(int valor, int total)
            throws RemoteException {

        if (total > 0) {
            // Multiplying before dividing keeps the integer part of the ratio; dividing 3 by 12
            // first in int arithmetic would give 0.
            int resMult = valor * 100;
            // FinanceiroUtil.divide is called with 2 as its third argument, the same value used in
            // calcularResultado.
            double res = FinanceiroUtil.divide(resMult, total, 2);

            // A negative result, as when valor or total is negative, is flipped so the returned
            // percentage is never below zero.
            if (res < 0) {
                res = res * -1;
            }

            return res;
        }

        else
            return 0;
    }

    /**
     * Computes the NPS score as (promotores − detratores) × 100 / total, where total also includes
     * neutros. Example: 5 promoters, 2 detractors and 3 neutrals give total 10, resMult 3, then
     * 300, then 300 / 10 = 30.0. Unlike calcularPercentual, the sign is kept, so more detractors
     * than promoters yields a negative score; a zero total returns 0.
     */
    @Override
    public double calcularResultado(int promotores, int detratores, int neutros)
            throws RemoteException {

        int total = detratores + neutros + promotores;

        if (total > 0) {
            int resMult = promotores - detratores;
            // The product from FinanceiroUtil.multiplica is cast back to int before the division,
            // so any fractional part it carries is discarded at this step.
            resMult = (int) FinanceiroUtil.multiplica(resMult, 100.0, 2);
            double res = FinanceiroUtil.divide(resMult, total, 2);
            return res;
        }

        else
            return 0;

    }

    /**
     * Counts participant rows for one evaluation through the inherited countNumberRowsQuery,
     * returning 0 for a null id. When buscarSomenteAvaliadas is false, every participant of the
     * evaluation is counted, whatever their optou value.
     */
    @Override
    public int findTotais(boolean buscarSomenteAvaliadas,
            Integer idNpsAvaliacao, Usuario usuario) throws RemoteException,
            GenericException {

        if (idNpsAvaliacao == null) {
            return 0;
        } else {

            // The participant bean acts as a filter: only the fields set here are given to
            // toSelect(), whose query text is what gets counted.
            NpsParticipante participante = new NpsParticipante();
            participante.setIdNpsAvaliacao(idNpsAvaliacao);

            // Setting the SIM flag narrows the count to the same participants that the band
            // queries count, so a total taken this way matches the sum of the three bands' qtd
            // values in findByIdNpsAvaliacao, apart from participants whose nota falls outside
            // 0–10.
            if (buscarSomenteAvaliadas)
                participante.setOptouNaAvaliar(NpsParticipante.SIM);

            return countNumberRowsQuery(participante.toSelect(), usuario, null);
        }
    }

    /**
     * Finds the evaluation in the same group that ended before the current one started, choosing
     * the one with the latest data_inicio and, on ties, the latest data_fim. Returns null when the
     * argument, its id or its group id is null, or when no earlier evaluation exists.
     */
    @Override
    public NpsAvaliacao findAvaliacaoAnterior(NpsAvaliacao avaliacaoAtual,
            Usuario usuario

    ) throws GenericException, RemoteException {

        if (avaliacaoAtual == null
                || avaliacaoAtual.getIdNpsAvaliacao() == null
                || avaliacaoAtual.getIdNpsGrupoAvaliacao() == null)
            return null;
        else {

            // The subquery reads data_inicio from the stored row for the current id, not from the
            // bean, so a bean whose dates were changed but not saved is compared by its saved
            // start date. If that id has no row, the subquery yields NULL, the comparison matches
            // nothing and the method returns null.
            String query =

            " SELECT "
                    + " 	ava.* "
                    + "  FROM  "
                    + "  		tb_nps_avaliacao ava "
                    + " WHERE  "
                    + " 		ava.id_nps_grupo_avaliacao = '"
                    + avaliacaoAtual.getIdNpsGrupoAvaliacao()
                    + "' "
                    + " 		AND ava.data_fim < "
                    + "  ( "
                    + " 	SELECT "
                    + " 		atual.data_inicio "
                    + " 	FROM  "
                    + " 		tb_nps_avaliacao atual "
                    + " 	WHERE  "
                    + " 		atual.id_nps_avaliacao = '"
                    + avaliacaoAtual.getIdNpsAvaliacao()
                    + "' "
                    + " ) "
                    + " ORDER BY "
                    + " 		ava.data_inicio desc, "
                    + " 		ava.data_fim desc"
                    + " limit 1 ";

            // limit 1 makes the list hold at most one row; Validate.isNotEmpty guards against an
            // empty result before get(0).
            ArrayList<NpsAvaliacao> val = QueryFactory.getInstance()
                    .newInstance(NpsAvaliacao.class).select(query);

            if (Validate.isNotEmpty(val))
                return val.get(0);
            else
                return null;
        }
    }

    /**
     * Same three-band count as findByIdNpsAvaliacao, but across every evaluation that belongs to
     * the given group, with null returned for a null id. Because participants are counted distinct
     * by id_nps_participante, each participant row adds one to its band no matter how many
     * evaluations the group holds.
     */
    @Override
    public ArrayList<GraficoResultadoNps> findByIdNpsGrupoAvaliacao(
            Usuario usuario, Integer idNpsGrupoAvaliacao)
            throws GenericException, RemoteException {

        if (idNpsGrupoAvaliacao == null) {
            return null;
        } else {

            // The group filter sits on the joined evaluation row, which is why the join to
            // tb_nps_avaliacao is needed here; the per-evaluation version filters on the
            // participant's own column.
            String query =

            "select "
                    + "	'Detratores' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	0 ordem "
                    + " FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = ava.id_nps_avaliacao "
                    + "	AND ava.id_nps_grupo_avaliacao = '"
                    + idNpsGrupoAvaliacao
                    + "' "
                    + "	AND nps.nota BETWEEN 0 AND 6 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "UNION ALL "
                    + "select "
                    + "	'Neutros' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	1 ordem "
                    + " FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = ava.id_nps_avaliacao "
                    + "	AND ava.id_nps_grupo_avaliacao = '"
                    + idNpsGrupoAvaliacao
                    + "' "
                    + "	AND nps.nota BETWEEN 7 AND 8 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "UNION ALL "
                    + "select "
                    + "	'Promotores' descricao, "
                    + "	count(distinct nps.id_nps_participante) qtd, "
                    + "	2 ordem "
                    + "FROM "
                    + "	tb_nps_participante nps "
                    + "		INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = nps.id_nps_avaliacao "
                    + "WHERE "
                    + "	nps.id_nps_avaliacao = ava.id_nps_avaliacao "
                    + "	AND ava.id_nps_grupo_avaliacao = '"
                    + idNpsGrupoAvaliacao
                    + "' "
                    + "	AND nps.nota BETWEEN 9 AND 10 "
                    + "	AND nps.optou_nao_avaliar = 'SIM' "
                    + "ORDER BY "
                    + "	ordem ASC";

            ArrayList<GraficoResultadoNps> val = QueryFactory.getInstance()
                    .newInstance(GraficoResultadoNps.class).select(query);

            return val;
        }
    }

    /**
     * Returns per-evaluation band counts for a history chart, optionally limited to recent months.
     * Since each block uses GROUP BY, a band with no participants in an evaluation produces no row
     * at all, so consumers must treat a missing tipo_cliente as zero.
     */
    @Override
    public ArrayList<GraficoHistoricoComparativoNps> findRespostasGraficoComparativoMeses(
            Integer qtdMeses) throws GenericException, RemoteException {

        // Left empty when qtdMeses is null, which removes the date filter and covers every
        // evaluation.
        String and = "";
        if (qtdMeses != null) {
            // With qtdMeses 3, this keeps evaluations whose end date is on or after the current
            // date moved back three months. The fragment starts with AND because it is appended
            // after the existing WHERE conditions.
            and = "	AND date(ava.data_fim) "
                    + ">= date_add(current_date, interval -" + qtdMeses
                    + " month) ";
        }

        // The same filter fragment is spliced into all three blocks so the bands cover the same
        // evaluations. The join with v_mes on the month number supplies mes.sigla for desc_mes,
        // built as year, a slash, then that sigla; an evaluation whose month has no v_mes row is
        // dropped by the inner join.
        String query =

        "SELECT "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Detrator' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from "
                + "	tb_nps_participante par "
                + "	INNER JOIN tb_nps_avaliacao ava "
                + "	ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + "WHERE "
                + "	par.nota BETWEEN 0 AND 6 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + and
                + "GROUP BY "
                + "	ava.id_nps_avaliacao "
                + "UNION "
                + "SELECT "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Neutro' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from "
                + "	tb_nps_participante par "
                + "	INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + "WHERE "
                + "	par.nota BETWEEN 7 AND 8 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + and
                + "GROUP BY "
                + "	ava.id_nps_avaliacao "
                + "UNION "
                + "select  "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Promotor' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from  "
                + "	tb_nps_participante par  "
                + "	INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + "WHERE "
                + "	par.nota BETWEEN 9 AND 10 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + and
                + "	GROUP BY  "
                + "	ava.id_nps_avaliacao "
                + "order by "
                + "	ano asc, "
                + "	mes asc	";

        // Rows come back ordered by ano and mes, which places evaluations in date order for the
        // chart axis; the ORDER BY fixes no order among evaluations in the same month or among the
        // bands of one evaluation.
        ArrayList<GraficoHistoricoComparativoNps> al = QueryFactory
                .getInstance()
                .newInstance(GraficoHistoricoComparativoNps.class)
                .select(query);

        return al;
    }

    /**
     * Builds the same per-evaluation band rows as the history query, without any date window and
     * with id_nps_avaliacao in the select list. Adding the id to the ORDER BY keeps the rows of
     * each evaluation next to each other when several evaluations end in the same month.
     */
    @Override
    public ArrayList<GraficoIndiceGeralNps> findGraficoIndiceGeral()
            throws GenericException, RemoteException {

        String query =

        "	SELECT "
                + "	ava.id_nps_avaliacao, "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Detrator' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from  "
                + "	tb_nps_participante par "
                + "	INNER JOIN tb_nps_avaliacao ava "
                + "	ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + "WHERE "
                + "	par.nota BETWEEN 0 AND 6 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + "GROUP BY "
                + "	ava.id_nps_avaliacao "
                + "UNION "
                + "SELECT "
                + "	ava.id_nps_avaliacao, "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Neutro' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from "
                + "	tb_nps_participante par "
                + "	INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + " WHERE  "
                + "	par.nota BETWEEN 7 AND 8 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + "GROUP BY "
                + "	ava.id_nps_avaliacao "
                + "UNION "
                + "select   "
                + "	ava.id_nps_avaliacao, "
                + "	year(ava.data_fim)	 			AS ano, "
                + "	month(ava.data_fim) 			AS mes, "
                + "	date(ava.data_fim) 				AS data_base, "
                + "	count(par.id_nps_participante) 	AS qtd_participantes_nota, "
                + "	ava.descricao_nps_avaliacao 	AS avaliacao, "
                + "	'Promotor' 						AS tipo_cliente, "
                + "	concat(year(ava.data_fim) , '/', mes.sigla) AS desc_mes "
                + "from   "
                + "	tb_nps_participante par "
                + "	INNER JOIN tb_nps_avaliacao ava ON ava.id_nps_avaliacao = par.id_nps_avaliacao "
                + "	INNER JOIN v_mes mes 				ON mes.nr = month(ava.data_fim) "
                + "WHERE "
                + "	par.nota BETWEEN 9 AND 10 "
                + "	AND par.optou_nao_avaliar = 'SIM' "
                + "	GROUP BY "
                + "	ava.id_nps_avaliacao "
                + "order by "
                + "	ano asc, "
                + "	mes asc	, "
                + "	id_nps_avaliacao ASC ";

        // GraficoIndiceGeralNps receives the extra id_nps_avaliacao column, which lets a consumer
        // regroup the band rows per evaluation.
        ArrayList<GraficoIndiceGeralNps> al = QueryFactory.getInstance()
                .newInstance(GraficoIndiceGeralNps.class).select(query);

        return al;
    }

    /**
     * Counts participants per category for one evaluation, returning null for a null id. No nota
     * or optou filter is applied, so every participant with a matching category is counted;
     * participants whose id_nps_categoria matches no category row are left out by the inner join.
     */
    @Override
    public ArrayList<GraficoCategoriaNps> findGraficoResumoPorCategoria(
            Usuario usuario, Integer idNpsAvaliacao) throws GenericException,
            RemoteException {

        if (idNpsAvaliacao == null) {
            return null;
        } else {

            // The ordem column is the constant 0 on every row and there is no ORDER BY, so the
            // database decides the order of the categories.
            String query =

            " SELECT "
                    + "	count(par.id_nps_participante) qtd, "
                    + "	cat.descricao_nps_categoria	AS descricao, "
                    + "	0 ordem "
                    + "FROM  "
                    + " 	tb_nps_participante par "
                    + "		INNER JOIN tb_nps_categoria cat ON cat.id_nps_categoria = par.id_nps_categoria "
                    + "WHERE "
                    + " 	par.id_nps_avaliacao = '"
                    + idNpsAvaliacao
                    + "' "
                    + "GROUP BY "
                    + " 	cat.id_nps_categoria";

            ArrayList<GraficoCategoriaNps> val = QueryFactory.getInstance()
                    .newInstance(GraficoCategoriaNps.class).select(query);

            return val;
        }

    }

}
