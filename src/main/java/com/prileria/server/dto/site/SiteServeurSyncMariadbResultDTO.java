/*
 * Reports a database sync as counters plus a list of discovered base names, or as an error
 * message. The static erreur factory builds a failure whose counters are 0 and whose list is
 * empty. isSuccess only tests erreur for null, so any error message marks the result failed
 * whatever the counts say.
 */
package com.prileria.server.dto.site;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Résultat d'une synchronisation des bases de données.
 * nbAjoutees = bases ajoutées, nbMisesAJour = bases déjà présentes mises à jour.
 */
public class SiteServeurSyncMariadbResultDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int nbAjoutees;
    private int nbMisesAJour;
    private int nbAbsentes;
    /**
     * Starts as an empty list so a fresh result never returns null here, but setBasesDecouvertes
     * stores whatever list it receives, null included.
     */
    private List<String>  basesDecouvertes = new ArrayList<>();
    private String        erreur;

    public static SiteServeurSyncMariadbResultDTO erreur(String message) {
        var r = new SiteServeurSyncMariadbResultDTO();
        r.erreur = message;
        return r;
    }

    /**
     * Excluded from Jackson output, so the JSON carries only erreur and clients must derive
     * success from it.
     */
    @JsonIgnore
    public boolean isSuccess() { return erreur == null; }

    public int    getNbAjoutees()                       { return nbAjoutees; }
    public void   setNbAjoutees(int n)                  { this.nbAjoutees = n; }

    public int    getNbMisesAJour()                     { return nbMisesAJour; }
    public void   setNbMisesAJour(int n)                { this.nbMisesAJour = n; }

    public int    getNbAbsentes()                       { return nbAbsentes; }
    public void   setNbAbsentes(int n)                  { this.nbAbsentes = n; }

    public List<String> getBasesDecouvertes()           { return basesDecouvertes; }
    public void setBasesDecouvertes(List<String> l)     { this.basesDecouvertes = l; }

    public String getErreur()                           { return erreur; }
    public void   setErreur(String erreur)              { this.erreur = erreur; }
}
