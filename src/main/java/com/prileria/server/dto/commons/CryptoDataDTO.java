package com.prileria.server.dto.commons;

import java.io.Serializable;

/**
 * Réponse de l'échange de clés : clé AES chiffrée, clé publique du serveur chiffrée, jeton de session.
 */
public class CryptoDataDTO implements Serializable {

	private static final long serialVersionUID = -9161820451679385306L;

	private String key;
	private String message;
	private String sessionToken;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
}
