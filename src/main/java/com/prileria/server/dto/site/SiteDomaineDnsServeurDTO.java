/*
 * Describes one DNS server attached to a domain, linked by the integer domaineId rather than a
 * nested domain object, with its host, associated IP, status and server type kept as free-form
 * strings. It is a plain mutable bean with no validation.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteDomaineDnsServeurDTO implements Serializable {

    private static final long serialVersionUID = 1823746509128374650L;

    private Integer id;
    private Integer domaineId;
    private String  hote;
    private String  ipAssociee;
    private String  statut;
    private String  typeServeur;

    public SiteDomaineDnsServeurDTO() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDomaineId() {
        return domaineId;
    }

    public void setDomaineId(Integer domaineId) {
        this.domaineId = domaineId;
    }

    public String getHote() {
        return hote;
    }

    public void setHote(String hote) {
        this.hote = hote;
    }

    public String getIpAssociee() {
        return ipAssociee;
    }

    public void setIpAssociee(String ipAssociee) {
        this.ipAssociee = ipAssociee;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getTypeServeur() {
        return typeServeur;
    }

    public void setTypeServeur(String typeServeur) {
        this.typeServeur = typeServeur;
    }

    @Override
    public String toString() {
        // Shows the host alone; a null hote makes toString return null.
        return hote;
    }
}
