package com.prileria.server.dto.base;

import java.io.Serializable;

/**
 * Objet données de transfert pour un utilisateur, sans ses secrets.
 */
public class BaseUtilisateurSafeDTO implements Serializable {

	private static final long serialVersionUID = -8213609602056432275L;

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
