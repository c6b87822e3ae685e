/*
 * Serves the interaction history and attachments of a requisição. findInteracoesRequisicao unions
 * forwardings, messages, SQL entries and attachments into one date-ordered list of
 * InteracaoRequisicao rows. findInteracoesRequisicaoRest returns client-visible messages and
 * attachments, tagging each attachment with a token-based checker name.
 * getArquivosRequisicaoZIPRest fetches active attachments through FileManager and packs them into
 * a temporary ZIP whose entry names are hashed with the same token.
 */
package director.manager.impl.requisicao;

import base.manager.file.FileManager;
import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.permissoes.Usuario;
import base.util.StringUtil;
import base.util.validate.Validate;

import director.manager.requisicao.InteracaoRequisicaoManager;
import director.persistencia.tables.basicos.ArquivoRequisicao;
import director.persistencia.tables.basicos.InteracaoRequisicao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.ObjectManagerServerCache;
import swa.persistency.manager.impl.ObjectManagerImpl;
import swa.persistency.query.QueryFactory;

public class InteracaoRequisicaoManagerImpl extends ObjectManagerImpl implements InteracaoRequisicaoManager {
	public InteracaoRequisicaoManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * Every branch yields the same 14 columns in the same order, as union all matches columns by
	 * position; constants and nulls fill the columns a source lacks.
	 */
	@Override
	public ArrayList<InteracaoRequisicao> findInteracoesRequisicao(Integer idRequisicao, boolean somenteVisivelCliente, boolean isApresentarArquivosApagados, Usuario usuario) throws GenericException, RemoteException {
		//Qualquer alteração neste Select, deve ser feita também no método findInteracoesRequisicaoRest deste mesmo Manager
		String sqlEncaminhamento = " (select e.id_encaminhamento id_interacao, " +
								   " e.data_encaminhamento data_hora, " +
								   " sn.descricao status, " +
								   " sn.cor cor_status, " +
								   " e.observacao mensagem, " +
								   " 'Encaminhamento' tipo, " +
								   " null anexo_name, " +
								   " null anexo_file, " +
								   " coalesce(perf_cli.nome,pe.nome) usuario, " +
								   " pn.nome responsavel, " +
								   " e.horas horas, " +
								   " e.minutos, " +
								   " e.visivel_cliente, " +
								   " ue.id_usuario " +
								   " from " +
								   " tb_encaminhamento e " +
								   " 	left join tb_cliente_funcionario cf2 on cf2.id_cliente_funcionario = e.id_cliente_funcionario " +
								   "   left join tb_perfil perf_cli on perf_cli.id_perfil = cf2.id_perfil, " +
								   " tb_status_requisicao sn, " +
								   " tb_usuario ue, " +
								   " tb_funcionario fe, " +
								   " tb_perfil pe, " +
								   " tb_usuario un, " +
								   " tb_funcionario fn, " +
								   " tb_perfil pn " +
								   " where " +
								   " e.id_status_novo = sn.id_status_requisicao " +
								   " and e.id_usuario_encaminhamento = ue.id_usuario " +
								   " and e.id_usuario_novo = un.id_usuario " +
								   (somenteVisivelCliente ? " and coalesce(e.visivel_cliente, 0) = 1 " : "") +
								   " and ue.id_funcionario = fe.id_funcionario " +
								   " and fe.id_perfil = pe.id_perfil " +
								   " and un.id_funcionario = fn.id_funcionario " +
								   " and fn.id_perfil = pn.id_perfil " +
								   " and e.id_requisicao = " + idRequisicao + ")";

		// Messages follow the forwarding pattern but have no status, responsible user or hours, so
		// those columns are empty or null.
		String sqlMensagem = " (select m.id_mensagem id_interacao, " +
								   " m.data data_hora, " +
								   " '' status, " +
								   " null cor_status, " +
								   " m.mensagem mensagem, " +
								   " 'Mensagem' tipo, " +
								   " null anexo_name, " +
								   " null anexo_file, " +
								   " coalesce(perf_cli.nome,pm.nome) usuario, " +
								   " null responsavel, " +
								   " null horas, " +
								   " null minutos, " +
								   " m.visivel_cliente, " +
								   " um.id_usuario " +
								   " from " +
								   " tb_mensagem m " +
								   " 	left join tb_cliente_funcionario cf2 on cf2.id_cliente_funcionario = m.id_cliente_funcionario " +
								   "   left join tb_perfil perf_cli on perf_cli.id_perfil = cf2.id_perfil, " +
								   " tb_usuario um, " +
								   " tb_funcionario fm, " +
								   " tb_perfil pm " +
								   " where " +
								   " m.id_usuario = um.id_usuario " +
								   (somenteVisivelCliente ? " and coalesce(m.visivel_cliente, 0) = 1 " : "") +
								   " and um.id_funcionario = fm.id_funcionario " +
								   " and fm.id_perfil = pm.id_perfil " +
								   " and m.id_requisicao = " + idRequisicao + ")";

		// SQL entries always report visivel_cliente 0, and when only client-visible rows are
		// wanted the and 0 = 1 condition removes this whole branch.
		String sqlRequisicao = " (select s.id_sql_requisicao id_interacao, " +
								   " s.data data_hora, " +
								   " '' status, " +
								   " null cor_status, " +
								   " s.descricao mensagem, " +
								   " 'SQL' tipo, " +
								   " null anexo_name, " +
								   " null anexo_file, " +
								   " p.nome usuario, " +
								   " null responsavel, " +
								   " null horas, " +
								   " null minutos, " +
								   " 0 visivel_cliente, " +
								   " u.id_usuario " +
								   " from " +
								   " tb_sql_requisicao s, " +
								   " tb_usuario u, " +
								   " tb_funcionario f, " +
								   " tb_perfil p " +
								   " where " +
								   " s.id_usuario = u.id_usuario " +
								   (somenteVisivelCliente ? " and 0 = 1 " : "") +
								   " and u.id_funcionario = f.id_funcionario " +
								   " and f.id_perfil = p.id_perfil " +
								   " and s.id_requisicao = " + idRequisicao + ")";

		// Inactive attachments get a different cor_status string from the rest; the branch is left
		// open so the status filter below lands inside its parentheses.
		String sqlAnexo = " (select ar.id_arquivo_requisicao id_interacao, " +
						      " ar.data data_hora, " +
						      " ar.status, " +
						      " if(ar.status = 'INATIVO', '196,154,132', '255,255,255') cor_status, " +
						      " ar.descricao mensagem, " +
						      " 'Anexo' tipo, " +
						      " ar.arquivo anexo_name, " +
						      " ar.file_name anexo_file, " +
						      " coalesce(perf_cli.nome,p.nome) usuario, " +
						      " null responsavel, " +
						      " null horas, " +
						      " null minutos, " +
						      " ar.visivel_cliente, " +
						      " u.id_usuario " +
								   " from " +
						      " tb_arquivo_requisicao ar " +
						      " 	left join tb_cliente_funcionario cf2 on cf2.id_cliente_funcionario = ar.id_cliente_funcionario " +
						      "   left join tb_perfil perf_cli on perf_cli.id_perfil = cf2.id_perfil, " +
						      " tb_usuario u, " +
						      " tb_funcionario f, " +
						      " tb_perfil p " +
								   " where " +
						      " ar.id_usuario = u.id_usuario " +
						      (somenteVisivelCliente ? " and coalesce(ar.visivel_cliente, 0) = 1 " : "") +
						      " and u.id_funcionario = f.id_funcionario " +
						      " and f.id_perfil = p.id_perfil " +
						      " and ar.id_requisicao = " + idRequisicao + " ";

		// Unless deleted files are requested, only status ATIVO attachments are kept; this must be
		// appended before the closing parenthesis.
		if (!isApresentarArquivosApagados){
			sqlAnexo += " and ar.status = 'ATIVO' ";
		}
		sqlAnexo += ")";
		// order by data_hora applies to the whole union, interleaving all four kinds by date.
		String query = sqlEncaminhamento + " union all " + sqlMensagem + " union all " + sqlRequisicao + " union all " + sqlAnexo + " order by data_hora";
		
		ArrayList<InteracaoRequisicao> al = QueryFactory.getInstance().newInstance(InteracaoRequisicao.class).select(query);
		return al;
	}
	
