/*
 * Maps one file attached to a request onto tb_arquivo_requisicao and exposes it both to the job
 * scheduler and to file storage. The persistence framework reads the @Field getters as columns and
 * fills the @Lookup properties from the tables joined in the default query. Before each insert it
 * runs ArquivoRequisicaoEvent. The ISchedulable and IStorable methods all derive their references
 * from the primary key, the request id, the file name and one shared folder constant. As a result,
 * the job and storage references are null until a key has been assigned.
 */
package director.persistencia.tables.basicos;

import base.persistencia.tables.file.RMIFile;
import base.persistencia.tables.job.ISchedulable;
import base.storage.IStorable;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

/**
 * Keys come from the gen_tb_arquivo_requisicao generator, and no properties are excluded from
 * mapping.
 */
@Table(value = "tb_arquivo_requisicao", generator="gen_tb_arquivo_requisicao", excludeFields="")
@QueryDefault(
  alias = "ar",
  from = " tb_arquivo_requisicao ar, tb_usuario u, tb_requisicao r",
  where = " ar.id_usuario = u.id_usuario and ar.id_requisicao = r.id_requisicao ")
@Events( events = {@Event(eventClass=ArquivoRequisicaoEvent.class, eventType = EventType.BEFORE_INSERT)})

public class ArquivoRequisicao extends Base implements ISchedulable, IStorable{


    // Shared by pathPattern and localFoldername; because it is a non-final static, reassigning it
    // changes the folder for every instance at once.
    public static String FOLDER_ANEXO_REQUISICAO = "anexo-requisicao";
    
    private Integer idArquivoRequisicao;
    private Integer idUsuario;
    private Integer idClienteFuncionario;
    private Integer idRequisicao;
    private String descricao;
    // Persisted as the arquivo column; the storage methods use fileName, not this value, as the
    // local file name.
    private String arquivo;
    private String fileName;
    // Integer columns used as flags; nothing in this class limits the values they may hold.
    private Integer isCapturaTela;
    private Integer visivelCliente;
    // Held as an Integer, so the stored size cannot exceed Integer.MAX_VALUE.
    private Integer tamanhoArquivo;
    private Timestamp data;
    private String status;
    private Timestamp dataCancelamento;
    private Integer idUsuarioCancelamento; 
    
    // Its getter carries neither @Field nor @Lookup, unlike the persisted properties, so it
    // travels with the bean but is not one of the mapped columns.
    private RMIFile file;  
    
    // Read-only display values filled from the joined user and request rows; saving the bean does
    // not write them back.
    private String _usuario;
    private String _requisicao;
    private Long idAnexoFreshDesk;
    
    /**
	 * @return the idArquivoRequisicao
	 */
 	@Field(value = "id_arquivo_requisicao", isPrimaryKey = true)
	public Integer getIdArquivoRequisicao() {
		return idArquivoRequisicao;
	}

	@Field("visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}

	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}

	/**
	 * @param idArquivoRequisicao the idArquivoRequisicao to set
	 */
	public void setIdArquivoRequisicao(Integer idArquivoRequisicao) {
		this.idArquivoRequisicao = idArquivoRequisicao;
	}

	/**
	 * @return the idRequisicao
	 */
    @Field("id_requisicao")
	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	/**
	 * @return the descricao
	 */
  	@Field
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the arquivo
	 */
	@Field
	public String getArquivo() {
		return arquivo;
	}
	
	/**
	 * @param arquivo the arquivo to set
	 */
	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	
	/**
	 * @return the fileName
	 */
	@Field("file_name")
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * @param idRequisicao the idRequisicao to set
	 */
	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	/**
	 * @return the data
	 */
  	@Field
	public Timestamp getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Timestamp data) {
		this.data = data;
	}

	/**
	 * @return the idUsuario
	 */
    @Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	// Filled from tb_usuario.descricao through alias u, so it depends on that alias staying in the
	// default FROM clause.
	@Lookup(columnAlias="u", column="descricao", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}

	public void set_usuario(String usuario) {
		this._usuario = usuario;
	}

	// Filled from tb_requisicao.titulo through alias r; the comma joins in the default query drop
	// attachments whose user or request row is missing.
	@Lookup(columnAlias="r", column="titulo", alias = "_requisicao")
	public String get_requisicao() {
		return _requisicao;
	}

	public void set_requisicao(String requisicao) {
		this._requisicao = requisicao;
	}

	/**
	 * @return the file
	 */
	public RMIFile getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(RMIFile file) {
		this.file = file;
	}
    
    @Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Field("data_cancelamento")
	public Timestamp getDataCancelamento() {
		return dataCancelamento;
	}

	public void setDataCancelamento(Timestamp dataCancelamento) {
		this.dataCancelamento = dataCancelamento;
	}

	@Field("id_usuario_cancelamento")
	public Integer getIdUsuarioCancelamento() {
		return idUsuarioCancelamento;
	}

	public void setIdUsuarioCancelamento(Integer idUsuarioCancelamento) {
		this.idUsuarioCancelamento = idUsuarioCancelamento;
	}
	@Field("is_captura_tela")
	public Integer getIsCapturaTela() {
		return isCapturaTela;
	}

	public void setIsCapturaTela(Integer isCapturaTela) {
		this.isCapturaTela = isCapturaTela;
	}

	@Field("tamanho_arquivo")
	public Integer getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(Integer tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	@Field("id_cliente_funcionario") 
	public Integer getIdClienteFuncionario() {
		return idClienteFuncionario;
	}

	public void setIdClienteFuncionario(Integer idClienteFuncionario) {
		this.idClienteFuncionario = idClienteFuncionario;
	}
	@Field("id_anexo_fresh_desk") 
	public Long getIdAnexoFreshDesk() {
		return idAnexoFreshDesk;
	}

	public void setIdAnexoFreshDesk(Long idAnexoFreshDesk) {
		this.idAnexoFreshDesk = idAnexoFreshDesk;
	}

	@Override
	public Integer getJobIdReferencia() {
		// The same primary key doubles as the scheduler reference, so it is null until the
		// generator has assigned an id.
		return getIdArquivoRequisicao();
	}

	@Override
	public String getJobTipoReferencia() {
		return "ARQUIVO_REQUISICAO";
	}

	@Override
	public String pathPattern() {
		// Groups files per request, for example request 42 gives "anexo-requisicao/42/"; a null
		// request id yields "anexo-requisicao/null/" through string concatenation.
		return FOLDER_ANEXO_REQUISICAO + "/" + getIdRequisicao() + "/";
	}

	@Override
	public String storageTipoReferencia() {
		// Same type tag as getJobTipoReferencia, so jobs and stored files for an attachment share
		// one reference pair.
		return "ARQUIVO_REQUISICAO";
	}

	@Override
	public Integer storageIdReferencia() {
		return  getIdArquivoRequisicao();
	}

	@Override
	public String localFilename() {		
		// Returns the fileName column, so an unset name gives a null local file name.
		return getFileName();
	}

	@Override
	public String localFoldername() {		
		// Only the base folder, without the per-request subfolder that pathPattern adds.
		return FOLDER_ANEXO_REQUISICAO;
	}
}
