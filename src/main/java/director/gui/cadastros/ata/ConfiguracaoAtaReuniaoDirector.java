/*
 * A persistent bean for the meeting-minutes configuration. Each getter's @Field maps a property to
 * a column of tb_ata_reuniao_configuracao. The other annotations supply the key generator and the
 * default query, with alias "arc" and no filtering. Beyond the key, it holds ids for the product,
 * client, priority, meeting type and forwarding status.
 */
package director.gui.cadastros.ata;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default where clause is "1=1", so queries built from it start with no restriction and extra
 * conditions can be appended.
 */
@Table(value="tb_ata_reuniao_configuracao", generator = "gen_tb_ata_reuniao_configuracao", excludeFields="")
@QueryDefault(alias="arc",  from=" tb_ata_reuniao_configuracao arc ", 
					where=" 1=1 ")
public class ConfiguracaoAtaReuniaoDirector extends Base implements Serializable {

	private Integer idAtaReuniaoConfiguracao;
	private Integer idProduto;
	private Integer idCliente;
	private Integer idPrioridade;
	private Integer idTipoReuniao;
	private Integer idStatusEncaminhamento;

	/**
	 * This is the only field marked as the primary key.
	 */
	@Field(value="id_ata_reuniao_configuracao", isPrimaryKey=true)
	public Integer getIdAtaReuniaoConfiguracao() {
		return idAtaReuniaoConfiguracao;
	}

	public void setIdAtaReuniaoConfiguracao(Integer idAtaReuniaoConfiguracao) {
		this.idAtaReuniaoConfiguracao = idAtaReuniaoConfiguracao;
	}

	@Field(value="id_produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Field(value="id_cliente")
	public Integer getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Integer idCliente) {
		this.idCliente = idCliente;
	}

	@Field(value="id_prioridade")
	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}

	@Field(value="id_tipo_reuniao")
	public Integer getIdTipoReuniao() {
		return idTipoReuniao;
	}

	public void setIdTipoReuniao(Integer idTipoReuniao) {
		this.idTipoReuniao = idTipoReuniao;
	}

	@Field(value="id_status_encaminhamento")
	public Integer getIdStatusEncaminhamento() {
		return idStatusEncaminhamento;
	}

	public void setIdStatusEncaminhamento(Integer idStatusEncaminhamento) {
		this.idStatusEncaminhamento = idStatusEncaminhamento;
	}
	
	
}
