// Stand-in for the in-house framework's usage heat-map row: average latency in ms per client or state (id, descricao).
package base.persistencia.tables.mapa.calor.graficos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao", "id_org"})
public class DadosLatencia extends Base {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String descricao;
	private Double latenciaMedia;

	@Field("id")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Field("descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Field("latencia_media")
	public Double getLatenciaMedia() {
		return latenciaMedia;
	}

	public void setLatenciaMedia(Double latenciaMedia) {
		this.latenciaMedia = latenciaMedia;
	}
}
