/*
 * Checks PrileriaDateUtils' calendar helpers against hand-worked dates: French public holidays,
 * month and week bounds, week-number labels, date filtering within a range and interval overlap.
 * The week-label checks change the JVM's default locale, so they restore it in a finally block for
 * the tests that run later.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class PrileriaDateUtilsTest {

	private static LocalDate d(String iso) {
		return LocalDate.parse(iso);
	}

	@Test
	public void frenchHolidaysInDateOrder() {
		// 2016: Easter Monday 28/03, Ascension 05/05 falls before 08/05, Whit Monday 16/05
		assertEquals(List.of(d("2016-01-01"), d("2016-03-28"), d("2016-05-01"), d("2016-05-05"), d("2016-05-08"), d("2016-05-16"),
				d("2016-07-14"), d("2016-08-15"), d("2016-11-01"), d("2016-11-11"), d("2016-12-25")), PrileriaDateUtils.getJourFeries(2016));
		// Index 1 is Easter Monday, the first holiday after New Year's Day, which in 2024 falls on
		// the first of April.
		assertEquals(d("2024-04-01"), PrileriaDateUtils.getJourFeries(2024).get(1));
	}

	@Test
	public void monthAndWeekBounds() {
		// 2024 is a leap year, so February ends on the 29th.
		assertEquals(d("2024-02-29"), PrileriaDateUtils.getDernierJourDuMois(d("2024-02-10")));
		assertEquals(d("2024-02-01"), PrileriaDateUtils.getPremierJourDuMois(d("2024-02-10")));
		// From a Sunday, the first day of the week is the Monday six days earlier, so weeks start
		// on Monday.
		assertEquals(d("2017-10-02"), PrileriaDateUtils.getPremierJourDeLaSemaine(d("2017-10-08")));
		assertEquals(d("2017-10-15"), PrileriaDateUtils.getDernierJourDeLaSemaine(d("2017-10-08")));
		// A Friday is its own last Friday. From the Saturday after it, the answer moves to the
		// next week's Friday.
		assertEquals(d("2017-10-06"), PrileriaDateUtils.getDernierVendrediDeLaSemaine(d("2017-10-06")));
		assertEquals(d("2017-10-13"), PrileriaDateUtils.getDernierVendrediDeLaSemaine(d("2017-10-07")));
	}

	@Test
	public void weekLabels() {
		Locale before = Locale.getDefault();
		// Week numbers follow the default locale's week rules, so the locale is set to France
		// here.
		Locale.setDefault(Locale.FRANCE);
		try {
			LocalDateTime lundi = LocalDateTime.of(2024, 3, 11, 8, 0);
			// Monday 11 March 2024 falls in week 11. Six days later is still that week, while
			// seven days later is week 12 and gives the range form.
			assertEquals("S11", PrileriaDateUtils.extractNumerosDeSemaineFromIntervalle(lundi, lundi.plusDays(6)));
			assertEquals("De S11 à S12", PrileriaDateUtils.extractNumerosDeSemaineFromIntervalle(lundi, lundi.plusDays(7)));
			// A missing bound changes the wording instead of failing, and with both bounds missing
			// the label is empty.
			assertEquals("A partir de S11", PrileriaDateUtils.extractNumerosDeSemaineFromIntervalle(lundi, null));
			assertEquals("Jusque S11", PrileriaDateUtils.extractNumerosDeSemaineFromIntervalle(null, lundi));
			assertEquals("", PrileriaDateUtils.extractNumerosDeSemaineFromIntervalle(null, null));
		} finally {
			Locale.setDefault(before);
		}
		assertEquals("lundi 02 octobre", PrileriaDateUtils.extractDateFormateeSansHeureSansAnnee(d("2017-10-02")));
		assertEquals("02/10/2017", PrileriaDateUtils.localDateToDateStringFormatFr(d("2017-10-02")));
		assertEquals("", PrileriaDateUtils.localDateTimeToDateTimeString(null));
	}

	@Test
	public void datesBetweenIncludeBothBounds() {
		List<LocalDate> dates = List.of(d("2024-05-01"), d("2024-05-08"), d("2024-05-09"), d("2024-05-20"));
		// Both bounds are inclusive: the 8th and 9th are kept, and the 1st and 20th are dropped.
		assertEquals(List.of(d("2024-05-08"), d("2024-05-09")), PrileriaDateUtils.getDatesBetween(dates, d("2024-05-08"), d("2024-05-09")));
		// An empty input gives null, not an empty list.
		assertNull(PrileriaDateUtils.getDatesBetween(List.of(), d("2024-05-08"), d("2024-05-09")));
	}

	@Test
	public void intervalsIntersect() {
		LocalDateTime neuf = LocalDateTime.of(2024, 5, 6, 9, 0);
		// The morning runs from 9:00 to 12:00. Ranges that overlap its start, lie inside it,
		// overlap its end or equal it all intersect, while 13:00 to 14:00 does not.
		IntervalleLocalDateTimeDTO matin = new IntervalleLocalDateTimeDTO(neuf, neuf.plusHours(3));
		assertTrue(PrileriaDateUtils.isIntervalleIntersect(matin, neuf.minusHours(1), neuf.plusHours(1)));
		assertTrue(PrileriaDateUtils.isIntervalleIntersect(matin, neuf.plusHours(1), neuf.plusHours(2)));
		assertTrue(PrileriaDateUtils.isIntervalleIntersect(matin, neuf.plusHours(2), neuf.plusHours(5)));
		assertTrue(PrileriaDateUtils.isIntervalleIntersect(matin, neuf, neuf.plusHours(3)));
		assertFalse(PrileriaDateUtils.isIntervalleIntersect(matin, neuf.plusHours(4), neuf.plusHours(5)));
	}
}
