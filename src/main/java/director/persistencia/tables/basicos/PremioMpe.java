/*
 * Holds one yearly assessment in tb_premio_mpe: the year plus Double scores for leadership,
 * strategies and plans, clients, information and knowledge, society, people, processes and
 * results, and an overall score and a target score. The default query reads the table alone with
 * no filter. Before an insert, @ValidateInsert searches for a row whose ano matches the new
 * object's ano and, on a match, reports its message that an evaluation already exists for that
 * year.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;

@Table (
    value = "tb_premio_mpe",
    generator = "gen_tb_premio_mpe",
    excludeFields = ""
)
@QueryDefault(
    alias = "pm",
    from = " tb_premio_mpe pm ",
    where = "1=1"
)
@ValidateInsert(
    itens= {
        @ValidateItem(
           query = "tb_premio_mpe pm where pm.ano = ':ano'",
           message = "Já existe uma Avalição cadastrada para este ano!"
        )
    }
)
public class PremioMpe extends Base implements Serializable
{
    
    // Primary key from id_mpe; every getter in this class names its column explicitly.
    private Integer idMpe;
    // The insert check above binds this value by name as :ano.
    private Integer ano;
    private Double lideranca;
    private Double estrategiasPlanos;
    private Double clientes;
    private Double informacoesConhecimentos;
    private Double sociedade;
    private Double pessoas;
    private Double processos;
    private Double resultados;
    // Nothing in this class derives the overall score from the eight category scores; it is
    // persisted exactly as set.
    private Double pontuacaoGeral;
    private Double pontucaMeta;
    
    @Field(
        value = "id_mpe",
        isPrimaryKey = true
    )
    public Integer getIdMpe()
    {
        return idMpe;
    }
    
    public void setIdMpe(Integer idMpe)
    {
        this.idMpe = idMpe;
    }
    
    @Field("ano")
    public Integer getAno()
    {
        return ano;
    }
    
    public void setAno(Integer ano)
    {
        this.ano = ano;
    }
    
    @Field("lideranca")
    public Double getLideranca()
    {
        return lideranca;
    }
    
    public void setLideranca(Double lideranca)
    {
        this.lideranca = lideranca;
    }
    
    @Field("estrategias_planos")
    public Double getEstrategiasPlanos()
    {
        return estrategiasPlanos;
    }
    
    public void setEstrategiasPlanos(Double estrategiasPlanos)
    {
        this.estrategiasPlanos = estrategiasPlanos;
    }
    
    @Field("clientes")
    public Double getClientes()
    {
        return clientes;
    }
    
    public void setClientes(Double clientes)
    {
        this.clientes = clientes;
    }
    
    @Field("informacoes_conhecimentos")
    public Double getInformacoesConhecimentos()
    {
        return informacoesConhecimentos;
    }
    
    public void setInformacoesConhecimentos(Double informacoesConhecimentos)
    {
        this.informacoesConhecimentos = informacoesConhecimentos;
    }
    
    @Field("pessoas")
    public Double getPessoas()
    {
        return pessoas;
    }
    
    public void setPessoas(Double pessoas)
    {
        this.pessoas = pessoas;
    }
    
    @Field("processos")
    public Double getProcessos()
    {
        return processos;
    }
    
    public void setProcessos(Double processos)
    {
        this.processos = processos;
    }
    
    @Field("resultados")
    public Double getResultados()
    {
        return resultados;
    }
    
    public void setResultados(Double resultados)
    {
        this.resultados = resultados;
    }
    
    @Field("pontuacao_geral")
    public Double getPontuacaoGeral()
    {
        return pontuacaoGeral;
    }
    
    public void setPontuacaoGeral(Double pontuacaoGeral)
    {
        this.pontuacaoGeral = pontuacaoGeral;
    }
    
    // Maps to the column pontuacao_meta even though the field and its accessors are spelled
    // pontucaMeta, so code and SQL refer to this value under different spellings.
    @Field("pontuacao_meta")
    public Double getPontucaMeta()
    {
        return pontucaMeta;
    }
    
    public void setPontucaMeta(Double pontucaMeta)
    {
        this.pontucaMeta = pontucaMeta;
    }
    
    @Field("sociedade")
    public Double getSociedade()
    {
        return sociedade;
    }
    
    public void setSociedade(Double sociedade)
    {
        this.sociedade = sociedade;
    }

}
