/*
 * Describes one field of a criteria block: its id, name, display order and the predefined values
 * offered for it. It is the middle level of a three-level tree. Its parent ComDebarrasCriteresDTO
 * lists it in listeChamps, and its children are ComDebarrasCriteresValeursPredefiniesDTO entries.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objet données de transfert pour un champ d'un bloc de critères et ses valeurs prédéfinies.
 */
public class ComDebarrasCriteresChampsDTO implements Serializable {

	private static final long serialVersionUID = 2225538264318635643L;

	private Integer id;
	private String nom;
	/**
	 * The order is a nullable Integer, and this class never sorts the list by it.
	 */
	private Integer ordre;
	/**
	 * Starts empty, so a field with no predefined values serialises as an empty list rather than
	 * null. The getter hands out the live list.
	 */
	private List<ComDebarrasCriteresValeursPredefiniesDTO> listeValeursPredefinies = new ArrayList<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public Integer getOrdre() {
		return ordre;
	}

	public void setOrdre(Integer ordre) {
		this.ordre = ordre;
	}

	public List<ComDebarrasCriteresValeursPredefiniesDTO> getListeValeursPredefinies() {
		return listeValeursPredefinies;
	}

	public void setListeValeursPredefinies(List<ComDebarrasCriteresValeursPredefiniesDTO> listeValeursPredefinies) {
		this.listeValeursPredefinies = listeValeursPredefinies;
	}
}
