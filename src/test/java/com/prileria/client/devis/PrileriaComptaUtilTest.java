/*
 * Checks the tax conversions between HT, TTC and TVA at a 20 % rate and a 5.5 % rate. Every result
 * has two decimals and is rounded half up.
 */
package com.prileria.client.devis;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

public class PrileriaComptaUtilTest {

	private static final BigDecimal VINGT = new BigDecimal("20"), CINQ_CINQ = new BigDecimal("5.5");

	@Test
	public void taxSumsAtTwentyPercent() {
		// 100 / 1.2 = 83.333… gives 83.33, and 83.33 × 1.2 = 99.996 rounds back to 100.00.
		assertEquals(new BigDecimal("83.33"), PrileriaComptaUtil.getHTFromTTC(new BigDecimal("100"), VINGT));
		assertEquals(new BigDecimal("100.00"), PrileriaComptaUtil.getTTCFromHT(new BigDecimal("83.33"), VINGT));
		assertEquals(new BigDecimal("16.67"), PrileriaComptaUtil.getTVAFromHT(new BigDecimal("83.33"), VINGT));
		assertEquals(new BigDecimal("16.67"), PrileriaComptaUtil.getTVAFromTTC(new BigDecimal("100"), VINGT));
	}

	@Test
	public void decimalRatesAndRoundingHalfUpToCents() {
		assertEquals(new BigDecimal("105.50"), PrileriaComptaUtil.getTTCFromHT(new BigDecimal("100"), CINQ_CINQ));
		assertEquals(new BigDecimal("100.00"), PrileriaComptaUtil.getHTFromTTC(new BigDecimal("105.50"), CINQ_CINQ));
		// the HT is rounded to the cent first: 0.125 -> 0.13 x 1.2 = 0.156 -> 0.16 (0.15 unrounded)
		assertEquals(new BigDecimal("0.16"), PrileriaComptaUtil.getTTCFromHT(new BigDecimal("0.125"), VINGT));
		// 1 / 1.2 = 0.8333… gives 0.83.
		assertEquals(new BigDecimal("0.83"), PrileriaComptaUtil.getHTFromTTC(BigDecimal.ONE, VINGT));
	}
}
