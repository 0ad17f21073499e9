package com.prileria.client.eventmanager;

/**
 * interface gérant les évenements
 * 
 * @param <T>
 */
public interface IEventListener<T> {

	/**
	 * permet de gérer l'événement quand il a lieu sur un abonnement
	 * 
	 * @param eventType
	 * @param eventContent
	 */
	void eventOccured(IEventType<?> eventType, IEventContent<?> eventContent);
}
