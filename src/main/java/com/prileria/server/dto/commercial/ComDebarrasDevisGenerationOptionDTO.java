/*
 * Carries the choices for producing a document from a ComDebarrasDevisDTO: which columns and
 * sections to show, which header values and totals to replace, and extra key/value lines. The
 * class only stores these values and checks or computes nothing, so every flag reads false and
 * every replacement value reads null until its setter runs. Each override flag is paired with a
 * value field of the same stem, and the two members of a pair are set independently of each other.
 */
package com.prileria.server.dto.commercial;

import com.prileria.server.dto.util.KeyValueDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class ComDebarrasDevisGenerationOptionDTO implements Serializable {

	/**
	 * Fixed so that instances serialized earlier still deserialize after compatible edits;
	 * changing it makes those older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7896851900469107589L;

	/**
	 * Held by reference; serializing this object also requires that DTO type to be serializable,
	 * otherwise writeObject throws NotSerializableException.
	 */
	private ComDebarrasDevisDTO devis;

	/**
	 * Display flags are primitives, so an instance built with the no-arg constructor has each of
	 * them false until the matching setter is called.
	 */
	private boolean showColVolume;
	private boolean showColValeurs;
	private boolean showCoutMetreCube;
	private boolean showTableCriteres;

	/**
	 * Each flag pairs with the matching string below, such as overrideNom with nomOverride;
	 * nothing here stops a flag being true while its string is still null.
	 */
	private boolean overrideNom;
	private boolean overrideAdresse;
	private boolean overrideCodePostalVille;

	private String nomOverride;
	private String adresseOverride;
	private String codePostalVilleOverride;

	/**
	 * Created empty at construction and exposed without a setter, so callers fill it through the
	 * list returned by getCustomLines; LinkedList keeps lines in insertion order, and the shown
	 * code never sets the field to null.
	 */
	private List<KeyValueDTO<String, String>> customLines = new LinkedList<>();
	private boolean showRecapLines;
	private boolean showListing;

	/**
	 * Same pairing as the name overrides, with customTotalHT, customTxTVA and customTotalTTC
	 * below; the three values are set separately, so this class does not keep them consistent with
	 * one another.
	 */
	private boolean overrideTotalHT;
	private boolean overrideTxTVA;
	private boolean overrideTotalTTC;

	private BigDecimal customTotalHT;
	private BigDecimal customTxTVA;
	private BigDecimal customTotalTTC;

	public ComDebarrasDevisDTO getDevis() {
		return devis;
	}

	public void setDevis(ComDebarrasDevisDTO devis) {
		this.devis = devis;
	}

	public boolean isShowColVolume() {
		return showColVolume;
	}

	public void setShowColVolume(boolean showColVolume) {
		this.showColVolume = showColVolume;
	}

	public boolean isShowColValeurs() {
		return showColValeurs;
	}

	public void setShowColValeurs(boolean showColValeurs) {
		this.showColValeurs = showColValeurs;
	}

	public boolean isShowCoutMetreCube() {
		return showCoutMetreCube;
	}

	public void setShowCoutMetreCube(boolean showCoutMetreCube) {
		this.showCoutMetreCube = showCoutMetreCube;
	}

	public boolean isShowTableCriteres() {
		return showTableCriteres;
	}

	public void setShowTableCriteres(boolean showTableCriteres) {
		this.showTableCriteres = showTableCriteres;
	}

	public boolean isOverrideNom() {
		return overrideNom;
	}

	public void setOverrideNom(boolean overrideNom) {
		this.overrideNom = overrideNom;
	}

	public boolean isOverrideAdresse() {
		return overrideAdresse;
	}

	public void setOverrideAdresse(boolean overrideAdresse) {
		this.overrideAdresse = overrideAdresse;
	}

	public boolean isOverrideCodePostalVille() {
		return overrideCodePostalVille;
	}

	public void setOverrideCodePostalVille(boolean overrideCodePostalVille) {
		this.overrideCodePostalVille = overrideCodePostalVille;
	}

	public String getNomOverride() {
		return nomOverride;
	}

	public void setNomOverride(String nomOverride) {
		this.nomOverride = nomOverride;
	}

	public String getAdresseOverride() {
		return adresseOverride;
	}

	public void setAdresseOverride(String adresseOverride) {
		this.adresseOverride = adresseOverride;
	}

	public String getCodePostalVilleOverride() {
		return codePostalVilleOverride;
	}

	public void setCodePostalVilleOverride(String codePostalVilleOverride) {
		this.codePostalVilleOverride = codePostalVilleOverride;
	}

	/**
	 * Returns the live list, not a copy: adding to or clearing the result changes this object's
	 * customLines directly.
	 */
	public List<KeyValueDTO<String, String>> getCustomLines() {
		return customLines;
	}

	public BigDecimal getCustomTotalHT() {
		return customTotalHT;
	}

	/**
	 * BigDecimal equals also compares scale, so a value set as 20 and another set as 20.00 are not
	 * equal under equals even though compareTo returns 0.
	 */
	public void setCustomTotalHT(BigDecimal customTotalHT) {
		this.customTotalHT = customTotalHT;
	}

	public BigDecimal getCustomTxTVA() {
		return customTxTVA;
	}

	public void setCustomTxTVA(BigDecimal customTxTVA) {
		this.customTxTVA = customTxTVA;
	}

	public BigDecimal getCustomTotalTTC() {
		return customTotalTTC;
	}

	public void setCustomTotalTTC(BigDecimal customTotalTTC) {
		this.customTotalTTC = customTotalTTC;
	}

	public boolean isShowRecapLines() {
		return showRecapLines;
	}

	public void setShowRecapLines(boolean showRecapLines) {
		this.showRecapLines = showRecapLines;
	}

	public boolean isShowListing() {
		return showListing;
	}

	public void setShowListing(boolean showListing) {
		this.showListing = showListing;
	}

	public boolean isOverrideTotalHT() {
		return overrideTotalHT;
	}

	public void setOverrideTotalHT(boolean overrideTotalHT) {
		this.overrideTotalHT = overrideTotalHT;
	}

	public boolean isOverrideTxTVA() {
		return overrideTxTVA;
	}

	public void setOverrideTxTVA(boolean overrideTxTVA) {
		this.overrideTxTVA = overrideTxTVA;
	}

	public boolean isOverrideTotalTTC() {
		return overrideTotalTTC;
	}

	public void setOverrideTotalTTC(boolean overrideTotalTTC) {
		this.overrideTotalTTC = overrideTotalTTC;
	}

}
