/*
 * One intervention slot of a quote: the quote's key and a start and end time. PlanningDebarrasDTO
 * keeps a list of these slots.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Objet données de transfert pour une date d'intervention d'un devis.
 */
public class ComDebarrasDatesInterventionDTO implements Serializable {

	private static final long serialVersionUID = 6934721862635078397L;

	/**
	 * Refers to the quote by its id only. Nothing here checks that debut comes before fin, and
	 * LocalDateTime carries no time zone.
	 */
	private Integer fkDevis;
	private LocalDateTime debut;
	private LocalDateTime fin;

	public Integer getFkDevis() {
		return fkDevis;
	}

	public void setFkDevis(Integer fkDevis) {
		this.fkDevis = fkDevis;
	}

	public LocalDateTime getDebut() {
		return debut;
	}

	public void setDebut(LocalDateTime debut) {
		this.debut = debut;
	}

	public LocalDateTime getFin() {
		return fin;
	}

	public void setFin(LocalDateTime fin) {
		this.fin = fin;
	}
}
