package com.prileria.server.dto.ia;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Résultat d'une synchronisation de la documentation d'une API.
 */
public class ApiSynchronisationResultatDTO implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7712345678901234572L;

	/** Clé primaire de l'API concernée. */
	private Integer fkApi;
	/** Nom de l'API. */
	private String nomApi;
	/** Version extraite de la documentation. */
	private String version;
	/** Nombre d'endpoints synchronisés. */
	private int nbEndpoints;
	/** Date et heure de la synchronisation. */
	private LocalDateTime dateSynchronisation;
	/** {@code true} si la synchronisation s'est déroulée sans erreur. */
	private boolean succes;
	/** Message d'erreur lorsque {@code succes=false}. */
	private String messageErreur;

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
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * A primitive int, so a failed result reports 0 endpoints unless it is set explicitly.
	 */
	public int getNbEndpoints() {
		return nbEndpoints;
	}
	public void setNbEndpoints(int nbEndpoints) {
		this.nbEndpoints = nbEndpoints;
	}
	/**
	 * A LocalDateTime carries no zone or offset.
	 */
	public LocalDateTime getDateSynchronisation() {
		return dateSynchronisation;
	}
	public void setDateSynchronisation(LocalDateTime dateSynchronisation) {
		this.dateSynchronisation = dateSynchronisation;
	}
	/**
	 * This defaults to false, so a result counts as failed until it is marked successful.
	 */
	public boolean isSucces() {
		return succes;
	}
	public void setSucces(boolean succes) {
		this.succes = succes;
	}
	public String getMessageErreur() {
		return messageErreur;
	}
	public void setMessageErreur(String messageErreur) {
		this.messageErreur = messageErreur;
	}
}
