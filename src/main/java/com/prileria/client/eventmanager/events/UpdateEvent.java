package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * All three are added in EventAggregate, so each resolves by its constant name.
 */
public enum UpdateEvent implements IEventType<Object> {

	/**
	 * Modification du serveur lors d'un déploiement
	 */
	UPDATE_SERVER,
	
	/**
	 * Modification du client lors d'un déploiement
	 */
	UPDATE_CLIENT,
	
	/**
	 * Modification du serveur et mise à jour pour le client connecté
	 */
	UPDATE_ALL;
	
}
