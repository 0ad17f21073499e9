/*
 * Carries one record of two dates, a seller string, a price and several descriptive strings as a
 * Serializable bean. Each nullable field has a paired getter and setter, with no logic. The string
 * fields are free text, and no format is enforced on them here.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

public class ComLivrePoliceDTO implements Serializable {

	private static final long serialVersionUID = 5493250355712214272L;

	private Integer id;
	private Integer fkDevis;
	/**
	 * Two separate LocalDateTime fields with no time zone or offset. Nothing here enforces an
	 * order between dateAchat and dateEnregistrement, so either may be the earlier one.
	 */
	private LocalDateTime dateEnregistrement;
	private LocalDateTime dateAchat;
	private String vendeur;
	private String pieceIdentiteVendeur;
	private String decisionClassement;
	/**
	 * BigDecimal keeps the price exactly, with whatever scale the caller supplies. For example, 10
	 * and 10.00 compare unequal with equals but equal with compareTo.
	 */
	private BigDecimal prixAchat;
	private String designation;
	private String modeReglement;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkDevis() {
		return fkDevis;
	}

	public void setFkDevis(Integer fkDevis) {
		this.fkDevis = fkDevis;
	}

	public LocalDateTime getDateEnregistrement() {
		return dateEnregistrement;
	}

	public void setDateEnregistrement(LocalDateTime dateEnregistrement) {
		this.dateEnregistrement = dateEnregistrement;
	}

	public LocalDateTime getDateAchat() {
		return dateAchat;
	}

	public void setDateAchat(LocalDateTime dateAchat) {
		this.dateAchat = dateAchat;
	}

	public String getVendeur() {
		return vendeur;
	}

	public void setVendeur(String vendeur) {
		this.vendeur = vendeur;
	}

	public String getPieceIdentiteVendeur() {
		return pieceIdentiteVendeur;
	}

	public void setPieceIdentiteVendeur(String pieceIdentiteVendeur) {
		this.pieceIdentiteVendeur = pieceIdentiteVendeur;
	}

	public String getDecisionClassement() {
		return decisionClassement;
	}

	public void setDecisionClassement(String decisionClassement) {
		this.decisionClassement = decisionClassement;
	}

	public BigDecimal getPrixAchat() {
		return prixAchat;
	}

	public void setPrixAchat(BigDecimal prixAchat) {
		this.prixAchat = prixAchat;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getModeReglement() {
		return modeReglement;
	}

	public void setModeReglement(String modeReglement) {
		this.modeReglement = modeReglement;
	}

}
