// Stand-in for the in-house framework jdaap: decimal sum of a column for the totals row.
package jdaap.gui.components.table;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TotalColumnSoma extends TotalColumn {

	public TotalColumnSoma(String atributo) {
		super(atributo);
	}

	@Override
	public Object calcula(List<?> dados) {
		return BigDecimal.valueOf(soma(dados)).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
