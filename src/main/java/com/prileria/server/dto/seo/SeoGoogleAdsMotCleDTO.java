package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsMotCle — keywords ad group.
 */
public class SeoGoogleAdsMotCleDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsMotCleDTO. */
    private static final long serialVersionUID = -3456789012345678901L;

    /** Identifiant PK. */
    private Integer id;

    /** Resource name Google Ads. */
    private String resourceName;

    /** ID critère mot-clé Google. */
    private Long criterionId;

    /** FK vers {@link SeoGoogleAdsGroupeAnnoncesDTO}. */
    private Integer fkGroupeAnnonces;

    /** Texte mot-clé. */
    private String texte;

    /** Match type. */
    private String matchType;

    /** Statut critère. */
    private String statut;

    /** TRUE si keyword négatif. */
    private Boolean negatif;

    /** Bid CPC micros. */
    private Long cpcBidMicros;

    /** Quality Score Google. */
    private Integer qualityScore;

    /** CPC page 1 estimé micros. */
    private Long firstPageCpcMicros;

    /** CPC position 1 estimé micros. */
    private Long firstPositionCpcMicros;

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

    /** @return l id critère. */
    public Long getCriterionId() {
        // A Long Google id, unique only together with its ad group. The Integer id is the local
        // key.
        return criterionId;
    }

    /** @param criterionId la définition de l id critère. */
    public void setCriterionId(Long criterionId) {
        this.criterionId = criterionId;
    }

    /** @return le fkGroupeAnnonces. */
    public Integer getFkGroupeAnnonces() {
        // Holds the local Integer id of the ad group row, not the Long adGroupId.
        return fkGroupeAnnonces;
    }

    /** @param fkGroupeAnnonces la définition du fkGroupeAnnonces. */
    public void setFkGroupeAnnonces(Integer fkGroupeAnnonces) {
        this.fkGroupeAnnonces = fkGroupeAnnonces;
    }

    /** @return le texte. */
    public String getTexte() {
        return texte;
    }

    /** @param texte la définition du texte. */
    public void setTexte(String texte) {
        this.texte = texte;
    }

    /** @return le match type. */
    public String getMatchType() {
        return matchType;
    }

    /** @param matchType la définition du match type. */
    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    /** @return le statut. */
    public String getStatut() {
        return statut;
    }

    /** @param statut la définition du statut. */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /** @return TRUE si négatif. */
    public Boolean getNegatif() {
        // TRUE marks a negative keyword. May be null, which throws if unboxed.
        return negatif;
    }

    /** @param negatif la définition de negatif. */
    public void setNegatif(Boolean negatif) {
        this.negatif = negatif;
    }

    /** @return le cpcBidMicros. */
    public Long getCpcBidMicros() {
        // In micros, so 800,000 means 0.80.
        return cpcBidMicros;
    }

    /** @param cpcBidMicros la définition du cpcBidMicros. */
    public void setCpcBidMicros(Long cpcBidMicros) {
        this.cpcBidMicros = cpcBidMicros;
    }

    /** @return le quality score. */
    public Integer getQualityScore() {
        // Boxed and unchecked. Null means no score was stored, and no range is enforced here.
        return qualityScore;
    }

    /** @param qualityScore la définition du quality score. */
    public void setQualityScore(Integer qualityScore) {
        this.qualityScore = qualityScore;
    }

    /** @return le CPC page 1. */
    public Long getFirstPageCpcMicros() {
        // A Google estimate in micros. It is not a bid that was set.
        return firstPageCpcMicros;
    }

    /** @param firstPageCpcMicros la définition du CPC page 1. */
    public void setFirstPageCpcMicros(Long firstPageCpcMicros) {
        this.firstPageCpcMicros = firstPageCpcMicros;
    }

    /** @return le CPC 1ère position. */
    public Long getFirstPositionCpcMicros() {
        // Same unit as firstPageCpcMicros. Both are read-only estimates from the last sync.
        return firstPositionCpcMicros;
    }

    /** @param firstPositionCpcMicros la définition du CPC 1ère position. */
    public void setFirstPositionCpcMicros(Long firstPositionCpcMicros) {
        this.firstPositionCpcMicros = firstPositionCpcMicros;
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
}
