package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsGroupeAnnonces — ad groups.
 */
public class SeoGoogleAdsGroupeAnnoncesDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsGroupeAnnoncesDTO. */
    private static final long serialVersionUID = 5678901234567890123L;

    /** Identifiant PK. */
    private Integer id;

    /** Resource name Google Ads. */
    private String resourceName;

    /** ID ad group Google. */
    private Long adGroupId;

    /** FK vers la campagne. */
    private Integer fkCampagne;

    /** Nom ad group. */
    private String nom;

    /** Statut ad group. */
    private String statut;

    /** Type ad group. */
    private String typeAdGroup;

    /** Bid CPC manuel micros. */
    private Long cpcBidMicros;

    /** Bid CPM manuel micros. */
    private Long cpmBidMicros;

    /** Cible CPA target micros. */
    private Long targetCpaMicros;

    /** ROAS cible (ratio). */
    private Double targetRoas;

    /** Bid CPC effectif micros. */
    private Long effectiveCpcBidMicros;

    /** Métadonnées JSON. */
    private String metaJson;

    /** Dernier sync. */
    private LocalDateTime dateSync;

    /** @return l identifiant PK. */
    public Integer getId() {
        return id;
    }

    /** @param id la définition de l identifiant PK. */
    public void setId(Integer id) {
        this.id = id;
    }

    /** @return l adGroupId. */
    public Long getAdGroupId() {
        // This is the Google ad group id, Long. The Integer id is the local key, and only that key
        // is referenced by fkGroupeAnnonces in SeoGoogleAdsMotCleDTO.
        return adGroupId;
    }

    /** @param adGroupId la définition de l adGroupId. */
    public void setAdGroupId(Long adGroupId) {
        this.adGroupId = adGroupId;
    }

    /** @return le fkCampagne. */
    public Integer getFkCampagne() {
        // A local Integer key to the campaign, not a Google id.
        return fkCampagne;
    }

    /** @param fkCampagne la définition du fkCampagne. */
    public void setFkCampagne(Integer fkCampagne) {
        this.fkCampagne = fkCampagne;
    }

    /** @return le nom. */
    public String getNom() {
        return nom;
    }

    /** @param nom la définition du nom. */
    public void setNom(String nom) {
        this.nom = nom;
    }

    /** @return le type ad group. */
    public String getTypeAdGroup() {
        return typeAdGroup;
    }

    /** @param typeAdGroup la définition du type ad group. */
    public void setTypeAdGroup(String typeAdGroup) {
        this.typeAdGroup = typeAdGroup;
    }

    /** @return le cpcBidMicros. */
    public Long getCpcBidMicros() {
        // In micros, so 1,500,000 is a bid of 1.50. Divide by 1,000,000 for display.
        return cpcBidMicros;
    }

    /** @param cpcBidMicros la définition du cpcBidMicros. */
    public void setCpcBidMicros(Long cpcBidMicros) {
        this.cpcBidMicros = cpcBidMicros;
    }

    /** @return le cpmBidMicros. */
    public Long getCpmBidMicros() {
        return cpmBidMicros;
    }

    /** @param cpmBidMicros la définition du cpmBidMicros. */
    public void setCpmBidMicros(Long cpmBidMicros) {
        this.cpmBidMicros = cpmBidMicros;
    }

    /** @return le cible CPA target. */
    public Long getTargetCpaMicros() {
        // Also in micros. A target of 20.00 per acquisition is stored as 20,000,000.
        return targetCpaMicros;
    }

    /** @param targetCpaMicros la définition de la cible CPA target. */
    public void setTargetCpaMicros(Long targetCpaMicros) {
        this.targetCpaMicros = targetCpaMicros;
    }

    /** @return La ROAS cible. */
    public Double getTargetRoas() {
        // A ratio, not micros or a percentage. 4.0 means 4 of value for each 1 spent.
        return targetRoas;
    }

    /** @param targetRoas la définition de La ROAS cible. */
    public void setTargetRoas(Double targetRoas) {
        this.targetRoas = targetRoas;
    }

    /** @return le cpc effectif. */
    public Long getEffectiveCpcBidMicros() {
        // Kept apart from cpcBidMicros. The two can hold different values, and nothing here
        // reconciles them.
        return effectiveCpcBidMicros;
    }

    /** @param effectiveCpcBidMicros la définition du cpc effectif. */
    public void setEffectiveCpcBidMicros(Long effectiveCpcBidMicros) {
        this.effectiveCpcBidMicros = effectiveCpcBidMicros;
    }

    /** @return le JSON métadonnées. */
    public String getMetaJson() {
        // Raw JSON text. It is not parsed or validated on set.
        return metaJson;
    }

    /** @param metaJson la définition du JSON métadonnées. */
    public void setMetaJson(String metaJson) {
        this.metaJson = metaJson;
    }

    /** @return la date dernier sync. */
    public LocalDateTime getDateSync() {
        return dateSync;
    }

    /** @param dateSync la définition de la date dernier sync. */
    public void setDateSync(LocalDateTime dateSync) {
        this.dateSync = dateSync;
    }

    /** @return le resource name. */
    public String getResourceName() {
        return resourceName;
    }

    /** @param resourceName la définition du resource name. */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /** @return le statut. */
    public String getStatut() {
        return statut;
    }

    /** @param statut la définition du statut. */
    public void setStatut(String statut) {
        this.statut = statut;
    }
}
