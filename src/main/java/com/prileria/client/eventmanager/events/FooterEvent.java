package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * None of these is added in EventAggregate, so getEventBySubName returns null for them.
 */
public enum FooterEvent implements IEventType<Object> {

	/**
	 * Lors de l'appel d'un serveur par la gestion
	 */
	LOADING,

	/**
	 * Lors de la fin de l'appel d'un serveur par la gestion
	 */
	READY,

	/**
	 * Lors de l'erreur de l'appel d'un serveur par la gestion
	 */
	ERROR,

	/**
	 * Coût des appels à l'API Claude
	 */
	CLAUDE_COUT;

}
