/*
 * Checks how PrileriaPlanningUtil splits a planning entry (devis, debarras or hotel) that spans
 * several days into one piece per day or night. It also checks what each piece keeps from the
 * original. Every case starts from LUNDI, Monday at 10:00, so the expected bounds can be traced by
 * hand. Day pieces run from 8:00 to 19:00 except where the real start or end cuts them.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prileria.server.dto.commercial.ComDebarrasDatesInterventionDTO;
import com.prileria.server.dto.planning.PlanningDebarrasDTO;
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO;
import com.prileria.server.dto.planning.PlanningDevisDTO;
import com.prileria.server.dto.planning.PlanningDevisSplittedDTO;
import com.prileria.server.dto.planning.PlanningHotelDTO;
import com.prileria.server.dto.planning.PlanningHotelSplittedDTO;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import org.junit.Test;

public class PrileriaPlanningUtilTest {

	private static final LocalDateTime LUNDI = LocalDateTime.of(2024, 5, 6, 10, 0);

	@Test
	public void aDevisOverThreeDaysBecomesOneSlotADay() {
		PlanningDevisDTO devis = new PlanningDevisDTO();
		devis.setNom("Dupont");
		devis.setDebut(LUNDI);
		devis.setFin(LUNDI.plusDays(2).withHour(15));
		PlanningDevisSplittedDTO split = PrileriaPlanningUtil.explodePlanningDevis(devis);
		// The split keeps a reference to the original entry as the one to replace.
		assertSame(devis, split.getDevisToReplace());
		List<PlanningDevisDTO> jours = split.getListeDevisReplace();
		assertEquals(3, jours.size());
		// The entry runs from Monday 10:00 to Wednesday 15:00. The first day keeps the real start,
		// and the later days start at 8:00. Each day but the last ends at 19:00, and the last ends
		// at the real end, 15:00.
		assertEquals(List.of(LUNDI, LUNDI.plusDays(1).withHour(8), LUNDI.plusDays(2).withHour(8)), jours.stream().map(PlanningDevisDTO::getDebut).toList());
		assertEquals(List.of(LUNDI.withHour(19), LUNDI.plusDays(1).withHour(19), LUNDI.plusDays(2).withHour(15)), jours.stream().map(PlanningDevisDTO::getFin).toList());
		// Fields other than the bounds are copied into each day.
		assertEquals("Dupont", jours.get(1).getNom());
	}

	@Test
	public void aOneDayDevisIsKeptAsIs() {
		PlanningDevisDTO devis = new PlanningDevisDTO();
		devis.setDebut(LUNDI);
		devis.setFin(LUNDI.plusHours(2));
		List<PlanningDevisDTO> jours = PrileriaPlanningUtil.explodePlanningDevis(devis).getListeDevisReplace();
		assertEquals(1, jours.size());
		// An entry within one day is not copied: the list holds the original itself.
		assertSame(devis, jours.get(0));
		// A null entry copies to null.
		assertNull(PrileriaPlanningUtil.copyPlanningDevis(null));
	}

	@Test
	public void aDebarrasDayGetsItsInterventionDateOnlyForTheDebarrasType() {
		PlanningDebarrasDTO debarras = new PlanningDebarrasDTO();
		debarras.setTypeDebarras("DEBARRAS");
		debarras.setFkDevis(42);
		debarras.setVolume(new BigDecimal("12.5"));
		debarras.setDebut(LUNDI);
		debarras.setFin(LUNDI.plusDays(1).withHour(12));
		PlanningDebarrasSplittedDTO split = PrileriaPlanningUtil.explodePlanningDebarras(debarras);
		PlanningDebarrasDTO mardi = split.getListeDebarrasReplace().get(1);
		assertEquals(2, split.getListeDebarrasReplace().size());
		// The volume is copied unchanged into every day.
		assertEquals(new BigDecimal("12.5"), mardi.getVolume());
		ComDebarrasDatesInterventionDTO date = mardi.getListeDatesIntervention().get(0);
		// For the DEBARRAS type, each day gets one intervention date with that day's bounds and
		// the devis key. Here that is Tuesday from 8:00 to the real end at 12:00.
		assertEquals(List.of(LUNDI.plusDays(1).withHour(8), LUNDI.plusDays(1).withHour(12), 42), List.of(date.getDebut(), date.getFin(), date.getFkDevis()));
		assertEquals(1, mardi.getListeDatesIntervention().size());

		// The same entry with another type yields days with an empty intervention list.
		debarras.setTypeDebarras("VIDE_MAISON");
		assertTrue(PrileriaPlanningUtil.explodePlanningDebarras(debarras).getListeDebarrasReplace().get(0).getListeDatesIntervention().isEmpty());
	}

	@Test
	public void aHotelStayBecomesOneNightADay() {
		PlanningHotelDTO hotel = new PlanningHotelDTO();
		hotel.setNom("Hôtel du Port");
		hotel.setDebut(LUNDI.withHour(20));
		hotel.setFin(LUNDI.plusDays(2).withHour(7));
		PlanningHotelSplittedDTO split = PrileriaPlanningUtil.explodePlanningHotel(hotel);
		List<PlanningHotelDTO> nuits = split.getListeHotelReplace();
		// Monday 20:00 to Wednesday 7:00 gives two nights, each starting at 20:00 and ending at
		// 7:00 the next morning.
		assertEquals(List.of(LUNDI.withHour(20), LUNDI.plusDays(1).withHour(20)), nuits.stream().map(PlanningHotelDTO::getDebut).toList());
		assertEquals(List.of(LUNDI.plusDays(1).withHour(7), LUNDI.plusDays(2).withHour(7)), nuits.stream().map(PlanningHotelDTO::getFin).toList());
		assertEquals("Hôtel du Port", nuits.get(1).getNom());
		hotel.setFin(LUNDI.plusDays(2).withHour(10));
		// Moving the end to 10:00 moves the last night's end with it, so that night ends at the
		// real end.
		assertEquals(LUNDI.plusDays(2).withHour(10), PrileriaPlanningUtil.explodePlanningHotel(hotel).getListeHotelReplace().get(1).getFin());
	}

	@Test
	public void aOneNightHotelIsCopiedAndASameDayHotelRefused() {
		PlanningHotelDTO hotel = new PlanningHotelDTO();
		hotel.setDebut(LUNDI.withHour(20));
		hotel.setFin(LUNDI.plusDays(1).withHour(7));
		PlanningHotelDTO nuit = PrileriaPlanningUtil.explodePlanningHotel(hotel).getListeHotelReplace().get(0);
		// A single night is still returned as a copy, not the original, with the same bounds.
		assertNotSame(hotel, nuit);
		assertEquals(List.of(hotel.getDebut(), hotel.getFin()), List.of(nuit.getDebut(), nuit.getFin()));
		hotel.setFin(LUNDI.withHour(23));
		// A start and end on the same day leave no night, so the split throws.
		assertThrows(IllegalStateException.class, () -> PrileriaPlanningUtil.explodePlanningHotel(hotel));
	}
}
