/*
 * Links one employee to a quote planning entry over a start and end time, with free notes, and
 * implements Plannifiable so generic planning code can read and change its times and planning key.
 * Values are stored as given, with no check on their order or nullness.
 */
package com.prileria.server.dto.planning;

import com.prileria.server.dto.rh.RHSalariesDTO;

import java.time.LocalDateTime;

public class PlanningSalarieDevisDTO implements Plannifiable {

	private static final long serialVersionUID = 1606985076123624828L;

	private Integer id;

	private Integer fkPlanning;

	private RHSalariesDTO salarie;

	private PlanningDevisDTO devis;

	private LocalDateTime debut;

	private LocalDateTime fin;

	private String informations;

	@Override
	public Integer getId() {
		return id;
	}

	/**
	 * Only the id getter comes from Plannifiable, so setting it needs this concrete type.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public PlanningDevisDTO getDevis() {
		return devis;
	}

	public void setDevis(PlanningDevisDTO devis) {
		this.devis = devis;
	}

	@Override
	public LocalDateTime getDebut() {
		return debut;
	}

	@Override
	public void setDebut(LocalDateTime debut) {
		this.debut = debut;
	}

	@Override
	public LocalDateTime getFin() {
		return fin;
	}

	@Override
	public void setFin(LocalDateTime fin) {
		this.fin = fin;
	}

	public String getInformations() {
		return informations;
	}

	public void setInformations(String informations) {
		this.informations = informations;
	}

	public RHSalariesDTO getSalarie() {
		return salarie;
	}

	public void setSalarie(RHSalariesDTO salarie) {
		this.salarie = salarie;
	}

	@Override
	public Integer getFkPlanning() {
		return fkPlanning;
	}

	@Override
	public void setFkPlanning(Integer fkPlanning) {
		this.fkPlanning = fkPlanning;
	}

}
