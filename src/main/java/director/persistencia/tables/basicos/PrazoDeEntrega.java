/*
 * Stores in dias how many days are allowed for one pairing of request type and priority in
 * tb_prazo_de_entrega. The default query inner-joins tb_prioridade and tb_tipo_requisicao so the
 * two @Lookup getters can return their descriptions, and its where clause 1=1 adds no filter.
 * Before an insert, @ValidateInsert queries the same table with the new object's idTipoRequisicao
 * and idPrioridade bound as named parameters, and reports its message when a row already matches
 * that pair.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

@Table(
    value = "tb_prazo_de_entrega",
    generator = "gen_tb_prazo_de_entrega",
    excludeFields = ""
)
@QueryDefault(
	    alias = "pde",
	    from = " tb_prazo_de_entrega pde "
	    		+ "join tb_prioridade pri " + 
	    		"\t\t  on pri.id_prioridade = pde.id_prioridade  "
	    		+ "join tb_tipo_requisicao treq  " + 
	    		"on treq.id_tipo_requisicao = pde.id_tipo_requisicao ",
	    where = " 1=1 "
)
@ValidateInsert(
	itens = {
			@ValidateItem(
				query = " tb_prazo_de_entrega pde where pde.id_tipo_requisicao = :idTipoRequisicao and pde.id_prioridade = :idPrioridade ",
				message = "Existe uma prioridade associada a este tipo de requisição"
			)
	}
)
public class PrazoDeEntrega extends Base
{
    private Integer idPrazoDeEntrega;
    private Integer dias;
    private Integer idTipoRequisicao;
    private Integer idPrioridade;
	
    // Description fields with no @Field; they are filled only from the joined treq and pri aliases
    // when a row is read through the default query.
    private String _descricaoTipo;
    private String _descricaoPrioridade;
    

    @Field(
        value = "id_prazo_de_entrega",
        isPrimaryKey = true
    )
    public Integer getIdPrazoDeEntrega()
    {
        return idPrazoDeEntrega;
    }

    public void setIdPrazoDeEntrega(Integer idPrazoDeEntrega)
    {
        this.idPrazoDeEntrega = idPrazoDeEntrega;
    }

    @Field("dias")
    public Integer getDias()
    {
        return dias;
    }

    public void setDias(Integer dias)
    {
        this.dias = dias;
    }

    @Field("id_tipo_requisicao")
    public Integer getIdTipoRequisicao()
    {
        return idTipoRequisicao;
    }

    public void setIdTipoRequisicao(Integer idTipoRequisicao)
    {
        this.idTipoRequisicao = idTipoRequisicao;
    }

    @Field("id_prioridade")
    public Integer getIdPrioridade()
    {
        return idPrioridade;
    }

    public void setIdPrioridade(Integer idPrioridade)
    {
        this.idPrioridade = idPrioridade;
    }

	// The join is inner, so any deadline returned by the default query has both its type row and
	// its priority row present.
	@Lookup (
		columnAlias = "treq",
		column = "descricao",
		alias = "_descricaoTipo"
	) 
	public String get_descricaoTipo(){
		return _descricaoTipo;
	}
	
	public void set_descricaoTipo(String _descricaoTipo) { 
		this._descricaoTipo = _descricaoTipo;
	}

	@Lookup (
		columnAlias = "pri",
		column = "descricao",
		alias = "_descricaoPrioridade"
	) 
	public String get_descricaoPrioridade(){
		return _descricaoPrioridade;
	}
	
	public void set_descricaoPrioridade(String _descricaoPrioridade) { 
		this._descricaoPrioridade = _descricaoPrioridade;
	}
	
}
