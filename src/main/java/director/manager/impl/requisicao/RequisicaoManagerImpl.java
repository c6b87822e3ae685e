/*
 * Manages requisition records on the server. It runs searches that build SQL where fragments for
 * the inherited query helpers. It uploads a requisition attachment to remote storage and records
 * it. It clones a requisition, with chosen child records, and links the clone to its source. It
 * also writes forwardings in bulk and notifies subscribers. Every method that takes a Transaction
 * opens its own when given null, and commits or closes it only in that case, leaving a
 * caller-supplied one open. The copy routines pass their transaction into
 * salvarArquivoRequisicaoS3 and the notification manager, so a copy, its attachment rows and, in
 * abrirChamadoDev, its notification share one commit or rollback.
 */
package director.manager.impl.requisicao;

import base.gui.pesquisa.FramePesquisa;
import base.manager.notificacao.NotificacaoSistemaManager;
import base.manager.storage.StorageManager;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.notificacao.builder.GeradorNotificacacao;
import base.persistencia.tables.notificacao.builder.NotificacaoBuilder;
import base.persistencia.tables.notificacao.builder.NotificacaoEncaminhamento;
import base.persistencia.tables.notificacao.builder.NotificacaoNovoChamado;
import base.persistencia.tables.permissoes.Usuario;
import base.persistencia.tables.rest.RequestException;
import base.persistencia.tables.rest.error.ErrorResource;
import base.persistencia.tables.suporte.SuporteConfiguracao;
import base.persistencia.tables.suporte.SuporteUsuario;
import base.storage.StorageConfiguracao;
import base.storage.StorageFile;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.manager.requisicao.RequisicaoManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Mensagem;
import director.persistencia.tables.basicos.Projeto;
import director.persistencia.tables.basicos.ProjetoRequisicao;
import director.persistencia.tables.basicos.Requisicao;
import director.persistencia.tables.basicos.RequisicaoAssinante;
import director.persistencia.tables.basicos.RequisicaoAssociacao;
import director.persistencia.tables.basicos.ResumoEncaminhamento;
import director.persistencia.tables.basicos.SqlRequisicao;
import director.persistencia.tables.basicos.StatusRequisicao;
import director.persistencia.tables.basicos.tags.RequisicaoTag;

import financeiro.manager.impl.TransacaoManagerImpl;

import java.io.File;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jdaap.gui.components.data.DateUtil;

import org.apache.commons.io.FileUtils;

import swa.persistency.DataModulo;
import swa.persistency.Transaction;
import swa.persistency.beans.Base;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Select;
import swa.persistency.engine.Util;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

/**
 * Lookups, id generation and plain writes come from the inherited ObjectManagerImpl helpers
 * (findByOthersFields, findByOnlyPrimaryKey, findByCache, getGen, insert, update); the methods
 * here compose where clauses and record copies around them.
 */
public class RequisicaoManagerImpl extends ObjectManagerImpl implements RequisicaoManager{

	public RequisicaoManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Each filter is appended to a where clause seeded with " 1=1 ", so every condition can begin
	 * with " and " whatever came before it. Date bounds are inclusive and compare only the date
	 * part of the columns. A search by the example's own id overrides everything else, as shown
	 * below. Rows come back ordered by titulo.
	 */
	@Override
	public ArrayList<Requisicao> findRequisicoes(Requisicao requisicao, Date dataInsercaoInicio, Date dataInsercaoFim,
			Date dataPrevInicio, Date dataPrevFim, ArrayList statusRequisicoes, Projeto atualizacao, Usuario usuario)
			throws GenericException, RemoteException {

		String where = " 1=1 ";
		
		if (dataInsercaoInicio != null){
			where += " and date(r.data_insercao) >= '"+Util.dateFormat.format(dataInsercaoInicio)+"' ";
		}
		if (dataInsercaoFim != null){
			where += " and date(r.data_insercao) <= '"+Util.dateFormat.format(dataInsercaoFim)+"' ";
		}
		
		if (dataPrevInicio != null){
			where += " and date(r.data_prevista_conclusao) >= '"+Util.dateFormat.format(dataPrevInicio)+"' ";
		}
		if (dataPrevFim != null){
			where += " and date(r.data_prevista_conclusao) <= '"+Util.dateFormat.format(dataPrevFim)+"' ";
		}
		
		// The status list excludes rather than includes: statuses with ids 3 and 7 produce " and
		// r.id_status_requisicao not in (-1,3,7)". The leading -1 lets every real id be prefixed
		// with a comma. An empty list adds no condition.
		if (statusRequisicoes != null && statusRequisicoes.size() > 0){
			String str = " (-1"; 
			for (int i=0;i<statusRequisicoes.size();i++){
				StatusRequisicao sr = (StatusRequisicao) statusRequisicoes.get(i);
				str += "," + sr.getIdStatusRequisicao();
			}
			str += ")";
			
			where += " and r.id_status_requisicao not in "+str;
		}
		
		// Restricts the result to requisitions linked to the given project through
		// tb_atualizacao_requisicao; a Projeto without an id adds no filter.
		if (atualizacao!=null && atualizacao.getIdProjeto()!=null) {
			where += " and r.id_requisicao in (select id_requisicao from tb_atualizacao_requisicao where id_projeto = "+atualizacao.getIdProjeto()+") ";
		}
		 
		// A known id turns the call into a lookup by id. The where clause is reset and the example
		// is replaced by a fresh Requisicao holding only that id, so dates, statuses, project and
		// every other field set on the example are ignored.
		if (requisicao.getIdRequisicao() != null) {
			Integer idRequisicao = requisicao.getIdRequisicao();
			where = " 1=1 ";
			requisicao = new Requisicao();
			requisicao.setIdRequisicao(idRequisicao);
		}
		
		ArrayList<Requisicao> al = QueryFactory.getInstance().newInstance(Requisicao.class).select(			
				requisicao,
				where, 
				"titulo"
		);
		
		return al;
	}

	/**
	 * Unlike findRequisicoes, the bounds are compared with the full data_encaminhamento value,
	 * since no date() is applied to the column.
	 */
	@Override
	public ArrayList<ResumoEncaminhamento> findResumoEncaminhamentos(ResumoEncaminhamento resumo, Date dataInicio, Date dataFim, boolean agruparPorRequisicao, Usuario usuario)
			throws GenericException, RemoteException {
		
		String where = " 1=1 ";
		if (dataInicio != null) {
			where += " and e.data_encaminhamento >= '"+Util.dateFormat.format(dataInicio)+"' ";
		}
		if (dataFim != null) {
			where += " and e.data_encaminhamento <= '"+Util.dateFormat.format(dataFim)+"' ";
		}
		// Select.getSelect turns the example and where clause into a whole statement, and grouping
		// and ordering are appended to it as text. SQL requires group by before order by, which
		// fixes the order of the two appends.
		String select = Select.getSelect(resumo,where,"");

		// With grouping on, one row per r.id_requisicao is returned.
		if (agruparPorRequisicao) {
			select += " group by r.id_requisicao ";
		}
		
		select += " order by e.data_encaminhamento ";
	
		return QueryFactory.getInstance().newInstance(ResumoEncaminhamento.class).select(select);
	}

