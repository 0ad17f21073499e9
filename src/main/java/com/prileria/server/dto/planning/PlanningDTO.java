/*
 * One planning: an id, a full label and a short label, a type string, a style string, and a start
 * and end date. It only holds these values through getters and setters. PlanningDebarrasDTO,
 * PlanningDevisDTO and PlanningHotelDTO point back to it through their fkPlanning field.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Objet données de transfert pour un planning.
 */
public class PlanningDTO implements Serializable {

	private static final long serialVersionUID = -6079434208032952785L;

	private Integer id;
	private String label;
	private String labelCourt;
	/**
	 * typePlanning and style are free Strings; no enum or list of allowed values limits them.
	 */
	private String typePlanning;
	private String style;
	/**
	 * Both dates are LocalDateTime without a zone, and nothing here checks that dateDebut comes
	 * before dateFin.
	 */
	private LocalDateTime dateDebut;
	private LocalDateTime dateFin;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelCourt() {
		return labelCourt;
	}

	public void setLabelCourt(String labelCourt) {
		this.labelCourt = labelCourt;
	}

	public String getTypePlanning() {
		return typePlanning;
	}

	public void setTypePlanning(String typePlanning) {
		this.typePlanning = typePlanning;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public LocalDateTime getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(LocalDateTime dateDebut) {
		this.dateDebut = dateDebut;
	}

	public LocalDateTime getDateFin() {
		return dateFin;
	}

	public void setDateFin(LocalDateTime dateFin) {
		this.dateFin = dateFin;
	}
}
