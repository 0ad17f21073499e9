/*
 * Inbound request that carries a user's message to the AI for a given conversation, together with
 * free-text field information. It also holds four boolean flags that choose which context data to
 * include.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;

/**
 * DTO entrant pour envoyer un message à l'IA
 */
public class SeoIaEnvoiMessageDTO implements Serializable {

    /**
     * Must stay stable to keep already serialized instances readable.
     */
    private static final long serialVersionUID = -4476594046680155088L;

    /**
     * Boxed, so it can be null. This class does not decide what a null id means.
     */
    private Integer conversationId;
    private String messageUtilisateur;
    private String informationsTerrain;
    /**
     * Primitive flags initialised to true. A new instance therefore includes all four, a flag can
     * never be null, and a caller must call a setter with false to turn one off.
     */
    private boolean inclureRentabilite = true;
    private boolean incluirePlanningDevis = true;
    private boolean inclureDevisRealises = true;
    private boolean inclureInterventions = true;

    // Getters/Setters
    public Integer getConversationId() { return conversationId; }
    public void setConversationId(Integer conversationId) { this.conversationId = conversationId; }

    public String getMessageUtilisateur() { return messageUtilisateur; }
    public void setMessageUtilisateur(String messageUtilisateur) { this.messageUtilisateur = messageUtilisateur; }

    public String getInformationsTerrain() { return informationsTerrain; }
    public void setInformationsTerrain(String informationsTerrain) { this.informationsTerrain = informationsTerrain; }

    public boolean isInclureRentabilite() { return inclureRentabilite; }
    public void setInclureRentabilite(boolean inclureRentabilite) { this.inclureRentabilite = inclureRentabilite; }

    /**
     * JavaBeans-based tools derive the property name from this getter, so renaming it or its field
     * changes the name they expose.
     */
    public boolean isIncluirePlanningDevis() { return incluirePlanningDevis; }
    public void setIncluirePlanningDevis(boolean incluirePlanningDevis) { this.incluirePlanningDevis = incluirePlanningDevis; }

    public boolean isInclureDevisRealises() { return inclureDevisRealises; }
    public void setInclureDevisRealises(boolean inclureDevisRealises) { this.inclureDevisRealises = inclureDevisRealises; }

    public boolean isInclureInterventions() { return inclureInterventions; }
    public void setInclureInterventions(boolean inclureInterventions) { this.inclureInterventions = inclureInterventions; }
}
