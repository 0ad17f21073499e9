/*
 * Links one employee to a hotel planning entry over a start and end time, with free notes.
 * Implementing Plannifiable lets generic planning code read the id and change the planning key and
 * times without knowing the hotel type. Setters store values as given without validation.
 */
package com.prileria.server.dto.planning;

import com.prileria.server.dto.rh.RHSalariesDTO;

import java.time.LocalDateTime;

public class PlanningSalarieHotelDTO implements Plannifiable {

	/**
	 * Has the same value as in PlanningSalarieDevisDTO; serialization checks it only against this
	 * class.
	 */
	private static final long serialVersionUID = 1606985076123624828L;

	private Integer id;

	private Integer fkPlanning;

	private RHSalariesDTO salarie;

	private PlanningHotelDTO hotel;

	private LocalDateTime debut;

	private LocalDateTime fin;

	private String informations;

	@Override
	public Integer getId() {
		return id;
	}

	/**
	 * Outside Plannifiable, so only code holding this concrete type can assign the id.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public PlanningHotelDTO getHotel() {
		return hotel;
	}

	public void setHotel(PlanningHotelDTO hotel) {
		this.hotel = hotel;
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
