/*
 * Stores the contact data for a phone devis as strings grouped by prefix: a type with company and
 * succession fields, a notaire block, a client block and a debarras address block. Every field
 * except id is a String that is set and read independently. The class does not check which groups
 * are filled for a given typeClient and does not validate any value.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

public class ComDebarrasPhoneClientDTO implements Serializable {

	private static final long serialVersionUID = 1682907593310897865L;

	/**
	 * Boxed, so a record not yet stored can carry a null id.
	 */
	private Integer id;

	/**
	 * Free text rather than an enum, so any value, including null or an empty string, is accepted
	 * and callers must agree on the strings they use.
	 */
	private String typeClient;
	/**
	 * entrepriseNom, entrepriseSiret and successionFamille do not depend on typeClient; setting
	 * one of them never clears the others.
	 */
	private String entrepriseNom;
	/**
	 * Kept as a String, which preserves leading zeros and spacing exactly as entered; stored as a
	 * number, a value beginning with 0 would lose that digit.
	 */
	private String entrepriseSiret;
	private String successionFamille;

	/**
	 * The notaire block repeats the same address shape as the client and debarras blocks, with the
	 * complement, postal code and ville held as separate strings.
	 */
	private String notaireCabinet;
	private String notaireCivilite;
	private String notaireNom;
	private String notaireAdresse;
	private String notaireAdresseComplement;
	/**
	 * Postal codes are strings so that a code such as "01000" keeps its leading zero; parsed as an
	 * Integer it would become 1000.
	 */
	private String notaireCodePostal;
	private String notaireVille;
	/**
	 * Telephone and email are stored unformatted; no normalisation of spaces, separators or case
	 * happens here.
	 */
	private String notaireTelephone;
	private String notaireEmail;

	/**
	 * The client block names its complement field clientComplement, unlike
	 * notaireAdresseComplement and debarrasAdresseComplement, which matters for any mapping that
	 * matches fields by name.
	 */
	private String clientCivilite;
	private String clientNom;
	private String clientPrenom;
	private String clientAdresse;
	private String clientComplement;
	private String clientCodePostal;
	private String clientVille;
	private String clientTelephone;
	private String clientEmail;

	/**
	 * The site address is kept apart from the client address so the two can differ; nothing in
	 * this class copies one into the other.
	 */
	private String debarrasAdresse;
	private String debarrasAdresseComplement;
	private String debarrasCodePostal;
	private String debarrasVille;

	public Integer getId() {
		return id;
	}

	/**
	 * Plain assignment with no trimming or null check, so the stored value is exactly the
	 * argument.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeClient() {
		return typeClient;
	}

	public void setTypeClient(String typeClient) {
		this.typeClient = typeClient;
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

	public String getSuccessionFamille() {
		return successionFamille;
	}

	public void setSuccessionFamille(String successionFamille) {
		this.successionFamille = successionFamille;
	}

	public String getNotaireCabinet() {
		return notaireCabinet;
	}

	public void setNotaireCabinet(String notaireCabinet) {
		this.notaireCabinet = notaireCabinet;
	}

	public String getNotaireCivilite() {
		return notaireCivilite;
	}

	public void setNotaireCivilite(String notaireCivilite) {
		this.notaireCivilite = notaireCivilite;
	}

	public String getNotaireNom() {
		return notaireNom;
	}

	public void setNotaireNom(String notaireNom) {
		this.notaireNom = notaireNom;
	}

	public String getNotaireAdresse() {
		return notaireAdresse;
	}

	public void setNotaireAdresse(String notaireAdresse) {
		this.notaireAdresse = notaireAdresse;
	}

	public String getNotaireAdresseComplement() {
		return notaireAdresseComplement;
	}

	public void setNotaireAdresseComplement(String notaireAdresseComplement) {
		this.notaireAdresseComplement = notaireAdresseComplement;
	}

	public String getNotaireCodePostal() {
		return notaireCodePostal;
	}

	public void setNotaireCodePostal(String notaireCodePostal) {
		this.notaireCodePostal = notaireCodePostal;
	}

	public String getNotaireVille() {
		return notaireVille;
	}

	public void setNotaireVille(String notaireVille) {
		this.notaireVille = notaireVille;
	}

	public String getNotaireTelephone() {
		return notaireTelephone;
	}

	public void setNotaireTelephone(String notaireTelephone) {
		this.notaireTelephone = notaireTelephone;
	}

	public String getNotaireEmail() {
		return notaireEmail;
	}

	public void setNotaireEmail(String notaireEmail) {
		this.notaireEmail = notaireEmail;
	}

	public String getClientCivilite() {
		return clientCivilite;
	}

	public void setClientCivilite(String clientCivilite) {
		this.clientCivilite = clientCivilite;
	}

	public String getClientNom() {
		return clientNom;
	}

	public void setClientNom(String clientNom) {
		this.clientNom = clientNom;
	}

	public String getClientPrenom() {
		return clientPrenom;
	}

	public void setClientPrenom(String clientPrenom) {
		this.clientPrenom = clientPrenom;
	}

	public String getClientAdresse() {
		return clientAdresse;
	}

	public void setClientAdresse(String clientAdresse) {
		this.clientAdresse = clientAdresse;
	}

	public String getClientComplement() {
		return clientComplement;
	}

	public void setClientComplement(String clientComplement) {
		this.clientComplement = clientComplement;
	}

	public String getClientCodePostal() {
		return clientCodePostal;
	}

	public void setClientCodePostal(String clientCodePostal) {
		this.clientCodePostal = clientCodePostal;
	}

	public String getClientVille() {
		return clientVille;
	}

	public void setClientVille(String clientVille) {
		this.clientVille = clientVille;
	}

	public String getClientTelephone() {
		return clientTelephone;
	}

	public void setClientTelephone(String clientTelephone) {
		this.clientTelephone = clientTelephone;
	}

	public String getClientEmail() {
		return clientEmail;
	}

	public void setClientEmail(String clientEmail) {
		this.clientEmail = clientEmail;
	}

	public String getDebarrasAdresse() {
		return debarrasAdresse;
	}

	public void setDebarrasAdresse(String debarrasAdresse) {
		this.debarrasAdresse = debarrasAdresse;
	}

	public String getDebarrasAdresseComplement() {
		return debarrasAdresseComplement;
	}

	public void setDebarrasAdresseComplement(String debarrasAdresseComplement) {
		this.debarrasAdresseComplement = debarrasAdresseComplement;
	}

	public String getDebarrasCodePostal() {
		return debarrasCodePostal;
	}

	public void setDebarrasCodePostal(String debarrasCodePostal) {
		this.debarrasCodePostal = debarrasCodePostal;
	}

	public String getDebarrasVille() {
		return debarrasVille;
	}

	public void setDebarrasVille(String debarrasVille) {
		this.debarrasVille = debarrasVille;
	}

}
