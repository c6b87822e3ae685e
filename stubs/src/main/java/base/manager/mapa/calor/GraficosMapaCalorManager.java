// Stand-in for the in-house framework's usage heat-map manager: figures over the user activity log (tb_registro_atividade_usuario).
package base.manager.mapa.calor;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;

import base.manager.impl.mapa.calor.GraficosMapaCalorManagerImpl;
import base.persistencia.tables.mapa.calor.graficos.DadosLatencia;
import base.persistencia.tables.mapa.calor.graficos.DadosRegistroAtividadePorRecurso;
import base.persistencia.tables.permissoes.Usuario;
import jdaap.gui.components.chart.IChartItem;
import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI(GraficosMapaCalorManagerImpl.class)
public interface GraficosMapaCalorManager extends ObjectManager {

	ArrayList<DadosLatencia> findForDadosLatencia(Integer idClienteEmpresa, String tipo, Date inicio, Date fim, Usuario usuario)
			throws RemoteException, GenericException;

	ArrayList<DadosLatencia> findForDadosLatenciaPorEstado(Date inicio, Date fim, Usuario usuario) throws RemoteException, GenericException;

	ArrayList<DadosRegistroAtividadePorRecurso> findForDadosRegistroAtividadePorRecurso(Integer idClienteEmpresa, String tipo, Date inicio,
			Date fim, Usuario usuario) throws RemoteException, GenericException;

	ArrayList<IChartItem> findForGraficoRegistroAtividadePorRecurso(Integer idClienteEmpresa, String tipo, Date inicio, Date fim,
			Usuario usuario, int limite) throws RemoteException, GenericException;

	ArrayList<IChartItem> findForGraficoRegistroAtividadeRecursoPor(Integer idClienteEmpresa, String tipo, Date inicio, Date fim,
			Usuario usuario) throws RemoteException, GenericException;

	ArrayList<IChartItem> findForGraficoRegistroAtividadeRecursoPorDescricao(Integer idClienteEmpresa, String tipo, String recurso,
			Date inicio, Date fim, Usuario usuario) throws RemoteException, GenericException;
}
