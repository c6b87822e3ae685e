/*
 * Maps a link from one requisition to another in tb_requisicao_associacao, with a tipo string on
 * the link. The default query joins the associated requisition (id_requisicao_associada), not
 * idRequisicao. Every lookup property therefore describes the requisition on the associada side:
 * title, planned and spent hours, status text and colour, planned completion date and requisition
 * type.
 */
package director.persistencia.tables.basicos;

import java.sql.Date;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * All three joins are inner, so a link appears only when the associated requisition, its status
 * and its type all exist. The where clause 1=1 adds no condition. Keys come from
 * gen_tb_requisicao_associacao.
 */
@Table(value = "tb_requisicao_associacao",
        excludeFields = "",
        generator = "gen_tb_requisicao_associacao")
@QueryDefault(
        alias = "ra",
        from = " tb_requisicao_associacao ra "
                + "  inner join tb_requisicao r on r.id_requisicao = ra.id_requisicao_associada "
                + " inner join tb_status_requisicao sr on sr.id_status_requisicao = r.id_status_requisicao "
                + " inner join tb_tipo_requisicao tr on tr.id_tipo_requisicao = r.id_tipo_requisicao "
        ,
        where = " 1=1 ")
public class RequisicaoAssociacao extends Base {
    /**
     * idRequisicao and idRequisicaoAssociada form the link. Only the associada id is joined in the
     * default query, so swapping the two changes which requisition the lookups describe.
     */
    private java.lang.Integer idRequisicaoAssociacao;
    private java.lang.Integer idRequisicao;
    private java.lang.Integer idRequisicaoAssociada;
    /**
     * This class does not check tipo against these constants, so setTipo accepts any string,
     * including null.
     */
    public static final String NORMAL = "NORMAL";
    public static final String DEV = "DEV";
    public static final String TICKET = "TICKET";
    private java.lang.String tipo;

    private java.lang.String _requisicao;
    private java.lang.Integer _horasPrevistas;
    private java.lang.Integer _horasGastas;
    private java.lang.String _status;
    private java.lang.String _corStatus;
    /**
     * This is a java.sql.Date, read from r.data_prevista_conclusao.
     */
    private Date _dataPrevistaConclusao;

    private String _tipoRequisicao;
    /**
     * Getter for idRequisicaoAssociacao - Identificador do registro no banco de dados
     */
    @Field(value = "id_requisicao_associacao", isPrimaryKey = true)
    public java.lang.Integer getIdRequisicaoAssociacao() {
        return idRequisicaoAssociacao;
    }

    /**
     * Setter for idRequisicaoAssociacao
     */
    public void setIdRequisicaoAssociacao(java.lang.Integer newValue) {
        idRequisicaoAssociacao = newValue;
    }

    /**
     * Getter for idRequisicao - Requisicao associada a outra requisicao
     *
     */
    @Field(value = "id_requisicao")
    public java.lang.Integer getIdRequisicao() {
        return idRequisicao;
    }

    /**
     * Setter for idRequisicao
     */
    public void setIdRequisicao(java.lang.Integer newValue) {
        idRequisicao = newValue;
    }

    /**
     * Getter for idRequisicaoAssociada - Requisicao para a qual a requisicao esta sendo associada
     */
    @Field(value = "id_requisicao_associada")
    public java.lang.Integer getIdRequisicaoAssociada() {
        return idRequisicaoAssociada;
    }

    /**
     * Setter for idRequisicaoAssociada
     */
    public void setIdRequisicaoAssociada(java.lang.Integer newValue) {
        idRequisicaoAssociada = newValue;
    }

    @Lookup(alias = "_requisicao", column = "titulo", columnAlias = "r")
    public java.lang.String get_requisicao() {
        return _requisicao;
    }

    public void set_requisicao(java.lang.String _requisicao) {
        this._requisicao = _requisicao;
    }

    /**
     * This value is read straight from r.horas_previstas, while _horasGastas is computed per row,
     * so the two give planned and spent hours for the same associated requisition.
     */
    @Lookup(alias = "_horasPrevistas", column = "horas_previstas", columnAlias = "r")
    public java.lang.Integer get_horasPrevistas() {
        return _horasPrevistas;
    }

    public void set_horasPrevistas(java.lang.Integer _horasPrevistas) {
        this._horasPrevistas = _horasPrevistas;
    }

    // The subquery is split across columnAlias and column so that "alias.column" forms the full select
    @Lookup(alias = "_horasGastas",
            column = "horas) as signed) horas from tb_encaminhamento enc where  enc.id_requisicao = r.id_requisicao group by enc.id_requisicao)",
            columnAlias = "(select cast(sum(enc")
    public java.lang.Integer get_horasGastas() {
        // Joined as columnAlias + "." + column, the lookup becomes (select cast(sum(enc.horas) as
        // signed) horas from tb_encaminhamento enc where enc.id_requisicao = r.id_requisicao group
        // by enc.id_requisicao). For example, encaminhamento rows of 2 and 3 hours give 5. A
        // requisition with no such rows produces no group, so the subquery returns no row and the
        // value is null.
        return _horasGastas;
    }

    public void set_horasGastas(java.lang.Integer _horasGastas) {
        this._horasGastas = _horasGastas;
    }

    @Lookup(alias = "_status", column = "descricao", columnAlias = "sr")
    public java.lang.String get_status() {
        return _status;
    }

    public void set_status(java.lang.String status) {
        this._status = status;
    }

    @Lookup(alias = "_corStatus", column = "cor", columnAlias = "sr")
    public java.lang.String get_corStatus() {
        return _corStatus;
    }

    public void set_corStatus(java.lang.String corStatus) {
        this._corStatus = corStatus;
    }

    @Lookup(alias = "_dataPrevistaConclusao", column = "data_prevista_conclusao", columnAlias = "r")
    public Date get_dataPrevistaConclusao() {
        return _dataPrevistaConclusao;
    }

    public void set_dataPrevistaConclusao(
            Date _dataPrevistaConclusao) {
        this._dataPrevistaConclusao = _dataPrevistaConclusao;
    }
    /**
     * tipo is the only stored column here besides the key and the two requisition ids.
     */
    @Field(value = "tipo")
    public java.lang.String getTipo() {
        return tipo;
    }

    public void setTipo(java.lang.String tipo) {
        this.tipo = tipo;
    }

    /**
     * sr.descricao and tr.descricao share a column name, so the columnAlias decides which table
     * the text comes from: the status for _status, the requisition type here.
     */
    @Lookup(alias = "_tipoRequisicao", column = "descricao", columnAlias = "tr")
    public String get_tipoRequisicao() {
        return _tipoRequisicao;
    }

    public void set_tipoRequisicao(String _tipoRequisicao) {
        this._tipoRequisicao = _tipoRequisicao;
    }
}
