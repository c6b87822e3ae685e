/*
 * Maps a row of tb_produto_concorrente, which points through id_produto at a row of tb_produto.
 * The default query inner-joins tb_produto as p, so a row whose id_produto has no match in
 * tb_produto does not come back from it. Two values are read but not stored: _produtoSwa takes
 * p.nome from the join, and _qtdeMigracoes is a count from a subquery against tb_cliente_empresa.
 * Both depend on the aliases p and pc declared in the default query.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_produto_concorrente", generator = "gen_tb_produto_concorrente", excludeFields = "")
@QueryDefault(alias = "pc", from = "tb_produto_concorrente pc join tb_produto p on p.id_produto = pc.id_produto", where = "1=1")
public class ProdutoConcorrente extends Base implements Serializable {

    private Integer idProdutoConcorrente;
    private Integer idProduto;
    private String nomeProduto;
    private String nomeEmpresa;
    private String nivelDificuldadeMigracao;
    private String baseDados;
    private String pontosFracos;
    private String pontosFortes;
    private String _produtoSwa;
    private Integer _qtdeMigracoes;

    @Field(value = "id_produto_concorrente", isPrimaryKey = true)
    public Integer getIdProdutoConcorrente() {
        return idProdutoConcorrente;
    }

    public void setIdProdutoConcorrente(Integer idProdutoConcorrente) {
        this.idProdutoConcorrente = idProdutoConcorrente;
    }

    /**
     * This stored key is also the join column p.id_produto = pc.id_produto, so it decides which
     * product _produtoSwa shows.
     */
    @Field("id_produto")
    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    @Field("nome_produto")
    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    @Field("nome_empresa")
    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    @Field("nivel_dificuldade_migracao")
    public String getNivelDificuldadeMigracao() {
        return nivelDificuldadeMigracao;
    }

    public void setNivelDificuldadeMigracao(String nivelDificuldadeMigracao) {
        this.nivelDificuldadeMigracao = nivelDificuldadeMigracao;
    }

    /**
     * This is the joined product's p.nome, which is separate from nomeProduto. nomeProduto is a
     * column stored on this row itself.
     */
    @Lookup(columnAlias = "p", column = "nome", alias = "_produtoSwa")
    public String get_produtoSwa() {
        return _produtoSwa;
    }

    public void set_produtoSwa(String _produtoSwa) {
        this._produtoSwa = _produtoSwa;
    }

    @Field("base_dados")
    public String getBaseDados() {
        return baseDados;
    }

    public void setBaseDados(String baseDados) {
        this.baseDados = baseDados;
    }

    @Field("pontos_fracos")
    public String getPontosFracos() {
        return pontosFracos;
    }

    public void setPontosFracos(String pontosFracos) {
        this.pontosFracos = pontosFracos;
    }

    @Field("pontos_fortes")
    public String getPontosFortes() {
        return pontosFortes;
    }

    public void setPontosFortes(String pontosFortes) {
        this.pontosFortes = pontosFortes;
    }
    
    /**
     * The lookup has no columnAlias because its column is a whole correlated subquery that refers
     * to the outer alias pc, so it only works inside the default query. For example, a row
     * referenced by three tb_cliente_empresa rows gets 3, and a row referenced by none gets 0,
     * since count never yields null.
     */
    @Lookup(column = "(select count(x.id_cliente_empresa) from tb_cliente_empresa x where x.id_produto_concorrente = pc.id_produto_concorrente)", alias = "_qtdeMigracoes")
    public Integer get_qtdeMigracoes() {
        return _qtdeMigracoes;
    }

    public void set_qtdeMigracoes(Integer _qtdeMigracoes) {
        this._qtdeMigracoes = _qtdeMigracoes;
    }

}
