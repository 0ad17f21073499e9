/*
 * Holds one line of a devis as flat values: the numeric key of its parent in fkDevis, location and
 * designation text, BigDecimal amounts, remarks and a list of photo DTOs. Nothing is derived here,
 * and each boxed field stays null until set.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ComDebarrasDevisLigneDTO implements Serializable {

	private static final long serialVersionUID = 8908958060303829930L;

	/**
	 * Boxed Integer, so a line that has no id yet reads null, which is distinct from 0.
	 */
	private Integer id;

	/**
	 * Parent link kept as a plain id rather than an object reference, so a line serializes on its
	 * own without pulling in its devis.
	 */
	private Integer fkDevis;

	private Integer numeroLigne;

	private String etage;

	private String piece;

	private String designation;

	/**
	 * Stored exactly as given; this class does not add line volumes or values into any total.
	 */
	private BigDecimal volume;

	private BigDecimal valeur;

	private String remarques;

	private String remarquesPersonnelles;

	private BigDecimal dureeEstimee;

	/**
	 * Starts as an empty ArrayList, but setListePhotos replaces the reference with whatever is
	 * passed, including null, after which getListePhotos returns null.
	 */
	private List<ComDebarrasDevisLignePhotoDTO> listePhotos = new ArrayList<>();

	/**
	 * The count and the amount are stored separately and this class keeps no value combining them,
	 * so 3 and 12.50 stay as given and any figure built from them is computed elsewhere.
	 */
	private Integer nbLuminaires;
	private BigDecimal tarifLuminaires;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkDevis() {
		return fkDevis;
	}

	public void setFkDevis(Integer fkDevis) {
		this.fkDevis = fkDevis;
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

	public List<ComDebarrasDevisLignePhotoDTO> getListePhotos() {
		return listePhotos;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show through
	 * this line.
	 */
	public void setListePhotos(List<ComDebarrasDevisLignePhotoDTO> listePhotos) {
		this.listePhotos = listePhotos;
	}

	public Integer getNbLuminaires() {
		return nbLuminaires;
	}

	public void setNbLuminaires(Integer nbLuminaires) {
		this.nbLuminaires = nbLuminaires;
	}

	public BigDecimal getTarifLuminaires() {
		return tarifLuminaires;
	}

	public void setTarifLuminaires(BigDecimal tarifLuminaires) {
		this.tarifLuminaires = tarifLuminaires;
	}

}
