/*
 * Holds one line of a phone quote as a Serializable bean with plain getters and setters, plus the
 * list of photo records attached to that line. Only listePhotos gets a default value; every other
 * field starts null, and no method computes or checks anything.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ComDebarrasPhoneDevisLigneDTO implements Serializable {

	/**
	 * Stream version for Java serialization of this line. It must stay unchanged for instances
	 * written earlier to read back.
	 */
	private static final long serialVersionUID = -2246397604450772138L;

	private Integer id;
	private Integer fkPhoneDevis;
	private Integer numeroLigne;
	private String etage;
	private String piece;
	private String designation;
	private BigDecimal volume;
	private BigDecimal valeur;
	private Integer nbLuminaires;
	private BigDecimal tarifLuminaires;
	private String remarques;
	private String remarquesPersonnelles;
	private BigDecimal dureeEstimee;

	/**
	 * Starts as an empty ArrayList, so getListePhotos returns a non-null list on a new instance.
	 * Its elements must be serializable for the whole bean to serialize.
	 */
	private List<ComDebarrasPhoneDevisLignePhotosDTO> listePhotos = new ArrayList<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkPhoneDevis() {
		return fkPhoneDevis;
	}

	public void setFkPhoneDevis(Integer fkPhoneDevis) {
		this.fkPhoneDevis = fkPhoneDevis;
	}

	public Integer getNumeroLigne() {
		return numeroLigne;
	}

	public void setNumeroLigne(Integer numeroLigne) {
		this.numeroLigne = numeroLigne;
	}

	public String getEtage() {
		return etage;
	}

	public void setEtage(String etage) {
		this.etage = etage;
	}

	public String getPiece() {
		return piece;
	}

	public void setPiece(String piece) {
		this.piece = piece;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getValeur() {
		return valeur;
	}

	public void setValeur(BigDecimal valeur) {
		this.valeur = valeur;
	}

	public Integer getNbLuminaires() {
		return nbLuminaires;
	}

	public void setNbLuminaires(Integer nbLuminaires) {
		this.nbLuminaires = nbLuminaires;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing photos through the result changes
	 * this line directly.
	 */
	public List<ComDebarrasPhoneDevisLignePhotosDTO> getListePhotos() {
		return listePhotos;
	}

	/**
	 * Replaces the list reference without copying it. Passing null here makes getListePhotos
	 * return null afterwards.
	 */
	public void setListePhotos(List<ComDebarrasPhoneDevisLignePhotosDTO> listePhotos) {
		this.listePhotos = listePhotos;
	}

	public BigDecimal getTarifLuminaires() {
		return tarifLuminaires;
	}

	public void setTarifLuminaires(BigDecimal tarifLuminaires) {
		this.tarifLuminaires = tarifLuminaires;
	}

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}

	public String getRemarquesPersonnelles() {
		return remarquesPersonnelles;
	}

	public void setRemarquesPersonnelles(String remarquesPersonnelles) {
		this.remarquesPersonnelles = remarquesPersonnelles;
	}

	public BigDecimal getDureeEstimee() {
		return dureeEstimee;
	}

	public void setDureeEstimee(BigDecimal dureeEstimee) {
		this.dureeEstimee = dureeEstimee;
	}

}
