/*
 * Declares the remote operations on requests, implemented by RequisicaoManagerImpl. They cover
 * searching, forwarding, copying, opening development tickets, storing attachments and notifying
 * subscribers. Several operations come in pairs, where one overload takes an extra trailing
 * Transaction argument. Dates are java.sql.Date throughout.
 */
package director.manager.requisicao;

import base.persistencia.tables.permissoes.Usuario;
import base.storage.StorageFile;

import director.manager.impl.requisicao.RequisicaoManagerImpl;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.ResumoEncaminhamento;
import director.persistencia.tables.basicos.StatusRequisicao;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;

import swa.persistency.Transaction;
import swa.persistency.annotation.RMI;
import swa.persistency.beans.IUsuario;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManager;

@RMI (RequisicaoManagerImpl.class)
public interface RequisicaoManager extends ObjectManager {
	
	// String tags for kinds of notification. Callers can pass them where a notification type is
	// taken as a String, such as the subscriber notification methods below.
	public final static String TIPO_NOTIFICACAO_ENCAMINHAMENTO = "ENCAMINHAMENTO";
	public final static String TIPO_NOTIFICACAO_MENSAGEM = "MENSAGEM";
	public final static String TIPO_NOTIFICACAO_ANEXO = "ANEXO";

	// The situacoes list is a raw ArrayList, so its element type is not checked at compile time.
	// Each Date pair bounds either the last update or the delivery deadline.
	public ArrayList<Requisicao> findRequisicoes(Requisicao requisicao, Date fcLastUpdateInicial, Date fcLastUpdateFinal, Date fcPrazoEntregaInicial, Date fcPrazoEntregaFinal, ArrayList situacoes, Projeto projeto, Usuario usuario) throws GenericException, RemoteException; 
	
	// The flag limits the summary to read-only entries.
	public ArrayList<ResumoEncaminhamento> findResumoEncaminhamentos(ResumoEncaminhamento resumoEncaminhamento, Date inicio, Date fim, boolean somenteLeitura, Usuario usuario) throws GenericException, RemoteException;
	
	// Stores a request attachment and returns the resulting StorageFile. It takes the caller's
	// Transaction rather than opening its own.
	public StorageFile salvarArquivoRequisicaoS3(ArquivoRequisicao arquivoRequisicao, Usuario usuario, Transaction trx) throws GenericException, RemoteException;
	
	// Copies a request into the project with the given id. Each boolean chooses one part to clone
	// or one behaviour, for example whether to notify the responsible user or to treat the copy as
	// a new request. The last Usuario is the one responsible for the copy.
	public Requisicao copiarRequisicao(Requisicao fbRequisicao, String baseUrl, Integer idProjeto, boolean clonarResponsaveis, boolean notificarResponsavel, boolean clonarArquivos, boolean clonarNotificacoes, boolean clonarProjetos, boolean clonarEncaminhamentos, boolean clonarReferencias, boolean tratarComoNovaRequisicao, boolean programadorPodeLigarBuild, Usuario usuarioResponsavelCopia) throws GenericException, RemoteException; 

	// Same arguments as the overload above, plus a Transaction.
	public Requisicao copiarRequisicao(Requisicao fbRequisicao, String baseUrl, Integer idProjeto, boolean clonarResponsaveis, boolean notificarResponsavel, boolean clonarArquivos, boolean clonarNotificacoes, boolean clonarProjetos, boolean clonarEncaminhamentos, boolean clonarReferencias, boolean tratarComoNovaRequisicao, boolean programadorPodeLigarBuild, Usuario usuarioResponsavelCopia, Transaction trx) throws GenericException, RemoteException;

	// Derives a delivery deadline from a start date and a client id.
	public Date calculaPrazoEntrega(Date dataIni, Integer idCliente, Usuario usuario) throws RemoteException, GenericException;

	// Unlike the other methods, takes an IUsuario and a schema name. An id range, a row count and
	// a raw order-by/limit string shape the result.
	public ArrayList<Requisicao> findRequisicoesCliente(Integer projeto, String schema, Integer agrupadorRequisicao, Integer idRequisicaoInicial, Integer idRequisicaoFinal, Integer qtdLinhas, String orderByAndLimit, IUsuario usuario) throws GenericException, RemoteException;

	// Forwards all the given requests in one Encaminhamento. It also takes the status, an
	// acceptance deadline, a situation code and the user being forwarded to.
	public Encaminhamento saveEncaminhamento(ArrayList<Requisicao> requisicoes, Usuario usuario, StatusRequisicao finalizada, String baseUrl, Date prazoAceite, Encaminhamento encaminhamento, Integer situacaoRequisicao, Usuario usuarioEncaminhamento) throws GenericException, RemoteException; 
	
	// Adds an Integer id before usuarioEncaminhamento; the other arguments match the overload
	// above.
	public Encaminhamento saveEncaminhamento(ArrayList<Requisicao> requisicoes, Usuario usuario, StatusRequisicao finalizada, String baseUrl, Date prazoAceite, Encaminhamento encaminhamento, Integer situacaoRequisicao, Integer id, Usuario usuarioEncaminhamento) throws GenericException, RemoteException;
	
	// Takes the same clone flags as copiarRequisicao, but no target project id.
	public Requisicao abrirChamadoDev(Requisicao requisicao, Usuario usuario, String baseUrl, boolean clonarResponsaveis, boolean notificarResponsavel, boolean clonarArquivos, boolean clonarNotificacoes, boolean clonarProjetos,	boolean clonarEncaminhamentos, boolean clonarReferencias, boolean tratarComoNovaRequisicao, boolean programadorPodeLigarBuild, Usuario usuarioResponsavelCopia) throws GenericException, RemoteException;
	
	public Requisicao abrirChamadoDev(Requisicao requisicao, Usuario usuario, String baseUrl, boolean clonarResponsaveis, boolean notificarResponsavel, boolean clonarArquivos, boolean clonarNotificacoes, boolean clonarProjetos,	boolean clonarEncaminhamentos, boolean clonarReferencias, boolean tratarComoNovaRequisicao, boolean programadorPodeLigarBuild, Usuario usuarioResponsavelCopia, Transaction trx) throws GenericException, RemoteException;
	
	// Finds a request's subscribers and notifies them within the given Transaction. The type
	// argument is a String, such as one of the tags above.
	public void findUsuariosAssinantesRequisicaoAndNotifica(Requisicao requisicao, String tipoNotificacaoEncaminhamento, Usuario usuario, Transaction trx) throws GenericException, RemoteException;
	
	public void findUsuariosAssinantesRequisicaoAndNotifica(Requisicao requisicao, String tipoNotificacaoEncaminhamento, Usuario usuario) throws GenericException, RemoteException;


}
