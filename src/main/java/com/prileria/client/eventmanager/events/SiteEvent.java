package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * None of these is added in EventAggregate, so getEventBySubName returns null for them.
 */
public enum SiteEvent implements IEventType<Object> {

	/**
	 * Lors de la modification d'une database
	 */
	DATABASE_CHANGED,
	
	/**
	 * Lors de la modification d'un domaine
	 */
	DOMAIN_CHANGED,
	
	/**
	 * lors de la modification d'un serveur
	 */
	SERVER_CHANGED,
	
	/**
	 * lors de la modification d'un site
	 */
	SITE_CHANGED;

}
