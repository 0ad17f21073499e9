/*
 * Reports a scheduler state through three values: the primitive actif flag,
 * dateDernierDeclenchement as a LocalDateTime and dernierDeclencheur as a String. The no-arg
 * constructor leaves actif false and the other two null, while the three-argument constructor
 * fills all of them at once. Each setter then changes one value alone.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

public class SeoAgentIaStatutSchedulerDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive, so it can never be null and reads false until it is set.
	 */
	private boolean actif;
	private LocalDateTime dateDernierDeclenchement;
	private String dernierDeclencheur;

	public SeoAgentIaStatutSchedulerDTO() {
		super();
	}

	public SeoAgentIaStatutSchedulerDTO(boolean actif, LocalDateTime dateDernierDeclenchement,
			String dernierDeclencheur) {
		super();
		this.actif = actif;
		this.dateDernierDeclenchement = dateDernierDeclenchement;
		this.dernierDeclencheur = dernierDeclencheur;
	}

	public boolean isActif() {
		return actif;
	}

	public void setActif(boolean actif) {
		this.actif = actif;
	}

	public LocalDateTime getDateDernierDeclenchement() {
		return dateDernierDeclenchement;
	}

	public void setDateDernierDeclenchement(LocalDateTime dateDernierDeclenchement) {
		this.dateDernierDeclenchement = dateDernierDeclenchement;
	}

	public String getDernierDeclencheur() {
		return dernierDeclencheur;
	}

	public void setDernierDeclencheur(String dernierDeclencheur) {
		this.dernierDeclencheur = dernierDeclencheur;
	}

}
