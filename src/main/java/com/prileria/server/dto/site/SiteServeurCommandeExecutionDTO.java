/*
 * Pairs a server id with a command string as a single execution request; it can be built empty and
 * filled through setters, or built in one step with the two-argument constructor.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurCommandeExecutionDTO implements Serializable {

    private static final long serialVersionUID = 9012345678901234567L;

    private Integer serveurId;
    private String  commande;

    public SiteServeurCommandeExecutionDTO() {}

    public SiteServeurCommandeExecutionDTO(Integer serveurId, String commande) {
        this.serveurId = serveurId;
        this.commande  = commande;
    }

    public Integer getServeurId() { return serveurId; }
    public void setServeurId(Integer serveurId) { this.serveurId = serveurId; }
    public String getCommande() { return commande; }
    public void setCommande(String commande) { this.commande = commande; }
}
