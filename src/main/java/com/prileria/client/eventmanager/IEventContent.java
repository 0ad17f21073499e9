package com.prileria.client.eventmanager;

/**
 * interface gérant les contenus des événements
 * 
 * @param <T>
 */
@FunctionalInterface
public interface IEventContent<T> {

	/**
	 * permet l'acquisition du contenu
	 * @return contenu de l'événement
	 */
	T getContent();
}
