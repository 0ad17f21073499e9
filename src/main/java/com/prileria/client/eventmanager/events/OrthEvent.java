package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Not added in EventAggregate, so getEventBySubName returns null for it.
 */
public enum OrthEvent implements IEventType<Object> {

	/**
	 * Lors de la modification/ajout d'un mot dans le dictionnaire
	 */
	UPDATE_MOT;

}
