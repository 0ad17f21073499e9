/*
 * Bundles one hotel planning entry to be replaced with the list of entries taking its place, as
 * one serializable unit for a split.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanningHotelSplittedDTO implements Serializable {

	private static final long serialVersionUID = 3094378267653142028L;

	private PlanningHotelDTO hotelToReplace;

	/**
	 * Empty by default so the getter returns a usable list until the setter swaps in another list,
	 * possibly null.
	 */
	private List<PlanningHotelDTO> listeHotelReplace = new ArrayList<PlanningHotelDTO>();

	public PlanningHotelDTO getHotelToReplace() {
		return hotelToReplace;
	}

	public void setHotelToReplace(PlanningHotelDTO hotelToReplace) {
		this.hotelToReplace = hotelToReplace;
	}

	public List<PlanningHotelDTO> getListeHotelReplace() {
		return listeHotelReplace;
	}

	public void setListeHotelReplace(List<PlanningHotelDTO> listeHotelReplace) {
		this.listeHotelReplace = listeHotelReplace;
	}

}
