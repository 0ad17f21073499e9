package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsCritereCampagne — critères de ciblage campagne.
 */
public class SeoGoogleAdsCritereCampagneDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsCritereCampagneDTO. */
    private static final long serialVersionUID = -9087654321098765432L;

    /** Identifiant PK. */
    private Integer id;

    /** Resource name Google Ads. */
    private String resourceName;

    /** FK vers la campagne. */
    private Integer fkCampagne;

    /** ID critère Google. */
    private Long criterionId;

    /** Type critère. */
    private String typeCritere;

    /** TRUE si critère négatif (exclusion). */
    private Boolean negatif;

    /** Statut critère. */
    private String statut;

    /** ID constante géographique cible. */
    private Long geoTargetConstantId;

    /** Nom lieu ciblé. */
    private String nomLieu;

    /** Type lieu. */
    private String typeLieu;

    /** Nom canonique du lieu. */
    private String canonicalName;

    /** Latitude proximité. */
    private Double proximiteLatitude;

    /** Longitude proximité. */
    private Double proximiteLongitude;

    /** Rayon proximité (km). */
    private Double proximiteRayonKm;

    /** Adresse ou ville proximité. */
    private String proximiteAdresseVille;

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

    /** @return le resource name. */
    public String getResourceName() {
        return resourceName;
    }

    /** @param resourceName la définition du resource name. */
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /** @return l id critère. */
    public Long getCriterionId() {
        // Long because Google ids can exceed the int range. This is the Google id, not the Integer
        // id key.
        return criterionId;
    }

    /** @param criterionId la définition de l id critère. */
    public void setCriterionId(Long criterionId) {
        this.criterionId = criterionId;
    }

    /** @return le fkCampagne. */
    public Integer getFkCampagne() {
        return fkCampagne;
    }

    /** @param fkCampagne la définition du fkCampagne. */
    public void setFkCampagne(Integer fkCampagne) {
        // This is a local Integer key to the campaign, not a Google campaign id.
        this.fkCampagne = fkCampagne;
    }

    /** @return le type critère. */
    public String getTypeCritere() {
        return typeCritere;
    }

    /** @param typeCritere la définition du type critère. */
    public void setTypeCritere(String typeCritere) {
        this.typeCritere = typeCritere;
    }

    /** @return TRUE si négatif. */
    public Boolean getNegatif() {
        // TRUE marks an exclusion. Null is possible and throws NullPointerException if unboxed in
        // a condition.
        return negatif;
    }

    /** @param negatif la définition de negatif. */
    public void setNegatif(Boolean negatif) {
        this.negatif = negatif;
    }

    /** @return le statut. */
    public String getStatut() {
        return statut;
    }

    /** @param statut la définition du statut. */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /** @return l id constante géo. */
    public Long getGeoTargetConstantId() {
        // Google geo target ids are Long, like criterionId. They can be null when the criterion is
        // not geographic.
        return geoTargetConstantId;
    }

    /** @param geoTargetConstantId la définition de l id constante géo. */
    public void setGeoTargetConstantId(Long geoTargetConstantId) {
        this.geoTargetConstantId = geoTargetConstantId;
    }

    /** @return le nom lieu. */
    public String getNomLieu() {
        return nomLieu;
    }

    /** @param nomLieu la définition du nom lieu. */
    public void setNomLieu(String nomLieu) {
        this.nomLieu = nomLieu;
    }

    /** @return le type lieu. */
    public String getTypeLieu() {
        return typeLieu;
    }

    /** @param typeLieu la définition du type lieu. */
    public void setTypeLieu(String typeLieu) {
        this.typeLieu = typeLieu;
    }

    /** @return le canonical name. */
    public String getCanonicalName() {
        return canonicalName;
    }

    /** @param canonicalName la définition du canonical name. */
    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    /** @return la latitude de proximité. */
    public Double getProximiteLatitude() {
        // Latitude and longitude are set independently. Nothing here checks that both are present,
        // or that they lie within ±90 and ±180.
        return proximiteLatitude;
    }

    /** @param proximiteLatitude la définition de la latitude de proximité. */
    public void setProximiteLatitude(Double proximiteLatitude) {
        this.proximiteLatitude = proximiteLatitude;
    }

    /** @return la longitude de proximité. */
    public Double getProximiteLongitude() {
        return proximiteLongitude;
    }

    /** @param proximiteLongitude la définition de la longitude de proximité. */
    public void setProximiteLongitude(Double proximiteLongitude) {
        this.proximiteLongitude = proximiteLongitude;
    }

    /** @return le rayon de proximité en km. */
    public Double getProximiteRayonKm() {
        // In kilometres, per the field comment, so 5.0 means a 5 km radius. Nothing checks that it
        // is positive.
        return proximiteRayonKm;
    }

    /** @param proximiteRayonKm la définition du rayon de proximité en km. */
    public void setProximiteRayonKm(Double proximiteRayonKm) {
        this.proximiteRayonKm = proximiteRayonKm;
    }

    /** @return l adresse ou ville de proximité. */
    public String getProximiteAdresseVille() {
        // Can be set alongside the coordinates or without them. No consistency check links the
        // address to latitude and longitude.
        return proximiteAdresseVille;
    }

    /** @param proximiteAdresseVille la définition de l adresse ou ville de proximité. */
    public void setProximiteAdresseVille(String proximiteAdresseVille) {
        this.proximiteAdresseVille = proximiteAdresseVille;
    }

    /** @return la date dernier sync. */
    public LocalDateTime getDateSync() {
        // A zone-less timestamp. Comparing it with other sync dates only makes sense if all of
        // them use the same zone.
        return dateSync;
    }

    /** @param dateSync la définition de la date dernier sync. */
    public void setDateSync(LocalDateTime dateSync) {
        this.dateSync = dateSync;
    }
}
