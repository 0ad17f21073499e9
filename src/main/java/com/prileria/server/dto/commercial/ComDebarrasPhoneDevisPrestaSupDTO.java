/*
 * One extra service line on a phone quote: a label and its amount.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Objet données de transfert pour une prestation supplémentaire d'un devis téléphone.
 */
public class ComDebarrasPhoneDevisPrestaSupDTO implements Serializable {

	private static final long serialVersionUID = -2760513331022107640L;

	private String libelle;
	/**
	 * The amount is a BigDecimal that is null when unset; its sign and scale are not checked.
	 */
	private BigDecimal valeur;

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public BigDecimal getValeur() {
		return valeur;
	}

	public void setValeur(BigDecimal valeur) {
		this.valeur = valeur;
	}
}
