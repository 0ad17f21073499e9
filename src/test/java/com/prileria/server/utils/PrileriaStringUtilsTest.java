/*
 * Checks the string helpers by their outputs alone: search normalisation, accent removal,
 * escaping, first-letter case, word wrapping and null-tolerant display strings.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

public class PrileriaStringUtilsTest {

	@Test
	public void normalizesForSearch() {
		// Expected: accents and capitals gone, the apostrophe turned to a space, the comma, digits
		// and "!" dropped, the double space collapsed, and one trailing space left.
		assertEquals("debarras d ete ", PrileriaStringUtils.normalizeString("Débarras  d'été, 2024!"));
		assertEquals("l ete ca", PrileriaStringUtils.normalizeWord("l'été ça"));
		assertEquals("", PrileriaStringUtils.deleteAccent(null));
		assertEquals("l\\'été", PrileriaStringUtils.escapeCharacters("l'été"));
	}

	@Test
	public void changesOnlyTheFirstLetter() {
		assertEquals("DEvis", PrileriaStringUtils.firstLetterOnlyToUpperCase("dEvis"));
		assertEquals("dEVIS", PrileriaStringUtils.firstLetterOnlyToLowerCase("DEVIS"));
		assertEquals("", PrileriaStringUtils.firstLetterOnlyToUpperCase(" "));
	}

	@Test
	public void splitsLinesBetweenWords() {
		// Width 10: "un deux" is 7 characters and adding " trois" would make 13, so the line
		// breaks there; "trois quatre" (12) and "quatre cinq" (11) break the same way.
		assertEquals("un deux\ntrois\nquatre\ncinq", PrileriaStringUtils.splitLine("un deux trois quatre cinq", 10));
		// a word longer than a line stays whole
		assertEquals("anticonstitutionnellement\nok", PrileriaStringUtils.splitLine("anticonstitutionnellement ok", 10));
	}

	@Test
	public void safeStringsHideNullsAndBlanks() {
		assertEquals("", PrileriaStringUtils.safeString("NULL"));
		assertEquals("", PrileriaStringUtils.safeString((Integer) null));
		assertEquals("1.50", PrileriaStringUtils.safeString(new BigDecimal("1.50")));
		// Zero is padded to "00", yet 9 keeps a single digit.
		assertEquals("00", PrileriaStringUtils.safeStringHour(0));
		assertEquals("9", PrileriaStringUtils.safeStringHour(9));
	}
}