	/**
	 * Follows the layout of findInteracoesRequisicao with extra columns, but every branch always
	 * requires visivel_cliente 1 and usuario is the internal profile name only.
	 */
	@Override
	public ArrayList<InteracaoRequisicao> findInteracoesRequisicaoRest(Integer idRequisicao, boolean isApresentarArquivosApagados, String token, Usuario usuario) throws GenericException, RemoteException {
		//Qualquer alteração neste Select, deve ser feita também no método findInteracoesRequisicao deste mesmo Manager
		String sqlEncaminhamento = " (select e.id_encaminhamento id_interacao, " +
								   " e.data_encaminhamento data_hora, " +
								   " sn.descricao status, " +
								   " sn.cor cor_status, " +
								   " e.observacao mensagem, " +
								   " 'Encaminhamento' tipo, " +
								   " null anexo_name, " +
								   " null anexo_file, " +
								   " pe.nome usuario, " +
								   " pn.nome responsavel, " +
								   " e.horas, " +
								   " e.minutos, " +
								   " e.visivel_cliente, " +
								   " 0 is_captura_tela, " +
								   " null checker_file_name, " +
								   " ue.id_usuario " +
								   " from " +
								   " tb_encaminhamento e, " +
								   " tb_status_requisicao sn, " +
								   " tb_usuario ue, " +
								   " tb_funcionario fe, " +
								   " tb_perfil pe, " +
								   " tb_usuario un, " +
								   " tb_funcionario fn, " +
								   " tb_perfil pn " +
								   " where " +
								   " e.id_status_novo = sn.id_status_requisicao " +
								   " and e.id_usuario_encaminhamento = ue.id_usuario " +
								   " and e.id_usuario_novo = un.id_usuario " +
								   " and coalesce(e.visivel_cliente,0) = 1 " +
								   " and ue.id_funcionario = fe.id_funcionario " +
								   " and fe.id_perfil = pe.id_perfil " +
								   " and un.id_funcionario = fn.id_funcionario " +
								   " and fn.id_perfil = pn.id_perfil " +
								   " and e.id_requisicao = " + idRequisicao + ")";

		// This branch and sqlAnexo both yield the same 17 columns in the same order, which union
		// all requires; tamanho_arquivo is 0 for messages.
		String sqlMensagem = " (select m.id_mensagem id_interacao, " +
								   " m.data data_hora, " +
								   " '' status, " +
								   " null cor_status, " +
								   " m.mensagem mensagem, " +
								   " 'Mensagem' tipo, " +
								   " null anexo_name, " +
								   " null anexo_file, " +
								   " pm.nome usuario, " +
								   " null responsavel, " +
								   " null horas, " +
								   " null minutos, " +
								   " m.visivel_cliente, " +
								   " 0 is_captura_tela, " +
								   " null checker_file_name, " +
								   " m.id_usuario, " +
								   " 0 tamanho_arquivo " +
								   " from " +
								   " tb_mensagem m, " +
								   " tb_usuario um, " +
								   " tb_funcionario fm, " +
								   " tb_perfil pm " +
								   " where " +
								   " m.id_usuario = um.id_usuario " +
								   " and um.id_funcionario = fm.id_funcionario " +
								   " and coalesce(m.visivel_cliente,0) = 1 " +
								   " and fm.id_perfil = pm.id_perfil " +
								   " and m.id_requisicao = " + idRequisicao + ")";

		// checker_file_name is the SQL md5 of file_name joined to the token, the same
		// name-plus-token concatenation buildZIPCompressedFileForArquivosRequisicao hashes with
		// StringUtil.md5; the token is escaped before being embedded.
		String sqlAnexo = " (select ar.id_arquivo_requisicao id_interacao, " +
						      " ar.data data_hora, " +
						      " ar.status, " +
						      " if(ar.status = 'INATIVO', '196,154,132', '255,255,255') cor_status, " +
						      " ar.descricao mensagem, " +
						      " 'Anexo' tipo, " +
						      " ar.arquivo anexo_name, " +
						      " ar.file_name anexo_file, " +
						      " p.nome usuario, " +
						      " null responsavel, " +
						      " null horas, " +
						      " null minutos, " +
						      " ar.visivel_cliente, " +
						      " ar.is_captura_tela, " +
						   " md5(concat(ar.file_name,'" + escapeSqlLiteral(token) + "')) checker_file_name, " +
						   " ar.id_usuario, " + 
						   " coalesce(ar.tamanho_arquivo,0) tamanho_arquivo " +
						      " from " +
						      " tb_arquivo_requisicao ar, " +
						      " tb_usuario u, " +
						      " tb_funcionario f, " +
						      " tb_perfil p " +
						      " where " +
						      " ar.id_usuario = u.id_usuario " +
						      " and u.id_funcionario = f.id_funcionario " +
						      " and coalesce(ar.visivel_cliente,0) = 1 " +
						      " and f.id_perfil = p.id_perfil " +
						      " and ar.id_requisicao = " + idRequisicao + " ";

		if (!isApresentarArquivosApagados){
			sqlAnexo += " and ar.status = 'ATIVO' ";
		}
		sqlAnexo += ")";
		//Verificar se tem como passar o sqlEncaminhamento:
		String query = sqlMensagem + " union all " + sqlAnexo + " order by data_hora";
		
		// The statement combines only messages and attachments, sorted by data_hora across both.
		ArrayList<InteracaoRequisicao> al = QueryFactory.getInstance().newInstance(InteracaoRequisicao.class).select(query);
		return al;
	}

