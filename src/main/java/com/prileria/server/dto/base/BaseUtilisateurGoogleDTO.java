package com.prileria.server.dto.base;

import java.io.Serializable;

/**
 * Objet données de transfert pour le compte Google d'un utilisateur.
 */
public class BaseUtilisateurGoogleDTO implements Serializable {

	private static final long serialVersionUID = -298181788522346055L;
}
