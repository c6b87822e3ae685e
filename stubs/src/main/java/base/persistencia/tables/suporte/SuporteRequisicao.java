// Stand-in for the in-house framework's ticket request from the support central: what a support user asks to open (or change), and the requisition it became.
package base.persistencia.tables.suporte;

import java.io.Serializable;

public class SuporteRequisicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteUsuario;
	private Integer idProduto;
	private Integer idModuloProduto;
	private Integer idTipoRequisicao;
	private Integer idPrioridade;
	private String titulo;
	private String descricao;
	private Integer idRequisicao;

	public Integer getIdSuporteUsuario() {
		return idSuporteUsuario;
	}

	public void setIdSuporteUsuario(Integer idSuporteUsuario) {
		this.idSuporteUsuario = idSuporteUsuario;
	}

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public Integer getIdModuloProduto() {
		return idModuloProduto;
	}

	public void setIdModuloProduto(Integer idModuloProduto) {
		this.idModuloProduto = idModuloProduto;
	}

	public Integer getIdTipoRequisicao() {
		return idTipoRequisicao;
	}

	public void setIdTipoRequisicao(Integer idTipoRequisicao) {
		this.idTipoRequisicao = idTipoRequisicao;
	}

	public Integer getIdPrioridade() {
		return idPrioridade;
	}

	public void setIdPrioridade(Integer idPrioridade) {
		this.idPrioridade = idPrioridade;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}
}
