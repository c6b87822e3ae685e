/*
 * Maps one row of tb_controle_servidor_historico to a bean. The @Field getters carry the table's
 * own columns. The @Lookup getters carry values read from the tables joined in the default query.
 * That query inner-joins the server, its client company, the company's profile and the operating
 * user, so a history row whose server, company, profile or user row is missing does not come back
 * from it. The id_org column is listed in excludeFields and is not mapped.
 */
package director.persistencia.tables.basicos.servidor;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_controle_servidor_historico",
generator = "tb_controle_servidor_historico",
excludeFields = {"id_org"})
@QueryDefault(alias = "hist",
from = "tb_controle_servidor_historico hist " +
	   "	join tb_cliente_servidor ser "
		+"	on (ser.id_cliente_servidor = hist.id_cliente_servidor) "
       + "	join tb_cliente_empresa ce "
       		+ "		on (ce.id_cliente_empresa = ser.id_cliente_empresa) "
       + "	join tb_perfil pf_ce "
       			+ "			on (pf_ce.id_perfil = ce.id_perfil) "
       + "	join tb_usuario usu "
       			+ "			on (usu.id_usuario = hist.id_usuario_operacao) ",
where = " 1=1 ")
public class ControleServidorHistorico extends Base {

	// Fields
	private Integer	idControleServidorHistorico;
	private Integer	idClienteServidor;
	private Integer	idUsuarioOperacao;
	private String	descricao;
	private String	comando;
	private Timestamp	dataOperacao;
	// Fields with a leading underscore are filled by @Lookup from the joined tables, not from
	// columns of tb_controle_servidor_historico.
	private String _servidor;
	private String _cliente;
	private String _usuario;
	private Integer _idClienteEmpresa;
    

	// Primary key. It is not flagged isAutoIncrement, unlike the key in ServidorNotificacao.
	@Field(value = "id_controle_servidor_historico", isPrimaryKey = true)
    public Integer getIdControleServidorHistorico() {
        return idControleServidorHistorico;
    }

    public void setIdControleServidorHistorico(Integer idControleServidorHistorico) {
        this.idControleServidorHistorico = idControleServidorHistorico;
    }


    @Field(value = "id_cliente_servidor")
    public Integer getIdClienteServidor() {
        return idClienteServidor;
    }

    public void setIdClienteServidor(Integer idClienteServidor) {
        this.idClienteServidor = idClienteServidor;
    }


    // User who performed the operation. The default query joins tb_usuario on this id to fill
    // _usuario, so a dangling id hides the row from that query.
    @Field(value = "id_usuario_operacao")
    public Integer getIdUsuarioOperacao() {
        return idUsuarioOperacao;
    }

    public void setIdUsuarioOperacao(Integer idUsuarioOperacao) {
        this.idUsuarioOperacao = idUsuarioOperacao;
    }


    @Field(value = "descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }


    @Field(value = "data_operacao")
    public Timestamp getDataOperacao() {
        return dataOperacao;
    }

    public void setDataOperacao(Timestamp dataOperacao) {
        this.dataOperacao = dataOperacao;
    }
    
    @Field(value = "comando")
    public String getComando() {
		return comando;
	}
	public void setComando(String comando) {
		this.comando = comando;
	}

    // Lookups
    @Lookup(columnAlias = "pf_ce", column = "nome_impressao", alias = "_cliente")
	public String get_cliente() {
		// Printed name from the client company's profile (pf_ce.nome_impressao). It is reached
		// through three joins: history to server, server to company, company to profile.
		return _cliente;
	}
	public void set_cliente(String _cliente) {
		this._cliente = _cliente;
	}
	
	@Lookup(columnAlias = "usu", column = "nome", alias = "_usuario")
	public String get_usuario() {
		return _usuario;
	}
	public void set_usuario(String _usuario) {
		this._usuario = _usuario;
	}
	
	// Taken from the server row (ser.id_cliente_empresa), not from the history row, so it is
	// whatever company the server row points to at query time.
	@Lookup(columnAlias = "ser", column = "id_cliente_empresa", alias = "_idClienteEmpresa")
	public Integer get_idClienteEmpresa() {
		return _idClienteEmpresa;
	}
	public void set_idClienteEmpresa(Integer _idClienteEmpresa) {
		this._idClienteEmpresa = _idClienteEmpresa;
	}
	
	// Server name from tb_cliente_servidor.nome.
	@Lookup(columnAlias = "ser", column = "nome", alias = "_servidor")
	public String get_servidor() {
		return _servidor;
	}
	public void set_servidor(String _servidor) {
		this._servidor = _servidor;
	}
}
