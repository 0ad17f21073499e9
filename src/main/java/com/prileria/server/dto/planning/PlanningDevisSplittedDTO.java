/*
 * Pairs one quote planning entry to be replaced with the list of entries that replace it, so a
 * split can travel as a single serializable object.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanningDevisSplittedDTO implements Serializable {

	private static final long serialVersionUID = -316812282628520028L;

	private PlanningDevisDTO devisToReplace;

	/**
	 * Initialised empty so callers can add to it at once; the setter replaces the list reference
	 * itself.
	 */
	private List<PlanningDevisDTO> listeDevisReplace = new ArrayList<PlanningDevisDTO>();

	public PlanningDevisDTO getDevisToReplace() {
		return devisToReplace;
	}

	public void setDevisToReplace(PlanningDevisDTO devisToReplace) {
		this.devisToReplace = devisToReplace;
	}

	public List<PlanningDevisDTO> getListeDevisReplace() {
		return listeDevisReplace;
	}

	public void setListeDevisReplace(List<PlanningDevisDTO> listeDevisReplace) {
		this.listeDevisReplace = listeDevisReplace;
	}

}
