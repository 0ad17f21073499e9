/*
 * Holds one campaign's synced state as independent nullable fields: identifiers and keys, status
 * strings, a date range, bidding settings, network targeting flags, a geo setting, raw JSON
 * strings and a budget amount. Each getter returns and each setter stores its value unchanged,
 * with no cross-field checks, so a caller can set a bidding type alongside values that belong to a
 * different strategy. The class does not override equals or hashCode, so two instances with
 * identical fields are still unequal.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class SeoGoogleAdsCampagneDTO implements Serializable {

	/**
	 * The explicit serialVersionUID must stay the same for instances that were already serialized
	 * to load, since Java rejects a stream whose UID differs.
	 */
	private static final long serialVersionUID = 1234509876543210987L;

	private Integer id;
	private String resourceName;
	/**
	 * campaignId is a Long and resourceName a String; both are stored as given, and nothing checks
	 * that they refer to the same item.
	 */
	private Long campaignId;
	private Integer fkCompte;
	/**
	 * fkBudget is an Integer, while budgetAmountMicros is a separate Long. The amount is therefore
	 * not read from any budget object here, and the two can drift apart if only one is updated.
	 */
	private Integer fkBudget;

	private String nom;
	/**
	 * statut, servingStatus and primaryStatus are free Strings, not enums. Any text is accepted,
	 * and comparisons must match exactly, including case.
	 */
	private String statut;
	private String servingStatus;
	private String primaryStatus;
	private String channelType;
	private String biddingStrategyType;

	/**
	 * These LocalDate fields carry no time of day. dateFin is not checked against dateDebut, so an
	 * end before the start is stored as given, and either may be null.
	 */
	private LocalDate dateDebut;
	private LocalDate dateFin;
	/**
	 * A Double with no range check; the class neither clamps nor rounds it.
	 */
	private Double scoreOptimisation;
	private String biddingStrategyResource;

	/** Stratégie d'enchères. */
	private Boolean manualCpcEnhanced;
	/**
	 * Values ending in Micros are millionths of a currency unit, as in the Google Ads API, so a
	 * target CPA of 4500000 micros is 4.50. Long avoids Integer overflow past 2147483647 micros.
	 */
	private Long maximizeConversionsCpaCibleMicros;
	/**
	 * ROAS targets are plain Double ratios, not micros, so 4.0 stays 4.0 here and is not divided
	 * by a million.
	 */
	private Double maximizeValueRoasCible;
	private Long targetCpaMicros;
	private Double targetRoas;
	private String targetImpressionShareLocation;
	/**
	 * A fraction expressed in micros, so 1000000 is the whole and 500000 is one half.
	 */
	private Long targetImpressionFractionMicros;
	/**
	 * cpcBidCeilingMicros is a cap in micros. It is not compared here with targetCpaMicros or with
	 * any other bid field.
	 */
	private Long cpcBidCeilingMicros;

	/** Réseaux cibles. */
	private Boolean targetGoogleSearch;
	private Boolean targetSearchNetwork;
	private Boolean targetContentNetwork;
	private Boolean targetYoutube;

	/**
	 * Stored as a String with no check on allowed values.
	 */
	private String geoTargetTypeSetting;

	/**
	 * settingsJson and labelsJson hold raw JSON text that this class never parses, so malformed
	 * content passes through unchanged.
	 */
	private String settingsJson;
	private String labelsJson;
	/**
	 * A LocalDateTime without a zone, unlike the date-only dateDebut and dateFin.
	 */
	private LocalDateTime dateSync;

	/** Montant du budget de la campagne. */
	private Long budgetAmountMicros;

	public SeoGoogleAdsCampagneDTO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public Integer getFkCompte() {
		return fkCompte;
	}

	public void setFkCompte(Integer fkCompte) {
		this.fkCompte = fkCompte;
	}

	public Integer getFkBudget() {
		return fkBudget;
	}

	public void setFkBudget(Integer fkBudget) {
		this.fkBudget = fkBudget;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public String getServingStatus() {
		return servingStatus;
	}

	public void setServingStatus(String servingStatus) {
		this.servingStatus = servingStatus;
	}

	public String getPrimaryStatus() {
		return primaryStatus;
	}

	public void setPrimaryStatus(String primaryStatus) {
		this.primaryStatus = primaryStatus;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getBiddingStrategyType() {
		return biddingStrategyType;
	}

	public void setBiddingStrategyType(String biddingStrategyType) {
		this.biddingStrategyType = biddingStrategyType;
	}

	public LocalDate getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(LocalDate dateDebut) {
		this.dateDebut = dateDebut;
	}

	public LocalDate getDateFin() {
		return dateFin;
	}

	public void setDateFin(LocalDate dateFin) {
		this.dateFin = dateFin;
	}

	public Double getScoreOptimisation() {
		return scoreOptimisation;
	}

	public void setScoreOptimisation(Double scoreOptimisation) {
		this.scoreOptimisation = scoreOptimisation;
	}

	public String getBiddingStrategyResource() {
		return biddingStrategyResource;
	}

	public void setBiddingStrategyResource(String biddingStrategyResource) {
		this.biddingStrategyResource = biddingStrategyResource;
	}

	public Boolean getManualCpcEnhanced() {
		return manualCpcEnhanced;
	}

	public void setManualCpcEnhanced(Boolean manualCpcEnhanced) {
		this.manualCpcEnhanced = manualCpcEnhanced;
	}

	public Long getMaximizeConversionsCpaCibleMicros() {
		return maximizeConversionsCpaCibleMicros;
	}

	public void setMaximizeConversionsCpaCibleMicros(Long maximizeConversionsCpaCibleMicros) {
		this.maximizeConversionsCpaCibleMicros = maximizeConversionsCpaCibleMicros;
	}

	public Double getMaximizeValueRoasCible() {
		return maximizeValueRoasCible;
	}

	public void setMaximizeValueRoasCible(Double maximizeValueRoasCible) {
		this.maximizeValueRoasCible = maximizeValueRoasCible;
	}

	public Long getTargetCpaMicros() {
		return targetCpaMicros;
	}

	public void setTargetCpaMicros(Long targetCpaMicros) {
		this.targetCpaMicros = targetCpaMicros;
	}

	public Double getTargetRoas() {
		return targetRoas;
	}

	public void setTargetRoas(Double targetRoas) {
		this.targetRoas = targetRoas;
	}

	public String getTargetImpressionShareLocation() {
		return targetImpressionShareLocation;
	}

	public void setTargetImpressionShareLocation(String targetImpressionShareLocation) {
		this.targetImpressionShareLocation = targetImpressionShareLocation;
	}

	public Long getTargetImpressionFractionMicros() {
		return targetImpressionFractionMicros;
	}

	public void setTargetImpressionFractionMicros(Long targetImpressionFractionMicros) {
		this.targetImpressionFractionMicros = targetImpressionFractionMicros;
	}

	public Long getCpcBidCeilingMicros() {
		return cpcBidCeilingMicros;
	}

	public void setCpcBidCeilingMicros(Long cpcBidCeilingMicros) {
		this.cpcBidCeilingMicros = cpcBidCeilingMicros;
	}

	public Boolean getTargetGoogleSearch() {
		return targetGoogleSearch;
	}

	public void setTargetGoogleSearch(Boolean targetGoogleSearch) {
		this.targetGoogleSearch = targetGoogleSearch;
	}

	public Boolean getTargetSearchNetwork() {
		return targetSearchNetwork;
	}

	public void setTargetSearchNetwork(Boolean targetSearchNetwork) {
		this.targetSearchNetwork = targetSearchNetwork;
	}

	public Boolean getTargetContentNetwork() {
		return targetContentNetwork;
	}

	public void setTargetContentNetwork(Boolean targetContentNetwork) {
		this.targetContentNetwork = targetContentNetwork;
	}

	public Boolean getTargetYoutube() {
		return targetYoutube;
	}

	public void setTargetYoutube(Boolean targetYoutube) {
		this.targetYoutube = targetYoutube;
	}

	public String getGeoTargetTypeSetting() {
		return geoTargetTypeSetting;
	}

	public void setGeoTargetTypeSetting(String geoTargetTypeSetting) {
		this.geoTargetTypeSetting = geoTargetTypeSetting;
	}

	public String getSettingsJson() {
		return settingsJson;
	}

	public void setSettingsJson(String settingsJson) {
		this.settingsJson = settingsJson;
	}

	public String getLabelsJson() {
		return labelsJson;
	}

	public void setLabelsJson(String labelsJson) {
		this.labelsJson = labelsJson;
	}

	public LocalDateTime getDateSync() {
		return dateSync;
	}

	public void setDateSync(LocalDateTime dateSync) {
		this.dateSync = dateSync;
	}

	public Long getBudgetAmountMicros() {
		return budgetAmountMicros;
	}

	public void setBudgetAmountMicros(Long budgetAmountMicros) {
		this.budgetAmountMicros = budgetAmountMicros;
	}
}
