package com.prileria.client.eventmanager;

/**
 * interface gérant les abonnements des évenements
 */
public interface IEventManager {

	/**
	 * abonnement à un événement
	 *  
	 * @param eventType
	 * @param eventListener
	 */
	void registerEvent(IEventType<?> eventType, IEventListener<?> eventListener);
	
	/**
	 * abonnement à un événement en Prioritaire
	 *  
	 * @param eventType
	 * @param eventListener
	 */
	void registerEventPrio(IEventType<?> eventType, IEventListener<?> eventListener);

	/**
	 * désabonnement d'un évenement
	 * @param eventListener
	 */
	void unregisterEvent(IEventListener<?> eventListener);

	/**
	 * désabonnement d'un évenement avec un type particulier
	 * @param eventType
	 * @param eventListener
	 */
	void unregisterEvent(IEventType<?> eventType, IEventListener<?> eventListener);

	/**
	 * suppression des abonnements d'un type particulier
	 * @param eventType
	 */
	void clearEventByType(IEventType<?> eventType);

	/**
	 * déclenchement d'un évenement
	 * @param eventType
	 * @param eventContent
	 */
	void fireEvent(IEventType<?> eventType, IEventContent<?> eventContent);

	/**
	 * déclenchement d'un évenement sans utilisation de la websocket
	 * @param eventType
	 * @param eventContent
	 */
	void fireEventWithoutWebSocket(IEventType<?> eventType, IEventContent<?> eventContent);
}
