package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsCompte.
 *
 * <p>Les identifiants Google ({@code customerId}) sont en {@code Long}.</p>
 */
public class SeoGoogleAdsCompteDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsCompteDTO. */
    private static final long serialVersionUID = 3112045678901234567L;

    /** Identifiant PK. */
    private Integer id;

    /** Resource name Google Ads. */
    private String resourceName;

    /** ID client Google Ads. */
    private Long customerId;

    /** Nom descriptif du compte. */
    private String nomDescriptif;

    /** Statut du compte. */
    private String statut;

    /** TRUE si compte manager. */
    private Boolean estManager;

    /** TRUE si compte de test. */
    private Boolean estCompteTest;

    /** FK vers le compte parent. */
    private Integer fkCompteParent;

    /** Code de la devise. */
    private String deviseCode;

    /** Fuseau horaire du compte. */
    private String timeZone;

    /** TRUE si auto-tagging activé. */
    private Boolean autoTaggingEnabled;

    /** Score d'optimisation global. */
    private Double scoreOptimisation;

    /** Métadonnées brutes JSON. */
    private String metaJson;

    /** Dernier sync. */
    private LocalDateTime dateSync;

    /** @return l identifiant PK. */
    public Integer getId() {
        return id;
    }

    /** @param id l identifiant PK à définir. */
    public void setId(Integer id) {
        this.id = id;
    }

    /** @return le customerId Google. */
    public Long getCustomerId() {
        // Kept as Long because a Google Ads customer id can exceed Integer.MAX_VALUE
        // (2,147,483,647). Narrowing it to int would corrupt such ids.
        return customerId;
    }

    /** @param customerId le customerId Google à définir. */
    public void setCustomerId(Long customerId) {
        // The value is stored as given. No range or format check is made here, and null is
        // accepted.
        this.customerId = customerId;
    }

    /** @return le nom descriptif. */
    public String getNomDescriptif() {
        return nomDescriptif;
    }

    /** @param nomDescriptif la définition du nom descriptif. */
    public void setNomDescriptif(String nomDescriptif) {
        this.nomDescriptif = nomDescriptif;
    }

    /** @return le statut. */
    public String getStatut() {
        return statut;
    }

    /** @param statut la définition du statut. */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /** @return TRUE si compte manager. */
    public Boolean getEstManager() {
        // A boxed Boolean, so it may be null. Unboxing null in a condition throws
        // NullPointerException. Boolean.TRUE.equals(...) treats null as false.
        return estManager;
    }

    /** @param estManager la définition de estManager. */
    public void setEstManager(Boolean estManager) {
        this.estManager = estManager;
    }

    /** @return le devise code. */
    public String getDeviseCode() {
        return deviseCode;
    }

    /** @param deviseCode la définition du devise code. */
    public void setDeviseCode(String deviseCode) {
        this.deviseCode = deviseCode;
    }

    /** @return le resource name. */
    public String getResourceName() {
        return resourceName;
    }

    /** @param resourceName la définition du resource name. */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /** @return TRUE si compte de test. */
    public Boolean getEstCompteTest() {
        // The same null rule as getEstManager applies.
        return estCompteTest;
    }

    /** @param estCompteTest la définition de estCompteTest. */
    public void setEstCompteTest(Boolean estCompteTest) {
        this.estCompteTest = estCompteTest;
    }

    /** @return le fkCompteParent. */
    public Integer getFkCompteParent() {
        // This is a local Integer key, not a Google id. Do not mix it with the Long customerId
        // when linking a parent account.
        return fkCompteParent;
    }

    /** @param fkCompteParent la définition du fkCompteParent. */
    public void setFkCompteParent(Integer fkCompteParent) {
        this.fkCompteParent = fkCompteParent;
    }

    /** @return le time zone. */
    public String getTimeZone() {
        return timeZone;
    }

    /** @param timeZone la définition du time zone. */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /** @return TRUE si auto-tagging activé. */
    public Boolean getAutoTaggingEnabled() {
        // May be null like the other Boolean flags.
        return autoTaggingEnabled;
    }

    /** @param autoTaggingEnabled la définition de autoTaggingEnabled. */
    public void setAutoTaggingEnabled(Boolean autoTaggingEnabled) {
        this.autoTaggingEnabled = autoTaggingEnabled;
    }

    /** @return le score optimisation. */
    public Double getScoreOptimisation() {
        // Null and 0.0 stay distinct. Nothing here sets a default score.
        return scoreOptimisation;
    }

    /** @param scoreOptimisation la définition du score optimisation. */
    public void setScoreOptimisation(Double scoreOptimisation) {
        this.scoreOptimisation = scoreOptimisation;
    }

    /** @return le JSON métadonnées. */
    public String getMetaJson() {
        // Raw JSON text kept unparsed. Nothing checks that it is well-formed.
        return metaJson;
    }

    /** @param metaJson la définition du JSON métadonnées. */
    public void setMetaJson(String metaJson) {
        this.metaJson = metaJson;
    }

    /** @return la date dernier sync. */
    public LocalDateTime getDateSync() {
        // LocalDateTime carries no zone, so the instant it denotes depends on whoever sets it.
        // Nothing here ties it to timeZone.
        return dateSync;
    }

    /** @param dateSync la définition de la date dernier sync. */
    public void setDateSync(LocalDateTime dateSync) {
        this.dateSync = dateSync;
    }
}
