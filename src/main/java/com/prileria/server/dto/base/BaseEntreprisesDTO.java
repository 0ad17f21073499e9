package com.prileria.server.dto.base;

import java.io.Serializable;

/**
 * Objet données de transfert pour une entreprise.
 */
public class BaseEntreprisesDTO implements Serializable {

	private static final long serialVersionUID = 3473245246403580288L;
}
