package com.prileria.server.dto.seo;

import java.io.Serializable;

/**
 * DTO non-entity — dashboard Google Ads agrégé par campagne.
 *
 * <p>Porte le résultat d'un agrégat croisé dépense Google Ads + leads + devis
 * + chiffre d'affaires + interventions.</p>
 *
 * <p>Les colonnes de budget et de dépense sont en micros.</p>
 */
public class SeoGoogleAdsDashboardCampagneDTO implements Serializable {

    /** Marqueur versioning SeoGoogleAdsDashboardCampagneDTO. */
    private static final long serialVersionUID = 5544332211009988776L;

    /** FK vers la campagne. */
    private Integer fkCampagne;

    /** Nom de la campagne Google Ads. */
    private String campagneNom;

    /** Secteur métier assigné à la campagne. */
    private String secteur;

    /** Statut Google. */
    private String statut;

    /** Type de canal Google. */
    private String channelType;

    /** Budget jour en micros. */
    private Long budgetJourMicros;

    /** Budget hebdo cible en micros. */
    private Long budgetCibleSemaineMicros;

    /** Budget mensuel cible en micros. */
    private Long budgetCibleMoisMicros;

    /** Dépense du mois courant en micros. */
    private Long depenseMoisCourantMicros;

    /** Nombre de Leads générés sur le mois. */
    private Integer nombreLeadsMois;

    /** Nombre de Devis émis sur le mois. */
    private Integer nombreDevisMois;

    /** Montant TTC cumulé des devis émis sur le mois. */
    private Double montantDevisTtcMois;

    /** Chiffre d'affaires généré sur le mois. */
    private Double chiffreAffairesMois;

    /** ROI (%) sur le mois. */
    private Double roiMois;

    /** Nombre d'Interventions issues de cette campagne sur le mois. */
    private Integer nombreInterventionsMois;

    /** Dépense Google Ads sur le mois précédent, en micros. */
    private Long depenseMoisPrecedentMicros;

    /** Nombre de Leads générés sur le mois précédent. */
    private Integer nombreLeadsMoisPrecedent;

    /** Nombre de Devis émis sur le mois précédent. */
    private Integer nombreDevisMoisPrecedent;

    /** ROI (%) sur le mois précédent. */
    private Double roiMoisPrecedent;

    /** Taux de consommation budgétaire sur le mois en pourcentage. */
    private Double tauxConsommationBudgetMois;

    /** Coût Google Ads par Lead. */
    private Double coutParLead;

    /** Coût Google Ads par Devis émis. */
    private Double coutParDevis;

    /** Montant moyen TTC des devis sur la période. */
    private Double moyenneDevisTtc;

    /** Variation dépense mois courant vs mois précédent, en pourcentage. */
    private Double evolDepense;

    /** Variation ROI mois courant vs mois précédent, en pourcentage. */
    private Double evolRoi;

    /** Tendance globale de la campagne. */
    private String tendance;

    /** @return le fkCampagne. */
    public Integer getFkCampagne() {
        // The aggregate has no id of its own, so this local campaign key is what identifies a row.
        return fkCampagne;
    }

    /** @param fkCampagne la définition du fkCampagne. */
    public void setFkCampagne(Integer fkCampagne) {
        this.fkCampagne = fkCampagne;
    }

    /** @return le nom de la campagne. */
    public String getCampagneNom() {
        return campagneNom;
    }

    /** @param campagneNom la définition du nom de la campagne. */
    public void setCampagneNom(String campagneNom) {
        this.campagneNom = campagneNom;
    }

    /** @return le secteur. */
    public String getSecteur() {
        return secteur;
    }

    /** @param secteur la définition du secteur. */
    public void setSecteur(String secteur) {
        this.secteur = secteur;
    }

    /** @return le statut Google. */
    public String getStatut() {
        return statut;
    }

    /** @param statut la définition du statut Google. */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /** @return le type de canal. */
    public String getChannelType() {
        return channelType;
    }

    /** @param channelType la définition du type de canal. */
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /** @return le budget jour en micros. */
    public Long getBudgetJourMicros() {
        // Micros are millionths of the currency unit, so 25,000,000 means 25.00 per day. Divide by
        // 1,000,000 before comparing with the Double amounts.
        return budgetJourMicros;
    }

