/*
 * Describes one loan tied to a property by fkBien, with its list of monthly payments. The fields
 * cover the amount, personal contribution, nominal and insurance rates, file, brokerage and
 * guarantee fees, duration, start date, a validity flag and a cost figure. The constructor starts
 * the payment list empty and the getter returns that live list, so a caller may append
 * ImmoEmpruntMensualiteDTO entries directly. Nothing here computes coutEmprunt or the schedule, or
 * checks them against the other fields; they hold whatever was set.
 */
package com.prileria.server.dto.immo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ImmoEmpruntDTO implements  Serializable {

	private static final long serialVersionUID = 1934107731551225972L;

	private Integer id;
	
	private Integer fkBien;
	
	private String  nom;
	
	private List<ImmoEmpruntMensualiteDTO> listeMensualite;
	
	private BigDecimal montant;

	private BigDecimal apportPersonnel;

	/**
	 * Rates are BigDecimal with no stated scale, so whether 3.5 or 0.035 stands for three and a
	 * half percent is left to the code that fills them.
	 */
	private BigDecimal tauxNominal;

	private BigDecimal tauxAssurance;

	private BigDecimal fraisDossier;

	private BigDecimal fraisCourtage;
	
	private BigDecimal fraisGarantie;
	
	/**
	 * Integer with no unit fixed here; it is not tied to the size of listeMensualite.
	 */
	private Integer duree; 
	
	private LocalDate dateDebut;

	/**
	 * Boxed, so null is distinct from false and must be checked before use in a condition.
	 */
	private Boolean empruntValide;
	
	private BigDecimal coutEmprunt;

	/**
	 * Only listeMensualite is pre-created; every other field, including coutEmprunt, starts null.
	 */
	public ImmoEmpruntDTO() {
		this.listeMensualite = new ArrayList<>();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkBien() {
		return fkBien;
	}

	public void setFkBien(Integer fkBien) {
		this.fkBien = fkBien;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<ImmoEmpruntMensualiteDTO> getListeMensualite() {
		return listeMensualite;
	}

	public void setListeMensualite(List<ImmoEmpruntMensualiteDTO> listeMensualite) {
		this.listeMensualite = listeMensualite;
	}

	public BigDecimal getMontant() {
		return montant;
	}

	public void setMontant(BigDecimal montant) {
		this.montant = montant;
	}

	public BigDecimal getApportPersonnel() {
		return apportPersonnel;
	}

	public void setApportPersonnel(BigDecimal apportPersonnel) {
		this.apportPersonnel = apportPersonnel;
	}

	public BigDecimal getTauxNominal() {
		return tauxNominal;
	}

	public void setTauxNominal(BigDecimal tauxNominal) {
		this.tauxNominal = tauxNominal;
	}

	public BigDecimal getTauxAssurance() {
		return tauxAssurance;
	}

	public void setTauxAssurance(BigDecimal tauxAssurance) {
		this.tauxAssurance = tauxAssurance;
	}

	public BigDecimal getFraisDossier() {
		return fraisDossier;
	}

	public void setFraisDossier(BigDecimal fraisDossier) {
		this.fraisDossier = fraisDossier;
	}

	public BigDecimal getFraisCourtage() {
		return fraisCourtage;
	}

	public void setFraisCourtage(BigDecimal fraisCourtage) {
		this.fraisCourtage = fraisCourtage;
	}

	public BigDecimal getFraisGarantie() {
		return fraisGarantie;
	}

	public void setFraisGarantie(BigDecimal fraisGarantie) {
		this.fraisGarantie = fraisGarantie;
	}

	public Boolean getEmpruntValide() {
		return empruntValide;
	}

	public void setEmpruntValide(Boolean empruntValide) {
		this.empruntValide = empruntValide;
	}

	public Integer getDuree() {
		return duree;
	}

	public void setDuree(Integer duree) {
		this.duree = duree;
	}

	public LocalDate getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(LocalDate dateDebut) {
		this.dateDebut = dateDebut;
	}

	public BigDecimal getCoutEmprunt() {
		return coutEmprunt;
	}

	public void setCoutEmprunt(BigDecimal coutEmprunt) {
		this.coutEmprunt = coutEmprunt;
	}
}
