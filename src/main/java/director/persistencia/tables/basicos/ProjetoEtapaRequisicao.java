/*
 * Maps a row of tb_projeto_etapa_requisicao, which links one etapa of tb_projeto_etapa to one
 * requisition update of tb_atualizacao_requisicao. The default query inner-joins the etapa and its
 * project, so a link is read only when both exist. ProjetoAtividade reaches this table through a
 * left join on id_atualizacao_requisicao to show each requisition's etapa.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_projeto_etapa_requisicao", generator = "gen_tb_projeto_etapa_requisicao", excludeFields = "")
@QueryDefault(alias = "per",
	from = " tb_projeto_etapa_requisicao per "
			+ " inner join tb_projeto_etapa pe on pe.id_projeto_etapa = per.id_projeto_etapa "
			+ "	inner join tb_projeto proj on proj.id_projeto = pe.id_projeto ",
	where = " 1=1 ")
public class ProjetoEtapaRequisicao extends Base {

	private Integer idProjetoEtapaRequisicao;
	
	private Integer idProjetoEtapa;
	
	/**
	 * Points at tb_atualizacao_requisicao, not at a requisition directly, matching
	 * per.id_atualizacao_requisicao = ar.id_atualizacao_requisicao in ProjetoAtividade's query.
	 */
	private Integer idAtualizacaoRequisicao;
	
	@Field(value = "id_projeto_etapa_requisicao", isPrimaryKey = true)
	public Integer getIdProjetoEtapaRequisicao() {
		return idProjetoEtapaRequisicao;
	}

	public void setIdProjetoEtapaRequisicao(Integer idProjetoEtapaRequisicao) {
		this.idProjetoEtapaRequisicao = idProjetoEtapaRequisicao;
	}

	@Field("id_projeto_etapa")
	public Integer getIdProjetoEtapa() {
		return idProjetoEtapa;
	}

	public void setIdProjetoEtapa(Integer idProjetoEtapa) {
		this.idProjetoEtapa = idProjetoEtapa;
	}

	@Field("id_atualizacao_requisicao")
	public Integer getIdAtualizacaoRequisicao() {
		return idAtualizacaoRequisicao;
	}

	public void setIdAtualizacaoRequisicao(Integer idAtualizacaoRequisicao) {
		this.idAtualizacaoRequisicao = idAtualizacaoRequisicao;
	}
	
}
