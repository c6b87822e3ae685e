/*
 * Links a notice to a cliente empresa that should receive it, one row per pair in
 * tb_suporte_status_servico_aviso_cliente. The default query joins through tb_cliente_empresa to
 * tb_perfil so that the @Lookup getter can fill _nome from the perfil's nome column.
 */
package director.persistencia.tables.suporte.status.servico;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_status_servico_aviso_cliente", excludeFields = "", generator = "gen_tb_sup_status_ser_aviso_cliente")
@QueryDefault(alias = "sssac", from = " tb_suporte_status_servico_aviso_cliente sssac "
        + "	inner join tb_cliente_empresa ce on ce.id_cliente_empresa = sssac.id_cliente_empresa "
        + "	inner join tb_perfil p on p.id_perfil = ce.id_perfil ", 
where = " 1=1 ")
public class SuporteStatusServicoAvisoCliente extends Base {

    
    /*DADOS DO CLIENTE QUE RECEBERA O AVISO*/
    private Integer idSuporteStatusServicoAvisoCliente;
    /**
     * Holds the id_suporte_status_servico_aviso of the notice, the same column that
     * SuporteStatusServicoAviso uses as its key.
     */
    private Integer idSuporteStatusServicoAviso;
    private Integer idClienteEmpresa;
    private String _nome;

    
    @Field(value = "id_suporte_status_servico_aviso_cliente", isPrimaryKey=true)
    public Integer getIdSuporteStatusServicoAvisoCliente() {
        return idSuporteStatusServicoAvisoCliente;
    }

    public void setIdSuporteStatusServicoAvisoCliente(Integer idSuporteStatusServicoAvisoCliente) {
        this.idSuporteStatusServicoAvisoCliente = idSuporteStatusServicoAvisoCliente;
    }

    @Field("id_suporte_status_servico_aviso")
    public Integer getIdSuporteStatusServicoAviso() {
        return idSuporteStatusServicoAviso;
    }

    public void setIdSuporteStatusServicoAviso(Integer idSuporteStatusServicoAviso) {
        this.idSuporteStatusServicoAviso = idSuporteStatusServicoAviso;
    }

    @Field("id_cliente_empresa")
    public Integer getIdClienteEmpresa() {
        return idClienteEmpresa;
    }

    public void setIdClienteEmpresa(Integer idClienteEmpresa) {
        this.idClienteEmpresa = idClienteEmpresa;
    }

    
    @Lookup(column = "nome",
            alias = "_nome",
            columnAlias = "p")
    public String get_nome() {
        return _nome;
    }

    public void set_nome(String _nome) {
        this._nome = _nome;
    }
    
}
