/*
 * Maps one link between a project and a requisition, stored in tb_atualizacao_requisicao, onto the
 * persistence framework's Base bean. The three @Field properties are the stored columns. The
 * underscore-prefixed properties carry @Lookup and are read from three joined rows in the default
 * query: the requisition (r), its status (sr) and the project (proj). Before each insert and each
 * delete, the @Events annotation has the framework run ProjetoRequisicaoEvent. Inserts also pass
 * the @ValidateInsert check on the project and requisition pair.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.annotation.validate.ValidateInsert;
import swa.persistency.annotation.validate.ValidateItem;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Table(value = "tb_atualizacao_requisicao",
        excludeFields = "",
        generator = "gen_tb_atualizacao_requisicao")
@QueryDefault(
        alias = "ar",
        from = " tb_atualizacao_requisicao ar "
                + " inner join tb_requisicao r "
                + "\t\t\ton (r.id_requisicao = ar.id_requisicao)"
                + " inner join tb_status_requisicao sr "
                + "\ton (sr.id_status_requisicao = r.id_status_requisicao)"
                + " inner join tb_projeto proj "
                + "\t\t\ton (proj.id_projeto = ar.id_projeto)"
                + " left join tb_produto p "
                + "\t\t\t\ton (p.id_produto = proj.id_produto) "
        ,
        where = " ar.id_projeto = proj.id_projeto "
                + " and ar.id_requisicao = r.id_requisicao ")
@Events(events = {
        @Event(eventClass = ProjetoRequisicaoEvent.class, eventType = EventType.BEFORE_INSERT)
        ,
        @Event(eventClass = ProjetoRequisicaoEvent.class, eventType = EventType.BEFORE_DELETE)
})
@ValidateInsert(itens = {@ValidateItem(
        query = " tb_atualizacao_requisicao where id_projeto = :idProjeto and id_requisicao = :idRequisicao ",
        message = "Este projeto já esta associado a requisição informada.")
})
public class ProjetoRequisicao extends Base {
    private java.lang.Integer idAtualizacaoRequisicao;
    private java.lang.Integer idProjeto;
    private java.lang.Integer idRequisicao;

    // Both titles come from columns named titulo, one in proj and one in r, which is why each
    // lookup qualifies the column with its alias. Neither has a @Field, so they are filled when
    // reading, not stored in this table.
    private java.lang.String _projeto;
    private java.lang.String _requisicao;

    // These status values come from sr, the status the requisition has now. They follow changes to
    // the requisition's id_status_requisicao, not changes to this link row.
    private java.lang.Integer _disponivelParaBuild;
    // These are read from sr's id_status_requisicao_encaminhamento_pos_release and
    // id_status_requisicao_encaminhamento_pos_atualizacao columns, and stay null when the status
    // row leaves them empty.
    private java.lang.Integer _idStatusRequisicaoEncaminhamentoPosRelease;
    private java.lang.Integer _idStatusRequisicaoEncaminhamentoPosAtualizacao;
    private java.lang.Integer _permiteEncaminhar;
    // This is read from r.id_status_requisicao, the same column the sr join uses. It therefore
    // equals the id of the status row that supplies the sr lookups above.
    private java.lang.Integer _idStatusRequisicaoAtual;
    // These copy r.id_usuario_cadastro and r.id_usuario_tester from the requisition for reading;
    // this class holds no @Field for them.
    private java.lang.Integer _idUsuarioCadastro;
    private java.lang.Integer _idUsuarioTester;

    // This is the only property flagged isPrimaryKey; the id_atualizacao_requisicao column is the
    // identity of the link row.
    @Field(value = "id_atualizacao_requisicao", isPrimaryKey = true)
    public java.lang.Integer getIdAtualizacaoRequisicao() {
        return idAtualizacaoRequisicao;
    }

    public void setIdAtualizacaoRequisicao(java.lang.Integer newValue) {
        idAtualizacaoRequisicao = newValue;
    }

    // id_projeto and id_requisicao form the pair that the @ValidateInsert query binds as
    // :idProjeto and :idRequisicao. ProjetoRequisicaoEvent reads both: it loads the project by
    // idProjeto and attaches its message to idRequisicao.
    @Field("id_projeto")
    public java.lang.Integer getIdProjeto() {
        return idProjeto;
    }

    public void setIdProjeto(java.lang.Integer newValue) {
        idProjeto = newValue;
    }

    @Field("id_requisicao")
    public java.lang.Integer getIdRequisicao() {
        return idRequisicao;
    }

    public void setIdRequisicao(java.lang.Integer newValue) {
        idRequisicao = newValue;
    }

    /**
     * Getter for _requisicao - Descricao do Requisicao
     */
    @Lookup(alias = "_requisicao",
            column = "titulo", columnAlias = "r")
    public java.lang.String get_requisicao() {
        return _requisicao;
    }

    /**
     * Setter for _Requisicao
     */
    public void set_requisicao(java.lang.String requisicao) {
        _requisicao = requisicao;
    }

    /**
     * Getter for _projeto - Descricao do Projeto
     */
    @Lookup(alias = "_projeto",
            column = "titulo", columnAlias = "proj")
    public java.lang.String get_projeto() {
        return _projeto;
    }

    /**
     * Setter for _projeto
     */
    public void set_projeto(java.lang.String _projeto) {
        this._projeto = _projeto;
    }

    /**
     * Getter for _disponivelParaBuild
     */
    @Lookup(alias = "_disponivelParaBuild",
            column = "disponivel_para_build", columnAlias = "sr")
    public java.lang.Integer get_disponivelParaBuild() {
        return _disponivelParaBuild;
    }

    /**
     * Setter for _disponivelParaBuild
     */
    public void set_disponivelParaBuild(
            java.lang.Integer _disponivelParaBuild) {
        this._disponivelParaBuild = _disponivelParaBuild;
    }

    /**
     * Getter for _idStatusRequisicaoEncaminhamentoPosRelease
     */
    @Lookup(alias = "_idStatusRequisicaoEncaminhamentoPosRelease",
            column = "id_status_requisicao_encaminhamento_pos_release", columnAlias = "sr")
    public java.lang.Integer get_idStatusRequisicaoEncaminhamentoPosRelease() {
        return _idStatusRequisicaoEncaminhamentoPosRelease;
    }

    /**
     * Setter for _idStatusRequisicaoEncaminhamentoPosRelease
     */
    public void set_idStatusRequisicaoEncaminhamentoPosRelease(
            java.lang.Integer _idStatusRequisicaoEncaminhamentoPosRelease) {
        this._idStatusRequisicaoEncaminhamentoPosRelease = _idStatusRequisicaoEncaminhamentoPosRelease;
    }

    /**
     * Getter for _idStatusRequisicaoEncaminhamentoPosAtualizacao
     */
    @Lookup(alias = "_idStatusRequisicaoEncaminhamentoPosAtualizacao",
            column = "id_status_requisicao_encaminhamento_pos_atualizacao", columnAlias = "sr")
    public java.lang.Integer get_idStatusRequisicaoEncaminhamentoPosAtualizacao() {
        return _idStatusRequisicaoEncaminhamentoPosAtualizacao;
    }

    /**
     * Setter for _idStatusRequisicaoEncaminhamentoPosAtualizacao
     */
    public void set_idStatusRequisicaoEncaminhamentoPosAtualizacao(
            java.lang.Integer _idStatusRequisicaoEncaminhamentoPosAtualizacao) {
        this._idStatusRequisicaoEncaminhamentoPosAtualizacao = _idStatusRequisicaoEncaminhamentoPosAtualizacao;
    }

    /**
     * Getter for _permiteEncaminhar
     */
    @Lookup(alias = "_permiteEncaminhar",
            column = "permite_encaminhar", columnAlias = "sr")
    public java.lang.Integer get_permiteEncaminhar() {
        return _permiteEncaminhar;
    }

    /**
     * Setter for _permiteEncaminhar
     */
    public void set_permiteEncaminhar(java.lang.Integer _permiteEncaminhar) {
        this._permiteEncaminhar = _permiteEncaminhar;
    }

    /**
     * Getter for _idStatusRequisicaoAtual
     */
    @Lookup(alias = "_idStatusRequisicaoAtual",
            column = "id_status_requisicao", columnAlias = "r")
    public java.lang.Integer get_idStatusRequisicaoAtual() {
        return _idStatusRequisicaoAtual;
    }

    /**
     * Setter for _idStatusRequisicaoAtual
     */
    public void set_idStatusRequisicaoAtual(
            java.lang.Integer _idStatusRequisicaoAtual) {
        this._idStatusRequisicaoAtual = _idStatusRequisicaoAtual;
    }

    /**
     * Getter for _idUsuarioCadastro
     */
    @Lookup(alias = "_idUsuarioCadastro",
            column = "id_usuario_cadastro", columnAlias = "r")
    public java.lang.Integer get_idUsuarioCadastro() {
        return _idUsuarioCadastro;
    }

    /**
     * Setter for _idUsuarioCadastro
     */
    public void set_idUsuarioCadastro(java.lang.Integer _idUsuarioCadastro) {
        this._idUsuarioCadastro = _idUsuarioCadastro;
    }

    /**
     * Getter for _idUsuarioTester
     */
    @Lookup(alias = "_idUsuarioTester",
            column = "id_usuario_tester", columnAlias = "r")
    public java.lang.Integer get_idUsuarioTester() {
        return _idUsuarioTester;
    }

    /**
     * Setter for _idUsuarioTester
     */
    public void set_idUsuarioTester(java.lang.Integer _idUsuarioTester) {
        this._idUsuarioTester = _idUsuarioTester;
    }
}
