/*
 * Extends chart items with a request type and planned, effective and correction hours.
 */
package director.manager.graficos;

import jdaap.gui.components.chart.IChartItem;

public interface IChartItemRequisicao extends IChartItem
{
  String tipoRequisicao();

  Integer horasPrevistas();

  Integer horasEfetivas();

  Integer horasCorrecao();

}
