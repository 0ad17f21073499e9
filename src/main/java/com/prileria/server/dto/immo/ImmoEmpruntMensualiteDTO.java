/*
 * Holds one row of a loan's payment schedule, linked to its loan by fkEmprunt: the date, the
 * amount, its interest and insurance parts, and the capital left. All fields are nullable and set
 * independently, so nothing here keeps montantInteret, montantAssurance and capitalRestant
 * consistent with montant or with the previous row.
 */
package com.prileria.server.dto.immo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

public class ImmoEmpruntMensualiteDTO implements  Serializable {

	private static final long serialVersionUID = 7547271099026537668L;

	private Integer id;	
	
	private Integer fkEmprunt;
	
	/**
	 * LocalDate has no time or zone, so two rows for the same day compare equal by date.
	 */
	private LocalDate date;
	
	private BigDecimal montant;
	
	private BigDecimal montantInteret;

	private BigDecimal capitalRestant;
	
	private BigDecimal montantAssurance;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkEmprunt() {
		return fkEmprunt;
	}

	public void setFkEmprunt(Integer fkEmprunt) {
		this.fkEmprunt = fkEmprunt;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public BigDecimal getMontant() {
		return montant;
	}

	public void setMontant(BigDecimal montant) {
		this.montant = montant;
	}

	public BigDecimal getMontantInteret() {
		return montantInteret;
	}

	public void setMontantInteret(BigDecimal montantInteret) {
		this.montantInteret = montantInteret;
	}

	public BigDecimal getCapitalRestant() {
		return capitalRestant;
	}

	public void setCapitalRestant(BigDecimal capitalRestant) {
		this.capitalRestant = capitalRestant;
	}

	public BigDecimal getMontantAssurance() {
		return montantAssurance;
	}

	public void setMontantAssurance(BigDecimal montantAssurance) {
		this.montantAssurance = montantAssurance;
	}
}
