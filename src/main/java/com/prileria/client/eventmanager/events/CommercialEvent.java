package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * All three are added in EventAggregate, so each resolves by its constant name.
 */
public enum CommercialEvent implements IEventType<Object> {

	/**
	 * Lors de la modification d'un client
	 */
	CLIENT_CHANGED,

	/**
	 * Lors de la modification d'une condition générale
	 */
	CONDITIONS_GENERALES_CHANGED,

	/**
	 * lors de la modification d'un mandataire
	 */
	MANDATAIRE_CHANGED;

}
