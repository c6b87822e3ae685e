/*
 * Holds one service-status notice as a persistence bean: each @Field-annotated getter names the
 * column of tb_suporte_status_servico_aviso it maps, and its setter stores the value to be read or
 * written. The tipo and status columns carry string codes, and the class keeps the allowed codes
 * as constants. getIsForaPeriodoVigencia is the only derived value, comparing dataFinal with the
 * current date.
 */
package director.persistencia.tables.suporte.status.servico;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.MatchMode;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_suporte_status_servico_aviso", excludeFields = "", generator = "gen_tb_suporte_status_servico_aviso")
@QueryDefault(alias = "sssa", from = " tb_suporte_status_servico_aviso sssa ", where = " 1=1 ")
public class SuporteStatusServicoAviso extends Base {

    
    /*DADOS PARA O AVISO*/
    private Integer idSuporteStatusServicoAviso;
    private String titulo;
    private String descricao;
    private java.sql.Timestamp dataInicial;
    private java.sql.Timestamp dataFinal;
    private Integer manterAposFimVigencia;
    
    /**
     * Codes for tipo; setTipo does not check against them, so any string can be stored.
     */
    public static final String NORMAL = "NORMAL";
    public static final String AVISO = "AVISO";
    public static final String CRITICO = "CRITICO";
    private String tipo;
    
    /**
     * Codes for status, which setStatus does not check either.
     */
    public static final String ATIVO = "ATIVO";
    public static final String INATIVO = "INATIVO";
    private String status;
    
    
    @Field(value = "id_suporte_status_servico_aviso", isPrimaryKey=true)
    public Integer getIdSuporteStatusServicoAviso() {
        return idSuporteStatusServicoAviso;
    }

    public void setIdSuporteStatusServicoAviso(Integer idSuporteStatusServicoAviso) {
        this.idSuporteStatusServicoAviso = idSuporteStatusServicoAviso;
    }

    @Field("titulo")
    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
    
    @Field("descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }    
    
    /**
     * Marked EXACT, like status, so the code is matched whole rather than in the default mode that
     * titulo and descricao use.
     */
    @Field(value = "tipo", matchMode = MatchMode.EXACT)
    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }    
    
    
    @Field(value = "status", matchMode = MatchMode.EXACT)
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    @Field("data_inicial")
    public java.sql.Timestamp getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(java.sql.Timestamp dataInicial) {
        this.dataInicial = dataInicial;
    }

    @Field("data_final")
    public java.sql.Timestamp getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(java.sql.Timestamp dataFinal) {
        this.dataFinal = dataFinal;
    }

    @Field("manter_apos_fim_vigencia")
    public Integer getManterAposFimVigencia() {
        return manterAposFimVigencia;
    }

    public void setManterAposFimVigencia(Integer manterAposFimVigencia) {
        this.manterAposFimVigencia = manterAposFimVigencia;
    }

    public boolean getIsForaPeriodoVigencia(){
        return DateUtil.compareOnlyDates(this.getDataFinal(), DateUtil.getCurrentDate()) == -1;
    }
    
}
