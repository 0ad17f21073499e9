/*
 * Carries a flat set of call fields: numbers, device and user identifiers, timing, outcome, notes
 * and attribution data. Each field has a getter and a setter that pass the value through
 * unchanged. Boxed Boolean, Integer, Long and Double fields let null mean not set, and only
 * sourceAppel and excluAttributionAds start with a value. No method checks one field against
 * another, for example dureeSecondes against decroche.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

public class SeoAppelTelephoniqueDTO implements Serializable {

	/**
	 * The serialVersionUID is fixed at 1L, and Java serialization rejects a stream whose UID
	 * differs. Change it only when old serialized forms must stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String numeroAppelant;

	private String numeroAppele;

	private String identifiantAppareil;

	private String modele;

	private Integer fkUtilisateur;

	private String nomPrenomUtilisateur;

	/**
	 * LocalDateTime has no zone or offset, so the same value can mean different instants depending
	 * on where it was produced.
	 */
	private LocalDateTime dateAppel;

	private Boolean decroche;

	/**
	 * A whole number of seconds, so 95 means one minute 35 seconds. No sign or range check is
	 * made.
	 */
	private Integer dureeSecondes;

	private String notes;

	/**
	 * The field initializer runs with the constructor, so a new instance reads INCONNU rather than
	 * null. setSourceAppel(null) still clears it, and Java deserialization takes the value from
	 * the stream instead of the initializer.
	 */
	private String sourceAppel = "INCONNU";

	/**
	 * Starts as Boolean.FALSE rather than null, so callers can unbox it right after construction.
	 * After a setter call with null, unboxing it throws NullPointerException.
	 */
	private Boolean excluAttributionAds = Boolean.FALSE;

	private Integer fkDevis;

	private Integer fkCampagneGoogleAds;
	private String nomCampagne;
	private Boolean origineGoogleAds;
	/**
	 * A Double with no enforced range; the class neither clamps nor rounds it.
	 */
	private Double confianceAttribution;
	private LocalDateTime dateCreation;

	public SeoAppelTelephoniqueDTO() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroAppelant() {
		return numeroAppelant;
	}

	public void setNumeroAppelant(String numeroAppelant) {
		this.numeroAppelant = numeroAppelant;
	}

	public String getNumeroAppele() {
		return numeroAppele;
	}

	public void setNumeroAppele(String numeroAppele) {
		this.numeroAppele = numeroAppele;
	}

	public String getIdentifiantAppareil() {
		return identifiantAppareil;
	}

	public void setIdentifiantAppareil(String identifiantAppareil) {
		this.identifiantAppareil = identifiantAppareil;
	}

	public String getModele() {
		return modele;
	}

	public void setModele(String modele) {
		this.modele = modele;
	}

	public Integer getFkUtilisateur() {
		return fkUtilisateur;
	}

	public void setFkUtilisateur(Integer fkUtilisateur) {
		this.fkUtilisateur = fkUtilisateur;
	}

	public String getNomPrenomUtilisateur() {
		return nomPrenomUtilisateur;
	}

	public void setNomPrenomUtilisateur(String nomPrenomUtilisateur) {
		this.nomPrenomUtilisateur = nomPrenomUtilisateur;
	}

	public LocalDateTime getDateAppel() {
		return dateAppel;
	}

	public void setDateAppel(LocalDateTime dateAppel) {
		this.dateAppel = dateAppel;
	}

	public Boolean getDecroche() {
		return decroche;
	}

	public void setDecroche(Boolean decroche) {
		this.decroche = decroche;
	}

	public Integer getDureeSecondes() {
		return dureeSecondes;
	}

	public void setDureeSecondes(Integer dureeSecondes) {
		this.dureeSecondes = dureeSecondes;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSourceAppel() {
		return sourceAppel;
	}

	public void setSourceAppel(String sourceAppel) {
		this.sourceAppel = sourceAppel;
	}

	public Boolean getExcluAttributionAds() {
		return excluAttributionAds;
	}

	public void setExcluAttributionAds(Boolean excluAttributionAds) {
		this.excluAttributionAds = excluAttributionAds;
	}

	public Integer getFkDevis() {
		return fkDevis;
	}

	public void setFkDevis(Integer fkDevis) {
		this.fkDevis = fkDevis;
	}

	public Integer getFkCampagneGoogleAds() {
		return fkCampagneGoogleAds;
	}

	public void setFkCampagneGoogleAds(Integer fkCampagneGoogleAds) {
		this.fkCampagneGoogleAds = fkCampagneGoogleAds;
	}

	public String getNomCampagne() {
		return nomCampagne;
	}

	public void setNomCampagne(String nomCampagne) {
		this.nomCampagne = nomCampagne;
	}

	public Boolean getOrigineGoogleAds() {
		return origineGoogleAds;
	}

	public void setOrigineGoogleAds(Boolean origineGoogleAds) {
		this.origineGoogleAds = origineGoogleAds;
	}

	public Double getConfianceAttribution() {
		return confianceAttribution;
	}

	public void setConfianceAttribution(Double confianceAttribution) {
		this.confianceAttribution = confianceAttribution;
	}

	public LocalDateTime getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(LocalDateTime dateCreation) {
		this.dateCreation = dateCreation;
	}
}
