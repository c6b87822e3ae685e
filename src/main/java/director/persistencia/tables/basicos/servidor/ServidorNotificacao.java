/*
 * Maps tb_servidor_notificacao rows. Each row holds a description, hostname, IP, type and type
 * reference, plus an optional client server id. The default query uses left joins to reach the
 * client server and its company. A notification with no server, or with a server that has no
 * company, is still returned, and its lookup fields come back null. The audit user columns and
 * id_org are excluded from the mapping, and the primary key is flagged auto-increment.
 */
package director.persistencia.tables.basicos.servidor;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_servidor_notificacao", generator = "gen_tb_servidor_notificacao", excludeFields = {"id_usuario_criacao", "id_usuario_alteracao","id_org"})
@QueryDefault(alias = "sn", from = "tb_servidor_notificacao sn " +
		 "left join tb_cliente_servidor cs " + 
		 "on cs.id_cliente_servidor = sn.id_cliente_servidor " + 
		 "left join tb_cliente_empresa ce " +
		 "on ce.id_cliente_empresa = cs.id_cliente_empresa ",
		 where = " 1=1 ")
public class ServidorNotificacao extends Base {

	// Fields
	private Integer	idServidorNotificacao;
	private String	descricao;
	private String	hostname;
	private String	ip;
	private Integer	idClienteServidor;

	// Lookup-only values filled by the default query's left joins. Each one is null when the
	// notification has no matching server or company.
	private Integer _idClienteEmpresa;
	private String _clienteEmpresa;
	private Integer _idDataCenter;
	private String _descricaoDataCenter;
	
	// Five type constants declared beside tipo. Nothing in this class checks that tipo holds one
	// of them.
	public static final String DISCO = "DISCO";
	public static final String QUEDA_SERVICO = "QUEDA_SERVICO";
	public static final String HEAP_JACAD = "HEAP_JACAD";
	public static final String HEAP_TOMCAT = "HEAP_TOMCAT";
	public static final String ERRO_APLICACAO = "ERRO_APLICACAO";
	
	private String tipo;
	private String tipoReferencia;
	
    

	@Field(value = "id_servidor_notificacao", isPrimaryKey = true, isAutoIncrement = true)
    public Integer getIdServidorNotificacao() {
        return idServidorNotificacao;
    }

    public void setIdServidorNotificacao(Integer idServidorNotificacao) {
        this.idServidorNotificacao = idServidorNotificacao;
    }


    @Field(value = "descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    @Field(value = "hostname")
    public String getHostname() {
    	return hostname;
    }

    
    public void setHostname(String hostname) {
    	this.hostname = hostname;
    }

    // tipo is the only field here given MatchMode.EXACT, so a filter on one of the constants is
    // matched against the whole value. The other string fields leave matchMode unset.
    @Field(value = "tipo", matchMode = MatchMode.EXACT)
    public String getTipo() {
    	return tipo;
    }

    
    public void setTipo(String tipo) {
    	this.tipo = tipo;
    }

    @Field(value = "ip")
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    // Optional link to tb_cliente_servidor. A null here still yields the row, because both joins
    // are left joins; only the lookups from cs and ce come back empty.
    @Field(value = "id_cliente_servidor")
    public Integer getIdClienteServidor() {
        return idClienteServidor;
    }

    public void setIdClienteServidor(Integer idClienteServidor) {
        this.idClienteServidor = idClienteServidor;
    }

    
    @Lookup(columnAlias = "ce", column = "id_cliente_empresa", alias = "_idClienteEmpresa")
    public Integer get_idClienteEmpresa() {
        return _idClienteEmpresa;
    }

    public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
        this._idClienteEmpresa = _idClienteEmpresa;
    }

    // The company's razao_social, reached through the server's id_cliente_empresa. It is null
    // whenever either join finds nothing.
    @Lookup(columnAlias = "ce", column = "razao_social", alias = "_clienteEmpresa")
    public String get_clienteEmpresa() {
        return _clienteEmpresa;
    }

    public void set_clienteEmpresa(String _clienteEmpresa) {
        this._clienteEmpresa = _clienteEmpresa;
    }

    // The data-center description and id are both read from columns of the server row (cs), not
    // from a separate data-center table.
    @Lookup(columnAlias = "cs", column = "descricao_data_center", alias = "_descricaoDataCenter")
    public String get_descricaoDataCenter() {
        return _descricaoDataCenter;
    }

    public void set_descricaoDataCenter(String _descricaoDataCenter) {
        this._descricaoDataCenter = _descricaoDataCenter;
    }

    // Mapped to tipo_referencia with matchMode left unset, unlike tipo.
    @Field(value = "tipo_referencia")
    public String getTipoReferencia() {
        return tipoReferencia;
    }

    public void setTipoReferencia(String tipoReferencia) {
        this.tipoReferencia = tipoReferencia;
    }

    @Lookup(columnAlias = "cs", column = "id_data_center", alias = "_idDataCenter")
    public Integer get_idDataCenter() {
        return _idDataCenter;
    }

    public void set_idDataCenter(Integer _idDataCenter) {
        this._idDataCenter = _idDataCenter;
    }
}
