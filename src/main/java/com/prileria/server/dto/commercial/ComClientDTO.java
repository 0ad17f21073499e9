/*
 * Serializable transfer object for one client. It holds an id, a client type, identity fields for
 * a person, a succession or a company, and postal and contact details. Each field is a nullable
 * String or Integer with a plain getter and setter. No format, such as the postal code, SIRET,
 * phone or email, is checked here.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

/**
 * Objet données de transfert pour un client.
 */
public class ComClientDTO implements Serializable {

	private static final long serialVersionUID = 2239697080788126828L;

	/**
	 * The id is boxed, so a client that has not been stored yet can carry a null id.
	 */
	private Integer id;
	/**
	 * This is a free String; no enum limits which client types are accepted.
	 */
	private String typeClient;
	private String civilite;
	private String nom;
	private String prenom;
	/**
	 * The successionFamille and company fields sit beside civilite, nom and prenom, and nothing
	 * here says which group must be filled.
	 */
	private String successionFamille;
	private String entrepriseNom;
	/**
	 * The SIRET is kept as a String, which keeps any leading zeros that a numeric type would drop.
	 */
	private String entrepriseSiret;
	private String adresse;
	private String adresseComplement;
	/**
	 * The postal code is a String rather than a number, so a code that starts with 0 keeps its
	 * leading zero.
	 */
	private String codePostal;
	private String ville;
	private String telephone;
	private String email;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeClient() {
		return typeClient;
	}

	public void setTypeClient(String typeClient) {
		this.typeClient = typeClient;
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

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getAdresseComplement() {
		return adresseComplement;
	}

	public void setAdresseComplement(String adresseComplement) {
		this.adresseComplement = adresseComplement;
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
}
