/*
 * Maps tb_prioridade rows, each with a description, a display order and a colour. The colour is
 * kept in two forms that the setters keep in step: setting cor converts it with ColorUtil.rgbToHex
 * into corHex, and setting corHex converts it back with ColorUtil.hexToRgb. A null or empty
 * argument leaves the other form unchanged. Only cor carries @Field, so corHex and
 * idIntegracaoFreshDesk are not mapped to columns here.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import jdaap.gui.util.ColorUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table (
    value = "tb_prioridade",
    generator = "gen_tb_prioridade",
    excludeFields = ""
)
public class Prioridade extends Base implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private Integer idPrioridade;
    private String descricao;
    private String cor;
    private String corHex;
    private Integer ordem;
    private Integer idIntegracaoFreshDesk;
    
    @Field(
        value = "id_prioridade",
        isPrimaryKey = true
    )
    public Integer getIdPrioridade() {
        return idPrioridade;
    }
    
    public void setIdPrioridade(Integer idPrioridade) {
        this.idPrioridade = idPrioridade;
    }
    
    @Field
    public String getDescricao() {
        return descricao;
    }
    
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    @Field
    public String getCor() {
        return cor;
    }
    
    public void setCor(String cor) {
        this.cor = cor;
        // cor is assigned before the conversion, so if rgbToHex throws, the new cor is already
        // stored while corHex keeps its old value.
        if (cor != null &&! cor.isEmpty()) {
            this.corHex = ColorUtil.rgbToHex(cor);
        }
    }

    public String getCorHex() {
        return corHex;
    }

    public void setCorHex(String corHex) {
        this.corHex = corHex;
        // This mirrors setCor in the other direction; an empty hex string leaves cor as it was.
        if (corHex != null &&! corHex.isEmpty()) {
            this.cor = ColorUtil.hexToRgb(corHex);
        }
    }

    @Field
    public Integer getOrdem() {
        return ordem;
    }
    
    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    public Integer getIdIntegracaoFreshDesk() {
        return idIntegracaoFreshDesk;
    }

    public void setIdIntegracaoFreshDesk(Integer idIntegracaoFreshDesk) {
        this.idIntegracaoFreshDesk = idIntegracaoFreshDesk;
    }

    
}
