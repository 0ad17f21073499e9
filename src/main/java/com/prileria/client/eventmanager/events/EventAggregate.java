package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * agrégat des événements transitant par la websocket, disponibles via getListeDesEventsTransitWebSocket
 */
public class EventAggregate {

	/**
	 * Holds only the constants added in the constructor, in that order. getEventBySubName returns
	 * the first match.
	 */
	private List<IEventType<Object>> listeDesEventsTransitWebSocket;

	public EventAggregate() {
		// Each instance builds its own list. Constants left out here, such as
		// PlanningEvent.COLORS_CHANGED, cannot be found by name.
		listeDesEventsTransitWebSocket=new ArrayList<>();

		//ajout des éléments transitées par la websocket (client et serveur)

		//commercial
		listeDesEventsTransitWebSocket.add(CommercialEvent.CLIENT_CHANGED);
		listeDesEventsTransitWebSocket.add(CommercialEvent.CONDITIONS_GENERALES_CHANGED);
		listeDesEventsTransitWebSocket.add(CommercialEvent.MANDATAIRE_CHANGED);

		//debarras
		listeDesEventsTransitWebSocket.add(DebarrasEvent.CRITERES_CHANGED);
		listeDesEventsTransitWebSocket.add(DebarrasEvent.DATE_INTER_CHANGED);
		listeDesEventsTransitWebSocket.add(DebarrasEvent.DEBARRAS_DEVIS_CHANGED);

		//planning
		listeDesEventsTransitWebSocket.add(PlanningEvent.DEBARRAS_CHANGED);
		listeDesEventsTransitWebSocket.add(PlanningEvent.DEVIS_CHANGED);
		listeDesEventsTransitWebSocket.add(PlanningEvent.HOTEL_CHANGED);
		listeDesEventsTransitWebSocket.add(PlanningEvent.PLANNING_DEVIS_CHANGED);
		listeDesEventsTransitWebSocket.add(PlanningEvent.PLANNING_DEBARRAS_CHANGED);
		listeDesEventsTransitWebSocket.add(PlanningEvent.PLANNING_HOTEL_CHANGED);

		//telephonie
		listeDesEventsTransitWebSocket.add(PhoneEvent.PHONE_DEVIS_NEW);

		//rh
		listeDesEventsTransitWebSocket.add(RHEvent.ABSENCES_CHANGED);
		listeDesEventsTransitWebSocket.add(RHEvent.CONTRAT_CHANGED);
		listeDesEventsTransitWebSocket.add(RHEvent.POSTE_CHANGED);
		listeDesEventsTransitWebSocket.add(RHEvent.SALARIE_CHANGED);
		listeDesEventsTransitWebSocket.add(RHEvent.TYPES_CONTRAT_CHANGED);

		//update
		listeDesEventsTransitWebSocket.add(UpdateEvent.UPDATE_ALL);
		listeDesEventsTransitWebSocket.add(UpdateEvent.UPDATE_CLIENT);
		listeDesEventsTransitWebSocket.add(UpdateEvent.UPDATE_SERVER);

	}

	/**
	 * permet de retourner la liste des événements transitant par la websocket
	 * 
	 * @return liste des événements pour modifications websocket
	 */
	public List<IEventType<Object>> getListeDesEventsTransitWebSocket() {
		// Returns the field itself, so changes made by a caller change what getEventBySubName
		// finds.
		return listeDesEventsTransitWebSocket;
	}

	/**
	 * permet de retourner un évenements précis par son nom
	 * @param name
	 * @return évenement
	 */
	public IEventType<Object> getEventBySubName(String name){
		// Compares toString(), which for these enums is the constant name. Matching is exact and
		// case-sensitive, and the listed names are unique.
		for (IEventType<Object> curCategory : listeDesEventsTransitWebSocket){
			if (curCategory.toString().equals(name)){
				return curCategory;
			}
		}
		// Also reached for a null name or a name not added in the constructor.
		return null;
	}

}
