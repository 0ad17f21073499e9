package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Event liés au module de débarras
 */
public enum DebarrasEvent implements IEventType<Object> {

	/**
	 * Critères modifiés
	 */
	CRITERES_CHANGED,

	/**
	 * Modification de la date interdévis
	 */
	DATE_INTER_CHANGED,

	/**
	 * Modification d'un devis de débarras
	 */
	DEBARRAS_DEVIS_CHANGED;

}
