package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Not added in EventAggregate, so getEventBySubName returns null for it.
 */
public enum PreferencesEvent implements IEventType<Object> {

	/**
	 * Lors de la modification des Thèmes
	 */
	CSS_CHANGED;

}