    /** @param budgetJourMicros la définition du budget jour en micros. */
    public void setBudgetJourMicros(Long budgetJourMicros) {
        this.budgetJourMicros = budgetJourMicros;
    }

    /** @return le budget semaine cible en micros. */
    public Long getBudgetCibleSemaineMicros() {
        return budgetCibleSemaineMicros;
    }

    /** @param budgetCibleSemaineMicros la définition du budget semaine cible. */
    public void setBudgetCibleSemaineMicros(Long budgetCibleSemaineMicros) {
        this.budgetCibleSemaineMicros = budgetCibleSemaineMicros;
    }

    /** @return le budget mois cible en micros. */
    public Long getBudgetCibleMoisMicros() {
        return budgetCibleMoisMicros;
    }

    /** @param budgetCibleMoisMicros la définition du budget mois cible. */
    public void setBudgetCibleMoisMicros(Long budgetCibleMoisMicros) {
        this.budgetCibleMoisMicros = budgetCibleMoisMicros;
    }

    /** @return le depenseMoisCourantMicros. */
    public Long getDepenseMoisCourantMicros() {
        // In micros like the budget fields, so spend and target compare directly. For example,
        // 750,000,000 spent against a 1,000,000,000 monthly target is three quarters consumed.
        return depenseMoisCourantMicros;
    }

    /** @param depenseMoisCourantMicros la définition du depenseMoisCourantMicros. */
    public void setDepenseMoisCourantMicros(Long depenseMoisCourantMicros) {
        this.depenseMoisCourantMicros = depenseMoisCourantMicros;
    }

    /** @return le nombreLeadsMois. */
    public Integer getNombreLeadsMois() {
        // Counts are boxed, so null and 0 are different states. Unboxing null throws
        // NullPointerException.
        return nombreLeadsMois;
    }

    /** @param nombreLeadsMois la définition du nombreLeadsMois. */
    public void setNombreLeadsMois(Integer nombreLeadsMois) {
        this.nombreLeadsMois = nombreLeadsMois;
    }

    /** @return le nombreDevisMois. */
    public Integer getNombreDevisMois() {
        return nombreDevisMois;
    }

    /** @param nombreDevisMois la définition du nombreDevisMois. */
    public void setNombreDevisMois(Integer nombreDevisMois) {
        this.nombreDevisMois = nombreDevisMois;
    }

    /** @return le montantDevisTtcMois. */
    public Double getMontantDevisTtcMois() {
        // A Double sum of money carries binary rounding error. Values such as 0.10 are not exact,
        // so round before display or equality tests.
        return montantDevisTtcMois;
    }

    /** @param montantDevisTtcMois la définition du montantDevisTtcMois. */
    public void setMontantDevisTtcMois(Double montantDevisTtcMois) {
        this.montantDevisTtcMois = montantDevisTtcMois;
    }

    /** @return le chiffreAffairesMois. */
    public Double getChiffreAffairesMois() {
        return chiffreAffairesMois;
    }

    /** @param chiffreAffairesMois la définition du chiffreAffairesMois. */
    public void setChiffreAffairesMois(Double chiffreAffairesMois) {
        this.chiffreAffairesMois = chiffreAffairesMois;
    }

    /** @return le roiMois. */
    public Double getRoiMois() {
        // A percentage, so 150.0 means 150 %, not a ratio of 1.5.
        return roiMois;
    }

    /** @param roiMois la définition du roiMois. */
    public void setRoiMois(Double roiMois) {
        this.roiMois = roiMois;
    }

    /** @return le nombreInterventionsMois. */
    public Integer getNombreInterventionsMois() {
        return nombreInterventionsMois;
    }

    /** @param nombreInterventionsMois la définition du nombreInterventionsMois. */
    public void setNombreInterventionsMois(Integer nombreInterventionsMois) {
        this.nombreInterventionsMois = nombreInterventionsMois;
    }

    /** @return le depenseMoisPrecedentMicros. */
    public Long getDepenseMoisPrecedentMicros() {
        // Also in micros. It is read with depenseMoisCourantMicros when evolDepense is judged.
        return depenseMoisPrecedentMicros;
    }

