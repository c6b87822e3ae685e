/*
 * Maps one row of tb_votacao_ira_requisicao onto a bean for the swa persistency layer. Each row is
 * a vote on one requisicao, with importancia, relevancia, abrangencia and score values, tied to a
 * tb_votacao_ira_usuario row and optionally to a planning poker row. @Table names the table and
 * its key generator, and @QueryDefault gives the aliased, joined FROM clause. Getters marked
 * @Field bind the table's own columns. Getters marked @Lookup bind values taken from the joined
 * aliases, so those values only exist when the default query's joins are in place.
 */
package director.persistencia.tables.votacao.ira;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Inner joins require a matching requisicao, voting user, usuario, cliente funcionario, cliente
 * empresa and produto, so a row missing any of these drops out of this query. Only
 * tb_planning_poker is left-joined, so the pp lookups come back null when id_planning_poker is
 * null or unmatched. The where clause " 1=1 " is always true and filters nothing by itself.
 */
@Table(value="tb_votacao_ira_requisicao", generator="gen_tb_votacao_ira_requisicao", excludeFields="")
@QueryDefault(alias="viq", from=" tb_votacao_ira_requisicao viq " +
		"\tjoin tb_requisicao req " +
		"\t\t\ton (req.id_requisicao = viq.id_requisicao) " +
		"\tjoin tb_votacao_ira_usuario viu on (viu.id_votacao_ira_usuario = viq.id_votacao_ira_usuario) " +
		"\tjoin tb_usuario us " +
		"\t\t\t\ton us.id_usuario = viu.id_usuario " +
        "\t join tb_cliente_funcionario cf " +
		"\ton cf.id_cliente_funcionario = req.id_cliente_funcionario " +
		" join tb_cliente_empresa cli " +
		"\ton cli.id_cliente_empresa = cf.id_cliente_empresa " +
		" join tb_produto pro" +
		"\t\t\t\ton pro.id_produto = viu.id_produto " +
		" left join tb_planning_poker pp " +
		"\ton pp.id_planning_poker = viq.id_planning_poker ",
                        where=" 1=1 ")
public class VotacaoIRARequisicao extends Base {
    private Integer idVotacaoIRAReqsuisicao;
    private Integer idVotacaoIRAUsuario;
    private Integer importancia;
    private Integer relevancia;
    private Integer abrangencia;
    private Integer score;
    private Integer avaliado;
    private Integer idRequisicao;
    private Integer idPlanningPoker;

    //Propriedades de campos joinados na query;
    private String _nome;
    private String _titulo;
    private String _cliente;
    /**
     * Filled from pp.valor, so it is null whenever the left join to tb_planning_poker finds no
     * row.
     */
    private Integer _carta;
    private Integer _idUsuario;
    /**
     * Holds a product id rather than a name; by the join condition it equals viu.id_produto.
     */
    private Integer _produto;
    private Integer _horas;

    /**
     * Marks the primary key, bound to column id_votacao_ira_requisicao; the property name keeps
     * its spelling, which differs from the column's.
     */
    @Field(value = "id_votacao_ira_requisicao", isPrimaryKey = true)
    public Integer getIdVotacaoIRAReqsuisicao() {
        return idVotacaoIRAReqsuisicao;
    }

    public void setIdVotacaoIRAReqsuisicao(Integer idVotacaoIRAReqsuisicao) {
        this.idVotacaoIRAReqsuisicao = idVotacaoIRAReqsuisicao;
    }

    @Field("id_votacao_ira_usuario")
    public Integer getIdVotacaoIRAUsuario() {
        return idVotacaoIRAUsuario;
    }

    public void setIdVotacaoIRAUsuario(Integer idVotacaoIRAUsuario) {
        this.idVotacaoIRAUsuario = idVotacaoIRAUsuario;
    }

    @Field("importancia")
    public Integer getImportancia() {
        return importancia;
    }

    public void setImportancia(Integer importancia) {
        this.importancia = importancia;
    }

    @Field("relevancia")
    public Integer getRelevancia() {
        return relevancia;
    }

    public void setRelevancia(Integer relevancia) {
        this.relevancia = relevancia;
    }

    @Field("abrangencia")
    public Integer getAbrangencia() {
        return abrangencia;
    }

    public void setAbrangencia(Integer abrangencia) {
        this.abrangencia = abrangencia;
    }

    @Field("score")
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    @Field("avaliado")
    public Integer getAvaliado() {
        return avaliado;
    }

    public void setAvaliado(Integer avaliado) {
        this.avaliado = avaliado;
    }

    @Field("id_requisicao")
    public Integer getIdRequisicao() {
        return idRequisicao;
    }

    public void setIdRequisicao(Integer idRequisicao) {
        this.idRequisicao = idRequisicao;
    }

    @Field("id_planning_poker")
    public Integer getIdPlanningPoker() {
        return idPlanningPoker;
    }

    public void setIdPlanningPoker(Integer idPlanningPoker) {
        this.idPlanningPoker = idPlanningPoker;
    }

    /**
     * Alias us is reached through viu, so this is the name of the user who cast the vote, not of
     * anyone on the requisicao.
     */
    @Lookup(columnAlias = "us",column = "nome",alias = "_nome")
    public String get_nome() {
        return _nome;
    }

    public void set_nome(String _nome) {
        this._nome = _nome;
    }

    @Lookup(columnAlias = "req",column = "titulo",alias = "_titulo")
    public String get_titulo() {
        return _titulo;
    }

    public void set_titulo(String _titulo) {
        this._titulo = _titulo;
    }

    /**
     * Reached by the chain req.id_cliente_funcionario to cf, then cf.id_cliente_empresa to cli,
     * giving the company's razao_social.
     */
    @Lookup(columnAlias = "cli",column = "razao_social",alias = "_cliente")
    public String get_cliente() {
        return _cliente;
    }

    public void set_cliente(String _cliente) {
        this._cliente = _cliente;
    }

    /**
     * Read from viu.id_usuario, which the join makes equal to us.id_usuario.
     */
    @Lookup(columnAlias = "viu", column = "id_usuario", alias = "_idUsuario")
    public Integer get_idUsuario() {
        return _idUsuario;
    }

    public void set_idUsuario(Integer _idUsuario) {
        this._idUsuario = _idUsuario;
    }

    @Lookup(columnAlias = "pro", column = "id_produto", alias = "_produto")
    public Integer get_produto() {
        return _produto;
    }

    public void set_produto(Integer _produto) {
        this._produto = _produto;
    }

    /**
     * Comes from the left-joined pp alias, so it may be null even when the other lookups are set.
     */
    @Lookup(columnAlias = "pp", column = "horas", alias = "_horas")
    public Integer get_horas() {
        return _horas;
    }

    public void set_horas(Integer _horas) {
        this._horas = _horas;
    }

    @Lookup(columnAlias = "pp", column = "valor", alias = "_carta")
    public Integer get_carta() {
        return _carta;
    }

    public void set_carta(Integer _carta) {
        this._carta = _carta;
    }
}
