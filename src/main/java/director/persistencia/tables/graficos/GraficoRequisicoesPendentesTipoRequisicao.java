/*
 * Row type for a chart of pending requests split by request type and client company, which also
 * carries project id and name. It is mapped through tb_grafico with the audit and id_org columns
 * excluded. For the chart, clienteEmpresa is both the line value and the column, tipoRequisicao is
 * the category and qtd is the value, while ordem() returns null. None of the chart methods read
 * the project fields or any of the three ids.
 */
package director.persistencia.tables.graficos;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(value = "tb_grafico", generator = "gen_tb_grafico", excludeFields = {
        "id_usuario_criacao",
        "id_usuario_alteracao",
        "data_criacao",
        "data_alteracao",
        "id_org"
})
public class GraficoRequisicoesPendentesTipoRequisicao extends Base implements IChartItem {

    private Integer idProjeto;
    private String projeto;
    private Integer idClienteEmpresa;
    private String clienteEmpresa;
    private Integer idTipoRequisicao;
    private String tipoRequisicao;
    private Integer qtd;

    public GraficoRequisicoesPendentesTipoRequisicao() {

    }

    // The client company name drives both the line value and the column, so a null name gives a
    // null line value and a null column.
    public Comparable lineValue() {
        return clienteEmpresa;
    }

    @Override
    public Integer ordem() {
        return null;
    }

    // A null qtd yields 0.0 and leaves the field null; a qtd of 15 yields 15.0.
    @Override
    public Double valor() {
        if ( qtd == null ) {
            return new Double( 0.0 );
        }
        return new Double( qtd.doubleValue() );
    }

    public String categoriaColumn() {
        return clienteEmpresa;
    }

    // The category is the request type text, not idTipoRequisicao.
    public String categoria() {
        return tipoRequisicao;
    }

    @Field
    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    @Field("id_projeto")
    public Integer getIdProjeto() {
        return idProjeto;
    }

    public void setIdProjeto(Integer idProjeto) {
        this.idProjeto = idProjeto;
    }

    @Field
    public String getProjeto() {
        return projeto;
    }

    public void setProjeto(String projeto) {
        this.projeto = projeto;
    }

    @Field("id_cliente_empresa")
    public Integer getIdClienteEmpresa() {
        return idClienteEmpresa;
    }

    public void setIdClienteEmpresa(Integer idClienteEmpresa) {
        this.idClienteEmpresa = idClienteEmpresa;
    }

    // Maps the cliente_empresa column, whose value feeds both lineValue and categoriaColumn.
    @Field("cliente_empresa")
    public String getClienteEmpresa() {
        return clienteEmpresa;
    }

    public void setClienteEmpresa(String clienteEmpresa) {
        this.clienteEmpresa = clienteEmpresa;
    }

    @Field("id_tipo_requisicao")
    public Integer getIdTipoRequisicao() {
        return idTipoRequisicao;
    }

    public void setIdTipoRequisicao(Integer idTipoRequisicao) {
        this.idTipoRequisicao = idTipoRequisicao;
    }

    @Field("tipo_requisicao")
    public String getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(String tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }
}
