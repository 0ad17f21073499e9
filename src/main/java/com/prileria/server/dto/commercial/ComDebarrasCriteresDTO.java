/*
 * Top level of the criteria tree: a named, ordered block whose listeChamps holds
 * ComDebarrasCriteresChampsDTO entries, each with its own predefined values.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objet données de transfert pour un bloc de critères de devis et ses champs.
 */
public class ComDebarrasCriteresDTO implements Serializable {

	private static final long serialVersionUID = 3191277464703369056L;

	private Integer id;
	private String nom;
	private Integer ordre;
	/**
	 * Starts empty, but setListeChamps replaces the reference as given, so passing null makes
	 * getListeChamps return null.
	 */
	private List<ComDebarrasCriteresChampsDTO> listeChamps = new ArrayList<>();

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

	public List<ComDebarrasCriteresChampsDTO> getListeChamps() {
		return listeChamps;
	}

	public void setListeChamps(List<ComDebarrasCriteresChampsDTO> listeChamps) {
		this.listeChamps = listeChamps;
	}
}
