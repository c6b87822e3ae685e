/*
 * Holds a url and an apiKey mapped to tb_fresh_desk_configuracao, with id_org excluded. PRODUCAO
 * and HOMOLOGACAO are string constants whose values equal their names, and nothing in this class
 * reads them. The ambiente property carries no @Field, so it is not among the mapped columns, and
 * its accessors are marked deprecated.
 */
package director.persistencia.tables.fresh.desk;

import java.beans.Transient;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_fresh_desk_configuracao", generator = "gen_fresh_desk_configuracao", excludeFields = {"id_org"})
public class FreshDeskConfiguracao extends Base {

    private Integer idFreshDeskConfiguracao;
    private String url;
    private String apiKey;

    public static final String PRODUCAO = "PRODUCAO";
    public static final String HOMOLOGACAO = "HOMOLOGACAO";


    public FreshDeskConfiguracao() {}


    @Field(value = "id_fresh_desk_configuracao", isPrimaryKey = true)
    public Integer getIdFreshDeskConfiguracao() {
        return this.idFreshDeskConfiguracao;
    }


    public void setIdFreshDeskConfiguracao(Integer idFreshDeskConfiguracao) {
        this.idFreshDeskConfiguracao = idFreshDeskConfiguracao;
    }


    @Field("url")
    public String getUrl() {
        return this.url;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    @Field("api_key")
    public String getApiKey() {
        return this.apiKey;
    }


    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    // This @Transient is the java.beans annotation, not one from the swa persistency package.
    @Transient
    @Deprecated
    public String getAmbiente() {
        return ambiente;
    }
    @Deprecated
    public void setAmbiente(String ambiente) {
        this.ambiente = ambiente;
    }
    // Backing field for ambiente, declared after its accessors and with no column mapping.
    private String ambiente;
}
