package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Neither constant is added in EventAggregate, so getEventBySubName returns null for both.
 */
public enum DroitsEvent implements IEventType<Object> {

	/**
	 * Lors de la modification d'un groupe
	 */
	GROUP_CHANGED,

	/**
	 * lors de la modification d'un utilisateur
	 */
	USER_CHANGED;

}
