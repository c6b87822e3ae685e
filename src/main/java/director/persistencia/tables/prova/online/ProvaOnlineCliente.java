/*
 * Maps a row of tb_provaonline_cliente, a setup for one client company with its environment,
 * status, token, server address and integration state. The default query inner-joins the client
 * company, that company's profile and the creating user, so a row missing any of them is not
 * listed. Two display values, the company's razao_social and the creator's nome, come from those
 * joins through Lookup getters; every other getter maps one table column.
 */
package director.persistencia.tables.prova.online;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_provaonline_cliente", generator = "gen_tb_provaonline_cliente", excludeFields = {})
@QueryDefault( 
		alias = "pc", 
		from = " tb_provaonline_cliente pc "
				+ "\tjoin tb_cliente_empresa ce on (ce.id_cliente_empresa = pc.id_cliente_empresa) "
				+ "\tjoin tb_perfil p on (p.id_perfil = ce.id_perfil) "
				+ "\tjoin tb_usuario u on (u.id_usuario = pc.id_usuario_criacao) ",				
		where = " 1=1 ")

public class ProvaOnlineCliente extends Base {
		// Primary key; the Table annotation names gen_tb_provaonline_cliente as its generator.
		private Integer idProvaOnlineCliente;
		private Integer idClienteEmpresa;
		// No code in this class ties these constants to ambiente, which accepts any string.
		public static final String PRODUCAO = "PRODUCAO";
		public static final String HOMOLOGACAO = "HOMOLOGACAO";
		private String ambiente;
		private String descricao;
		private String status;
		private String token;
		private String ipServidor;
		private String dnsServidor;
		// Kept as an Integer column rather than a boolean, so null, 0 and other values are all
		// possible.
		private Integer integrado;
		private Timestamp dataIntegracao;
		// Underscore fields are not columns of the table; they are filled only from the joined
		// aliases ce and u.
		private String _cliente;
		private String _usuarioCadastro;
		
		public ProvaOnlineCliente() {
			super();
		}
		
		@Field(value = "id_provaonline_cliente", isPrimaryKey = true)
		public Integer getIdProvaOnlineCliente() {
			return idProvaOnlineCliente;
		}
		public void setIdProvaOnlineCliente(Integer idProvaOnlineCliente) {
			this.idProvaOnlineCliente = idProvaOnlineCliente;
		}
		// Marked not updatable: the company link is set when the row is created and is kept out of
		// updates.
		@Field(value = "id_cliente_empresa", updatable = false)
		public Integer getIdClienteEmpresa() {
			return idClienteEmpresa;
		}
		public void setIdClienteEmpresa(Integer idClienteEmpresa) {
			this.idClienteEmpresa = idClienteEmpresa;
		}
		@Field("token")
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
		
		@Field("ip_servidor")
		public String getIpServidor() {
			return ipServidor;
		}
		public void setIpServidor(String ipServidor) {
			this.ipServidor = ipServidor;
		}
		
		// Exact match mode, so a search on ambiente compares whole values.
		@Field(value = "ambiente", matchMode = MatchMode.EXACT)
		public String getAmbiente() {
			return ambiente;
		}
		public void setAmbiente(String ambiente) {
			this.ambiente = ambiente;
		}
		
		// Matched exactly, like ambiente.
		@Field(value = "status", matchMode = MatchMode.EXACT)
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		
		// Reads ce.razao_social from the joined client company.
		@Lookup(columnAlias = "ce",
				column = "razao_social", alias = "_cliente")
		public String get_cliente() {
			return _cliente;
		}
		public void set_cliente(String _cliente) {
			this._cliente = _cliente;
		}
		
		// Reads u.nome, the user joined through id_usuario_criacao, not any user of the client
		// company.
		@Lookup(columnAlias = "u",
				column = "nome", alias = "_usuarioCadastro")
		public String get_usuarioCadastro() {
			return _usuarioCadastro;
		}
		public void set_usuarioCadastro(String _usuarioCadastro) {
			this._usuarioCadastro = _usuarioCadastro;
		}
		
		@Field("descricao")
		public String getDescricao() {
			return descricao;
		}
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		
		@Field("dns_servidor")
		public String getDnsServidor() {
			return dnsServidor;
		}
		public void setDnsServidor(String dnsServidor) {
			this.dnsServidor = dnsServidor;
		}

		@Field("integrado")
		public Integer getIntegrado() {
			return integrado;
		}

		public void setIntegrado(Integer integrado) {
			this.integrado = integrado;
		}

		@Field("data_integracao")
		public Timestamp getDataIntegracao() {
			return dataIntegracao;
		}

		public void setDataIntegracao(Timestamp dataIntegracao) {
			this.dataIntegracao = dataIntegracao;
		}

		
}
