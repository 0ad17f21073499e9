/*
 * A labelled planning colour whose alpha, red, green and blue components are held as Doubles.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;

/**
 * Objet données de transfert pour une couleur de planning, composantes de 0 à 1.
 */
public class PlanningCouleurDTO implements Serializable {

	private static final long serialVersionUID = -6539183484213179536L;

	private String label;
	/**
	 * The boxed Doubles may be null, and nothing clamps them. An alpha of 1.0 is fully opaque and
	 * 0.0 fully transparent, while a value such as 255 is stored exactly as given.
	 */
	private Double alpha;
	private Double red;
	private Double green;
	private Double blue;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Double getAlpha() {
		return alpha;
	}

	public void setAlpha(Double alpha) {
		this.alpha = alpha;
	}

	public Double getRed() {
		return red;
	}

	public void setRed(Double red) {
		this.red = red;
	}

	public Double getGreen() {
		return green;
	}

	public void setGreen(Double green) {
		this.green = green;
	}

	public Double getBlue() {
		return blue;
	}

	public void setBlue(Double blue) {
		this.blue = blue;
	}
}
