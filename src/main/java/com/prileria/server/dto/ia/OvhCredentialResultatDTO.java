package com.prileria.server.dto.ia;

import java.io.Serializable;

/**
 * Résultat de la création d'un identifiant OVH : contient l'URL de validation
 * à ouvrir par l'utilisateur.
 */
public class OvhCredentialResultatDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** {@code true} si l'identifiant a bien été créé. */
	private boolean succes;
	/** URL de validation à ouvrir par l'utilisateur. */
	private String validationUrl;
	/** Message d'information ou d'erreur (fourni lorsque {@code succes=false}). */
	private String messageErreur;

	/**
	 * This defaults to false, so validationUrl should be read only after succes has been checked.
	 */
	public boolean isSucces() {
		return succes;
	}
	public void setSucces(boolean succes) {
		this.succes = succes;
	}
	public String getValidationUrl() {
		return validationUrl;
	}
	public void setValidationUrl(String validationUrl) {
		this.validationUrl = validationUrl;
	}
	/**
	 * The setters are independent, so this text is not cleared when succes is later set to true.
	 */
	public String getMessageErreur() {
		return messageErreur;
	}
	public void setMessageErreur(String messageErreur) {
		this.messageErreur = messageErreur;
	}
}
