/*
 * Carries one domain's data as a mutable bean: a no-argument constructor plus a getter and setter
 * per field, with no validation and no derived values. The fields fall into three groups: identity
 * and links (id, nom, the fournisseur and the two SiteServeurDTO references for the DNS master and
 * slave), the ovh-prefixed registrar attributes, and local bookkeeping such as notes, import and
 * sync timestamps and a sync report. Every field starts null and stays null until its setter runs,
 * so readers must handle absent values.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class SiteDomaineDTO implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3391827450981234567L;

    private Integer    id;
    private String     nom;
    /**
     * Nested DTOs rather than foreign keys, so Java serialization of a domain also serializes the
     * supplier and both servers; each must then be Serializable or writing fails with
     * NotSerializableException.
     */
    private SiteFournisseurDTO fournisseur;
    /**
     * Master and slave are independent references; nothing here stops both from pointing at the
     * same server or either from being null.
     */
    private SiteServeurDTO serveurDnsMaster;
    private SiteServeurDTO serveurDnsSlave;

    private String     ovhNameServerType;
    private String     ovhOffer;
    private String     ovhTransferLockStatus;
    private String     ovhWhoisOwner;
    /**
     * Boolean wrappers here and below are three-state: null means the value was never set, which
     * differs from false, and unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean    ovhDnssecSupported;
    private Boolean    ovhOwoSupported;
    private String     ovhEtatTechnique;
    /**
     * Timestamps use LocalDateTime and calendar dates use LocalDate; neither carries a time zone
     * or offset, so the zone is whatever the code that sets them used.
     */
    private LocalDateTime ovhLastUpdate;
    private String     ovhStatus;
    private LocalDate  ovhExpiration;
    private LocalDate  ovhCreation;
    private Boolean    ovhRenewAutomatic;
    /**
     * Integer rather than int, so an unset period reads as null instead of 0.
     */
    private Integer    ovhRenewPeriod;
    private String     ovhRenewalType;
    private String     ovhContactAdmin;
    private String     ovhContactBilling;
    private String     ovhContactTech;
    private Boolean    ovhCanDeleteAtExp;

    private String   typeDns;
    private String   infosComplementaires;
    private String   notes;
    private LocalDateTime dateImport;
    private LocalDateTime dateSync;
    /**
     * Set only by callers; nothing in this class derives it from the other fields, so it can
     * disagree with them if they are not updated together.
     */
    private Boolean  hasData;
    private String   syncRapport;

    /**
     * Leaves every field null; an instance is filled only through the setters.
     */
    public SiteDomaineDTO() {}

    // ==================== GETTERS / SETTERS ====================

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getNom() { return nom; }
    public void setNom(String nom) { this.nom = nom; }
    public SiteFournisseurDTO getFournisseur() { return fournisseur; }
    public void setFournisseur(SiteFournisseurDTO fournisseur) { this.fournisseur = fournisseur; }

    public String getOvhNameServerType() { return ovhNameServerType; }
    public void setOvhNameServerType(String v) { this.ovhNameServerType = v; }
    public String getOvhOffer() { return ovhOffer; }
    public void setOvhOffer(String v) { this.ovhOffer = v; }
    public String getOvhTransferLockStatus() { return ovhTransferLockStatus; }
    public void setOvhTransferLockStatus(String v) { this.ovhTransferLockStatus = v; }
    public String getOvhWhoisOwner() { return ovhWhoisOwner; }
    public void setOvhWhoisOwner(String v) { this.ovhWhoisOwner = v; }
    public Boolean getOvhDnssecSupported() { return ovhDnssecSupported; }
    public void setOvhDnssecSupported(Boolean v) { this.ovhDnssecSupported = v; }
    public Boolean getOvhOwoSupported() { return ovhOwoSupported; }
    public void setOvhOwoSupported(Boolean v) { this.ovhOwoSupported = v; }
    public String getOvhEtatTechnique() { return ovhEtatTechnique; }
    public void setOvhEtatTechnique(String v) { this.ovhEtatTechnique = v; }
    public LocalDateTime getOvhLastUpdate() { return ovhLastUpdate; }
    public void setOvhLastUpdate(LocalDateTime v) { this.ovhLastUpdate = v; }
    public String getOvhStatus() { return ovhStatus; }
    public void setOvhStatus(String v) { this.ovhStatus = v; }
    public LocalDate getOvhExpiration() { return ovhExpiration; }
    public void setOvhExpiration(LocalDate v) { this.ovhExpiration = v; }
    public LocalDate getOvhCreation() { return ovhCreation; }
    public void setOvhCreation(LocalDate v) { this.ovhCreation = v; }
    public Boolean getOvhRenewAutomatic() { return ovhRenewAutomatic; }
    public void setOvhRenewAutomatic(Boolean v) { this.ovhRenewAutomatic = v; }
    public Integer getOvhRenewPeriod() { return ovhRenewPeriod; }
    public void setOvhRenewPeriod(Integer v) { this.ovhRenewPeriod = v; }
    public String getOvhRenewalType() { return ovhRenewalType; }
    public void setOvhRenewalType(String v) { this.ovhRenewalType = v; }
    public String getOvhContactAdmin() { return ovhContactAdmin; }
    public void setOvhContactAdmin(String v) { this.ovhContactAdmin = v; }
    public String getOvhContactBilling() { return ovhContactBilling; }
    public void setOvhContactBilling(String v) { this.ovhContactBilling = v; }
    public String getOvhContactTech() { return ovhContactTech; }
    public void setOvhContactTech(String v) { this.ovhContactTech = v; }
    public Boolean getOvhCanDeleteAtExp() { return ovhCanDeleteAtExp; }
    public void setOvhCanDeleteAtExp(Boolean v) { this.ovhCanDeleteAtExp = v; }

    public String getTypeDns() { return typeDns; }
    public void setTypeDns(String typeDns) { this.typeDns = typeDns; }
    public String getInfosComplementaires() { return infosComplementaires; }
    public void setInfosComplementaires(String infosComplementaires) { this.infosComplementaires = infosComplementaires; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public LocalDateTime getDateImport() { return dateImport; }
    public void setDateImport(LocalDateTime dateImport) { this.dateImport = dateImport; }
    public LocalDateTime getDateSync() { return dateSync; }
    public void setDateSync(LocalDateTime v) { this.dateSync = v; }
    public Boolean getHasData() { return hasData; }
    public void setHasData(Boolean v) { this.hasData = v; }
    public String getSyncRapport() { return syncRapport; }
    public void setSyncRapport(String v) { this.syncRapport = v; }
    public SiteServeurDTO getServeurDnsMaster() { return serveurDnsMaster; }
    public void setServeurDnsMaster(SiteServeurDTO serveurDnsMaster) { this.serveurDnsMaster = serveurDnsMaster; }
    public SiteServeurDTO getServeurDnsSlave() { return serveurDnsSlave; }
    public void setServeurDnsSlave(SiteServeurDTO serveurDnsSlave) { this.serveurDnsSlave = serveurDnsSlave; }

    /**
     * Renders the domain as its name alone; when nom is unset this returns null rather than an
     * empty string, and string concatenation then prints the word null.
     */
    @Override
    public String toString() { return nom; }
}
