/*
 * Assigns one employee to a clearance planning entry for a start and end time, with a team-lead
 * flag and free notes. Through Plannifiable it exposes id, planning key and times, so code working
 * on any assignment type can read and move its times. The setters store values as given, with no
 * check that debut precedes fin.
 */
package com.prileria.server.dto.planning;

import com.prileria.server.dto.rh.RHSalariesDTO;

import java.time.LocalDateTime;

public class PlanningSalarieDebarrasDTO implements Plannifiable {

	private static final long serialVersionUID = 8875928978921183702L;

	private Integer id;

	private Integer fkPlanning;

	private RHSalariesDTO salarie;

	private PlanningDebarrasDTO debarras;

	/**
	 * Boolean object rather than boolean, so it may be null when unset and readers must handle
	 * null as well as true and false.
	 */
	private Boolean chefEquipe;

	private LocalDateTime debut;

	private LocalDateTime fin;

	/**
	 * Free text notes with no length or format rule in this class.
	 */
	private String informations;

	@Override
	public Integer getId() {
		return id;
	}

	/**
	 * setId is not part of Plannifiable, so generic code can read the id but only this type can
	 * set it.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public PlanningDebarrasDTO getDebarras() {
		return debarras;
	}

	public void setDebarras(PlanningDebarrasDTO debarras) {
		this.debarras = debarras;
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

	public Boolean getChefEquipe() {
		return chefEquipe;
	}

	public void setChefEquipe(Boolean chefEquipe) {
		this.chefEquipe = chefEquipe;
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
