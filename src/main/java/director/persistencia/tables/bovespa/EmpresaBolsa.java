/*
 * Binds tb_empresa_bolsa to a bean keyed by id_empresa_bolsa, with nome, sigla and status as plain
 * text columns. It has no joins or lookups, and id_org is listed in excludeFields.
 */
package director.persistencia.tables.bovespa;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_empresa_bolsa", generator = "gen_tb_empresa_bolsa", excludeFields = "id_org")
public class EmpresaBolsa extends Base {
    private Integer idEmpresaBolsa;
    private String nome;
    private String sigla;
    private String status;

    @Field
    public String getNome() {
        return nome;
    }

    @Field(value = "id_empresa_bolsa", isPrimaryKey = true)
    public Integer getIdEmpresaBolsa() {
        return idEmpresaBolsa;
    }

    public void setIdEmpresaBolsa(Integer idEmpresaBolsa) {
        this.idEmpresaBolsa = idEmpresaBolsa;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }


    @Field
    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @Field
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	/**
	 * Returns nome alone, so any text rendering of the object shows just the name, and this
	 * returns null while nome is unset.
	 */
	@Override
	public String toString() {
		return this.nome;
	}
    
    
}
