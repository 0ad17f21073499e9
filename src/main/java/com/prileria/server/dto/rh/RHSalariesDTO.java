package com.prileria.server.dto.rh;

import java.io.Serializable;

/**
 * Objet données de transfert pour un salarié.
 */
public class RHSalariesDTO implements Serializable {

	private static final long serialVersionUID = -4658739671753608402L;
}
