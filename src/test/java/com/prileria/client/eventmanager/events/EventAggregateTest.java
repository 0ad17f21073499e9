/*
 * Checks that EventAggregate.getEventBySubName finds each of the 21 web-socket events by its exact
 * name. Events kept off the web socket, other letter case and null all give null.
 */
package com.prileria.client.eventmanager.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.prileria.client.eventmanager.IEventType;
import org.junit.Test;

public class EventAggregateTest {

	private final EventAggregate events = new EventAggregate();

	@Test
	public void findsEachWebSocketEventByItsName() {
		assertSame(PlanningEvent.PLANNING_DEBARRAS_CHANGED, events.getEventBySubName("PLANNING_DEBARRAS_CHANGED"));
		// The web-socket list holds exactly 21 events.
		assertEquals(21, events.getListeDesEventsTransitWebSocket().size());
		for (IEventType<Object> event : events.getListeDesEventsTransitWebSocket()) {
			assertSame(event, events.getEventBySubName(event.name()));
		}
	}

	@Test
	public void eventsOffTheWebSocketAndOtherSpellingsAreNotFound() {
		assertNull(events.getEventBySubName(PlanningEvent.COLORS_CHANGED.name()));
		assertNull(events.getEventBySubName(MenuEvent.values()[0].name()));
		assertNull(events.getEventBySubName("devis_changed"));
		assertNull(events.getEventBySubName(null));
	}
}
