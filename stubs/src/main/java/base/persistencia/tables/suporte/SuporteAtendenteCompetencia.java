// Stand-in for the in-house framework's support agent competence entity (tb_suporte_atendente_competencia): a product module an agent handles.
package base.persistencia.tables.suporte;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_atendente_competencia", generator = "gen_tb_suporte_atendente_competencia", excludeFields = "")
@QueryDefault(alias = "sac", from = " tb_suporte_atendente_competencia sac inner join tb_modulo_produto m on (m.id_modulo_produto = sac.id_modulo_produto)  inner join tb_produto prod on (prod.id_produto = m.id_produto) ", where = " 1=1 ")
public class SuporteAtendenteCompetencia extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idSuporteAtendenteCompetencia;
	private Integer idSuporteAtendente;
	private Integer idModuloProduto;
	private String _descricaoProduto;
	private String _descricaoModuloProduto;

	@Field(value = "id_suporte_atendente_competencia", isPrimaryKey = true)
	public Integer getIdSuporteAtendenteCompetencia() {
		return idSuporteAtendenteCompetencia;
	}

	public void setIdSuporteAtendenteCompetencia(Integer idSuporteAtendenteCompetencia) {
		this.idSuporteAtendenteCompetencia = idSuporteAtendenteCompetencia;
	}

	@Field("id_suporte_atendente")
	public Integer getIdSuporteAtendente() {
		return idSuporteAtendente;
	}

	public void setIdSuporteAtendente(Integer idSuporteAtendente) {
		this.idSuporteAtendente = idSuporteAtendente;
	}

	@Field("id_modulo_produto")
	public Integer getIdModuloProduto() {
		return idModuloProduto;
	}

	public void setIdModuloProduto(Integer idModuloProduto) {
		this.idModuloProduto = idModuloProduto;
	}

	@Lookup(columnAlias = "prod", column = "nome", alias = "_descricaoProduto")
	public String get_descricaoProduto() {
		return _descricaoProduto;
	}

	public void set_descricaoProduto(String _descricaoProduto) {
		this._descricaoProduto = _descricaoProduto;
	}

	@Lookup(columnAlias = "m", column = "descricao", alias = "_descricaoModuloProduto")
	public String get_descricaoModuloProduto() {
		return _descricaoModuloProduto;
	}

	public void set_descricaoModuloProduto(String _descricaoModuloProduto) {
		this._descricaoModuloProduto = _descricaoModuloProduto;
	}
}
