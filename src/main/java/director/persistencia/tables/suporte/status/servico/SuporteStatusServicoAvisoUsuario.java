/*
 * Records one suporte user's entry for a notice in tb_suporte_status_servico_aviso_usuario, tying
 * a notice id to an id_suporte_usuario and carrying the lido column.
 * SuporteStatusServicoAvisoPesquisa counts these rows per notice.
 */
package director.persistencia.tables.suporte.status.servico;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * The default query returns every row under alias sssu, which differs from the sssa alias the
 * notice beans use.
 */
@Table(value = "tb_suporte_status_servico_aviso_usuario", excludeFields = "", generator = "gen_tb_sup_status_servico_aviso_usua")
@QueryDefault(alias = "sssu", from = " tb_suporte_status_servico_aviso_usuario sssu ", where = " 1=1 ")
public class SuporteStatusServicoAvisoUsuario extends Base {

    
    /*DADOS DO USUARIO QUE RECEBERA O AVISO*/
    private Integer idSuporteStatusServicoAvisoUsuario;
    /**
     * Must equal the id of the notice row; the count subquery in SuporteStatusServicoAvisoPesquisa
     * matches on this column alone.
     */
    private Integer idSuporteStatusServicoAviso;
    private Integer idSuporteUsuario;
    /**
     * An Integer that the setter does not check; even with lido null, the row is still counted by
     * SuporteStatusServicoAvisoPesquisa.
     */
    private Integer lido;
    
    @Field(value = "id_suporte_status_servico_aviso_usuario", isPrimaryKey=true)
    public Integer getIdSuporteStatusServicoAvisoUsuario() {
        return idSuporteStatusServicoAvisoUsuario;
    }

    public void setIdSuporteStatusServicoAvisoUsuario(Integer idSuporteStatusServicoAvisoUsuario) {
        this.idSuporteStatusServicoAvisoUsuario = idSuporteStatusServicoAvisoUsuario;
    }

    @Field("id_suporte_status_servico_aviso")
    public Integer getIdSuporteStatusServicoAviso() {
        return idSuporteStatusServicoAviso;
    }

    public void setIdSuporteStatusServicoAviso(Integer idSuporteStatusServicoAviso) {
        this.idSuporteStatusServicoAviso = idSuporteStatusServicoAviso;
    }

    @Field("id_suporte_usuario")
    public Integer getIdSuporteUsuario() {
        return idSuporteUsuario;
    }

    public void setIdSuporteUsuario(Integer idSuporteUsuario) {
        this.idSuporteUsuario = idSuporteUsuario;
    }

    @Field("lido")
    public Integer getLido() {
        return lido;
    }

    public void setLido(Integer lido) {
        this.lido = lido;
    }
    
}
