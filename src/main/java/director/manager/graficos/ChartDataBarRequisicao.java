/*
 * Holds one row of a request chart: a label, category, numeric value, display order, request type
 * and three hour counts, persisted through its @Field getters. The accessors without a get prefix
 * read the same fields as the getters, so both views always agree.
 */
package director.manager.graficos;

import jdaap.gui.components.chart.IChartItem;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

/**
 * Excludes the audit and organisation columns, so saving this bean writes only the chart fields,
 * with ids drawn from generator gen_tb_grafico.
 */
@Table(value = "tb_grafico", generator = "gen_tb_grafico",
       excludeFields =
{ "id_usuario_criacao", "id_usuario_alteracao", "data_criacao", "data_alteracao",
  "id_org" })
public class ChartDataBarRequisicao extends Base implements IChartItem
{
  private Integer ordem;

  private String descricao;
  private String categoria;
  private Double valor;

  private String tipoRequisicao;

  // These hours are whole Integers and stay null when unset; they get no zero default as valor
  // does.
  private Integer horasPrevistas;
  private Integer horasEfetivas;
  private Integer horasCorrecao;

  public ChartDataBarRequisicao()
  {
    super();
  }

  // Both lineValue and categoriaColumn return descricao, so the description serves as both the
  // line key and the column label.
  public Comparable lineValue()
  {
    return descricao;
  }

  public Integer ordem()
  {
    return getOrdem();
  }

  // A missing valor becomes 0.0 here, so a caller of valor() never unboxes null, while getValor
  // still returns the raw null.
  public Double valor()
  {
    if (valor == null)
    {
      return 0.0;
    }

    return valor;
  }

  public String categoriaColumn()
  {
    return descricao;
  }

  public String categoria()
  {
    return categoria;
  }

  @Field
  public Integer getOrdem()
  {
    return ordem;
  }

  public void setOrdem(Integer ordem)
  {
    this.ordem = ordem;
  }

  @Field
  public String getDescricao()
  {
    return descricao;
  }

  public void setDescricao(String descricao)
  {
    this.descricao = descricao;
  }

  @Field
  public Double getValor()
  {
    return valor;
  }

  public void setValor(Double valor)
  {
    this.valor = valor;
  }

  @Field
  public String getCategoria()
  {
    return categoria;
  }

  public void setCategoria(String categoria)
  {
    this.categoria = categoria;
  }

  // This getter maps explicitly to column tipo_requisicao, whereas the other @Field getters rely
  // on the annotation's default.
  @Field(value="tipo_requisicao")
  public String getTipoRequisicao()
  {
    return tipoRequisicao;
  }
  public String tipoRequisicao()
  {
    return getTipoRequisicao();
  }
  public void setTipoRequisicao(String tipoRequisicao)
  {
      this.tipoRequisicao = tipoRequisicao;
  }

  @Field
  public Integer getHorasPrevistas()
  {
    return horasPrevistas;
  }

  public void setHorasPrevistas(Integer horasPrevistas)
  {
    this.horasPrevistas = horasPrevistas;
  }

  @Field
  public Integer getHorasEfetivas()
  {
    return horasEfetivas;
  }
  public void setHorasEfetivas(Integer horasEfetivas)
  {
    this.horasEfetivas = horasEfetivas;
  }
  @Field
  public Integer getHorasCorrecao()
  {
    return horasCorrecao;
  }
  public void setHorasCorrecao(Integer horasCorrecao)
  {
    this.horasCorrecao = horasCorrecao;
  }

}
