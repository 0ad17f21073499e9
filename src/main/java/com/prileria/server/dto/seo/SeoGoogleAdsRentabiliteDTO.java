package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsRentabilite — rentabilité par campagne et période.
 */
public class SeoGoogleAdsRentabiliteDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsRentabiliteDTO. */
    private static final long serialVersionUID = 8901234567890123456L;

    /** Identifiant PK. */
    private Integer id;

    /** FK vers la campagne. */
    private Integer fkCampagne;

    /** Période. */
    private LocalDate periode;

    /** Coût total micros sur la période. */
    private Long coutTotalMicros;

    /** Nombre leads. */
    private Integer nombreLeads;

    /** Nombre devis. */
    private Integer nombreDevis;

    /** Montant devis TTC cumulé. */
    private Double montantDevisTtc;

    /** Nombre interventions. */
    private Integer nombreInterventions;

    /** Chiffre d'affaires. */
    private Double chiffreAffaires;

    /** ROI en pourcentage. */
    private Double roiPourcent;

    /** Dernière mise à jour. */
    private LocalDateTime dateMaj;

    /**
     * @return id.
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id à définir.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return fkCampagne.
     */
    public Integer getFkCampagne() {
        return fkCampagne;
    }

    /**
     * @param fkCampagne à définir.
     */
    public void setFkCampagne(Integer fkCampagne) {
        this.fkCampagne = fkCampagne;
    }

    /**
     * @return periode.
     */
    public LocalDate getPeriode() {
        // A single date stands for the whole period. Which day of it is used is decided by the
        // code that fills the field.
        return periode;
    }

    /**
     * @param periode à définir.
     */
    public void setPeriode(LocalDate periode) {
        this.periode = periode;
    }

    /**
     * @return coutTotalMicros.
     */
    public Long getCoutTotalMicros() {
        // Cost is in micros, while chiffreAffaires is a Double with no micros unit. For example,
        // 3,000,000,000 micros is 3,000.00 and must be divided by 1,000,000 before comparison.
        return coutTotalMicros;
    }

    /**
     * @param coutTotalMicros à définir.
     */
    public void setCoutTotalMicros(Long coutTotalMicros) {
        this.coutTotalMicros = coutTotalMicros;
    }

    /**
     * @return nombreLeads.
     */
    public Integer getNombreLeads() {
        // Counts are boxed, so null and 0 differ. Unboxing null throws NullPointerException.
        return nombreLeads;
    }

    /**
     * @param nombreLeads à définir.
     */
    public void setNombreLeads(Integer nombreLeads) {
        this.nombreLeads = nombreLeads;
    }

    /**
     * @return nombreDevis.
     */
    public Integer getNombreDevis() {
        return nombreDevis;
    }

    /**
     * @param nombreDevis à définir.
     */
    public void setNombreDevis(Integer nombreDevis) {
        this.nombreDevis = nombreDevis;
    }

    /**
     * @return montantDevisTtc.
     */
    public Double getMontantDevisTtc() {
        return montantDevisTtc;
    }

    /**
     * @param montantDevisTtc à définir.
     */
    public void setMontantDevisTtc(Double montantDevisTtc) {
        this.montantDevisTtc = montantDevisTtc;
    }

    /**
     * @return nombreInterventions.
     */
    public Integer getNombreInterventions() {
        return nombreInterventions;
    }

    /**
     * @param nombreInterventions à définir.
     */
    public void setNombreInterventions(Integer nombreInterventions) {
        this.nombreInterventions = nombreInterventions;
    }

    /**
     * @return chiffreAffaires.
     */
    public Double getChiffreAffaires() {
        return chiffreAffaires;
    }

    /**
     * @param chiffreAffaires à définir.
     */
    public void setChiffreAffaires(Double chiffreAffaires) {
        this.chiffreAffaires = chiffreAffaires;
    }

    /**
     * @return roiPourcent.
     */
    public Double getRoiPourcent() {
        // A percentage, so 50.0 means 50 %. It is stored as given, not computed from cost and
        // revenue here.
        return roiPourcent;
    }

    /**
     * @param roiPourcent à définir.
     */
    public void setRoiPourcent(Double roiPourcent) {
        this.roiPourcent = roiPourcent;
    }

    /**
     * @return dateMaj.
     */
    public LocalDateTime getDateMaj() {
        // Zone-less, like the sync dates. Nothing here updates it when other fields change.
        return dateMaj;
    }

    /**
     * @param dateMaj à définir.
     */
    public void setDateMaj(LocalDateTime dateMaj) {
        this.dateMaj = dateMaj;
    }
}
