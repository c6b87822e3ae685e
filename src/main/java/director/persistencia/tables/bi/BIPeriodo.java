/*
 * Maps bi_periodo rows: one month and year with a status. The default query inner-joins v_mes on
 * the month number so that _mes can be built from it. A period whose mes has no matching v_mes.nr
 * is left out of the default query.
 */
package director.persistencia.tables.bi;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "bi_periodo", generator = "gen_bi_periodo", excludeFields = {""})
@QueryDefault(alias = "per", from = " bi_periodo per " +
									"inner join v_mes mes on mes.nr = per.mes ", 
		     where = " 1=1 ")
public class BIPeriodo extends Base implements Serializable {

	// Fields
	private Integer	idPeriodo;
	private Integer	mes;
	private Integer	ano;
	
	private String _mes;
	
	// Status values declared beside the status field. setStatus accepts any string, not only these
	// two.
	public static String ABERTO = "ABERTO";
	public static String CONSOLIDADO = "CONSOLIDADO";
    
    private String status;
    
    @Field(value = "id_periodo", isPrimaryKey = true)
    public Integer getIdPeriodo() {
        return idPeriodo;
    }

    public void setIdPeriodo(Integer idPeriodo) {
        this.idPeriodo = idPeriodo;
    }

    @Field
    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    @Field
    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    @Field
    public String getStatus() {
    	return status;
    }

    
    public void setStatus(String status) {
    	this.status = status;
    }
    
    
    // The SQL expression is split across two attributes. Only together do columnAlias and column
    // spell concat(per.ano,'/',mes.sigla): the year, a slash, then the month's sigla taken from
    // v_mes.
    @Lookup(columnAlias="concat(per", column="ano,'/',mes.sigla)", alias="_mes")
    public String get_mes() {
		return _mes;
	}

	public void set_mes(String _mes) {
		this._mes = _mes;
	}
}
