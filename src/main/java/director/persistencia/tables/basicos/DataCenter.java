/*
 * Maps tb_data_center, a table recording where resources are located, each with a description and
 * an identifier. Insert and update are both guarded by the same validation query. That query looks
 * in tb_data_center for a row with the same identificador, and its message says such an identifier
 * already exists.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.annotation.validate.ValidateUpdate;
import swa.persistency.beans.Base;

/**
 * Tabela auxiliar para definir onde os recursos estao localizados.
 */
@Table (
	value = "tb_data_center", 
	generator = "gen_tb_data_center",
	excludeFields = "id_org"
)
@ValidateInsert(
	itens = @ValidateItem(
		query = " tb_data_center where identificador = ':identificador'",
		message = "Erro ao criar/atualizar o identificador. Ja existe um identificador para a referência informada."
		)
)
@ValidateUpdate(
	itens = @ValidateItem(
			query = " tb_data_center where identificador = ':identificador'",
			message = "Erro ao criar/atualizar o identificador. Ja existe um identificador para a referência informada."
			)
)		
@QueryDefault(
	alias = "dc",
	from = " tb_data_center dc ",
	where = " 1=1 "
)
public class DataCenter extends Base {
	
	private Integer idDataCenter;
	@Field(value="id_data_center", isPrimaryKey=true)
	public Integer getIdDataCenter() {
		return idDataCenter;
	}
	public void setIdDataCenter(Integer idDataCenter) {
		this.idDataCenter = idDataCenter;
	}
	
	private String descricao;
	@Field
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	// This is the value checked by the insert and update validations declared on the class.
	private String identificador;
	@Field
	public String getIdentificador() {
		return identificador;
	}
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

}
