package com.prileria.server.dto.site;

import java.io.Serializable;

/**
 * Requête de synchronisation des bases de données.
 * Porte l'id du serveur, l'id du serveur slave et un nom de domaine.
 */
public class SiteServeurSyncBddDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are Integers and may be null. Nothing here checks that slaveServeurId differs from
     * serveurId or that nomDomaine is set.
     */
    private Integer serveurId;
    private Integer slaveServeurId;
    /** Domaine visé par la synchronisation. */
    private String nomDomaine;

    public SiteServeurSyncBddDTO() {}

    public Integer getServeurId()                    { return serveurId; }
    public void    setServeurId(Integer id)          { this.serveurId = id; }

    public Integer getSlaveServeurId()               { return slaveServeurId; }
    public void    setSlaveServeurId(Integer id)     { this.slaveServeurId = id; }

    public String  getNomDomaine()                   { return nomDomaine; }
    public void    setNomDomaine(String nomDomaine)  { this.nomDomaine = nomDomaine; }
}
