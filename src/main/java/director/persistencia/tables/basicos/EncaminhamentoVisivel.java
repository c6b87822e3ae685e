/*
 * Maps tb_encaminhamento with only its id and the visivel_cliente flag, and applies no joins and
 * no filter in its default query. This lets code read or change client visibility for a forwarding
 * row without the lookups that Encaminhamento requires.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_encaminhamento",generator="gen_tb_encaminhamento",excludeFields="")
@QueryDefault(
		alias="e",
		from=" tb_encaminhamento e ",
		where = " 1=1 "
)

public class EncaminhamentoVisivel extends Base{

	private Integer idEncaminhamento;
	private Integer visivelCliente;
	
	@Field(value="id_encaminhamento", isPrimaryKey=true)
	public Integer getIdEncaminhamento() {
		return idEncaminhamento;
	}
	
	public void setIdEncaminhamento(Integer idEncaminhamento) {
		this.idEncaminhamento = idEncaminhamento;
	}
	
	@Field(value="visivel_cliente")
	public Integer getVisivelCliente() {
		return visivelCliente;
	}
	
	public void setVisivelCliente(Integer visivelCliente) {
		this.visivelCliente = visivelCliente;
	}
	
	
}
