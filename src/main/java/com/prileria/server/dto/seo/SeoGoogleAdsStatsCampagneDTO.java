/*
 * Carries one set of daily Google Ads figures for the campaign referenced by fkCampagne, tagged
 * with a stat date, a device type and a network type. Every metric is a boxed type, so a missing
 * figure can stay null instead of reading as zero. The getters and setters read and write their
 * own field directly, with no validation, unit conversion or derived calculation. Changing one
 * field never updates another. The class is Serializable, so instances can go through Java
 * serialization as long as the serialVersionUID below stays unchanged.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * DTO pour les statistiques journalières des campagnes Google Ads
 */
public class SeoGoogleAdsStatsCampagneDTO implements Serializable {

    /**
     * Java serialization compares this value on read, so changing it makes instances serialized
     * before the change fail to deserialize.
     */
    private static final long serialVersionUID = 7890123456789012345L;

    private Integer id;
    /**
     * Holds only the campaign id as an Integer, not a loaded campaign, so resolving the campaign
     * is up to the caller.
     */
    private Integer fkCampagne;
    private LocalDate dateStat;
    private String typeDevice;
    private String typeReseau;

    // Métriques de base (compteurs)
    private Long impressions;
    /**
     * The counters are Long rather than long, so null (no figure) stays distinct from a real count
     * of 0.
     */
    private Long clics;
    private Long interactions;
    private Long engagements;
    private Long vues;

    // Métriques financières (en micros)
    private Long coutMicros;
    /**
     * Micros are millionths of a currency unit: a coutMicros of 2,500,000 stands for 2.5, and a
     * cpcMoyenMicros of 350,000 for 0.35.
     */
    private Long cpcMoyenMicros;
    private Long cpmMoyenMicros;

    // Métriques de taux
    private Double ctr;
    /**
     * Rates are stored as given and never recomputed, so setting clics to 50 after impressions is
     * 1,000 leaves ctr at whatever value was last set.
     */
    private Double tauxVues;
    private Double tauxEngagement;
    private Double tauxInteraction;
    private Double tauxConversion;

    // Métriques de conversion
    private Double conversions;
    /**
     * These are Double, not Long, so they can hold non-integer values. coutParConversion is not in
     * micros like coutMicros, and nothing here converts between the two.
     */
    private Double valeurConversions;
    private Double coutParConversion;

    // Métriques de qualité et position
    private Double scoreQualiteMoyen;
    /**
     * Both may be null when no figure was supplied, and no range is checked.
     */
    private Double positionMoyenne;

    // Métriques d'impression share
    private Double impressionShareSearch;
    /**
     * The three share values are stored independently, with no check that they lie in a given
     * range or add up to anything.
     */
    private Double impressionSharePerduBudget;
    private Double impressionSharePerduRank;

    /**
     * Distinct from dateStat: a LocalDateTime without time zone, holding whatever the caller sets.
     */
    private LocalDateTime dateInsert;

    // ============================================
    // GETTERS / SETTERS
    // ============================================

    public Integer getId() { return id; }
    /**
     * Accessors hand back the stored object itself. LocalDate and LocalDateTime are immutable, so
     * returning them exposes no shared mutable state.
     */
    public void setId(Integer id) { this.id = id; }

    public Integer getFkCampagne() { return fkCampagne; }
    public void setFkCampagne(Integer fkCampagne) { this.fkCampagne = fkCampagne; }

    public LocalDate getDateStat() { return dateStat; }
    public void setDateStat(LocalDate dateStat) { this.dateStat = dateStat; }

    public String getTypeDevice() { return typeDevice; }
    public void setTypeDevice(String typeDevice) { this.typeDevice = typeDevice; }

    public String getTypeReseau() { return typeReseau; }
    public void setTypeReseau(String typeReseau) { this.typeReseau = typeReseau; }

    public Long getImpressions() { return impressions; }
    public void setImpressions(Long impressions) { this.impressions = impressions; }

    public Long getClics() { return clics; }
    public void setClics(Long clics) { this.clics = clics; }

    public Long getInteractions() { return interactions; }
    public void setInteractions(Long interactions) { this.interactions = interactions; }

    public Long getEngagements() { return engagements; }
    public void setEngagements(Long engagements) { this.engagements = engagements; }

    public Long getCoutMicros() { return coutMicros; }
    public void setCoutMicros(Long coutMicros) { this.coutMicros = coutMicros; }

    public Long getCpcMoyenMicros() { return cpcMoyenMicros; }
    public void setCpcMoyenMicros(Long cpcMoyenMicros) { this.cpcMoyenMicros = cpcMoyenMicros; }

    public Long getCpmMoyenMicros() { return cpmMoyenMicros; }
    public void setCpmMoyenMicros(Long cpmMoyenMicros) { this.cpmMoyenMicros = cpmMoyenMicros; }

    public Double getCtr() { return ctr; }
    public void setCtr(Double ctr) { this.ctr = ctr; }

    public Double getTauxEngagement() { return tauxEngagement; }
    public void setTauxEngagement(Double tauxEngagement) { this.tauxEngagement = tauxEngagement; }

    public Double getTauxInteraction() { return tauxInteraction; }
    public void setTauxInteraction(Double tauxInteraction) { this.tauxInteraction = tauxInteraction; }

    public Double getConversions() { return conversions; }
    public void setConversions(Double conversions) { this.conversions = conversions; }

    public Double getValeurConversions() { return valeurConversions; }
    public void setValeurConversions(Double valeurConversions) { this.valeurConversions = valeurConversions; }

    public Double getCoutParConversion() { return coutParConversion; }
    public void setCoutParConversion(Double coutParConversion) { this.coutParConversion = coutParConversion; }

    public Double getTauxConversion() { return tauxConversion; }
    public void setTauxConversion(Double tauxConversion) { this.tauxConversion = tauxConversion; }

    public Double getScoreQualiteMoyen() { return scoreQualiteMoyen; }
    public void setScoreQualiteMoyen(Double scoreQualiteMoyen) { this.scoreQualiteMoyen = scoreQualiteMoyen; }

    public Double getPositionMoyenne() { return positionMoyenne; }
    public void setPositionMoyenne(Double positionMoyenne) { this.positionMoyenne = positionMoyenne; }

    public Double getImpressionShareSearch() { return impressionShareSearch; }
    public void setImpressionShareSearch(Double impressionShareSearch) { this.impressionShareSearch = impressionShareSearch; }

    public Double getImpressionSharePerduBudget() { return impressionSharePerduBudget; }
    public void setImpressionSharePerduBudget(Double impressionSharePerduBudget) { this.impressionSharePerduBudget = impressionSharePerduBudget; }

    public Double getImpressionSharePerduRank() { return impressionSharePerduRank; }
    public void setImpressionSharePerduRank(Double impressionSharePerduRank) { this.impressionSharePerduRank = impressionSharePerduRank; }

    public Long getVues() { return vues; }
    public void setVues(Long vues) { this.vues = vues; }

    public Double getTauxVues() { return tauxVues; }
    public void setTauxVues(Double tauxVues) { this.tauxVues = tauxVues; }

    /**
     * Nothing fills dateInsert automatically, so it stays null until this setter is called.
     */
    public LocalDateTime getDateInsert() { return dateInsert; }
    public void setDateInsert(LocalDateTime dateInsert) { this.dateInsert = dateInsert; }
}
