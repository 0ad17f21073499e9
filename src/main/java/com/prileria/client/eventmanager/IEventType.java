package com.prileria.client.eventmanager;

/**
 * interface gérant les types d'événements
 * 
 * @param <T>
 */
public interface IEventType<T> {

	/**
	 * permet d'acquérir le nom de l'événement
	 * @return nom de l'événement
	 */
	String name();

}
