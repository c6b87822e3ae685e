/*
 * Maps bi_configuracao rows, which hold a server URL and a client id, and exposes them to the
 * cache through ICacheObject. The default query reads the table alone, with no joins and no
 * filters.
 */
package director.persistencia.tables.bi;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.cache.ICacheObject;

@Table(value = "bi_configuracao", generator = "gen_bi_configuracao", excludeFields = {""})
@QueryDefault(alias = "config", from = " bi_configuracao config ", where = " 1=1 ")
public class BIConfiguracao extends Base implements ICacheObject {

	// Fields
	private Integer	idConfiguracao;
	private String	urlServidor;

	private Integer	idCliente;
    
    @Field(value = "id_configuracao", isPrimaryKey = true)
    public Integer getIdConfiguracao() {
        return idConfiguracao;
    }

    public void setIdConfiguracao(Integer idConfiguracao) {
        this.idConfiguracao = idConfiguracao;
    }


    // Server URL kept as a plain string; no format is checked here.
    @Field(value = "url_servidor")
    public String getUrlServidor() {
        return urlServidor;
    }

    public void setUrlServidor(String urlServidor) {
        this.urlServidor = urlServidor;
    }
    
	// Returns the constant 1 for every instance, whatever its idConfiguracao or idCliente. As a
	// result, every configuration object reports the same cache id.
	@Override
	public Integer getIdCacheObject() {
		return 1;
	}

	@Field(value = "id_cliente")
	public Integer getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Integer idCliente) {
		this.idCliente = idCliente;
	}




}