    /** @param depenseMoisPrecedentMicros la définition du depenseMoisPrecedentMicros. */
    public void setDepenseMoisPrecedentMicros(Long depenseMoisPrecedentMicros) {
        this.depenseMoisPrecedentMicros = depenseMoisPrecedentMicros;
    }

    /** @return le nombreLeadsMoisPrecedent. */
    public Integer getNombreLeadsMoisPrecedent() {
        return nombreLeadsMoisPrecedent;
    }

    /** @param nombreLeadsMoisPrecedent la définition du nombreLeadsMoisPrecedent. */
    public void setNombreLeadsMoisPrecedent(Integer nombreLeadsMoisPrecedent) {
        this.nombreLeadsMoisPrecedent = nombreLeadsMoisPrecedent;
    }

    /** @return le nombreDevisMoisPrecedent. */
    public Integer getNombreDevisMoisPrecedent() {
        return nombreDevisMoisPrecedent;
    }

    /** @param nombreDevisMoisPrecedent la définition du nombreDevisMoisPrecedent. */
    public void setNombreDevisMoisPrecedent(Integer nombreDevisMoisPrecedent) {
        this.nombreDevisMoisPrecedent = nombreDevisMoisPrecedent;
    }

    /** @return le roiMoisPrecedent. */
    public Double getRoiMoisPrecedent() {
        return roiMoisPrecedent;
    }

    /** @param roiMoisPrecedent la définition du roiMoisPrecedent. */
    public void setRoiMoisPrecedent(Double roiMoisPrecedent) {
        this.roiMoisPrecedent = roiMoisPrecedent;
    }

    /** @return le tauxConsommationBudgetMois. */
    public Double getTauxConsommationBudgetMois() {
        // A percentage like roiMois, so 75.0 means three quarters of the monthly target. Nothing
        // here recomputes it when spend or budget change, so callers set it together with them.
        return tauxConsommationBudgetMois;
    }

    /** @param tauxConsommationBudgetMois la définition du tauxConsommationBudgetMois. */
    public void setTauxConsommationBudgetMois(Double tauxConsommationBudgetMois) {
        this.tauxConsommationBudgetMois = tauxConsommationBudgetMois;
    }

    /** @return le coutParLead. */
    public Double getCoutParLead() {
        // No division happens in this class. What a month with zero leads yields depends entirely
        // on the code that fills the field.
        return coutParLead;
    }

    /** @param coutParLead la définition du coutParLead. */
    public void setCoutParLead(Double coutParLead) {
        this.coutParLead = coutParLead;
    }

    /** @return le coutParDevis. */
    public Double getCoutParDevis() {
        // The same rule as coutParLead applies when no quote was issued.
        return coutParDevis;
    }

    /** @param coutParDevis la définition du coutParDevis. */
    public void setCoutParDevis(Double coutParDevis) {
        this.coutParDevis = coutParDevis;
    }

    /** @return le moyenneDevisTtc. */
    public Double getMoyenneDevisTtc() {
        return moyenneDevisTtc;
    }

    /** @param moyenneDevisTtc la définition du moyenneDevisTtc. */
    public void setMoyenneDevisTtc(Double moyenneDevisTtc) {
        this.moyenneDevisTtc = moyenneDevisTtc;
    }

    /** @return le evolDepense. */
    public Double getEvolDepense() {
        // Percent variation. For example, 1,000,000,000 micros last month and 1,100,000,000 this
        // month give 10.0. It is stored as given, not derived from the two spend fields.
        return evolDepense;
    }

    /** @param evolDepense la définition du evolDepense. */
    public void setEvolDepense(Double evolDepense) {
        this.evolDepense = evolDepense;
    }

    /** @return le evolRoi. */
    public Double getEvolRoi() {
        // Stored as given. It stays consistent with roiMois and roiMoisPrecedent only if the
        // caller keeps it so.
        return evolRoi;
    }

    /** @param evolRoi la définition du evolRoi. */
    public void setEvolRoi(Double evolRoi) {
        this.evolRoi = evolRoi;
    }

    /** @return le tendance. */
    public String getTendance() {
        // Free text. No set of allowed values is enforced here.
        return tendance;
    }

    /** @param tendance la définition du tendance. */
    public void setTendance(String tendance) {
        this.tendance = tendance;
    }

}
