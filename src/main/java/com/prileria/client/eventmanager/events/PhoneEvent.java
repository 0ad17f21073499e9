package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Event liés au module de téléphonie
 */
public enum PhoneEvent implements IEventType<Object> {

	/**
	 * Nouveau devis dans le cycle de vie
	 */
	PHONE_DEVIS_NEW;

}
