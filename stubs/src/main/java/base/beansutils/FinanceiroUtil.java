// Stand-in for the in-house framework's money arithmetic: the four operations rounded half-up to a scale.
package base.beansutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FinanceiroUtil {

	public static double soma(double a, double b, int escala) {
		return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(escala, RoundingMode.HALF_UP).doubleValue();
	}

	public static double subtrai(double a, double b, int escala) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(escala, RoundingMode.HALF_UP).doubleValue();
	}

	public static double multiplica(double a, double b, int escala) {
		return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(escala, RoundingMode.HALF_UP).doubleValue();
	}

	/** a / b rounded to the scale; 0 when b is 0. */
	public static double divide(double a, double b, int escala) {
		if (b == 0) {
			return 0;
		}
		return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), escala, RoundingMode.HALF_UP).doubleValue();
	}
}
