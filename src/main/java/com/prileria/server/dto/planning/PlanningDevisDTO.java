/*
 * A quote appointment on a planning. It links to the planning and a mandataire and has a start and
 * end time. It also holds the client type and identity, address and contacts, notes and a creation
 * source. It has no fkClient and holds the client details directly, whereas PlanningDebarrasDTO
 * has both a fkClient and these fields.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Objet données de transfert pour un rendez-vous devis du planning.
 */
public class PlanningDevisDTO implements Serializable {

	private static final long serialVersionUID = 7171740731739314467L;

	private Integer id;
	/**
	 * fkPlanning is the id of a PlanningDTO. Both keys are boxed and may be null.
	 */
	private Integer fkPlanning;
	private Integer fkMandataire;
	/**
	 * LocalDateTime without a zone, and nothing checks that debut comes before fin.
	 */
	private LocalDateTime debut;
	private LocalDateTime fin;
	/**
	 * A free String, as in ComClientDTO; no enum limits the client types allowed.
	 */
	private String typeClient;
	/**
	 * The succession and company fields sit beside civilite, nom and prenom, and no rule here says
	 * which set must be filled.
	 */
	private String successionFamille;
	private String entrepriseNom;
	private String entrepriseSiret;
	private String civilite;
	private String nom;
	private String prenom;
	private String adresse;
	private String complement;
	/**
	 * The postal code is a String, so its leading zeros are kept.
	 */
	private String codePostal;
	private String ville;
	private String telephone;
	private String email;
	/**
	 * Free notes; the length is not limited here.
	 */
	private String informations;
	/**
	 * A free String with no fixed set of values.
	 */
	private String sourceCreation;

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

	public Integer getFkMandataire() {
		return fkMandataire;
	}

	public void setFkMandataire(Integer fkMandataire) {
		this.fkMandataire = fkMandataire;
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

	public String getTypeClient() {
		return typeClient;
	}

	public void setTypeClient(String typeClient) {
		this.typeClient = typeClient;
	}

	public String getSuccessionFamille() {
		return successionFamille;
	}

	public void setSuccessionFamille(String successionFamille) {
		this.successionFamille = successionFamille;
	}

	public String getEntrepriseNom() {
		return entrepriseNom;
	}

	public void setEntrepriseNom(String entrepriseNom) {
		this.entrepriseNom = entrepriseNom;
	}

	public String getEntrepriseSiret() {
		return entrepriseSiret;
	}

	public void setEntrepriseSiret(String entrepriseSiret) {
		this.entrepriseSiret = entrepriseSiret;
	}

	public String getCivilite() {
		return civilite;
	}

	public void setCivilite(String civilite) {
		this.civilite = civilite;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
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

	public String getInformations() {
		return informations;
	}

	public void setInformations(String informations) {
		this.informations = informations;
	}

	public String getSourceCreation() {
		return sourceCreation;
	}

	public void setSourceCreation(String sourceCreation) {
		this.sourceCreation = sourceCreation;
	}
}
