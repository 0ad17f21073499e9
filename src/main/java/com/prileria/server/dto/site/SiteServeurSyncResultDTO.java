package com.prileria.server.dto.site;

import java.io.Serializable;

/**
 * Résultat consolidé de la synchronisation d'un serveur :
 * nombre de zones DNS, de vhosts Apache et de domaines master/slave.
 */
public class SiteServeurSyncResultDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Nombre de zones DNS. */
    private int nbZonesDns;

    /** Nombre de vhosts Apache. */
    private int nbVhostsApache;

    /** Nombre de domaines dont ce serveur est le master. */
    private int nbDomaineMaster;

    /** Nombre de domaines dont ce serveur est le slave DNS. */
    private int nbDomaineSlave;

    /** Message d'erreur si la synchronisation a échoué. */
    private String erreur;

    /**
     * The failure result leaves every counter at 0. Callers must check getErreur() != null to tell
     * a failure from a server with nothing on it.
     */
    public static SiteServeurSyncResultDTO erreur(String message) {
        var r = new SiteServeurSyncResultDTO();
        r.erreur = message;
        return r;
    }

    /**
     * Unlike SiteServeurSyncMariadbResultDTO, there is no isSuccess() here, so callers test erreur
     * directly.
     */
    public int    getNbZonesDns()              { return nbZonesDns; }
    public void   setNbZonesDns(int n)         { this.nbZonesDns = n; }

    public int    getNbVhostsApache()          { return nbVhostsApache; }
    public void   setNbVhostsApache(int n)     { this.nbVhostsApache = n; }

    public int    getNbDomaineMaster()                     { return nbDomaineMaster; }
    public void   setNbDomaineMaster(int n)                { this.nbDomaineMaster = n; }

    public int    getNbDomaineSlave()            { return nbDomaineSlave; }
    public void   setNbDomaineSlave(int n)       { this.nbDomaineSlave = n; }

    public String getErreur()                    { return erreur; }
    public void   setErreur(String erreur)       { this.erreur = erreur; }
}
