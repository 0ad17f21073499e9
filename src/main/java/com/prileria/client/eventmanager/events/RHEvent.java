package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * All five are added in EventAggregate, so each resolves through getEventBySubName by its exact
 * constant name.
 */
public enum RHEvent implements IEventType<Object> {

	/**
	 * Lors de la modification d'une absence
	 */
	ABSENCES_CHANGED,
	
	/**
	 * Lors de la modification d'un contrat
	 */
	CONTRAT_CHANGED,
	
	/**
	 * lors de la modification d'un poste
	 */
	POSTE_CHANGED,
	
	/**
	 * lors de la modification d'un salarié
	 */
	SALARIE_CHANGED,
	
	/**
	 * lors de la modification d'un type de contrat
	 */
	TYPES_CONTRAT_CHANGED;

}
