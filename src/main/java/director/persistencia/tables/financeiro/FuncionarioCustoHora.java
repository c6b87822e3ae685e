/*
 * Stores an hourly cost for an employee over a period from data_inicio to data_fim, tied to a
 * sector, in tb_funcionario_custo_hora. The default query joins the employee, that employee's
 * profile and the cost row's sector, and three lookups read a column from each: the profile name,
 * the employee status and the sector description. The setters store values as given and do not
 * check that dataFim comes after dataInicio or that the cost is a sensible amount. Dates are
 * java.sql.Date and the cost is a boxed Double, so any of them can be null.
 */
package director.persistencia.tables.financeiro;

import java.io.Serializable;
import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_funcionario_custo_hora", generator = "gen_tb_funcionario_custo_hora", excludeFields = {""})
@QueryDefault(alias = "fch", from = "" +
        " tb_funcionario_custo_hora fch " +
        "inner join tb_funcionario f on f.id_funcionario = fch.id_funcionario " +
        "inner join tb_perfil pf on pf.id_perfil = f.id_perfil " +
        "inner join tb_setor s on s.id_setor = fch.id_setor ", where = " f.id_funcionario = fch.id_funcionario  ")
public class FuncionarioCustoHora extends Base implements Serializable {

    private Integer idFuncionarioCustoHora;
    private Integer idFuncionario;
    private Date dataInicio;
    private Date dataFim;
    private Double valorCustoHora;
    private Integer idSetor;

    // lookups
    private String _setor;
    private String _nome;
    private String _statusFuncionario;

    public FuncionarioCustoHora(){}


    @Field(value = "id_funcionario_custo_hora", isPrimaryKey = true)
    public Integer getIdFuncionarioCustoHora() {
        return this.idFuncionarioCustoHora;
    }

    public void setIdFuncionarioCustoHora(Integer idFuncionarioCustoHora) {
        this.idFuncionarioCustoHora = idFuncionarioCustoHora;
    }

    @Field("id_funcionario")
    public Integer getIdFuncionario() {
        return this.idFuncionario;
    }

    public void setIdFuncionario(Integer idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

    @Field("data_inicio")
    public Date getDataInicio() {
        return this.dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    @Field("data_fim")
    public Date getDataFim() {
        return this.dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    @Field("valor_custo_hora")
    public Double getValorCustoHora() {
        return this.valorCustoHora;
    }

    public void setValorCustoHora(Double valorCustoHora) {
        this.valorCustoHora = valorCustoHora;
    }


    // Despite the property name, _nome comes from the profile table's nome column (alias pf), not
    // from the employee table.
    @Lookup(columnAlias = "pf", column = "nome", alias = "_nome")
    public String get_nome() {
        return this._nome;
    }

    public void set_nome(String _nome) {
        this._nome = _nome;
    }

    // Reads the employee's status (alias f) with EXACT match mode, while the other lookups here
    // use the default mode.
    @Lookup(columnAlias = "f", column = "status", alias = "_statusFuncionario", matchMode = swa.persistency.annotation.MatchMode.EXACT)
    public String get_statusFuncionario() {
        return this._statusFuncionario;
    }

    public void set_statusFuncionario(String _statusFuncionario) {
        this._statusFuncionario = _statusFuncionario;
    }

    // The sector is stored on the cost row itself, not taken from the employee, so two periods of
    // the same employee can point at different sectors.
    @Field("id_setor")
    public Integer getIdSetor() {
        return this.idSetor;
    }

    public void setIdSetor(Integer idSetor) {
        this.idSetor = idSetor;
    }

    // The description comes through the join on fch.id_setor, so it follows the sector stored on
    // this cost row.
    @Lookup(columnAlias = "s", column = "descricao", alias = "_setor")
    public String get_setor() {
        return this._setor;
    }

    public void set_setor(String _setor) {
        this._setor = _setor;
    }
}
