/*
 * Links a campaign (fkCampagne) to a campaign criterion (fkCritereCampagne), with a description,
 * an active flag and daily, weekly and monthly budget targets in micros. The accessors only read
 * and write their field, and nothing here checks that the budgets are consistent with each other.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO pour le mapping des tournées vers les campagnes Google Ads
 */
public class SeoGoogleAdsTourneeMappingDTO implements Serializable {

    /**
     * Any long is valid here, including a negative one. Changing it breaks reading back previously
     * serialized instances.
     */
    private static final long serialVersionUID = -1234567890987654321L;

    private Integer id;
    private Integer fkCampagne;
    private Integer fkCritereCampagne;
    private String description;
    /**
     * A boxed Boolean has three states: true, false or null.
     */
    private Boolean actif;

    // Budgets (en micros)
    private Long budgetMinJourMicros;
    /**
     * Min and max are not checked against each other. For example, 5,000,000 and 20,000,000 micros
     * mean a daily range of 5 to 20 currency units.
     */
    private Long budgetMaxJourMicros;
    /**
     * The weekly and monthly targets are stored independently and are never derived from the daily
     * values.
     */
    private Long budgetCibleSemaineMicros;
    private Long budgetCibleMoisMicros;

    /**
     * Not set automatically. It remains null until setDateCreation is called.
     */
    private LocalDateTime dateCreation;

    // ============================================
    // GETTERS / SETTERS
    // ============================================

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }

    public Integer getFkCampagne() { return fkCampagne; }
    public void setFkCampagne(Integer fkCampagne) { this.fkCampagne = fkCampagne; }

    public Integer getFkCritereCampagne() { return fkCritereCampagne; }
    public void setFkCritereCampagne(Integer fkCritereCampagne) { this.fkCritereCampagne = fkCritereCampagne; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    /**
     * Unboxing a null result, as in if (dto.getActif()), throws NullPointerException, so callers
     * must test for null first.
     */
    public Boolean getActif() { return actif; }
    public void setActif(Boolean actif) { this.actif = actif; }

    public Long getBudgetMinJourMicros() { return budgetMinJourMicros; }
    public void setBudgetMinJourMicros(Long budgetMinJourMicros) { this.budgetMinJourMicros = budgetMinJourMicros; }

    public Long getBudgetMaxJourMicros() { return budgetMaxJourMicros; }
    public void setBudgetMaxJourMicros(Long budgetMaxJourMicros) { this.budgetMaxJourMicros = budgetMaxJourMicros; }

    public Long getBudgetCibleSemaineMicros() { return budgetCibleSemaineMicros; }
    public void setBudgetCibleSemaineMicros(Long budgetCibleSemaineMicros) { this.budgetCibleSemaineMicros = budgetCibleSemaineMicros; }

    public Long getBudgetCibleMoisMicros() { return budgetCibleMoisMicros; }
    public void setBudgetCibleMoisMicros(Long budgetCibleMoisMicros) { this.budgetCibleMoisMicros = budgetCibleMoisMicros; }

    public LocalDateTime getDateCreation() { return dateCreation; }
    public void setDateCreation(LocalDateTime dateCreation) { this.dateCreation = dateCreation; }
}
