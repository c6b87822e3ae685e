/*
 * Holds the mobile-client data for a RestEntity. It maps the same id, company id, url_api, status
 * and token columns as ClienteMobile. Its default query reads tb_cliente_mobile (cm) inner-joined
 * to the company ce and its profile pf, so only mobile rows with both are returned. No property
 * reads from ce or pf. The logo and config properties carry no mapping annotations and are filled
 * by callers.
 */
package director.persistencia.tables.basicos;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.RestEntity;

@Table(value="tb_xxx", generator="gen_xxx", excludeFields="")
@QueryDefault(
		alias="cm",
		from=	" tb_cliente_mobile cm " 
				+" inner join tb_cliente_empresa ce on ce.id_cliente_empresa = cm.id_cliente_empresa "
				+" inner join tb_perfil pf on pf.id_perfil = ce.id_perfil ",
		where=" 1=1 "
		) 
public class ClienteMobileRest extends RestEntity{
	
	private Integer 	idClienteMobile;
	private Integer 	idClienteEmpresa;
	private String 		urlApi;
	private String 		status;
	private String 		token;
	/**
	 * Has no mapping annotation, so no column is tied to it; it is null until setLogo is called.
	 */
	private String 		logo;
	
	/**
	 * Nested configuration object, with no mapping annotation. It stays null until setConfig
	 * assigns one.
	 */
	private ConfiguracaoAplicativoRest config;
	
	@Field(value="id_cliente_mobile", isPrimaryKey=true)
	public Integer getIdClienteMobile() {
		return idClienteMobile;
	}
	public void setIdClienteMobile(Integer idClienteMobile) {
		this.idClienteMobile = idClienteMobile;
	}

	@Field(value="id_cliente_empresa")
	public Integer getIdClienteEmpresa() {
		return idClienteEmpresa;
	}
	public void setIdClienteEmpresa(Integer idClienteEmpresa) {
		this.idClienteEmpresa = idClienteEmpresa;
	}

	@Field(value="url_api")
	public String getUrlApi() {
		return urlApi;
	}
	public void setUrlApi(String urlApi) {
		this.urlApi = urlApi;
	}
	@Field (value="status", matchMode = MatchMode.EXACT)
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Field (value="token", matchMode = MatchMode.EXACT)
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public ConfiguracaoAplicativoRest getConfig() {
		return config;
	}
	public void setConfig(ConfiguracaoAplicativoRest config) {
		this.config = config;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
