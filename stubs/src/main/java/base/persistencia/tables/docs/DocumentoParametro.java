// Stand-in for the in-house framework's document parameter entity (tb_documento_parametro); the server only names it in its log filters.
package base.persistencia.tables.docs;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_documento_parametro", generator = "gen_tb_documento_parametro", excludeFields = "")
@QueryDefault(alias = "dp", from = " tb_documento_parametro dp ", where = " 1=1 ")
public class DocumentoParametro extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idDocumentoParametro;

	@Field(value = "id_documento_parametro", isPrimaryKey = true)
	public Integer getIdDocumentoParametro() {
		return idDocumentoParametro;
	}

	public void setIdDocumentoParametro(Integer idDocumentoParametro) {
		this.idDocumentoParametro = idDocumentoParametro;
	}
}
