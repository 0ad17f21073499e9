/*
 * Pairs a start and end LocalDateTime. The two-argument constructor sets both at once, and the
 * setters change either one later.
 */
package com.prileria.server.dto.commons;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Intervalle de dates, début et fin.
 */
public class IntervalleLocalDateTimeDTO implements Serializable {

	private static final long serialVersionUID = -40072845671989610L;

	private LocalDateTime debut;
	private LocalDateTime fin;

	/**
	 * The no-argument constructor lets bean-style tools create the object and fill it through the
	 * setters; both ends start as null.
	 */
	public IntervalleLocalDateTimeDTO() {
	}

	public IntervalleLocalDateTimeDTO(LocalDateTime debut, LocalDateTime fin) {
		this.debut = debut;
		this.fin = fin;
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
