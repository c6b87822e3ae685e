/*
 * Maps one row of tb_produto to a bean: each getter's @Field names the column behind its property,
 * and the id comes from the generator gen_tb_produto. The default query joins tb_org as o on
 * id_org, which lets get_org carry o.descricao next to the product's own columns.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The where clause 1=1 is always true, so the default query itself filters nothing.
 */
@Table(value = "tb_produto", generator = "gen_tb_produto", excludeFields = "")
@QueryDefault(alias = "prod", from = "tb_produto prod  "
		+ "join tb_org o on (o.id_org = prod.id_org) ", where = "1=1")
public class Produto extends Base {
    
    private Integer idProduto;
    private String nome;
    private String status;
    private String repositorioDocumentacao;
    private Integer habilitarVotacaoIra;
    private String urlNotificacaoSlack;
    private String _org;

    @Field(value = "id_produto", isPrimaryKey = true)
    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    @Field("nome")
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Status is the only property here marked MatchMode.EXACT; the other string fields carry no
     * match mode.
     */
    @Field(value = "status", matchMode = MatchMode.EXACT)
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Field("repositorio_documentacao")
    public String getRepositorioDocumentacao() {
        return repositorioDocumentacao;
    }

    public void setRepositorioDocumentacao(String repositorioDocumentacao) {
        this.repositorioDocumentacao = repositorioDocumentacao;
    }

    @Field("habilitar_votacao_ira")
    public Integer getHabilitarVotacaoIra() {
        return habilitarVotacaoIra;
    }

    public void setHabilitarVotacaoIra(Integer habilitarVotacaoIra) {
        this.habilitarVotacaoIra = habilitarVotacaoIra;
    }

    @Field("url_notificacao_slack")
    public String getUrlNotificacaoSlack() {
        return urlNotificacaoSlack;
    }

    public void setUrlNotificacaoSlack(String urlNotificacaoSlack) {
        this.urlNotificacaoSlack = urlNotificacaoSlack;
    }
	@Lookup(columnAlias = "o", column = "descricao", alias = "_org")
	public String get_org() {
		return _org;
	}

	public void set_org(String _org) {
		this._org = _org;
	}

}
