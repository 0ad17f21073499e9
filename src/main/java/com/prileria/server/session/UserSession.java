/*
 * Holds one session's token and its AES SecretKey. The two-argument constructor fills both, and
 * the setters replace either one.
 */
package com.prileria.server.session;

import java.io.Serializable;

import javax.crypto.SecretKey;

/**
 * One user's server session, kept by SessionServerManager under its token.
 */
public class UserSession implements Serializable {

	private static final long serialVersionUID = 3155867465930561178L;

	private String token;
	/**
	 * javax.crypto.SecretKey extends java.security.Key, which is Serializable, so this field does
	 * not stop the class from being serialised.
	 */
	private SecretKey aesKey;

	public UserSession() {
	}

	public UserSession(String token, SecretKey aesKey) {
		this.token = token;
		this.aesKey = aesKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public SecretKey getAesKey() {
		return aesKey;
	}

	public void setAesKey(SecretKey aesKey) {
		this.aesKey = aesKey;
	}
}
