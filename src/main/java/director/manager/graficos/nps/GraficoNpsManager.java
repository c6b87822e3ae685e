/*
 * Declares the remote contract for NPS chart data: evaluation and group results, category
 * summaries, monthly comparisons, an overall index, totals and the preceding evaluation. Every
 * method declares RemoteException. All but the two calcular methods also declare GenericException,
 * and most take the logged-in Usuario.
 */
package director.manager.graficos.nps;

import base.persistencia.tables.nps.NpsAvaliacao;
import base.persistencia.tables.permissoes.Usuario;

import director.manager.impl.graficos.nps.GraficoNpsManagerImpl;
import director.persistencia.tables.graficos.nps.GraficoCategoriaNps;
import director.persistencia.tables.graficos.nps.GraficoHistoricoComparativoNps;
import director.persistencia.tables.graficos.nps.GraficoIndiceGeralNps;
import director.persistencia.tables.graficos.nps.GraficoResultadoNps;

import java.rmi.RemoteException;
import java.util.ArrayList;

import swa.persistency.annotation.RMI;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

/**
 * The annotation binds this interface to GraficoNpsManagerImpl, so a signature change here has to
 * be matched there.
 */
@RMI(GraficoNpsManagerImpl.class)
public interface GraficoNpsManager extends ObjectManager {

	public ArrayList<GraficoResultadoNps> findByIdNpsAvaliacao(Usuario usuarioLogado, Integer idNpsAvaliacao) throws GenericException, RemoteException;

	/**
	 * Ids are primitive ints, so null cannot be passed, and unlike the finders these calculations
	 * do not declare GenericException.
	 */
	public double calcularResultado(int idNpsAvaliacao, int idNpsCategoria, int tipo) throws RemoteException;
	public double calcularPercentual(int idNpsAvaliacao, int tipo) throws RemoteException;

	/**
	 * Here tipo is a boolean, unlike the int tipo of the calcular methods, while the project id is
	 * an Integer and may be null.
	 */
	public int findTotais(boolean tipo, Integer idNpsProjeto, Usuario usuarioLogado) throws RemoteException, GenericException;

	public NpsAvaliacao findAvaliacaoAnterior(NpsAvaliacao npsAvaliacao, Usuario usuarioLogado) throws GenericException, RemoteException;

	public ArrayList<GraficoResultadoNps> findByIdNpsGrupoAvaliacao(Usuario usuarioLogado, Integer idNpsAvaliacao) throws GenericException, RemoteException;

	public ArrayList<GraficoHistoricoComparativoNps> findRespostasGraficoComparativoMeses(Integer quantidade) throws GenericException, RemoteException;

	public ArrayList<GraficoIndiceGeralNps> findGraficoIndiceGeral() throws GenericException, RemoteException;

	public ArrayList<GraficoCategoriaNps> findGraficoResumoPorCategoria(Usuario usuarioLogado, Integer idNpsAvaliacao) throws GenericException, RemoteException;


}
