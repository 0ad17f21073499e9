/*
 * Leaf of the criteria tree: one predefined text value with its id and order, listed by a
 * ComDebarrasCriteresChampsDTO.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

/**
 * Objet données de transfert pour une valeur prédéfinie d'un champ de critères.
 */
public class ComDebarrasCriteresValeursPredefiniesDTO implements Serializable {

	private static final long serialVersionUID = 4145512424653662619L;

	private Integer id;
	private String valeur;
	/**
	 * The order is a nullable Integer; any sorting by it is done by whoever reads the list.
	 */
	private Integer ordre;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	public Integer getOrdre() {
		return ordre;
	}

	public void setOrdre(Integer ordre) {
		this.ordre = ordre;
	}
}
