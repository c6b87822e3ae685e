// Stand-in for the in-house framework's usage heat-map manager: SQL over tb_registro_atividade_usuario (user, client, time,
// resource type, resource, path, latency in ms), filtered by client, period and kind (RELATORIO = reports, otherwise screens).
package base.manager.impl.mapa.calor;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import base.manager.mapa.calor.GraficosMapaCalorManager;
import base.persistencia.tables.bi.ChartDataBar;
import base.persistencia.tables.bi.ChartDataLine;
import base.persistencia.tables.mapa.calor.graficos.DadosLatencia;
import base.persistencia.tables.mapa.calor.graficos.DadosRegistroAtividadePorRecurso;
import base.persistencia.tables.permissoes.Usuario;
import jdaap.gui.components.chart.IChartItem;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class GraficosMapaCalorManagerImpl extends ObjectManagerImpl implements GraficosMapaCalorManager {

	private static final String LATENCIA = "Latencia Rede";

	public GraficosMapaCalorManagerImpl() throws RemoteException {
		super();
	}

	private static String periodo(Date inicio, Date fim) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String where = "";
		if (inicio != null) {
			where += " and rau.data_registro >= '" + f.format(inicio) + "' ";
		}
		if (fim != null) {
			where += " and rau.data_registro < date_add('" + f.format(fim) + "', interval 1 day) ";
		}
		return where;
	}

	private static String filtro(Integer idClienteEmpresa, String tipo, Date inicio, Date fim) {
		String where = " 1=1 " + periodo(inicio, fim);
		if (idClienteEmpresa != null) {
			where += " and rau.id_cliente_empresa = " + idClienteEmpresa;
		}
		if ("RELATORIO".equals(tipo)) {
			where += " and rau.tipo_recurso = 'Relatorio' ";
		} else {
			where += " and rau.tipo_recurso not in ('Relatorio','" + LATENCIA + "') ";
		}
		return where;
	}

	@Override
	public ArrayList<DadosLatencia> findForDadosLatencia(Integer idClienteEmpresa, String tipo, Date inicio, Date fim, Usuario usuario)
			throws RemoteException, GenericException {
		String sql = " select ce.id_cliente_empresa id, p.nome descricao, round(avg(rau.latencia)) latenciaMedia "
				+ " from tb_registro_atividade_usuario rau join tb_cliente_empresa ce on (ce.id_cliente_empresa = rau.id_cliente_empresa) "
				+ " join tb_perfil p on (p.id_perfil = ce.id_perfil) "
				+ " where rau.tipo_recurso = '" + LATENCIA + "' " + periodo(inicio, fim)
				+ (idClienteEmpresa != null ? " and rau.id_cliente_empresa = " + idClienteEmpresa : "")
				+ " group by ce.id_cliente_empresa, p.nome order by latenciaMedia desc ";
		return searchByQuery(sql, DadosLatencia.class, usuario);
	}

	@Override
	public ArrayList<DadosLatencia> findForDadosLatenciaPorEstado(Date inicio, Date fim, Usuario usuario) throws RemoteException, GenericException {
		String sql = " select est.id_estado id, est.descricao descricao, round(avg(rau.latencia)) latenciaMedia "
				+ " from tb_registro_atividade_usuario rau join tb_cliente_empresa ce on (ce.id_cliente_empresa = rau.id_cliente_empresa) "
				+ " join tb_perfil p on (p.id_perfil = ce.id_perfil) join tb_cidade cid on (cid.id_cidade = p.id_cidade) "
				+ " join tb_estado est on (est.id_estado = cid.id_estado) "
				+ " where rau.tipo_recurso = '" + LATENCIA + "' " + periodo(inicio, fim)
				+ " group by est.id_estado, est.descricao order by latenciaMedia desc ";
		return searchByQuery(sql, DadosLatencia.class, usuario);
	}

	@Override
	public ArrayList<DadosRegistroAtividadePorRecurso> findForDadosRegistroAtividadePorRecurso(Integer idClienteEmpresa, String tipo,
			Date inicio, Date fim, Usuario usuario) throws RemoteException, GenericException {
		String where = filtro(idClienteEmpresa, tipo, inicio, fim);
		String sql = " select count(*) qtd, rau.recurso descricao, "
				+ " round(count(*) * 100 / (select count(*) from tb_registro_atividade_usuario rau where " + where + "), 2) percentual "
				+ " from tb_registro_atividade_usuario rau where " + where
				+ " group by rau.recurso order by qtd desc ";
		return searchByQuery(sql, DadosRegistroAtividadePorRecurso.class, usuario);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<IChartItem> findForGraficoRegistroAtividadePorRecurso(Integer idClienteEmpresa, String tipo, Date inicio, Date fim,
			Usuario usuario, int limite) throws RemoteException, GenericException {
		String sql = " select 1 ordem, rau.recurso descricao, 'Acessos' categoria, count(*) valor "
				+ " from tb_registro_atividade_usuario rau where " + filtro(idClienteEmpresa, tipo, inicio, fim)
				+ " group by rau.recurso order by valor desc limit " + limite;
		return QueryFactory.getInstance().newInstance(ChartDataBar.class).select(sql);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<IChartItem> findForGraficoRegistroAtividadeRecursoPor(Integer idClienteEmpresa, String tipo, Date inicio, Date fim,
			Usuario usuario) throws RemoteException, GenericException {
		String sql = " select hour(rau.data_registro) ordem, lpad(hour(rau.data_registro), 2, '0') descricao, 'Acessos' categoria, count(*) valor "
				+ " from tb_registro_atividade_usuario rau where " + filtro(idClienteEmpresa, tipo, inicio, fim)
				+ " group by hour(rau.data_registro) order by ordem ";
		return QueryFactory.getInstance().newInstance(ChartDataLine.class).select(sql);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<IChartItem> findForGraficoRegistroAtividadeRecursoPorDescricao(Integer idClienteEmpresa, String tipo, String recurso,
			Date inicio, Date fim, Usuario usuario) throws RemoteException, GenericException {
		String sql = " select 1 ordem, coalesce(rau.caminho, rau.recurso) descricao, 'Acessos' categoria, count(*) valor "
				+ " from tb_registro_atividade_usuario rau where " + filtro(idClienteEmpresa, tipo, inicio, fim)
				+ " and rau.recurso = '" + (recurso == null ? "" : recurso.replace("'", "''")) + "' "
				+ " group by coalesce(rau.caminho, rau.recurso) order by valor desc ";
		return QueryFactory.getInstance().newInstance(ChartDataBar.class).select(sql);
	}
}
