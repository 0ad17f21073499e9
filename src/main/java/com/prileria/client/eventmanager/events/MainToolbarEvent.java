package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * None of these is added in EventAggregate, so name lookup there returns null.
 */
public enum MainToolbarEvent implements IEventType<Object> {

	/**
	 * Lors de l'appel pour réduire la popup dans la MainToolbar
	 */
	REDUCE,

	/**
	 * Lors de l'appel pour maximiser la popup dans la MainToolbar
	 */
	MAXIMIZE,

	/**
	 * Lors de l'appel pour fermer la popup dans la MainToolbar
	 */
	CLOSE;

}
