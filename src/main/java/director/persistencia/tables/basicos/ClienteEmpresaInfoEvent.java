/*
 * Keeps a client company's summary columns in step with its snapshots. After a ClienteEmpresaInfo
 * row is inserted or updated, it loads the owning ClienteEmpresa and fetches that client's newest
 * snapshot by year and month. It then copies the snapshot's counts and totals onto the client with
 * the current time and saves the client through the same transaction. Nothing is written when the
 * client has no snapshot, and an exception raised while loading or saving is printed and not
 * rethrown.
 */
package director.persistencia.tables.basicos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.manager.ObjectManager;
import swa.persistency.manager.impl.ObjectManagerImpl;

public class ClienteEmpresaInfoEvent implements DAOEvent {

	@Override
	public void execute(Object entity, EventType eventType, IUsuario usuario, Transaction trx, FacadeFactory facadeFactory)
			throws GenericException {
		
		ClienteEmpresaInfo info = (ClienteEmpresaInfo) entity;
		
		// This check repeats the @Events registration, so any other event type passes through
		// untouched, and a null entity is skipped.
		if ((EventType.AFTER_INSERT.equals(eventType) || EventType.AFTER_UPDATE.equals(eventType)) && info != null) {
			try {
				
				final ObjectManager om = new ObjectManagerImpl();
				
				ClienteEmpresa ce = new ClienteEmpresa();
				ce.setIdClienteEmpresa(info.getIdClienteEmpresa());
				// The client is reloaded by primary key with the triggering trx, so the update
				// below starts from its stored values and not from a bean that holds only the id.
				ce = (ClienteEmpresa) om.findByPrimaryKey(ce, trx, (Base) usuario);
				
				// A probe with only idClienteEmpresa set matches all of the client's snapshots.
				// Sorting by inf.ano then inf.mes, both descending, and using the first row picks
				// the latest period, which may differ from the row that fired the event.
				ClienteEmpresaInfo ultimaInfo = new ClienteEmpresaInfo();
				ultimaInfo.setIdClienteEmpresa(ce.getIdClienteEmpresa());
				ArrayList<ClienteEmpresaInfo> dados = om.findByOthersFields(ultimaInfo, trx, (Base) usuario, "", "inf.ano desc, inf.mes desc", 1);
				
				// With no snapshot found, the client is left unchanged and no update is issued.
				if (!dados.isEmpty()) {
					ultimaInfo = dados.get(0);
					
					ce.setQtdAlunos(ultimaInfo.getQtdAlunos());
					ce.setQtdAlunosGeral(ultimaInfo.getQtdAlunosGeral());
					ce.setQtdUsuarios(ultimaInfo.getQtdUsuarios());
					ce.setQtdFuncionarios(ultimaInfo.getQtdFuncionarios());
					ce.setQtdProfessores(ultimaInfo.getQtdProfessores());
					ce.setQtdMatriculas(ultimaInfo.getQtdMatriculas());
					ce.setQtdBoletos(ultimaInfo.getQtdBoletos());
					ce.setQtdNfse(ultimaInfo.getQtdNfse());
					ce.setQtdPgtoBraspag(ultimaInfo.getQtdPgtoBraspag());
					ce.setQtdBoletoPjbank(ultimaInfo.getQtdBoletoPjbank());
					ce.setQtdBoletoAsaas(ultimaInfo.getQtdBoletoAsaas());
					ce.setQtdBoletoTradicional(ultimaInfo.getQtdBoletoTradicional());
					ce.setQtdBoletoGateway(ultimaInfo.getQtdBoletoGateway());
					ce.setQtdPixShipay(ultimaInfo.getQtdPixShipay());
					ce.setQtdPixAsaas(ultimaInfo.getQtdPixAsaas());
					ce.setTotalRecebimentosPixShipay(ultimaInfo.getTotalRecebimentosPixShipay());
					ce.setTotalRecebimentosPixShipay(ultimaInfo.getTotalRecebimentosPixShipay());
					ce.setQtdRecebimentosCartaoCreditoAsaas(ultimaInfo.getQtdRecebimentosCartaoCreditoAsaas());					
					ce.setTotalRecebimentosCartaoCreditoAsaas(ultimaInfo.getTotalRecebimentosCartaoCreditoAsaas());
					ce.setQtdRecebimentos(ultimaInfo.getQtdRecebimentos());
					ce.setTotalRecebimentos(ultimaInfo.getTotalRecebimentos());
					ce.setQtdCancelamentos(ultimaInfo.getQtdCancelamentos());
					ce.setTotalDespesas(ultimaInfo.getTotalDespesas());
					ce.setTotalRecebimentosBoleto(ultimaInfo.getTotalRecebimentosBoleto());
					ce.setQtdPolos(ultimaInfo.getQtdPolos());
					ce.setQtdAcordos(ultimaInfo.getQtdAcordos());
					ce.setTotalPagamentos(ultimaInfo.getTotalPagamentos());
					ce.setTotalReceitas(ultimaInfo.getTotalReceitas());
					ce.setTotalAcordos(ultimaInfo.getTotalAcordos());
					ce.setTotalEspacoStorage(ultimaInfo.getTotalEspacoStorage());
					ce.setQtdRecebimentosCartaoCredito(ultimaInfo.getQtdRecebimentosCartaoCredito());
					ce.setTotalRecebimentosCartaoCredito(ultimaInfo.getTotalRecebimentosCartaoCredito());
					ce.setQtdeContratoAssinado(ultimaInfo.getQtdeContratoAssinado());
					ce.setTotalRecebimentosBoletoTradicional(ultimaInfo.getTotalRecebimentosBoletoTradicional());
					ce.setTotalRecebimentosBoletoGateway(ultimaInfo.getTotalRecebimentosBoletoGateway());
					ce.setTotalRecebimentosBoletoPjbank(ultimaInfo.getTotalRecebimentosBoletoPjbank());
					ce.setTotalRecebimentosBoletoAsaas(ultimaInfo.getTotalRecebimentosBoletoAsaas());
					// Records when the summary was last refreshed, using the clock at the moment
					// the event runs.
					ce.setDataUltimaAtualizacaoDados(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					ce.setQtdRecebimentosCartaoCreditoPjbank(ultimaInfo.getQtdRecebimentosCartaoCreditoPjbank());
					ce.setTotalRecebimentosCartaoCreditoPjbank(ultimaInfo.getTotalRecebimentosCartaoCreditoPjbank());
					
					// Written through the same trx that saved the snapshot.
					trx.update(ce, usuario);					
				}
			} catch (Exception e) {
				// Failures are only printed, so the caller's save returns normally even when the
				// client summary was not refreshed.
				e.printStackTrace();
			}
		}
	}
}
