// Stand-in for the in-house framework's PowerBI access token entity (tb_powerbi_token): the token and until when it is valid.
package base.powerbi;

import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table("tb_powerbi_token")
@QueryDefault(alias = "pbt", from = " tb_powerbi_token pbt ")
public class PowerBIToken extends Base {

	private static final long serialVersionUID = 1L;

	private Integer idPowerBIToken;
	private String accessToken;
	private Timestamp tokenAuthExpiration;

	@Field(value = "id_powerbi_token", isPrimaryKey = true, isAutoIncrement = true)
	public Integer getIdPowerBIToken() {
		return idPowerBIToken;
	}

	public void setIdPowerBIToken(Integer idPowerBIToken) {
		this.idPowerBIToken = idPowerBIToken;
	}

	@Field("access_token")
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Field("token_auth_expiration")
	public Timestamp getTokenAuthExpiration() {
		return tokenAuthExpiration;
	}

	public void setTokenAuthExpiration(Timestamp tokenAuthExpiration) {
		this.tokenAuthExpiration = tokenAuthExpiration;
	}
}
