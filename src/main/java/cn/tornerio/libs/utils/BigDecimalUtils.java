/*
 * Provides the four arithmetic operations on arbitrary objects by building each BigDecimal from
 * the operand's toString text, so a double 0.1 enters as "0.1" rather than its binary expansion. A
 * null operand throws NullPointerException, and text that is not a decimal number throws
 * NumberFormatException.
 */
package cn.tornerio.libs.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 通过字符串构造BigDecimal进行四则运算
 */
public class BigDecimalUtils {

	/**
	 * 相加，返回值忽略精度
	 */
	public static BigDecimal add(Object value1, Object value2) {

		// Building from the string keeps the written digits and scale: "1.10" stays at scale 2.
		BigDecimal priceBig1 = new BigDecimal(value1.toString());
		BigDecimal priceBig2 = new BigDecimal(value2.toString());

		// The sum takes the larger operand scale: 1.5 + 2.25 gives 3.75.
		return priceBig1.add(priceBig2);
	}

	/**
	 * 相减，返回值忽略精度
	 */
	public static BigDecimal subtract(Object value1, Object value2) {

		BigDecimal priceBig1 = new BigDecimal(value1.toString());
		BigDecimal priceBig2 = new BigDecimal(value2.toString());

		return priceBig1.subtract(priceBig2);
	}

	/**
	 * 相乘，返回值忽略精度
	 */
	public static BigDecimal multiply(Object value1, Object value2) {

		BigDecimal priceBig1 = new BigDecimal(value1.toString());
		BigDecimal priceBig2 = new BigDecimal(value2.toString());

		// The product scale is the sum of both scales: 1.5 × 2.25 gives 3.375.
		return priceBig1.multiply(priceBig2);
	}

	/**
	 * 相除，返回值忽略精度
	 */
	public static BigDecimal divide(Object value1, Object value2) {

		BigDecimal priceBig1 = new BigDecimal(value1.toString());
		BigDecimal priceBig2 = new BigDecimal(value2.toString());

		// A quotient with no finite decimal form (1 / 3) is rounded to 34 significant digits; a
		// zero divisor throws ArithmeticException.
		return priceBig1.divide(priceBig2, MathContext.DECIMAL128);
	}

}
