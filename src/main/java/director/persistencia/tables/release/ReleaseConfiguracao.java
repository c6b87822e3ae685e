/*
 * Holds the per-organization settings used for releases: the release server address, port,
 * credentials and base path, two FTP endpoints with their logins, a default SSH login and port, a
 * user id and a server name. The organization id is the primary key and is not updatable, so each
 * organization has at most one row and a row cannot be moved to another organization. The default
 * query inner-joins tb_org on id_organizacao, so a configuration whose organization is absent from
 * tb_org is not returned. Every getter maps straight to one column with no conversion.
 */
package director.persistencia.tables.release;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_release_configuracao", generator = "gen_tb_release_configuracao", excludeFields = {"id_org"})
@QueryDefault(alias = "cnf", 
from = " tb_release_configuracao cnf "
		+"\tjoin tb_org org on (org.id_org = cnf.id_organizacao) ",
where = " 1=1 ")
public class ReleaseConfiguracao extends Base {
					
	// Also serves as the join column to tb_org.id_org in the default query.
	private Integer idOrganizacao;
	
	// Release server group: URL, port, user, password and base path map to the release_server_*
	// columns.
	private String releaseServerUrl;
	// Ports are boxed Integers, so an unset port stays null instead of 0.
	private Integer releaseServerPorta;
	private String releaseServerUsuario;
	// Passwords are held and mapped as plain strings; this class applies no encoding to them.
	private String releaseServerSenha;
	private String releaseServerBasePath;
	// Two separate FTP endpoints, one for releases and one for updates, each with its own URL,
	// user and password.
	private String releaseFtpUrl;
	private String releaseFtpUsuario;
	private String releaseFtpSenha;
	private String atualizacaoFtpUrl;
	private String atualizacaoFtpUsuario;
	private String atualizacaoFtpSenha;
	// Default SSH login and port; sshPadraoPorta is null until set.
	private String sshPadraoUsuario;
	private String sshPadraoSenha;
	private Integer sshPadraoPorta;
	// Stored in id_usuario; no join to tb_usuario is declared, so no user name is looked up here.
	private Integer idUsuario;
	private String serverName;
	
	@Field(value = "id_organizacao", isPrimaryKey = true, updatable = false)
	public Integer getIdOrganizacao() {
		return idOrganizacao;
	}
	public void setIdOrganizacao(Integer idOrganizacao) {
		this.idOrganizacao = idOrganizacao;
	}
	
	@Field("release_server_url")
	public String getReleaseServerUrl() {
		return releaseServerUrl;
	}
	public void setReleaseServerUrl(String releaseServerUrl) {
		this.releaseServerUrl = releaseServerUrl;
	}
	
	@Field("release_server_porta")
	public Integer getReleaseServerPorta() {
		return releaseServerPorta;
	}
	public void setReleaseServerPorta(Integer releaseServerPorta) {
		this.releaseServerPorta = releaseServerPorta;
	}
	
	@Field("release_server_usuario")
	public String getReleaseServerUsuario() {
		return releaseServerUsuario;
	}
	public void setReleaseServerUsuario(String releaseServerUsuario) {
		this.releaseServerUsuario = releaseServerUsuario;
	}
	
	@Field("release_server_senha")
	public String getReleaseServerSenha() {
		return releaseServerSenha;
	}
	public void setReleaseServerSenha(String releaseServerSenha) {
		this.releaseServerSenha = releaseServerSenha;
	}
	
	@Field("release_ftp_url")
	public String getReleaseFtpUrl() {
		return releaseFtpUrl;
	}
	public void setReleaseFtpUrl(String releaseFtpUrl) {
		this.releaseFtpUrl = releaseFtpUrl;
	}
	
	@Field("release_ftp_senha")
	public String getReleaseFtpSenha() {
		return releaseFtpSenha;
	}
	public void setReleaseFtpSenha(String releaseFtpSenha) {
		this.releaseFtpSenha = releaseFtpSenha;
	}
	
	@Field("release_ftp_usuario") 
	public String getReleaseFtpUsuario() {
		return releaseFtpUsuario;
	}
	public void setReleaseFtpUsuario(String releaseFtpUsuario) {
		this.releaseFtpUsuario = releaseFtpUsuario;
	}
	@Field("release_server_base_path") 
	public String getReleaseServerBasePath() {
		return releaseServerBasePath;
	}
	public void setReleaseServerBasePath(String releaseServerBasePath) {
		this.releaseServerBasePath = releaseServerBasePath;
	}
	@Field("ssh_padrao_usuario") 
	public String getSshPadraoUsuario() {
		return sshPadraoUsuario;
	}
	public void setSshPadraoUsuario(String sshPadraoUsuario) {
		this.sshPadraoUsuario = sshPadraoUsuario;
	}
	@Field("ssh_padrao_senha") 
	public String getSshPadraoSenha() {
		return sshPadraoSenha;
	}
	public void setSshPadraoSenha(String sshPadraoSenha) {
		this.sshPadraoSenha = sshPadraoSenha;
	}
	@Field("ssh_padrao_porta") 
	public Integer getSshPadraoPorta() {
		return sshPadraoPorta;
	}
	public void setSshPadraoPorta(Integer sshPadraoPorta) {
		this.sshPadraoPorta = sshPadraoPorta;
	}
	@Field("atualizacao_ftp_url") 
	public String getAtualizacaoFtpUrl() {
		return atualizacaoFtpUrl;
	}
	public void setAtualizacaoFtpUrl(String atualizacaoFtpUrl) {
		this.atualizacaoFtpUrl = atualizacaoFtpUrl;
	}
	@Field("atualizacao_ftp_usuario") 
	public String getAtualizacaoFtpUsuario() {
		return atualizacaoFtpUsuario;
	}
	public void setAtualizacaoFtpUsuario(String atualizacaoFtpUsuario) {
		this.atualizacaoFtpUsuario = atualizacaoFtpUsuario;
	}
	@Field("atualizacao_ftp_senha") 
	public String getAtualizacaoFtpSenha() {
		return atualizacaoFtpSenha;
	}
	public void setAtualizacaoFtpSenha(String atualizacaoFtpSenha) {
		this.atualizacaoFtpSenha = atualizacaoFtpSenha;
	}

	@Field("id_usuario") 
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	// Maps server_name as stored, without validation or lookup.
	@Field("server_name") 
	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
}
