/*
 * A hotel stay placed on a planning. It holds its planning key, a start and end time, the hotel's
 * name, address and contacts, its price, a prepaid flag and notes.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Objet données de transfert pour une nuit d'hôtel du planning.
 */
public class PlanningHotelDTO implements Serializable {

	private static final long serialVersionUID = 7166321108950200483L;

	private Integer id;
	/**
	 * fkPlanning is the id of a PlanningDTO; it is boxed and may be null.
	 */
	private Integer fkPlanning;
	/**
	 * Both ends are full LocalDateTime values without a zone. A stay from 18:00 to 08:00 the next
	 * day is therefore two date-times, and nothing checks that fin comes after debut.
	 */
	private LocalDateTime debut;
	private LocalDateTime fin;
	private String nom;
	private String adresse;
	private String complement;
	private String codePostal;
	private String ville;
	private String telephone;
	private String email;
	/**
	 * The price is an exact BigDecimal and is null when not given; no currency is stored with it.
	 */
	private BigDecimal prix;
	/**
	 * This is a boxed Boolean, so besides true and false it may be null when unset.
	 */
	private Boolean preregle;
	private String informations;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkPlanning() {
		return fkPlanning;
	}

	public void setFkPlanning(Integer fkPlanning) {
		this.fkPlanning = fkPlanning;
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

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getComplement() {
		return complement;
	}

	public void setComplement(String complement) {
		this.complement = complement;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public BigDecimal getPrix() {
		return prix;
	}

	public void setPrix(BigDecimal prix) {
		this.prix = prix;
	}

	public Boolean getPreregle() {
		return preregle;
	}

	public void setPreregle(Boolean preregle) {
		this.preregle = preregle;
	}

	public String getInformations() {
		return informations;
	}

	public void setInformations(String informations) {
		this.informations = informations;
	}
}
