/*
 * Holds one row of a site list in flat form: related records appear as integer keys paired with
 * their display names, so a list can be shown without loading the domain, server or database
 * objects. Nothing ties a key to its name; a caller that changes fkDomaine, fkServeur or
 * fkDatabase must also refresh the matching name or the row will display a stale label. All fields
 * are nullable wrappers and nothing is validated.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * DTO de liste des sites — ne porte que l'id et les FK, jamais d'objet
 * imbriqué, plus quelques champs dénormalisés (noms domaine/serveur/base).
 */
public class SiteListeDTO implements Serializable {

    /**
     * Version 1 is a fixed serialization id; changing it breaks deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private Integer       id;
    private String        nom;

    // Foreign keys
    private Integer fkDomaine;
    private String  nomDomaine;     // dénormalisé pour affichage

    private Integer fkServeur;
    private String  nomServeur;     // dénormalisé pour affichage

    private Integer fkDatabase;
    private String  nomDatabase;    // dénormalisé pour affichage

    private String        cheminWww;
    /**
     * Boolean wrapper: null means unset, and a check such as if (getActif()) throws
     * NullPointerException in that case.
     */
    private Boolean       actif;
    private LocalDateTime dateCreation;
    private String        notes;

    // Déploiement Apache
    private Boolean       apacheConfDeploy;
    /**
     * The deploy flag and its date are separate fields, so setting one does not set the other;
     * readers should not assume a date exists when the flag is true.
     */
    private LocalDateTime dateDeploy;

    // Détection vhost
    private Boolean       vhostDetecte;
    /**
     * Like the deploy pair, the detection flag and this date are set independently of each other.
     */
    private LocalDateTime vhostDetecteDate;

    public Integer getId()                   { return id; }
    public void setId(Integer id)            { this.id = id; }
    public String getNom()                   { return nom; }
    public void setNom(String nom)           { this.nom = nom; }

    public Integer getFkDomaine()                  { return fkDomaine; }
    public void setFkDomaine(Integer fkDomaine)    { this.fkDomaine = fkDomaine; }
    public String getNomDomaine()                  { return nomDomaine; }
    public void setNomDomaine(String nomDomaine)   { this.nomDomaine = nomDomaine; }

    public Integer getFkServeur()                  { return fkServeur; }
    public void setFkServeur(Integer fkServeur)    { this.fkServeur = fkServeur; }
    public String getNomServeur()                  { return nomServeur; }
    public void setNomServeur(String nomServeur)   { this.nomServeur = nomServeur; }

    public Integer getFkDatabase()                 { return fkDatabase; }
    public void setFkDatabase(Integer fkDatabase)  { this.fkDatabase = fkDatabase; }
    public String getNomDatabase()                 { return nomDatabase; }
    public void setNomDatabase(String nomDatabase) { this.nomDatabase = nomDatabase; }

    public String getCheminWww()               { return cheminWww; }
    public void setCheminWww(String cheminWww) { this.cheminWww = cheminWww; }

    public Boolean getActif()              { return actif; }
    public void setActif(Boolean actif)    { this.actif = actif; }

    public LocalDateTime getDateCreation()                         { return dateCreation; }
    public void setDateCreation(LocalDateTime dateCreation)        { this.dateCreation = dateCreation; }

    public String getNotes()              { return notes; }
    public void setNotes(String notes)    { this.notes = notes; }

    public Boolean getApacheConfDeploy()                        { return apacheConfDeploy; }
    public void    setApacheConfDeploy(Boolean apacheConfDeploy){ this.apacheConfDeploy = apacheConfDeploy; }
    public LocalDateTime getDateDeploy()                        { return dateDeploy; }
    public void          setDateDeploy(LocalDateTime dateDeploy){ this.dateDeploy = dateDeploy; }

    public Boolean getVhostDetecte()                            { return vhostDetecte; }
    public void    setVhostDetecte(Boolean vhostDetecte)        { this.vhostDetecte = vhostDetecte; }
    public LocalDateTime getVhostDetecteDate()                  { return vhostDetecteDate; }
    public void          setVhostDetecteDate(LocalDateTime d)   { this.vhostDetecteDate = d; }

    @Override
    public String toString() {
        // Returns an empty string instead of null when nom is unset, so code that renders the row
        // through toString never shows the literal null.
        return nom != null ? nom : "";
    }
}
