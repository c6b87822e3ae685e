/*
 * Maps rows of tb_pay_conta_tarifacao, read under alias pc, into a RestEntity with a description,
 * an API key, one value per payment method and a status. Each @Field getter names its column. The
 * setters store values without checks, and the boxed types let every field be null.
 */
package director.persistencia.tables.swa.pay;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.RestEntity;

@Table(value = "xx", generator = "xxx")
@QueryDefault(alias = "pc", from = " tb_pay_conta_tarifacao pc ", where = " 1=1 ")
public class PayContaTarifacaoRest extends RestEntity {

    private Integer idPayContaTarifacao;
    private String descricao;
    private String apiKey;
    /**
     * valorBoleto, valorCartaoCredito and valorPix each pair with a payment method; they are
     * stored as Double, and no unit or range is shown.
     */
    private Double valorBoleto;
    private Double valorCartaoCredito;
    private Double valorPix;
    private String status;

    @Field(value = "id_pay_conta_tarifacao")
    public Integer getIdPayContaTarifacao() {
        return idPayContaTarifacao;
    }

    public void setIdPayContaTarifacao(Integer idPayContaTarifacao) {
        this.idPayContaTarifacao = idPayContaTarifacao;
    }

    @Field("descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Field("api_key")
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Field("valor_boleto")
    public Double getValorBoleto() {
        return valorBoleto;
    }

    public void setValorBoleto(Double valorBoleto) {
        this.valorBoleto = valorBoleto;
    }

    @Field("valor_cartao_credito")
    public Double getValorCartaoCredito() {
        return valorCartaoCredito;
    }

    public void setValorCartaoCredito(Double valorCartaoCredito) {
        this.valorCartaoCredito = valorCartaoCredito;
    }

    @Field("valor_pix")
    public Double getValorPix() {
        return valorPix;
    }

    public void setValorPix(Double valorPix) {
        this.valorPix = valorPix;
    }

    /**
     * Matched EXACT; unlike SuporteStatusServicoAviso, this class has no constants that list the
     * allowed status codes.
     */
    @Field(value = "status", matchMode = MatchMode.EXACT)
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
