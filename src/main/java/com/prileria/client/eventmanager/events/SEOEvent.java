package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * None is added in EventAggregate. Each _NB constant has a matching _TOTAL for the same stage:
 * Xenu, pages or links.
 */
public enum SEOEvent implements IEventType<Object> {

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage total de la Xenu
	 */
	XENU_TO_GEPHI_XENU_TOTAL,

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage en cours de la Xenu
	 */
	XENU_TO_GEPHI_XENU_NB,

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage des pages effectué
	 */
	XENU_TO_GEPHI_PAGES_NB,

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage total des pages
	 */
	XENU_TO_GEPHI_PAGES_TOTAL,

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage des liens effectué
	 */
	XENU_TO_GEPHI_LINKS_NB,

	/**
	 * Construction de l'analyse Xenu >>> Gephi : comptage total des liens
	 */
	XENU_TO_GEPHI_LINKS_TOTAL;

}
