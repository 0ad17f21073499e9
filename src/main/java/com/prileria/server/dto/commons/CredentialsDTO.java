/*
 * Login payload sent by the client: a username and password plus two key strings, cryptedKey and
 * publicKey. The class only carries these values, and nothing here decrypts or checks them.
 */
package com.prileria.server.dto.commons;

import java.io.Serializable;

/**
 * Identifiants chiffrés envoyés à l'authentification.
 */
public class CredentialsDTO implements Serializable {

	private static final long serialVersionUID = 6721302811165095508L;

	private String username;
	private String password;
	/**
	 * Both key fields are plain Strings; no encoding or length is enforced here.
	 */
	private String cryptedKey;
	private String publicKey;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCryptedKey() {
		return cryptedKey;
	}

	public void setCryptedKey(String cryptedKey) {
		this.cryptedKey = cryptedKey;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
}