	/**
	 * Builds an example ArquivoRequisicao that is active and belongs to idRequisicao, optionally
	 * narrowed to one file and to screen captures, and looks up matches through the inherited
	 * findByOthersFields.
	 */
	@Override
	public RMIFile getArquivosRequisicaoZIPRest(Integer idRequisicao, Integer idArquivoRequisicao, String token, boolean apenasCapturasDeTela, Usuario usuario) throws GenericException, RemoteException {
		//Buscando os itens a serem baixados
		ArquivoRequisicao arquivo = new ArquivoRequisicao();
		arquivo.setIdRequisicao(idRequisicao);
		arquivo.setStatus("ATIVO");
		
		//Se o idArquivoRequisicao vier preenchido, sera baixado somente esse arquivo no formato ZIP.
		//Do contrário serão baixados todos os anexos do ticket informado.
		arquivo.setIdArquivoRequisicao(idArquivoRequisicao);
		if(apenasCapturasDeTela) {
			arquivo.setIsCapturaTela(1);
		}

		ArrayList<ArquivoRequisicao> arquivos = findByOthersFields(arquivo, usuario);

		List<RMIFile> files = new ArrayList<RMIFile>(0);
		
		// FileManager comes from the server-side manager cache; each record is downloaded by its
		// stored file name in the order the lookup returned.
		FileManager manager = (FileManager) ObjectManagerServerCache.getInstance().getInstance(FileManager.class);
		for (ArquivoRequisicao x : arquivos) {
			RMIFile f = manager.downloadArquivoFromRaiz(x.getFileName(), usuario);
			files.add(f);
		}
		
		//Retorno com o ZIP de todos os arquivos vindos da listagem anterior
		return buildZIPCompressedFileForArquivosRequisicao(files, token);
	}

