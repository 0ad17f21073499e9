package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Not added in EventAggregate, so getEventBySubName returns null for it.
 */
public enum BaseEvent implements IEventType<Object> {

	/**
	 * Lors du changement de l'entreprise sélectionnée pour l'utilisateur connecté
	 */
	ENTREPRISE_CHANGED;

}
