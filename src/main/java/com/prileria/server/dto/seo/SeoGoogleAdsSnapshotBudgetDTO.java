package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour SeoGoogleAdsSnapshotBudget — historique budget.
 */
public class SeoGoogleAdsSnapshotBudgetDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsSnapshotBudgetDTO. */
    private static final long serialVersionUID = 4567890123456789012L;

    /** Identifiant PK. */
    private Integer id;

    /** FK vers le budget. */
    private Integer fkBudget;

    /** FK vers la campagne. */
    private Integer fkCampagne;

    /** Timestamp snapshot. */
    private LocalDateTime dateSnapshot;

    /** Montant snapshot micros. */
    private Long amountMicros;

    /** FK vers une action IA. */
    private Integer fkActionIa;

    /** Origine du snapshot. */
    private String source;

    /** Timestamp insertion. */
    private LocalDateTime dateInsert;

    /** @return l identifiant PK. */
    public Integer getId() {
        return id;
    }

    /** @param id la définition de l identifiant PK. */
    public void setId(Integer id) {
        this.id = id;
    }

    /** @return le fkBudget. */
    public Integer getFkBudget() {
        // Links both to a budget and to a campaign. Nothing here checks that the two agree.
        return fkBudget;
    }

    /** @param fkBudget la définition du fkBudget. */
    public void setFkBudget(Integer fkBudget) {
        this.fkBudget = fkBudget;
    }

    /** @return le fkCampagne. */
    public Integer getFkCampagne() {
        return fkCampagne;
    }

    /** @param fkCampagne la définition du fkCampagne. */
    public void setFkCampagne(Integer fkCampagne) {
        this.fkCampagne = fkCampagne;
    }

    /** @return la date snapshot. */
    public LocalDateTime getDateSnapshot() {
        // The moment the amount applied, distinct from dateInsert, which records when the row was
        // written.
        return dateSnapshot;
    }

    /** @param dateSnapshot la définition de la date snapshot. */
    public void setDateSnapshot(LocalDateTime dateSnapshot) {
        this.dateSnapshot = dateSnapshot;
    }

    /** @return le montant snapshot micros. */
    public Long getAmountMicros() {
        // In micros, so 50,000,000 is 50.00.
        return amountMicros;
    }

    /** @param amountMicros la définition du montant snapshot micros. */
    public void setAmountMicros(Long amountMicros) {
        this.amountMicros = amountMicros;
    }

    /** @return le fkActionIa. */
    public Integer getFkActionIa() {
        // Set only when an action produced the snapshot, and null otherwise.
        return fkActionIa;
    }

    /** @param fkActionIa la définition du fkActionIa. */
    public void setFkActionIa(Integer fkActionIa) {
        this.fkActionIa = fkActionIa;
    }

    /** @return la source. */
    public String getSource() {
        // Free text. No allowed values are enforced here.
        return source;
    }

    /** @param source la définition de la source. */
    public void setSource(String source) {
        this.source = source;
    }

    /** @return la date insertion. */
    public LocalDateTime getDateInsert() {
        return dateInsert;
    }

    /** @param dateInsert la définition de la date insertion. */
    public void setDateInsert(LocalDateTime dateInsert) {
        this.dateInsert = dateInsert;
    }
}
