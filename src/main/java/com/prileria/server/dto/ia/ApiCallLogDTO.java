/*
 * Holds one logged outbound API call as a serializable bean: which API and user, the request
 * method and endpoint, the HTTP status, timing, cost flags, the outcome and when it happened.
 * Every field is a boxed type or object, so each can be null to mean not recorded. Callers must
 * null-check before unboxing; for example, using getSucces() directly in an if condition throws
 * NullPointerException when it is unset.
 */
package com.prileria.server.dto.ia;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

public class ApiCallLogDTO implements Serializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Long rather than Integer, unlike fkApi and fkUtilisateur, so this identifier can go past
	 * 2147483647.
	 */
	private Long id;
	private Integer fkApi;
	private String nomApi;
	private Integer fkUtilisateur;
	private String declencheur;
	private String methode;
	private String endpoint;
	private Integer statutHttp;
	/**
	 * Held as an Integer, so values above 2147483647 cannot be stored, unlike the Long duration in
	 * ApiTestReponseDTO.
	 */
	private Integer dureeMs;
	private Boolean gratuit;
	/**
	 * BigDecimal keeps the estimated cost exact in decimal; compare values with compareTo, since
	 * equals also compares scale, so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal coutEstime;
	private Boolean confirmeParUtilisateur;
	private Boolean succes;
	private String messageErreur;
	private LocalDateTime dateAppel;

	// Getters and Setters

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getFkApi() {
		return fkApi;
	}

	public void setFkApi(Integer fkApi) {
		this.fkApi = fkApi;
	}

	public String getNomApi() {
		return nomApi;
	}

	public void setNomApi(String nomApi) {
		this.nomApi = nomApi;
	}

	public Integer getFkUtilisateur() {
		return fkUtilisateur;
	}

	public void setFkUtilisateur(Integer fkUtilisateur) {
		this.fkUtilisateur = fkUtilisateur;
	}

	public String getDeclencheur() {
		return declencheur;
	}

	public void setDeclencheur(String declencheur) {
		this.declencheur = declencheur;
	}

	public String getMethode() {
		return methode;
	}

	public void setMethode(String methode) {
		this.methode = methode;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public Integer getStatutHttp() {
		return statutHttp;
	}

	public void setStatutHttp(Integer statutHttp) {
		this.statutHttp = statutHttp;
	}

	public Integer getDureeMs() {
		return dureeMs;
	}

	public void setDureeMs(Integer dureeMs) {
		this.dureeMs = dureeMs;
	}

	public Boolean getGratuit() {
		return gratuit;
	}

	public void setGratuit(Boolean gratuit) {
		this.gratuit = gratuit;
	}

	public BigDecimal getCoutEstime() {
		return coutEstime;
	}

	public void setCoutEstime(BigDecimal coutEstime) {
		this.coutEstime = coutEstime;
	}

	public Boolean getConfirmeParUtilisateur() {
		return confirmeParUtilisateur;
	}

	public void setConfirmeParUtilisateur(Boolean confirmeParUtilisateur) {
		this.confirmeParUtilisateur = confirmeParUtilisateur;
	}

	public Boolean getSucces() {
		return succes;
	}

	public void setSucces(Boolean succes) {
		this.succes = succes;
	}

	public String getMessageErreur() {
		return messageErreur;
	}

	public void setMessageErreur(String messageErreur) {
		this.messageErreur = messageErreur;
	}

	public LocalDateTime getDateAppel() {
		return dateAppel;
	}

	public void setDateAppel(LocalDateTime dateAppel) {
		this.dateAppel = dateAppel;
	}

}
