/*
 * Maps tb_forma_atendimento, a simple table with an id and a description. Its default query
 * selects from that table alone with no filter, so it returns every row. The description getter
 * uses @Field without an explicit column name.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The id is marked as primary key and is paired with its own generator, as in the other tables.
 */
@Table(value="tb_forma_atendimento",generator="gen_tb_forma_atendimento",excludeFields="")
@QueryDefault(
		alias="fa",
		from="tb_forma_atendimento fa",
		where="1=1"
)

public class FormaAtendimento extends Base {

	private Integer idFormaAtendimento;
	private String descricao;
	
	@Field(value="id_forma_atendimento", isPrimaryKey=true)
	public Integer getIdFormaAtendimento() {
		return idFormaAtendimento;
	}
	
	public void setIdFormaAtendimento(Integer idFormaAtendimento) {
		this.idFormaAtendimento = idFormaAtendimento;
	}
	
	@Field
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
