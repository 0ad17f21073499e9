package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Event lié au planning (ou multiplanning)
 *
 */
public enum PlanningEvent implements IEventType<Object> {

	/**
	 * Modification des couleurs depuis la liste
	 */
	COLORS_CHANGED,

	/**
	 * Modification d'un débarras
	 */
	DEBARRAS_CHANGED,

	/**
	 * Modification d'un devis
	 */
	DEVIS_CHANGED,

	/**
	 * Modification des hôtels
	 */
	HOTEL_CHANGED,

	/**
	 * Modification depuis le dto du planning_devis
	 */
	PLANNING_DEVIS_CHANGED,

	/**
	 * Modification depuis le dto du planning_debarras
	 */
	PLANNING_DEBARRAS_CHANGED,

	/**
	 * Modification depuis le dto du planning_hotel
	 */
	PLANNING_HOTEL_CHANGED;

}
