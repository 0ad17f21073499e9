/*
 * Reduced view of a débarras quote. It holds keys to the company, employee, client and planning
 * entry, plus a client identity string, the number and date, and the site address. It also holds
 * amounts as BigDecimal and several status and billing flags. This class is only a holder: nothing
 * here computes total from volume or valeur, or keeps totalReajuste in line with total.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Objet données de transfert allégé pour un devis de débarras.
 */
public class ComDebarrasDevisLightDTO implements Serializable {

	private static final long serialVersionUID = 4569033810659159717L;

	private Integer id;
	/**
	 * Each fk field holds only the id of the linked row, not the row itself, and any of them may
	 * be null.
	 */
	private Integer fkEntreprise;
	private Integer fkSalarie;
	private Integer fkClient;
	private Integer fkPlanningDevis;
	/**
	 * A single display String for the client, kept apart from fkClient; whoever fills the DTO
	 * builds it.
	 */
	private String identiteClient;
	private String numero;
	/**
	 * LocalDateTime has no zone, so the date is read in whatever zone the caller assumes.
	 */
	private LocalDateTime dateDevis;
	private String adresse;
	private String complement;
	private String codePostal;
	private String ville;
	/**
	 * BigDecimal keeps exact decimal amounts. Compare them with compareTo rather than equals,
	 * because equals also checks scale: 2.0 and 2.00 are not equal, while compareTo returns 0.
	 */
	private BigDecimal volume;
	private BigDecimal valeur;
	private BigDecimal total;
	private BigDecimal totalReajuste;
	private String statut;
	/**
	 * valide, devisSigne and facture are boxed Booleans, so each has three states: true, false, or
	 * null for not set.
	 */
	private Boolean valide;
	private Boolean devisSigne;
	/**
	 * Unlike the flags around it, this is a primitive boolean. It defaults to false and can never
	 * be null, and its accessor is named getAcompteCouvert.
	 */
	private boolean acompteCouvert;
	private Boolean facture;
	/**
	 * Nullable String; nothing here ties it to facture being true.
	 */
	private String numeroFacture;
	private String infosReglement;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkEntreprise() {
		return fkEntreprise;
	}

	public void setFkEntreprise(Integer fkEntreprise) {
		this.fkEntreprise = fkEntreprise;
	}

	public Integer getFkSalarie() {
		return fkSalarie;
	}

	public void setFkSalarie(Integer fkSalarie) {
		this.fkSalarie = fkSalarie;
	}

	public Integer getFkClient() {
		return fkClient;
	}

	public void setFkClient(Integer fkClient) {
		this.fkClient = fkClient;
	}

	public Integer getFkPlanningDevis() {
		return fkPlanningDevis;
	}

	public void setFkPlanningDevis(Integer fkPlanningDevis) {
		this.fkPlanningDevis = fkPlanningDevis;
	}

	public String getIdentiteClient() {
		return identiteClient;
	}

	public void setIdentiteClient(String identiteClient) {
		this.identiteClient = identiteClient;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public LocalDateTime getDateDevis() {
		return dateDevis;
	}

	public void setDateDevis(LocalDateTime dateDevis) {
		this.dateDevis = dateDevis;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getComplement() {
		return complement;
	}

	public void setComplement(String complement) {
		this.complement = complement;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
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

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getTotalReajuste() {
		return totalReajuste;
	}

	public void setTotalReajuste(BigDecimal totalReajuste) {
		this.totalReajuste = totalReajuste;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public Boolean getValide() {
		return valide;
	}

	public void setValide(Boolean valide) {
		this.valide = valide;
	}

	public Boolean getDevisSigne() {
		return devisSigne;
	}

	public void setDevisSigne(Boolean devisSigne) {
		this.devisSigne = devisSigne;
	}

	public boolean getAcompteCouvert() {
		return acompteCouvert;
	}

	public void setAcompteCouvert(boolean acompteCouvert) {
		this.acompteCouvert = acompteCouvert;
	}

	public Boolean getFacture() {
		return facture;
	}

	public void setFacture(Boolean facture) {
		this.facture = facture;
	}

	public String getNumeroFacture() {
		return numeroFacture;
	}

	public void setNumeroFacture(String numeroFacture) {
		this.numeroFacture = numeroFacture;
	}

	public String getInfosReglement() {
		return infosReglement;
	}

	public void setInfosReglement(String infosReglement) {
		this.infosReglement = infosReglement;
	}
}
