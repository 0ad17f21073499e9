package com.prileria.server.dto.base;

import java.io.Serializable;

/**
 * Objet données de transfert pour un paramètre d'interface d'un utilisateur.
 */
public class BaseUtilisateursParametresDTO implements Serializable {

	private static final long serialVersionUID = 8500509365860886178L;
}
