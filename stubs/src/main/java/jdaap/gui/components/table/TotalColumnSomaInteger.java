// Stand-in for the in-house framework jdaap: whole-number sum of a column for the totals row.
package jdaap.gui.components.table;

import java.util.List;

public class TotalColumnSomaInteger extends TotalColumn {

	public TotalColumnSomaInteger(String atributo) {
		super(atributo);
	}

	@Override
	public Object calcula(List<?> dados) {
		return (int) Math.round(soma(dados));
	}
}
