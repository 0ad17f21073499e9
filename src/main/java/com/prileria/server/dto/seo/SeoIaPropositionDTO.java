/*
 * Records one change proposed by the AI within a conversation. It holds the targeted campaign
 * name, the current and proposed values as text, the reasoning, a confidence score, a status,
 * creation and processing timestamps, and a rejection reason. Each setter writes only its own
 * field, so keeping status, processing date and rejection reason consistent is the caller's job.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO d'une proposition faite par l'IA
 */
public class SeoIaPropositionDTO implements Serializable {

    /**
     * Java serialization checks this value, so keep it unchanged for stored instances to stay
     * readable.
     */
    private static final long serialVersionUID = 1122334455667788990L;

    private Integer id;
    private Integer fkConversation;
    /**
     * Type and status are plain Strings, not enums, so any value is accepted, including null.
     */
    private String typeProposition;
    private String campagneNom;       // Nom de la campagne ciblée
    /**
     * Values are kept as text whatever their real type, so a numeric value must be parsed by the
     * caller before use.
     */
    private String valeurActuelle;    // Valeur avant modification
    private String valeurProposee;    // Valeur après modification
    private String raisonnement;      // Explication de l'IA
    /**
     * Boxed and nullable, and no range is enforced.
     */
    private Double confiance;
    private String statut;
    private LocalDateTime dateCreation;
    /**
     * Stays null until set. Calling setStatut does not fill it in.
     */
    private LocalDateTime dateTraitement;
    /**
     * Independent of statut: it can be set or left null whatever the status holds.
     */
    private String motifRejet;

    // Getters/Setters
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }

    public Integer getFkConversation() { return fkConversation; }
    public void setFkConversation(Integer fkConversation) { this.fkConversation = fkConversation; }

    public String getTypeProposition() { return typeProposition; }
    public void setTypeProposition(String typeProposition) { this.typeProposition = typeProposition; }

    public String getCampagneNom() { return campagneNom; }
    public void setCampagneNom(String campagneNom) { this.campagneNom = campagneNom; }

    public String getValeurActuelle() { return valeurActuelle; }
    public void setValeurActuelle(String valeurActuelle) { this.valeurActuelle = valeurActuelle; }

    public String getValeurProposee() { return valeurProposee; }
    public void setValeurProposee(String valeurProposee) { this.valeurProposee = valeurProposee; }

    public String getRaisonnement() { return raisonnement; }
    public void setRaisonnement(String raisonnement) { this.raisonnement = raisonnement; }

    public Double getConfiance() { return confiance; }
    public void setConfiance(Double confiance) { this.confiance = confiance; }

    public String getStatut() { return statut; }
    public void setStatut(String statut) { this.statut = statut; }

    public LocalDateTime getDateCreation() { return dateCreation; }
    public void setDateCreation(LocalDateTime dateCreation) { this.dateCreation = dateCreation; }

    public LocalDateTime getDateTraitement() { return dateTraitement; }
    public void setDateTraitement(LocalDateTime dateTraitement) { this.dateTraitement = dateTraitement; }

    /**
     * Returns the stored text as is. It may be null even for a proposition whose status marks it
     * as rejected.
     */
    public String getMotifRejet() { return motifRejet; }
    public void setMotifRejet(String motifRejet) { this.motifRejet = motifRejet; }
}
