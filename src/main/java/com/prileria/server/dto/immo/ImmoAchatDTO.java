/*
 * Groups the purchase figures of one property, linked to it by fkBien: the price plus agency,
 * notary and renovation fees. Each is a nullable BigDecimal, and no totals are computed here.
 */
package com.prileria.server.dto.immo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImmoAchatDTO implements  Serializable {

	private static final long serialVersionUID = -8202452288694620175L;
	
	private Integer id;	
	
	/**
	 * Foreign key back to the property; ImmoBienDTO also embeds this object through its achat
	 * field, so the two links can disagree if only one is set.
	 */
	private Integer fkBien;
	
	private BigDecimal prixAchat;
	
	private BigDecimal fraisAgence;
	
	private BigDecimal fraisNotaire;

	private BigDecimal fraisRenovation;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkBien() {
		return fkBien;
	}

	public void setFkBien(Integer fkBien) {
		this.fkBien = fkBien;
	}

	public BigDecimal getPrixAchat() {
		return prixAchat;
	}

	public void setPrixAchat(BigDecimal prixAchat) {
		this.prixAchat = prixAchat;
	}

	public BigDecimal getFraisAgence() {
		return fraisAgence;
	}

	public void setFraisAgence(BigDecimal fraisAgence) {
		this.fraisAgence = fraisAgence;
	}

	public BigDecimal getFraisNotaire() {
		return fraisNotaire;
	}

	public void setFraisNotaire(BigDecimal fraisNotaire) {
		this.fraisNotaire = fraisNotaire;
	}

	public BigDecimal getFraisRenovation() {
		return fraisRenovation;
	}

	public void setFraisRenovation(BigDecimal fraisRenovation) {
		this.fraisRenovation = fraisRenovation;
	}
}