	/**
	 * Doubles backslashes and single quotes so the token can sit inside the quoted literal of
	 * checker_file_name.
	 */
	private static String escapeSqlLiteral(Object valor) {
		return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns null for an empty list and also for any exception after printing its stack trace, so
	 * null covers both no files and a failure.
	 */
	private RMIFile buildZIPCompressedFileForArquivosRequisicao(List<RMIFile> arquivos,String token) {
		try {
			if (Validate.isEmpty(arquivos)) {
				return null;
			}
			
			// The archive goes to a new temporary file that the JVM deletes on exit, so it
			// outlives this call and can be returned.
			File compressedFile = File.createTempFile("ticketCompressed_", ".zip");
			compressedFile.deleteOnExit();
			
			FileOutputStream fos = new FileOutputStream(compressedFile);
			ZipOutputStream zipOut = new ZipOutputStream(fos);

			// Two files with the same original name get the same entry name; ZipOutputStream
			// rejects the duplicate entry, which leads to the catch and a null result.
			for (RMIFile file : arquivos) {
				//Inserindo o hash no nome do arquivo
				String ext = FilenameUtils.getExtension(file.getOnlyFileName());
				// The entry name is the md5 of the original name plus the token, keeping the
				// extension: tela.png becomes the hash of tela.png followed by the token, then
				// .png. A name without extension ends in a bare dot, and setOnlyFileName changes
				// the RMIFile passed in.
				String hash = StringUtil.md5(file.getOnlyFileName()+token);
				file.setOnlyFileName(hash+"."+ext);
				
				InputStream inStream = new ByteArrayInputStream(file.getContent());   
			    // The bytes are written to a temporary file through RMIFile.toTmpFile and streamed
			    // back into the current entry 1024 bytes at a time.
			    FileInputStream fis = new FileInputStream(RMIFile.toTmpFile(inStream, file.getOnlyFileName()));
			    ZipEntry zipEntry = new ZipEntry(file.getOnlyFileName());
			    zipOut.putNextEntry(zipEntry);
			   
			    byte[] bytes = new byte[1024];
			    int length;
			   
			    // read returns -1 at end of stream, which ends the loop.
			    while((length = fis.read(bytes)) >= 0) {
			      zipOut.write(bytes, 0, length);
			    }
			    
			    fis.close();
			}
			// Closing zipOut writes the archive's central directory, so it must happen before the
			// file is wrapped in an RMIFile.
			zipOut.close();
			fos.close();
			
			return new RMIFile(compressedFile);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