	/**
	 * Uploads the attached file and checks that it reached remote storage. It then inserts the
	 * ArquivoRequisicao row and its storage record inside trxx. The local copy of the file is
	 * deleted on every exit.
	 */
	@Override
	public StorageFile salvarArquivoRequisicaoS3(ArquivoRequisicao arquivo, Usuario usuario, Transaction trxx)
			throws GenericException, RemoteException {
		boolean closeConnection = false;
		// Without a caller transaction, one is created here and this method commits and closes it;
		// with one, commit and close are left to the caller.
		if (trxx == null) {
			trxx = DataModulo.newTransaction();
			closeConnection = true;
		}

		StorageManager stgm = (StorageManager) ObjectManagerServerCache.getInstance().newInstance(StorageManager.class);

		StorageFile uploadedFile = null;
		try {
			try {
				Integer idArquivoRequisicao = arquivo.getIdArquivoRequisicao();

				// An id is generated before the upload, so the record passed to uploadFilesS3V2
				// already carries its primary key; an id set by the caller, as the copy routines
				// do, is kept.
				if (idArquivoRequisicao == null) {
					idArquivoRequisicao = getGen(arquivo, trxx);
					arquivo.setIdArquivoRequisicao(idArquivoRequisicao);
				}

				uploadedFile = stgm.uploadFilesS3V2(arquivo, arquivo.getFile(), usuario);

				// Any status other than "REMOTO" counts as a failed upload, and a null status or
				// reason shows as "---" in the message. This exception, like any GenericException,
				// passes through the first catch and so skips the storage and transaction rollback
				// of the generic catch.
				if (!"REMOTO".equals(uploadedFile.getStatus())) {
					throw new GenericException("Erro ao enviar arquivo: Status: "
							+ StringUtil.coalesce(uploadedFile.getStatus(), "---") + " - Erro: "
							+ StringUtil.coalesce(uploadedFile.getMotivoInconsistencia(), "---"));
				}

				// The transaction starts only after the upload succeeded, so a rejected upload
				// writes no rows.
				trxx.startTransaction();

				// Formata o nome personalizado do arquivo UidUsuario+DataHora+Nome
				// do arquivo
				String nomeArquivoPadronizado = usuario.getIdUsuario() + new SimpleDateFormat("ddMMyyyyHHmmss")
						.format(Calendar.getInstance().getTime());
				// If arquivo holds no platform separator, lastIndexOf yields -1 and the whole
				// string is kept. For example, arquivo "docs/foto.png" on a host whose separator
				// is "/" contributes "foto.png".
				nomeArquivoPadronizado += "_" + StringUtil.trocaAcentuacao(arquivo.getArquivo().substring(
						arquivo.getArquivo().lastIndexOf(System.getProperty("file.separator")) + 1));
				// Cleaning runs on the joined string, so it also covers the user id and timestamp;
				// commas are removed in a separate step afterwards.
				nomeArquivoPadronizado = StringUtil.removeCaracteresEspeciais(nomeArquivoPadronizado);
				nomeArquivoPadronizado = nomeArquivoPadronizado.replaceAll(",", "");

				// These three assignments overwrite any fileName, owner and date the caller put on
				// arquivo, including values copied from a source attachment.
				arquivo.setFileName(nomeArquivoPadronizado);
				arquivo.setIdUsuario(usuario.idUsuario());
				arquivo.setData(DateUtil.getTimestamp());

				// The attachment row is inserted before the storage record built from it, and both
				// go into the same transaction.
				trxx.insert(arquivo, usuario);

				StorageFile storageFile = stgm.insertStorageFile(uploadedFile, arquivo, usuario, trxx);
				
				if (closeConnection) {
					trxx.commitTransaction();
				}
				return storageFile;
			} catch (GenericException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					stgm.rollbackTransactionFile(uploadedFile, usuario);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					if (closeConnection) {
						trxx.rollbackTransaction();
					}
				}catch(Exception e1) {
					e1.printStackTrace();
				}
				throw new GenericException(e);
			}

		} finally {
			try {
				// Runs on success and on failure alike; errors while locating or deleting the
				// local file are only printed.
				File fileLocal = stgm.getFileLocal(arquivo, usuario);
				if (fileLocal != null) {
					FileUtils.deleteQuietly(fileLocal);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// A failure to close the owned connection is rethrown, and in Java an exception thrown
			// from finally replaces any exception already leaving the method.
			try {
				if (closeConnection) {
					trxx.closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
	
	@Override
	public Requisicao copiarRequisicao(Requisicao requisicao, String titulo, Integer idTipoRequisicao, 
			boolean copiarEncaminhamentos, boolean copiarMensagens, boolean copiarAnexos, boolean abortarAoNaoEncontrarAnexo, 
			boolean copiarSQLs, boolean associarProjetos, boolean manterResponsaveis, boolean copiarTags,
			boolean isConversao, Usuario usuario) throws GenericException, RemoteException {
		// Runs the same copy with no outer transaction, so the work commits in a transaction of
		// its own.
		return copiarRequisicao(requisicao,titulo, idTipoRequisicao, 
				copiarEncaminhamentos,copiarMensagens,
				copiarAnexos,abortarAoNaoEncontrarAnexo, 
				copiarSQLs,associarProjetos,manterResponsaveis, copiarTags,isConversao, 
				usuario,null);
	}

	/**
	 * Creates a new requisition from the source. Depending on the flags, it copies the source's
	 * forwardings (as messages), messages, attachments, SQL entries, project links and tags. It
	 * then links the copy to the source and to the source's own associations. Returns the copy
	 * with its new id.
	 */
	@Override
	public Requisicao copiarRequisicao(Requisicao requisicao, 
			String titulo, Integer idTipoRequisicao, boolean copiarEncaminhamentos, 
			boolean copiarMensagens, boolean copiarAnexos, 
			boolean abortarAoNaoEncontrarAnexo, boolean copiarSQLs, 
			boolean associarProjetos, boolean manterResponsaveis, boolean copiarTags, boolean isConversao, 
			Usuario usuario, Transaction trx) throws GenericException, RemoteException {
		boolean closeConnection = false;
		
		// Built from the caller's id before the manterResponsaveis branch can change usuario, so
		// project links are still written under the original caller.
		Usuario usuarioSession = new Usuario(usuario.getIdUsuario());
		
		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		// A null source is rejected before the transaction is started.
		if (requisicao == null) {
			throw new GenericException("Nenhuma Requição informada!");
		}
		
		try {
			trx.startTransaction();
			
			// The source is reloaded inside the transaction, so the caller only needs to set its
			// primary key.
			requisicao = (Requisicao) findByOnlyPrimaryKey(requisicao,trx,usuario);
			
			StatusRequisicao sr = new StatusRequisicao();
			sr.setDefinirStatusInicial(1);
			sr.setId_org(requisicao.getId_org());
			// The copy starts in the organisation's initial status: the first status flagged
			// definirStatusInicial = 1 for the source's id_org. If none is found, the copy is
			// aborted.
			ArrayList<StatusRequisicao> status = findByOthersFields(sr, trx, usuario);

			if (Validate.isEmpty(status)) {
				throw new GenericException("Nenhum status inicial encontrado para copiar a requisição!");
			}
			
			sr = status.get(0);
			
			// Title and type of requisition come from the arguments and the listed fields from the
			// source. The status is the initial one found above, not the source's.
			Requisicao requisicaoCopy = new Requisicao();
			
			requisicaoCopy.setTitulo(titulo);
			requisicaoCopy.setIdTipoRequisicao(idTipoRequisicao);
			requisicaoCopy.setDescricao(requisicao.getDescricao());
			requisicaoCopy.setDataInsercao(requisicao.getDataInsercao());
			requisicaoCopy.setDataPrevistaConclusao(requisicao.getDataPrevistaConclusao());
			requisicaoCopy.setDataUltimoEncaminhamento(requisicao.getDataUltimoEncaminhamento());
			requisicaoCopy.setDataRetornoContato(requisicao.getDataRetornoContato());
			requisicaoCopy.setHorasPrevistas(requisicao.getHorasPrevistas());
			requisicaoCopy.setIdClienteFuncionario(requisicao.getIdClienteFuncionario());
			requisicaoCopy.setIdUsuarioDesenvolvedor(requisicao.getIdUsuarioDesenvolvedor());
			requisicaoCopy.setIdProduto(requisicao.getIdProduto());
			requisicaoCopy.setIdPrioridade(requisicao.getIdPrioridade());
			requisicaoCopy.setIdStatusRequisicao(sr.getIdStatusRequisicao());
			requisicaoCopy.setIdProdutoModulo(requisicao.getIdProdutoModulo());
			requisicaoCopy.setPago(requisicao.getPago());
			requisicaoCopy.setVisivelCliente(requisicao.getVisivelCliente());
			requisicaoCopy.setHorasGastas(requisicao.getHorasGastas());
			
			
			requisicaoCopy.setDadosBasicos(usuario, true);
			requisicaoCopy.setIdRequisicao(getGen(requisicaoCopy, trx));
			// The caller becomes the registering user unless manterResponsaveis restores the
			// source's.
			requisicaoCopy.setIdUsuarioCadastro(usuario.getIdUsuario());
			
			// The caller's Usuario instance is given the source developer's id and then replaced
			// by that developer's loaded record, carrying the source's id_org. As a result, every
			// later insert in this method except the project links runs as that developer.
			if (manterResponsaveis) {
				requisicaoCopy.setIdUsuarioCadastro(requisicao.getIdUsuarioCadastro());
				usuario.setIdUsuario(requisicao.getIdUsuarioDesenvolvedor());
				usuario = (Usuario) super.findByOnlyPrimaryKey(usuario, trx,usuario);
				usuario.setId_org(requisicao.getId_org());
			}
			
			// Conversion flips the type: "SUGESTAO_MELHORIA" becomes "CHAMADO", and any other
			// type, null included, becomes "SUGESTAO_MELHORIA". Without conversion, the source
			// type is kept.
			requisicaoCopy.setTipoChamado(requisicao.getTipoChamado());
			if (isConversao) {
				if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
					requisicaoCopy.setTipoChamado("CHAMADO");
				}else {
					requisicaoCopy.setTipoChamado("SUGESTAO_MELHORIA");
				}
			}
			
			trx.insert(requisicaoCopy, usuario);
			
			// Forwardings are not copied as forwardings. Each one whose observation is non-blank
			// after tags are stripped becomes a message hidden from the client. It reads
			// "Encaminhamento: <user> | <dd/mm/yyyy date> | <new status>: <br/>" followed by the
			// original observation with its markup.
			if (copiarEncaminhamentos) {
				Encaminhamento enc = new Encaminhamento();
				enc.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<Encaminhamento> encaminhamentos = findByOthersFields(enc, trx, usuario);
				
				for (Encaminhamento encaminhamento : encaminhamentos) {
					if (encaminhamento.getObservacao() == null) {
						continue;
					}
					String obs = StringUtil.removeTags(encaminhamento.getObservacao());
					if (obs.trim().isEmpty()) {
						continue;
					}
					
					Mensagem mensagemCopy = new Mensagem();
					String msg = "Encaminhamento: "+encaminhamento.get_usuarioEncaminhamento()
							+" | "+DateUtil.getDataDDMMYYYY(encaminhamento.getDataEncaminhamento())
							+" | "+encaminhamento.get_statusNovo()+": <br/>"+encaminhamento.getObservacao();
					mensagemCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					mensagemCopy.setIdUsuario(encaminhamento.getIdUsuarioEncaminhamento());
					mensagemCopy.setMensagem(msg);
					mensagemCopy.setData(encaminhamento.getDataEncaminhamento());
					mensagemCopy.setVisivelCliente(0);
					mensagemCopy.setDadosBasicos(usuario, true);
					mensagemCopy.setIdMensagem(getGen(mensagemCopy, trx));
					trx.insert(mensagemCopy, usuario);

					// The row is written twice. It is inserted, then updated after the source
					// author and date are set again and setDadosBasicos is called with false, so
					// the stored author and date follow the source forwarding.
					mensagemCopy.setIdUsuario(encaminhamento.getIdUsuarioEncaminhamento());
					mensagemCopy.setData(encaminhamento.getDataEncaminhamento());
					mensagemCopy.setDadosBasicos(usuario, false);
					trx.update(mensagemCopy, usuario);					
				}
			}
			
			// Messages keep their author, text, date and client visibility, using the same
			// insert-then-update sequence for author and date.
			if (copiarMensagens) {
				Mensagem msg = new Mensagem();
				msg.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<Mensagem> mensagens = findByOthersFields(msg, trx, usuario);
				
				for (Mensagem mensagem : mensagens) {
					Mensagem mensagemCopy = new Mensagem();
					mensagemCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					mensagemCopy.setIdUsuario(mensagem.getIdUsuario());
					mensagemCopy.setMensagem(mensagem.getMensagem());
					mensagemCopy.setData(mensagem.getData());
					mensagemCopy.setVisivelCliente(mensagem.getVisivelCliente());
					mensagemCopy.setDadosBasicos(usuario, true);
					mensagemCopy.setIdMensagem(getGen(mensagemCopy, trx));
					trx.insert(mensagemCopy, usuario);

					mensagemCopy.setIdUsuario(mensagem.getIdUsuario());
					mensagemCopy.setData(mensagem.getData());
					mensagemCopy.setDadosBasicos(usuario, false);
					trx.update(mensagemCopy, usuario);
				}
			}
			
			// Copying attachments needs the cached storage configuration; without it the whole
			// copy fails and is rolled back.
			if (copiarAnexos) {
				StorageManager stm = (StorageManager) ObjectManagerServerCache.getInstance()
						.newInstance(StorageManager.class);
				StorageConfiguracao config = new StorageConfiguracao();
				config = (StorageConfiguracao) findByCache(config, null);

				if (config == null) {
					System.out.println("StorageManagerImpl.uploadFilesS3() - Bucket não configurado.");
					throw new GenericException("Bucket não configurado");
				}

				ArquivoRequisicao arq = new ArquivoRequisicao();
				arq.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<ArquivoRequisicao> anexos = findByOthersFields(arq, trx, usuario);
				
				// Each copy gets its new id first, and salvarArquivoRequisicaoS3 keeps it. That
				// method then renames the file and sets the current user and time, replacing the
				// fileName, idUsuario and data copied here.
				for (ArquivoRequisicao anexo : anexos) {
					ArquivoRequisicao anexoCopy = new ArquivoRequisicao();
					
					anexoCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					anexoCopy.setIdUsuario(anexo.getIdUsuario());
					anexoCopy.setDescricao(anexo.getDescricao());
					anexoCopy.setArquivo(anexo.getArquivo());
					anexoCopy.setFileName(anexo.getFileName());
					anexoCopy.setIsCapturaTela(anexo.getIsCapturaTela());
					anexoCopy.setVisivelCliente(anexo.getVisivelCliente());
					anexoCopy.setTamanhoArquivo(anexo.getTamanhoArquivo());
					anexoCopy.setData(anexo.getData());
					anexoCopy.setStatus(anexo.getStatus());
					anexoCopy.setDataCancelamento(anexo.getDataCancelamento());
					anexoCopy.setIdUsuarioCancelamento(anexo.getIdUsuarioCancelamento());
					anexoCopy.setDadosBasicos(usuario, true);
					anexoCopy.setIdArquivoRequisicao(getGen(anexoCopy, trx));
					
					// With abortarAoNaoEncontrarAnexo, a failed download or re-upload propagates
					// and rolls back the whole copy. Otherwise the failure is printed and that
					// attachment is left out. Because trx is passed in, salvarArquivoRequisicaoS3
					// does not commit, so its rows wait for the commit below.
					if (abortarAoNaoEncontrarAnexo) {
						RMIFile rmiFile = stm.downloadAsRMIFile(config, anexo, usuario);
						anexoCopy.setFile(rmiFile);
						try {
							salvarArquivoRequisicaoS3(anexoCopy, usuario, trx);
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
					}else {
						try {
							RMIFile rmiFile = stm.downloadAsRMIFile(config, anexo, usuario);
							anexoCopy.setFile(rmiFile);
							salvarArquivoRequisicaoS3(anexoCopy, usuario, trx);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// SQL entries use the same insert-then-update sequence as messages, so author and date
			// follow the source entry.
			if (copiarSQLs) {
				SqlRequisicao srequisicao = new SqlRequisicao();
				srequisicao.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<SqlRequisicao> sqls = findByOthersFields(srequisicao, trx, usuario);
				
				for (SqlRequisicao sql : sqls) {
					SqlRequisicao sqlCopy = new SqlRequisicao();
					
					sqlCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					sqlCopy.setIdUsuario(sql.getIdUsuario());
					sqlCopy.setDescricao(sql.getDescricao());
					sqlCopy.setData(sql.getData());
					sqlCopy.setIdSqlRequisicao(getGen(sqlCopy, trx));
					sqlCopy.setDadosBasicos(usuario, true);
					trx.insert(sqlCopy, usuario);

					sqlCopy.setIdUsuario(sql.getIdUsuario());
					sqlCopy.setData(sql.getData());
					sqlCopy.setDadosBasicos(usuario, false);
					trx.update(sqlCopy, usuario);
				}
			}

			// Project links are inserted as usuarioSession: the original caller, reloaded by
			// primary key and given the source's organisation.
			if (associarProjetos) {
				
										
				usuarioSession = (Usuario) super.findByOnlyPrimaryKey(usuarioSession, usuario);
				usuarioSession.setId_org(requisicao.getId_org());
						
				ProjetoRequisicao pr = new ProjetoRequisicao();
				pr.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<ProjetoRequisicao> projetos = findByOthersFields(pr, trx, usuario);

				for (ProjetoRequisicao projeto : projetos) {
					ProjetoRequisicao projetoCopy = new ProjetoRequisicao();

					projetoCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					projetoCopy.setIdProjeto(projeto.getIdProjeto());
					projetoCopy.setDadosBasicos(usuario, true);
					projetoCopy.setIdAtualizacaoRequisicao(getGen(projetoCopy, trx));
					trx.insert(projetoCopy, usuarioSession);
				}
			}
			
			// Only the tag ids are copied, each under a new link id.
			if (copiarTags) {
				
				RequisicaoTag tag = new RequisicaoTag();
				tag.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<RequisicaoTag> tags = super.findByOthersFields(tag, trx, usuario);
				if (Validate.isNotEmpty(tags)) {
					for (RequisicaoTag tagX : tags) {
						RequisicaoTag tagCopy = new RequisicaoTag();
						tagCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
						tagCopy.setIdTag(tagX.getIdTag());
						tagCopy.setIdRequisicaoTag(getGen(tagCopy, trx));
						trx.insert(tagCopy, usuario);						
					}
				}
			}
			
			
			// criando relacionamento da requisição nova com a anterior
			RequisicaoAssociacao ra = new RequisicaoAssociacao();
			// The copy is linked to its source with type "NORMAL".
			ra.setTipo("NORMAL");
			ra.setIdRequisicao(requisicaoCopy.getIdRequisicao() );
			ra.setIdRequisicaoAssociada(requisicao.getIdRequisicao());
			ra.setDadosBasicos(usuario, true);
			ra.setIdRequisicaoAssociacao(getGen(ra, trx));
			trx.insert(ra, usuario);
			
			
			// associar as requisições com a requisição anterior tambem 
			RequisicaoAssociacao rass = new RequisicaoAssociacao();
			// Every association whose idRequisicao is the source is reused as a template. The
			// loaded object is re-pointed to the copy, given a new id and inserted as a new row,
			// while the source's row is not updated. For example, if source 10 holds a "TICKET"
			// link to 20, copy 11 gains 11→20 "TICKET" and 20→11 "DEV", besides 11→10 "NORMAL"
			// from above.
			rass.setIdRequisicao(requisicao.getIdRequisicao());

			ArrayList<RequisicaoAssociacao> reqsAssociadas = findByOthersFields(rass, trx, usuario);
			
			for (RequisicaoAssociacao raCopy : reqsAssociadas) {
				raCopy.setIdRequisicao( requisicaoCopy.getIdRequisicao() );
				raCopy.setDadosBasicos(usuario, false);
				raCopy.setIdRequisicaoAssociacao( getGen(raCopy) );
				trx.insert(raCopy, usuario);
				
				// For "TICKET" links, the reverse "DEV" link is also created, from the associated
				// requisition back to the copy.
				if ("TICKET".equals(raCopy.getTipo())) {
					RequisicaoAssociacao raTicket = new RequisicaoAssociacao();
					raTicket.setIdRequisicao(raCopy.getIdRequisicaoAssociada());
					raTicket.setIdRequisicaoAssociada(raCopy.getIdRequisicao() );
					raTicket.setTipo("DEV");					
					raTicket.setIdRequisicaoAssociacao( getGen(raTicket) );
					trx.insert(raTicket, usuario);					
				}
			}
				
			
			
			// Commits only when this method opened the transaction.
			if (closeConnection) {
				trx.commitTransaction();
			}
			
			return requisicaoCopy;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		}catch(Exception e){
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			try {
				if (closeConnection) {
					trx.closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
	
	@Override
	public Date calculaPrazoEntrega(Date dataBase, Integer diasUteis,Usuario usuario) throws RemoteException, GenericException{
		// Delegates the working-day count to TransacaoManagerImpl.getContaDiaUtil, passing this
		// manager and the flag false.
		return TransacaoManagerImpl.getContaDiaUtil(dataBase, diasUteis, this, usuario,false);
	}

	@Override
	public ArrayList<Requisicao> findRequisicoesCliente(Integer idClienteEmpresa, String filtrarPor,
			Integer somenteNaoConcluidos, 
			Integer somenteNotificacoes,
			Integer isApenasTicketsSuporteUsuario,
			Integer idSuporteUsuario,
			String  tipoChamado,
			IUsuario usuario) throws GenericException, RemoteException {
		// Lists one client company's client-visible requisitions, newest first and then by status
		// description. A missing company id is reported as a RequestException carrying a "400"
		// ErrorResource.
		if (idClienteEmpresa == null) {
			throw new RequestException("Erro Consultar Chamados", new ErrorResource("400","Nenhum idClienteEmpresa informado"));
		}
		
		Requisicao req = new Requisicao();
		req.set_idCliente(idClienteEmpresa);
		req.setVisivelCliente(1);		
		
		
		String where = " 1=1 ";

		
		// A non-empty search text is matched by FramePesquisa against the requisition title and
		// description, the type and status descriptions, the id and pf.nome.
		if (!Validate.isNullOrEmpty(filtrarPor)) {
			where += FramePesquisa.getFieldsToWhereSearch(new String[] {
						"r.titulo",
						"r.descricao",
						"tr.descricao",
						"sr.descricao",
						"r.id_requisicao",
						"pf.nome"
					}, filtrarPor);
		}
		
		// Restricts the list to one support user's chamados through that user's
		// idClienteFuncionario. Without an idSuporteUsuario, us stays null and the else branch
		// below applies.
		if (Validate.eq(isApenasTicketsSuporteUsuario,1)) {
			SuporteUsuario us = null;
			if (idSuporteUsuario != null) {
				us = new SuporteUsuario();
				us.setIdSuporteUsuario(idSuporteUsuario);
				us = (SuporteUsuario) findByOnlyPrimaryKey(us, (Base) usuario);						
			}
				if (us != null) {
					
					where += " and r.id_cliente_funcionario =  "+us.getIdClienteFuncionario();
				}else {
					// força a dar error para não trazer nenhum chamado / evitando erro na sintax do sql
					where += " and r.id_cliente_funcionario =  '-999' ";
				}
		}
		
		
		
		// The value 1 keeps statuses that still allow forwarding and 0 keeps those that do not;
		// null or any other value adds no status condition.
		if (Validate.eq(somenteNaoConcluidos,1)) {
			where+= " and sr.permite_encaminhar = 1 ";
		}else if (Validate.eq(somenteNaoConcluidos,0)) {
			where+= " and sr.permite_encaminhar = 0 ";
		}
		
		
		if (Validate.eq(somenteNotificacoes,1)) {
			where+= " and sr.notificar_cliente = 1 ";
		}
		
		// "SUGESTAO_MELHORIA" selects only suggestions; any other value, null included, selects
		// the "CHAMADO" and "TICKET" types.
		if ("SUGESTAO_MELHORIA".equals(tipoChamado)) {
			where+= " and r.tipo_chamado = 'SUGESTAO_MELHORIA' ";			
		}else {
			where+= " and r.tipo_chamado in ('CHAMADO','TICKET') ";									
		}		
			
			
		ArrayList<Requisicao> requisicoes = findByOthersFields(req, (Base) usuario, where, "r.data_insercao desc, sr.descricao", null);			
		return requisicoes;
	}	
	
	/**
	 * Salvar o encaminhamento
	 * @param requisicoes ArrayList<Requisicao>
	 * @param usuarioNovo Usuario
	 * @param status StatusRequisicao
	 * @param observacao String
	 * @param dataRetornoContato Date
	 * @param usuario Usuario
	 * @return Encaminhamento
	 * @throws  GenericException ,RemoteException
	 */
	@Override
	public Encaminhamento saveEncaminhamento(ArrayList<Requisicao> requisicoes, Usuario usuarioNovo,
			StatusRequisicao status, String observacao, Date dataRetornoContato, Encaminhamento ultimoEncaminhamento,
			Integer horasEncaminhamentoAnterior, Usuario usuario) throws GenericException, RemoteException  {		
		// Forwards with no idClienteFuncionario.
		return saveEncaminhamento(requisicoes, usuarioNovo, status, observacao, dataRetornoContato, ultimoEncaminhamento, horasEncaminhamentoAnterior, null, usuario);
	}
	
	@Override
	public Encaminhamento saveEncaminhamento(ArrayList<Requisicao> requisicoes, Usuario usuarioNovo,
			StatusRequisicao status, String observacao, Date dataRetornoContato, Encaminhamento ultimoEncaminhamento,
			Integer horasEncaminhamentoAnterior, Integer idClienteFuncionario, Usuario usuario) throws GenericException, RemoteException  {
		// An empty list returns null before any object is built.
		if (requisicoes.isEmpty()) {
			return null;
		}
		
		// A single Encaminhamento object is filled once and written for each requisition in the
		// list.
		Encaminhamento enc = new Encaminhamento();
		enc.setIdUsuarioNovo(usuarioNovo.getIdUsuario());
		enc.set_usuarioNovo(usuarioNovo.get_nomePerfil());
		enc.setIdStatusNovo(status.getIdStatusRequisicao());
		enc.set_statusNovo(status.getDescricao());
		enc.setIdClienteFuncionario(idClienteFuncionario);
		enc.setObservacao(observacao);
		enc.setRequisicoes(requisicoes);
		
		// The return-contact date is stored only when the target status has agendamentoContato = 1
		// and a date was given.
		if (status.getAgendamentoContato() != null 
				&& status.getAgendamentoContato().intValue() == 1
				&& dataRetornoContato != null){
			enc.set_dataRetornoContato(dataRetornoContato);
		}		
		
		
		// ao encaminhar sempre altera a hora com horas gastas na data
		if (ultimoEncaminhamento != null && horasEncaminhamentoAnterior != null) {
			ultimoEncaminhamento.setHoras(horasEncaminhamentoAnterior);
		}
		
		// The id is cleared before each insert, so the shared object goes in as a new row for each
		// requisition, and afterwards enc holds the id and idRequisicao of the last one. The
		// previous forwarding is updated inside the loop whenever it has hours. For example, three
		// requisitions give three inserts and three updates of ultimoEncaminhamento.
		for (Requisicao req : requisicoes) {
			enc.setIdEncaminhamento(null);
			enc.setIdRequisicao(req.getIdRequisicao());			
			insert(enc, usuario);
		
			if (ultimoEncaminhamento != null && ultimoEncaminhamento.getHoras()!= null ) {
				update(ultimoEncaminhamento, usuario);
			}
		}
		
		return enc;		
	}
	
	
	@Override
	public Requisicao abrirChamadoDev(Requisicao requisicao, Usuario desenvolvedor, 
			String titulo, boolean copiarEncaminhamentos, boolean copiarMensagens, boolean copiarAnexos, 
			boolean abortarAoNaoEncontrarAnexo, boolean copiarSQLs, boolean associarProjetos, boolean manterResponsaveis, boolean copiarTags,
			boolean isConversao, Usuario usuario) throws GenericException, RemoteException {
		// Runs the same operation with no outer transaction.
		return abrirChamadoDev(requisicao,desenvolvedor, titulo, 
				copiarEncaminhamentos,copiarMensagens,
				copiarAnexos,abortarAoNaoEncontrarAnexo, 
				copiarSQLs,associarProjetos,manterResponsaveis, copiarTags,isConversao, 
				usuario,null);
	}

	/**
	 * Opens a development chamado from a requisition. It creates a hidden copy assigned to
	 * desenvolvedor, links it to the source both ways, forwards the source automatically and
	 * notifies the developer. It differs from copiarRequisicao in type, visibility, tester,
	 * association types and tag handling.
	 */
	@Override
	public Requisicao abrirChamadoDev(Requisicao requisicao, Usuario desenvolvedor, 
			String titulo, boolean copiarEncaminhamentos, 
			boolean copiarMensagens, boolean copiarAnexos, 
			boolean abortarAoNaoEncontrarAnexo, boolean copiarSQLs, 
			boolean associarProjetos, boolean manterResponsaveis, boolean copiarTags, boolean isConversao, 
			Usuario usuario, Transaction trx) throws GenericException, RemoteException {
		boolean closeConnection = false;
		
		Usuario usuarioSession = new Usuario(usuario.getIdUsuario());
		
		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		if (requisicao == null) {
			throw new GenericException("Nenhuma Requição informada!");
		}
		
		try {
			trx.startTransaction();
			
			requisicao = (Requisicao) findByOnlyPrimaryKey(requisicao,trx,usuario);
			
			// The source's status is captured before the copy is made, for the follow-up
			// forwarding chosen near the end.
			Integer idStatusRquisicaoAtual = requisicao.getIdStatusRequisicao();
			StatusRequisicao sr = new StatusRequisicao();
			sr.setDefinirStatusInicial(1);
			sr.setId_org(requisicao.getId_org());
			ArrayList<StatusRequisicao> status = findByOthersFields(sr, trx, usuario);

			if (Validate.isEmpty(status)) {
				throw new GenericException("Nenhum status inicial encontrado para copiar a requisição!");
			}
			
			sr = status.get(0);
			
			// Unlike copiarRequisicao, the type of requisition comes from the source, the
			// developer from the argument, and the copy is never visible to the client.
			Requisicao requisicaoCopy = new Requisicao();
			
			requisicaoCopy.setTitulo(titulo);
			requisicaoCopy.setDescricao(requisicao.getDescricao());
			requisicaoCopy.setDataInsercao(requisicao.getDataInsercao());
			requisicaoCopy.setDataPrevistaConclusao(requisicao.getDataPrevistaConclusao());
			requisicaoCopy.setDataUltimoEncaminhamento(requisicao.getDataUltimoEncaminhamento());
			requisicaoCopy.setDataRetornoContato(requisicao.getDataRetornoContato());
			requisicaoCopy.setHorasPrevistas(requisicao.getHorasPrevistas());
			requisicaoCopy.setIdClienteFuncionario(requisicao.getIdClienteFuncionario());
			requisicaoCopy.setIdUsuarioDesenvolvedor(desenvolvedor.getIdUsuario());
			requisicaoCopy.setIdProduto(requisicao.getIdProduto());
			requisicaoCopy.setIdPrioridade(requisicao.getIdPrioridade());
			requisicaoCopy.setIdStatusRequisicao(sr.getIdStatusRequisicao());
			requisicaoCopy.setIdTipoRequisicao(requisicao.getIdTipoRequisicao());
			requisicaoCopy.setIdProdutoModulo(requisicao.getIdProdutoModulo());
			requisicaoCopy.setPago(requisicao.getPago());
			requisicaoCopy.setVisivelCliente(0);
			requisicaoCopy.setHorasGastas(requisicao.getHorasGastas());
			
				
			requisicaoCopy.setDadosBasicos(usuario, true);
			requisicaoCopy.setIdRequisicao(getGen(requisicaoCopy, trx));
			// The caller is recorded as tester and, unless manterResponsaveis restores the
			// source's, as registering user.
			requisicaoCopy.setIdUsuarioTester(usuario.getIdUsuario());
			requisicaoCopy.setIdUsuarioCadastro(usuario.getIdUsuario());
			
			if (manterResponsaveis) {
				requisicaoCopy.setIdUsuarioCadastro(requisicao.getIdUsuarioCadastro());
				usuario.setIdUsuario(requisicao.getIdUsuarioDesenvolvedor());
				usuario = (Usuario) super.findByOnlyPrimaryKey(usuario, trx,usuario);
				usuario.setId_org(requisicao.getId_org());
			}
			
			// The copy is a "CHAMADO" whatever the source type, unless conversion applies. With
			// conversion, a "SUGESTAO_MELHORIA" source still yields "CHAMADO" and any other source
			// yields "SUGESTAO_MELHORIA".
			requisicaoCopy.setTipoChamado("CHAMADO");
			
			if (isConversao) {
				if ("SUGESTAO_MELHORIA".equals(requisicao.getTipoChamado())) {
					requisicaoCopy.setTipoChamado("CHAMADO");
				}else {
					requisicaoCopy.setTipoChamado("SUGESTAO_MELHORIA");
				}
			}
			
			trx.insert(requisicaoCopy, usuario);
			
			if (copiarEncaminhamentos) {
				Encaminhamento enc = new Encaminhamento();
				enc.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<Encaminhamento> encaminhamentos = findByOthersFields(enc, trx, usuario);
				
				for (Encaminhamento encaminhamento : encaminhamentos) {
					if (encaminhamento.getObservacao() == null) {
						continue;
					}
					String obs = StringUtil.removeTags(encaminhamento.getObservacao());
					if (obs.trim().isEmpty()) {
						continue;
					}
					
					Mensagem mensagemCopy = new Mensagem();
					String msg = "Encaminhamento: "+encaminhamento.get_usuarioEncaminhamento()
							+" | "+DateUtil.getDataDDMMYYYY(encaminhamento.getDataEncaminhamento())
							+" | "+encaminhamento.get_statusNovo()+": <br/>"+encaminhamento.getObservacao();
					mensagemCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					mensagemCopy.setIdUsuario(encaminhamento.getIdUsuarioEncaminhamento());
					mensagemCopy.setMensagem(msg);
					mensagemCopy.setData(encaminhamento.getDataEncaminhamento());
					mensagemCopy.setVisivelCliente(0);
					mensagemCopy.setDadosBasicos(usuario, true);
					mensagemCopy.setIdMensagem(getGen(mensagemCopy, trx));
					trx.insert(mensagemCopy, usuario);

					mensagemCopy.setIdUsuario(encaminhamento.getIdUsuarioEncaminhamento());
					mensagemCopy.setData(encaminhamento.getDataEncaminhamento());
					mensagemCopy.setDadosBasicos(usuario, false);
					trx.update(mensagemCopy, usuario);					
				}
			}
			
			if (copiarMensagens) {
				Mensagem msg = new Mensagem();
				msg.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<Mensagem> mensagens = findByOthersFields(msg, trx, usuario);
				
				for (Mensagem mensagem : mensagens) {
					Mensagem mensagemCopy = new Mensagem();
					mensagemCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					mensagemCopy.setIdUsuario(mensagem.getIdUsuario());
					mensagemCopy.setMensagem(mensagem.getMensagem());
					mensagemCopy.setData(mensagem.getData());
					mensagemCopy.setVisivelCliente(mensagem.getVisivelCliente());
					mensagemCopy.setDadosBasicos(usuario, true);
					mensagemCopy.setIdMensagem(getGen(mensagemCopy, trx));
					trx.insert(mensagemCopy, usuario);

					mensagemCopy.setIdUsuario(mensagem.getIdUsuario());
					mensagemCopy.setData(mensagem.getData());
					mensagemCopy.setDadosBasicos(usuario, false);
					trx.update(mensagemCopy, usuario);
				}
			}
			
			if (copiarAnexos) {
				StorageManager stm = (StorageManager) ObjectManagerServerCache.getInstance()
						.newInstance(StorageManager.class);
				StorageConfiguracao config = new StorageConfiguracao();
				config = (StorageConfiguracao) findByCache(config, null);

				if (config == null) {
					System.out.println("StorageManagerImpl.uploadFilesS3() - Bucket não configurado.");
					throw new GenericException("Bucket não configurado");
				}

				ArquivoRequisicao arq = new ArquivoRequisicao();
				arq.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<ArquivoRequisicao> anexos = findByOthersFields(arq, trx, usuario);
				
				for (ArquivoRequisicao anexo : anexos) {
					ArquivoRequisicao anexoCopy = new ArquivoRequisicao();
					
					anexoCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					anexoCopy.setIdUsuario(anexo.getIdUsuario());
					anexoCopy.setDescricao(anexo.getDescricao());
					anexoCopy.setArquivo(anexo.getArquivo());
					anexoCopy.setFileName(anexo.getFileName());
					anexoCopy.setIsCapturaTela(anexo.getIsCapturaTela());
					anexoCopy.setVisivelCliente(anexo.getVisivelCliente());
					anexoCopy.setTamanhoArquivo(anexo.getTamanhoArquivo());
					anexoCopy.setData(anexo.getData());
					anexoCopy.setStatus(anexo.getStatus());
					anexoCopy.setDataCancelamento(anexo.getDataCancelamento());
					anexoCopy.setIdUsuarioCancelamento(anexo.getIdUsuarioCancelamento());
					anexoCopy.setDadosBasicos(usuario, true);
					anexoCopy.setIdArquivoRequisicao(getGen(anexoCopy, trx));
					
					if (abortarAoNaoEncontrarAnexo) {
						RMIFile rmiFile = stm.downloadAsRMIFile(config, anexo, usuario);
						anexoCopy.setFile(rmiFile);
						try {
							salvarArquivoRequisicaoS3(anexoCopy, usuario, trx);
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
					}else {
						try {
							RMIFile rmiFile = stm.downloadAsRMIFile(config, anexo, usuario);
							anexoCopy.setFile(rmiFile);
							salvarArquivoRequisicaoS3(anexoCopy, usuario, trx);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			if (copiarSQLs) {
				SqlRequisicao srequisicao = new SqlRequisicao();
				srequisicao.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<SqlRequisicao> sqls = findByOthersFields(srequisicao, trx, usuario);
				
				for (SqlRequisicao sql : sqls) {
					SqlRequisicao sqlCopy = new SqlRequisicao();
					
					sqlCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					sqlCopy.setIdUsuario(sql.getIdUsuario());
					sqlCopy.setDescricao(sql.getDescricao());
					sqlCopy.setData(sql.getData());
					sqlCopy.setIdSqlRequisicao(getGen(sqlCopy, trx));
					sqlCopy.setDadosBasicos(usuario, true);
					trx.insert(sqlCopy, usuario);

					sqlCopy.setIdUsuario(sql.getIdUsuario());
					sqlCopy.setData(sql.getData());
					sqlCopy.setDadosBasicos(usuario, false);
					trx.update(sqlCopy, usuario);
				}
			}

			if (associarProjetos) {
				
										
				usuarioSession = (Usuario) super.findByOnlyPrimaryKey(usuarioSession, usuario);
				usuarioSession.setId_org(requisicao.getId_org());
						
				ProjetoRequisicao pr = new ProjetoRequisicao();
				pr.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<ProjetoRequisicao> projetos = findByOthersFields(pr, trx, usuario);

				for (ProjetoRequisicao projeto : projetos) {
					ProjetoRequisicao projetoCopy = new ProjetoRequisicao();

					projetoCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
					projetoCopy.setIdProjeto(projeto.getIdProjeto());
					projetoCopy.setDadosBasicos(usuario, true);
					projetoCopy.setIdAtualizacaoRequisicao(getGen(projetoCopy, trx));
					trx.insert(projetoCopy, usuarioSession);
				}
			}
			
			// Tags are copied regardless of the copiarTags argument.
			copiarTags = true;
			if (copiarTags) {
				
				RequisicaoTag tag = new RequisicaoTag();
				tag.setIdRequisicao(requisicao.getIdRequisicao());
				ArrayList<RequisicaoTag> tags = super.findByOthersFields(tag, trx, usuario);
				if (Validate.isNotEmpty(tags)) {
					for (RequisicaoTag tagX : tags) {
						RequisicaoTag tagCopy = new RequisicaoTag();
						tagCopy.setIdRequisicao(requisicaoCopy.getIdRequisicao());
						tagCopy.setIdTag(tagX.getIdTag());
						tagCopy.setIdRequisicaoTag(getGen(tagCopy, trx));
						trx.insert(tagCopy, usuario);						
					}
				}
			}
			
			
			// criando relacionamento da requisição nova com a anterior
			RequisicaoAssociacao ra = new RequisicaoAssociacao();
			// Two links are written: copy→source typed "TICKET" and source→copy typed "DEV".
			// Unlike in copiarRequisicao, the source's other associations are not carried over.
			ra.setIdRequisicao(requisicaoCopy.getIdRequisicao() );
			ra.setIdRequisicaoAssociada(requisicao.getIdRequisicao());
			ra.setDadosBasicos(usuario, true);
			ra.setTipo("TICKET");
			ra.setIdRequisicaoAssociacao(getGen(ra, trx));
			trx.insert(ra, usuario);
			
			ra = new RequisicaoAssociacao();
			ra.setIdRequisicao(requisicao.getIdRequisicao());
			ra.setIdRequisicaoAssociada(requisicaoCopy.getIdRequisicao());
			ra.setTipo("DEV");
			ra.setDadosBasicos(usuario, true);
			ra.setIdRequisicaoAssociacao(getGen(ra, trx));
			trx.insert(ra, usuario);
			
			SuporteConfiguracao config =  new SuporteConfiguracao();
			config.setIdProduto(requisicao.getIdProduto());
			config.setId_org(requisicao.getId_org());
			// The support configuration is looked up by the source's product and organisation.
			config = (SuporteConfiguracao) super.findByPrimaryKey(config, trx, usuario );		

			boolean isEncaminhar = true;
			// If the configuration names a status for the source after a development chamado is
			// opened, the source is forwarded to that status and assigned to usuario. The
			// status-based rule below is then skipped.
			if (config.getIdStatusRequisicaoTicketPosAberturaChamadoDev()!=null) {
				StatusRequisicao to = new StatusRequisicao();
				to.setIdStatusRequisicao(config.getIdStatusRequisicaoTicketPosAberturaChamadoDev());
				to = (StatusRequisicao) super.findByOnlyPrimaryKey(to, trx, usuario);
	
				Encaminhamento enc = new Encaminhamento();
				enc.setIdEncaminhamento(getGen(enc, trx));
				enc.setIdRequisicao(requisicao.getIdRequisicao() );
				enc.setIdUsuarioNovo(usuario.getIdUsuario());
				enc.set_usuarioNovo(usuario.get_nomePerfil() );
				enc.setIdStatusNovo(to.getIdStatusRequisicao());
				enc.set_statusNovo(to.getDescricao() );
				enc.setObservacao("Encaminhado para este status de forma automatica após abertura de chamado para a equipe técnica.");
				trx.insert(enc, usuario);
				
				isEncaminhar = false;
			}
			
			// Otherwise the source's captured status may name a follow-up status, and the source
			// is forwarded there; if it names none, no forwarding is written.
			if (isEncaminhar) {
				StatusRequisicao to = new StatusRequisicao();
				to.setIdStatusRequisicao(idStatusRquisicaoAtual);
				to = (StatusRequisicao) super.findByOnlyPrimaryKey(to, usuario);			
				
				if (to.getIdStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento() != null) {		
					Encaminhamento enc = new Encaminhamento();
					enc.setIdEncaminhamento(getGen(enc, trx));
					enc.setIdRequisicao(requisicao.getIdRequisicao() );
					enc.setIdUsuarioNovo(usuario.getIdUsuario());
					enc.set_usuarioNovo(usuario.get_nomePerfil() );
					enc.setIdStatusNovo(to.getIdStatusRequisicaoEncaminhamentoPosAberturaDesenvolvimento());
					enc.set_statusNovo(to.getDescricao() );
					enc.setObservacao("Encaminhado para este status de forma automatica após abertura de chamado para a equipe técnica.");
					trx.insert(enc, usuario);
				}
			}
			
			

			// enviando notificação de novo chamado para o desenvolvedor
			ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<>();
			// The new chamado is announced only to the developer. The notification carries the key
			// "idRequisicao,<id>" and the text "<id> para você <developer name>", and is tied to
			// the copy under "REQUISICAO".
			idUsuariosAseremNotificados.add(desenvolvedor.getIdUsuario());
			NotificacaoBuilder novoChamadoBuilder = new NotificacaoNovoChamado (
					idUsuariosAseremNotificados, 
					"idRequisicao,"+requisicaoCopy.getIdRequisicao()+"",
					requisicaoCopy.getIdRequisicao() +" para você "+desenvolvedor.get_nomePerfil()
			);
			GeradorNotificacacao gerador = new GeradorNotificacacao(novoChamadoBuilder,requisicaoCopy.getId_org(),"REQUISICAO",requisicaoCopy.getIdRequisicao());
			// The notification is saved in the same transaction, so it is rolled back with the
			// copy on failure.
			gerador.buildNotificacao();
			((NotificacaoSistemaManager)
					ObjectManagerServerCache.getInstance().newInstance(NotificacaoSistemaManager.class))
						.salvarNotificacao(gerador.getNotificacao(), usuario, trx);
			
			// Commits only when this method opened the transaction; errors below follow the same
			// rollback and wrapping as copiarRequisicao.
			if (closeConnection) {
				trx.commitTransaction();
			}
			
			return requisicaoCopy;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		}catch(Exception e){
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			try {
				if (closeConnection) {
					trx.closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
	
	@Override
	public void findUsuariosAssinantesRequisicaoAndNotifica(Requisicao requisicao, String tipoNotificacao,  Usuario usuario) throws GenericException, RemoteException  {
		// Runs the same notification with no outer transaction.
		findUsuariosAssinantesRequisicaoAndNotifica(requisicao,tipoNotificacao,usuario,null);
	}
	
	/**
	 * Notifies the requisition's subscribers, other than the acting user, who opted in to the
	 * given kind of event, using one system notification.
	 */
	@Override
	public void findUsuariosAssinantesRequisicaoAndNotifica(Requisicao requisicao, String tipoNotificacao,  Usuario usuario, Transaction trx) throws GenericException, RemoteException  {
		
		// A missing requisition or user ends the call silently, before any transaction is opened.
		if (requisicao==null || usuario==null) return;
		
		boolean closeConnection = false;
		
		if (trx == null) {
			trx = DataModulo.newTransaction();
			closeConnection = true;
		}
		
		try {
			trx.startTransaction();

			RequisicaoAssinante assinatura = new RequisicaoAssinante();
			assinatura.setIdRequisicao(requisicao.getIdRequisicao());
			
			// Excludes the acting user, so nobody is notified of their own action.
			String where = " ra.id_usuario <> "+usuario.getIdUsuario();
			
			// tipoNotificacao chooses the opt-in column; "ENCAMINHAMENTO", "ANEXO" and "MENSAGEM"
			// are recognised. Any other value keeps " and 1=1 " and an empty message prefix, so
			// every subscriber with a row in tb_usuario_notificacao_director qualifies.
			String tipo = " and 1=1 ";
			String msgTipo = "";
			if ("ENCAMINHAMENTO".equals(tipoNotificacao)) {
				tipo = " and coalesce(x.requisicao_assinatura_encaminhamento,0) = 1 ";
				msgTipo = "Novo ENCAMINHAMENTO efetuado";
				
			} else if ("ANEXO".equals(tipoNotificacao)) {
				tipo = " and coalesce(x.requisicao_assinatura_anexo,0) = 1 ";
				msgTipo = "Novo ANEXO adicionado";
				
			} else if ("MENSAGEM".equals(tipoNotificacao)) {				
				tipo = " and coalesce(x.requisicao_assinatura_mensagem,0) = 1 ";
				msgTipo = "Nova MENSAGEM registrada";
			}
			
			where += ""
					+ "   and ra.id_usuario in (select "
					+ "							x.id_usuario "
					+ "						  from "
					+ "							tb_usuario_notificacao_director x "
					+ "						  where "
					+ "							x.id_usuario  = ra.id_usuario "+tipo+""
					+ "						) ";
			
			// The subscriber lookup is made with null in place of the user.
			ArrayList<RequisicaoAssinante> assinantes = super.findByOthersFields(assinatura, trx, null, where,  null, null);

			// With no subscribers the method returns early. The finally block still closes an
			// owned connection, and no rows were written that would need a commit.
			if (Validate.isEmpty(assinantes)) {
				return;
			}
			
			ArrayList<Integer> idUsuariosAseremNotificados = new ArrayList<>();
			
			assinantes.forEach(a -> idUsuariosAseremNotificados.add(a.getIdUsuario() ));
			
			// For example, "ANEXO" on chamado 15 titled "Login" gives "Novo ANEXO adicionado no
			// CHAMADO #15 - Login".
			String msg = msgTipo+" no "+requisicao.getTipoChamado()
						+" #"+requisicao.getIdRequisicao() +" - "+requisicao.getTitulo()+"";
			
			
			NotificacaoBuilder builder = new NotificacaoEncaminhamento(
					idUsuariosAseremNotificados, 
					"idRequisicao,"+requisicao.getIdRequisicao()+"",
					 msg
			);

			// Unlike abrirChamadoDev, the generator receives only the organisation, with no entity
			// name or id.
			GeradorNotificacacao gerador = new GeradorNotificacacao(builder,requisicao.getId_org());
			gerador.buildNotificacao();
			((NotificacaoSistemaManager)
					ObjectManagerServerCache.getInstance().newInstance(NotificacaoSistemaManager.class))
						.salvarNotificacao(gerador.getNotificacao(), usuario, trx);
			
			// Commits only an owned transaction. Errors roll back trx, a caller-supplied one
			// included, and are rethrown as GenericException.
			if (closeConnection) {
				trx.commitTransaction();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		}catch(Exception e){
			e.printStackTrace();
			try {
				trx.rollbackTransaction();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new GenericException(e);
		} finally {
			try {
				if (closeConnection) {
					trx.closeConnection();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GenericException(e);
			}
		}
	}
	
}
