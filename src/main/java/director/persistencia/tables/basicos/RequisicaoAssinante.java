package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_requisicao_assinante",
        excludeFields = "",
        generator = "gen_tb_tb_requisicao_assinante")
@QueryDefault(
        alias = "ra",
        from = " tb_requisicao_assinante ra "
                + "  inner join tb_requisicao r on r.id_requisicao = ra.id_requisicao "
                + " inner join tb_usuario u on u.id_usuario = ra.id_usuario ",
        where = " 1=1 ")
public class RequisicaoAssinante extends Base {
    private java.lang.Integer idRequisicaoAssinante;
    private java.lang.Integer idRequisicao;
    private java.lang.Integer idUsuario;

    /**
     * Getter for idRequisicaoAssinante - Identificador do registro no banco de dados
     */
    @Field(value = "id_requisicao_assinante", isPrimaryKey = true)
    public java.lang.Integer getIdRequisicaoAssinante() {
        return idRequisicaoAssinante;
    }

    /**
     * Setter for idRequisicaoAssinante
     */
    public void setIdRequisicaoAssinante(java.lang.Integer newValue) {
        idRequisicaoAssinante = newValue;
    }

    /**
     * Getter for idRequisicao - Requisicao para a qual o assinante pertence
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
     * Getter for idUsuario - Usuario assinante dessa requisicao
     */
    @Field(value = "id_usuario")
    public java.lang.Integer getIdUsuario() {
        return idUsuario;
    }

    /**
     * Setter for idUsuario
     */
    public void setIdUsuario(java.lang.Integer newValue) {
        idUsuario = newValue;
    }

}
