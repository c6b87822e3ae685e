/*
 * Holds one entry of a request's interaction history as a mutable bean for the swa.persistency
 * mapping layer. Each getter carries a Field annotation naming the result column that backs its
 * property, and each setter stores into the matching private field. The Table annotation names a
 * table and a generator and lists five audit and organisation columns that the mapping leaves out.
 * No field has a default, so a property with no value stays null. No state is shared beyond each
 * instance.
 */
package director.persistencia.tables.basicos;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Linha da linha do tempo de uma requisição (encaminhamento, mensagem, SQL ou anexo), lida da união de consultas de
 * InteracaoRequisicaoManagerImpl. Não é uma tabela.
 */
@Table(value = "tb_interacao_requisicao", generator = "gen_tb_interacao_requisicao", excludeFields = {
		"id_usuario_criacao",
		"id_usuario_alteracao",
		"data_criacao",
		"data_alteracao",
		"id_org"
})
public class InteracaoRequisicao extends Base implements IInteracaoRequisicao {

	// All properties are boxed types or String, so null can represent a column with no value
	// instead of a zero or false default.
	private Integer idInteracao;
	private Timestamp dataHora;
	private String status;
	private String corStatus;
	private String mensagem;
	private String tipo;
	// The display name of the attachment, kept apart from anexoFile, which is mapped to its own
	// column.
	private String anexoName;
	private String anexoFile;
	private String usuario;
	private String responsavel;
	// Paired with minutos through separate columns; the bean combines or checks neither value.
	private Integer horas;
	private Integer minutos;
	// Stored as Integer rather than boolean, so callers must compare numeric values and handle
	// null themselves.
	private Integer visivelCliente;
	private Integer idUsuario;
	private Integer isCapturaTela;
	private String checkerFileName;
	private Integer tamanhoArquivo;

	// The annotation on the getter, not on the field, ties this property to the id_interacao
	// column; renaming the column only means changing this string.
	@Field("id_interacao")
	public Integer getIdInteracao() {
		return idInteracao;
	}

	public void setIdInteracao(Integer idInteracao) {
		this.idInteracao = idInteracao;
	}

	@Field("data_hora")
	public Timestamp getDataHora() {
		return dataHora;
	}

	public void setDataHora(Timestamp dataHora) {
		this.dataHora = dataHora;
	}

	@Field("status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** "r,g,b". */
	@Field("cor_status")
	public String getCorStatus() {
		return corStatus;
	}

	public void setCorStatus(String corStatus) {
		this.corStatus = corStatus;
	}

	@Field("mensagem")
	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/** Encaminhamento, Mensagem, SQL ou Anexo. */
	@Field("tipo")
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Field("anexo_name")
	public String getAnexoName() {
		return anexoName;
	}

	public void setAnexoName(String anexoName) {
		this.anexoName = anexoName;
	}

	@Field("anexo_file")
	public String getAnexoFile() {
		return anexoFile;
	}

	public void setAnexoFile(String anexoFile) {
		this.anexoFile = anexoFile;
	}

	@Field("usuario")
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Field("responsavel")
	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	/** Minutos gastos (TimerTextField). */
	@Field("horas")
	public Integer getHoras() {
		return horas;
	}

	public void setHoras(Integer horas) {
		this.horas = horas;
	}

	@Field("minutos")
	public Integer getMinutos() {
		return minutos;
	}

	public void setMinutos(Integer minutos) {
		this.minutos = minutos;
	}

	@Field("visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}

	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}

	@Field("id_usuario")
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Field("is_captura_tela")
	public Integer getIsCapturaTela() {
		return isCapturaTela;
	}

	public void setIsCapturaTela(Integer isCapturaTela) {
		this.isCapturaTela = isCapturaTela;
	}

	@Field("checker_file_name")
	public String getCheckerFileName() {
		return checkerFileName;
	}

	public void setCheckerFileName(String checkerFileName) {
		this.checkerFileName = checkerFileName;
	}

	// Mapped to tamanho_arquivo; an Integer caps the value at Integer.MAX_VALUE.
	@Field("tamanho_arquivo")
	public Integer getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(Integer tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}
}
