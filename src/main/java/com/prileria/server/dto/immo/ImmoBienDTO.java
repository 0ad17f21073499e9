/*
 * Describes one property as a serializable bean: its type and state objects, its purchase, three
 * child collections of charges, loans and rents, and its address, surface and layout fields. The
 * constructor starts the three lists empty, so a new instance can take items through the getters
 * without a null check; only passing null to a setter brings null back. Getters hand out the live
 * lists and setters store the given list as it is, so changes a caller makes are seen by this
 * object and by anyone else holding the same list.
 */
package com.prileria.server.dto.immo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ImmoBienDTO implements  Serializable {

	private static final long serialVersionUID = -3614775566933872280L;
	
	private Integer id;
	
	private ImmoTypeDTO type;
	
	private ImmoEtatDTO etat;
	
	/**
	 * Single purchase record, null until set; unlike the lists, the constructor does not create
	 * it.
	 */
	private ImmoAchatDTO achat;
	
	private List<ImmoBienChargeDTO> listeCharges;
	
	private List<ImmoEmpruntDTO> listeEmprunts;
	
	private List<ImmoLoyerDTO> listeLoyers;
	
	private String adresse;
	
	private String adresseComplement;
	
	private String codePostal;
	
	private String ville;
	
	private String pays;
	
	private BigDecimal surfaceHabitable;
	
	private BigDecimal surfaceBatiment;
	
	private BigDecimal surfaceTerrain;

	/**
	 * Room count and floor are held as text rather than numbers, so nothing here checks or
	 * compares them numerically.
	 */
	private String nombreDePiece;

	private String etage;

	/**
	 * Boxed Boolean with three states: true, false, or null when unknown.
	 */
	private Boolean ascenseur;
	
	private String details;
	

	/**
	 * Gives each list its own new empty ArrayList, so separate instances never share a list at
	 * creation.
	 */
	public ImmoBienDTO() {
		this.listeCharges = new ArrayList<>();
		this.listeEmprunts = new ArrayList<>();
		this.listeLoyers = new ArrayList<>();
	
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public ImmoTypeDTO getType() {
		return type;
	}

	public void setType(ImmoTypeDTO type) {
		this.type = type;
	}

	public ImmoEtatDTO getEtat() {
		return etat;
	}

	public void setEtat(ImmoEtatDTO etat) {
		this.etat = etat;
	}

	public ImmoAchatDTO getAchat() {
		return achat;
	}

	public void setAchat(ImmoAchatDTO achat) {
		this.achat = achat;
	}

	public List<ImmoBienChargeDTO> getListeCharges() {
		return listeCharges;
	}

	/**
	 * Stores the reference given, including null, replacing the list created by the constructor.
	 */
	public void setListeCharges(List<ImmoBienChargeDTO> listeCharges) {
		this.listeCharges = listeCharges;
	}

	public List<ImmoEmpruntDTO> getListeEmprunts() {
		return listeEmprunts;
	}

	public void setListeEmprunts(List<ImmoEmpruntDTO> listeEmprunts) {
		this.listeEmprunts = listeEmprunts;
	}

	public List<ImmoLoyerDTO> getListeLoyers() {
		return listeLoyers;
	}

	public void setListeLoyers(List<ImmoLoyerDTO> listeLoyers) {
		this.listeLoyers = listeLoyers;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getAdresseComplement() {
		return adresseComplement;
	}

	public void setAdresseComplement(String adresseComplement) {
		this.adresseComplement = adresseComplement;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	public String getPays() {
		return pays;
	}

	public void setPays(String pays) {
		this.pays = pays;
	}

	public BigDecimal getSurfaceHabitable() {
		return surfaceHabitable;
	}

	public void setSurfaceHabitable(BigDecimal surfaceHabitable) {
		this.surfaceHabitable = surfaceHabitable;
	}

	public BigDecimal getSurfaceBatiment() {
		return surfaceBatiment;
	}

	public void setSurfaceBatiment(BigDecimal surfaceBatiment) {
		this.surfaceBatiment = surfaceBatiment;
	}

	public BigDecimal getSurfaceTerrain() {
		return surfaceTerrain;
	}

	public void setSurfaceTerrain(BigDecimal surfaceTerrain) {
		this.surfaceTerrain = surfaceTerrain;
	}

	public String getNombreDePiece() {
		return nombreDePiece;
	}

	public void setNombreDePiece(String nombreDePiece) {
		this.nombreDePiece = nombreDePiece;
	}

	public String getEtage() {
		return etage;
	}

	public void setEtage(String etage) {
		this.etage = etage;
	}

	public Boolean getAscenseur() {
		return ascenseur;
	}

	public void setAscenseur(Boolean ascenseur) {
		this.ascenseur = ascenseur;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

}
