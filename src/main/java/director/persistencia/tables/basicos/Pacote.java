/*
 * Maps tb_pacote as a plain id and description, with keys from generator gen_tb_pacote. There is
 * no default query, lookup, validation or event, so reads and writes touch only this table.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value="tb_pacote",generator="gen_tb_pacote",excludeFields="")
public class Pacote extends Base implements Serializable {

	private Integer idPacote;
	private String descricao;
	
	@Field(value="id_pacote",isPrimaryKey=true)
	public Integer getIdPacote() {
		return idPacote;
	}
	public void setIdPacote(Integer idPacote) {
		this.idPacote = idPacote;
	}
	@Field
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
