/*
 * Holds one clearance planning entry to be replaced together with the entries replacing it, as a
 * serializable pair for splitting one slot into several.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanningDebarrasSplittedDTO implements Serializable {

	private static final long serialVersionUID = 1953168763480216453L;

	private PlanningDebarrasDTO debarrasToReplace;

	/**
	 * Starts as an empty list, so the getter returns a list rather than null unless the setter is
	 * given null; the setter keeps the reference it receives.
	 */
	private List<PlanningDebarrasDTO> listeDebarrasReplace = new ArrayList<PlanningDebarrasDTO>();

	public PlanningDebarrasDTO getDebarrasToReplace() {
		return debarrasToReplace;
	}

	public void setDebarrasToReplace(PlanningDebarrasDTO debarrasToReplace) {
		this.debarrasToReplace = debarrasToReplace;
	}

	public List<PlanningDebarrasDTO> getListeDebarrasReplace() {
		return listeDebarrasReplace;
	}

	public void setListeDebarrasReplace(List<PlanningDebarrasDTO> listeDebarrasReplace) {
		this.listeDebarrasReplace = listeDebarrasReplace;
	}

}
