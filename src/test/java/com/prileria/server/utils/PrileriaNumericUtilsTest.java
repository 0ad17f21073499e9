/*
 * Checks PrileriaNumericUtils' conversions between French-formatted text and numbers, its
 * formatting of amounts, and its recognition of integers and numbers.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prileria.server.exceptions.PrileriaException;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.junit.Test;

public class PrileriaNumericUtilsTest {

	@Test
	public void convertsFrenchDecimalText() throws Exception {
		// A comma decimal is read with its scale kept. BigDecimal equality compares scale, so
		// 12,50 must give 12.50, not 12.5.
		assertEquals(new BigDecimal("12.50"), PrileriaNumericUtils.stringToBigDecimal("12,50"));
		// Blank text gives null, while text that is not a number gives a PrileriaException.
		assertNull(PrileriaNumericUtils.stringToBigDecimal(" "));
		assertThrows(PrileriaException.class, () -> PrileriaNumericUtils.stringToBigDecimal("douze"));
		assertEquals("12,5", PrileriaNumericUtils.bigDecimalToString(new BigDecimal("12.5")));
		assertEquals("", PrileriaNumericUtils.bigDecimalToString(null));
		assertEquals(new BigDecimal("5"), PrileriaNumericUtils.integerToBigDecimal(5));
	}

	@Test
	public void formatsAmounts() {
		// The French grouping character is read from the JDK at run time rather than written out.
		// The formatted result ends with a space.
		char groupe = DecimalFormatSymbols.getInstance(Locale.FRENCH).getGroupingSeparator();
		assertEquals("1" + groupe + "234" + groupe + "567 ", PrileriaNumericUtils.integerBeautifier(1234567));
		// rounded up to the cent, then shown with the digits asked for
		char virgule = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		assertEquals("2" + virgule + "010", PrileriaNumericUtils.bigDecimalToString(new BigDecimal("2.001"), 3));
	}

	@Test
	public void recognisesIntegersAndNumbers() throws Exception {
		assertTrue(PrileriaNumericUtils.isInteger("-12"));
		// A lone sign, empty text and a trailing letter are not integers. A radix can be given, as
		// with ff in base 16.
		assertFalse(PrileriaNumericUtils.isInteger("-"));
		assertFalse(PrileriaNumericUtils.isInteger(""));
		assertFalse(PrileriaNumericUtils.isInteger("1a"));
		assertTrue(PrileriaNumericUtils.isInteger("ff", 16));
		// The space between thousand groups is removed before parsing, giving 1234. Blank input is
		// an argument error here, whereas stringToBigDecimal gives null.
		assertEquals(Integer.valueOf(1234), PrileriaNumericUtils.stringToInteger("1 234"));
		assertThrows(IllegalArgumentException.class, () -> PrileriaNumericUtils.stringToInteger(" "));
		assertTrue(PrileriaNumericUtils.isNumeric("1 234"));
		assertTrue(PrileriaNumericUtils.isNumeric("12,5"));
		assertFalse(PrileriaNumericUtils.isNumeric("abc"));
		assertFalse(PrileriaNumericUtils.isNumeric(null));
	}
}
