/*
 * Carries one word record as a mutable Serializable bean: Integer identifiers for langue, lemme,
 * type, genre, nombre, personne and temps, next to text fields, four of which (lemme, type, genre,
 * nombre) sit beside the identifier of the same name. Nothing here ties a text field to its
 * identifier, so a caller that sets fkType must also set type if both are later read. Every field
 * is an Integer or a String with no initializer, so each starts as null.
 */
package com.prileria.server.dto.base;

import java.io.Serializable;

public class BaseMotsDTO implements Serializable {
	/**
	 * The UID is fixed, so Java serialization does not recompute it when members change; changing
	 * a field's type still makes earlier serialized forms unreadable, while an added field reads
	 * back as null.
	 */
	private static final long serialVersionUID = -6494556132133309706L;
	private Integer id;
	private Integer fkLangue;
	private Integer fkLemme;
	private String lemme;
	private String phonetique;
	private String mot;
	/**
	 * Stored apart from mot; neither setter derives one from the other, so the caller must set
	 * both.
	 */
	private String motNormalized;
	private Integer fkType;
	private String type;
	private Integer fkGenre;
	private String genre;
	private Integer fkNombre;
	private String nombre;
	/**
	 * Unlike type, genre and nombre, these two identifiers have no text field beside them in this
	 * bean.
	 */
	private Integer fkPersonne;
	private Integer fkTemps;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkLangue() {
		return fkLangue;
	}

	public void setFkLangue(Integer fkLangue) {
		this.fkLangue = fkLangue;
	}

	public Integer getFkLemme() {
		return fkLemme;
	}

	public void setFkLemme(Integer fkLemme) {
		this.fkLemme = fkLemme;
	}

	public Integer getFkType() {
		return fkType;
	}

	public void setFkType(Integer fkType) {
		this.fkType = fkType;
	}

	public Integer getFkGenre() {
		return fkGenre;
	}

	public void setFkGenre(Integer fkGenre) {
		this.fkGenre = fkGenre;
	}

	public Integer getFkNombre() {
		return fkNombre;
	}

	public void setFkNombre(Integer fkNombre) {
		this.fkNombre = fkNombre;
	}

	public String getLemme() {
		return lemme;
	}

	public void setLemme(String lemme) {
		this.lemme = lemme;
	}

	public String getMotNormalized() {
		return motNormalized;
	}

	public void setMotNormalized(String motNormalized) {
		this.motNormalized = motNormalized;
	}

	public String getPhonetique() {
		return phonetique;
	}

	public void setPhonetique(String phonetique) {
		this.phonetique = phonetique;
	}

	public String getMot() {
		return mot;
	}

	public void setMot(String mot) {
		this.mot = mot;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getFkTemps() {
		return fkTemps;
	}

	public void setFkTemps(Integer fkTemps) {
		this.fkTemps = fkTemps;
	}

	public Integer getFkPersonne() {
		return fkPersonne;
	}

	public void setFkPersonne(Integer fkPersonne) {
		this.fkPersonne = fkPersonne;
	}

}
