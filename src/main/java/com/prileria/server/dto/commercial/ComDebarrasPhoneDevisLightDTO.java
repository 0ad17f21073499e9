/*
 * Holds the header data of one phone quote as a mutable Serializable bean. Each field is private
 * and nullable, and is read and written through a matching getter and setter, with no computation,
 * validation or defaulting. The client is carried as a nested ComDebarrasPhoneClientDTO object,
 * while the other linked records appear only as Integer fields. Amounts such as volume, valeur,
 * remise and total are stored independently of one another, so any consistency between them is
 * left to the code that fills the bean.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

public class ComDebarrasPhoneDevisLightDTO implements Serializable {

	/**
	 * Fixed stream version for Java serialization. Changing it makes bytes written with the old
	 * value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4761617064701521678L;

	/**
	 * Every field uses a wrapper type, so each one starts null and stays null until its setter
	 * runs. Callers that unbox an Integer or Boolean must check for null first, or they get a
	 * NullPointerException.
	 */
	private Integer id;
	/**
	 * Holds the whole client object, not a key, and it is serialized along with this bean. When it
	 * is set, ComDebarrasPhoneClientDTO must itself be serializable, or writing fails with
	 * NotSerializableException.
	 */
	private ComDebarrasPhoneClientDTO phoneClient;
	private Integer fkPlanningDevis;
	private Integer fkUtilisateur;
	private Integer fkMandataire;
	private Integer fkEntreprise;
	private LocalDateTime dateDevis;
	/**
	 * Money and quantity fields use BigDecimal, so a value such as 12.50 keeps its exact digits
	 * and scale instead of being rounded by binary floating point.
	 */
	private BigDecimal coutAuMetreCube;
	private Integer nbDouilles;
	private BigDecimal tarifParDouilles;
	private BigDecimal montantLuminaires;
	private BigDecimal montantPrestaSup;
	private Integer acces;
	private Integer tri;
	private Integer salubrite;
	private Integer note;
	private Boolean autorisationVoirie;
	private String autorisationVoirieDetails;
	private String materielNecessaire;
	private BigDecimal volume;
	private BigDecimal valeur;
	private BigDecimal remise;
	private BigDecimal total;
	private String remarques;
	private String remarquesPersonnelles;
	/**
	 * The Boolean wrapper gives three states: true, false, and null when the value was never set.
	 */
	private Boolean devisTraite;
	private BigDecimal estimNbJourTravail;
	private Integer estimTravailNbPersonnes;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ComDebarrasPhoneClientDTO getPhoneClient() {
		return phoneClient;
	}

	/**
	 * Stores the given reference as is, so later changes to the passed client object are visible
	 * through this bean.
	 */
	public void setPhoneClient(ComDebarrasPhoneClientDTO phoneClient) {
		this.phoneClient = phoneClient;
	}

	public Integer getFkPlanningDevis() {
		return fkPlanningDevis;
	}

	public void setFkPlanningDevis(Integer fkPlanningDevis) {
		this.fkPlanningDevis = fkPlanningDevis;
	}

	public Integer getFkUtilisateur() {
		return fkUtilisateur;
	}

	public void setFkUtilisateur(Integer fkUtilisateur) {
		this.fkUtilisateur = fkUtilisateur;
	}

	public Integer getFkMandataire() {
		return fkMandataire;
	}

	public void setFkMandataire(Integer fkMandataire) {
		this.fkMandataire = fkMandataire;
	}

	public LocalDateTime getDateDevis() {
		return dateDevis;
	}

	public void setDateDevis(LocalDateTime dateDevis) {
		this.dateDevis = dateDevis;
	}

	public BigDecimal getCoutAuMetreCube() {
		return coutAuMetreCube;
	}

	public void setCoutAuMetreCube(BigDecimal coutAuMetreCube) {
		this.coutAuMetreCube = coutAuMetreCube;
	}

	public Integer getNbDouilles() {
		return nbDouilles;
	}

	public void setNbDouilles(Integer nbDouilles) {
		this.nbDouilles = nbDouilles;
	}

	public BigDecimal getTarifParDouilles() {
		return tarifParDouilles;
	}

	public void setTarifParDouilles(BigDecimal tarifParDouilles) {
		this.tarifParDouilles = tarifParDouilles;
	}

	public BigDecimal getMontantLuminaires() {
		return montantLuminaires;
	}

	public void setMontantLuminaires(BigDecimal montantLuminaires) {
		this.montantLuminaires = montantLuminaires;
	}

	public BigDecimal getMontantPrestaSup() {
		return montantPrestaSup;
	}

	public void setMontantPrestaSup(BigDecimal montantPrestaSup) {
		this.montantPrestaSup = montantPrestaSup;
	}

	public Integer getAcces() {
		return acces;
	}

	public void setAcces(Integer acces) {
		this.acces = acces;
	}

	public Integer getTri() {
		return tri;
	}

	public void setTri(Integer tri) {
		this.tri = tri;
	}

	public Integer getSalubrite() {
		return salubrite;
	}

	public void setSalubrite(Integer salubrite) {
		this.salubrite = salubrite;
	}

	public Integer getNote() {
		return note;
	}

	public void setNote(Integer note) {
		this.note = note;
	}

	public Boolean getAutorisationVoirie() {
		return autorisationVoirie;
	}

	public void setAutorisationVoirie(Boolean autorisationVoirie) {
		this.autorisationVoirie = autorisationVoirie;
	}

	public String getMaterielNecessaire() {
		return materielNecessaire;
	}

	public void setMaterielNecessaire(String materielNecessaire) {
		this.materielNecessaire = materielNecessaire;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getValeur() {
		return valeur;
	}

	public void setValeur(BigDecimal valeur) {
		this.valeur = valeur;
	}

	public BigDecimal getRemise() {
		return remise;
	}

	public void setRemise(BigDecimal remise) {
		this.remise = remise;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}

	public String getRemarquesPersonnelles() {
		return remarquesPersonnelles;
	}

	public void setRemarquesPersonnelles(String remarquesPersonnelles) {
		this.remarquesPersonnelles = remarquesPersonnelles;
	}

	public Boolean getDevisTraite() {
		return devisTraite;
	}

	public void setDevisTraite(Boolean devisTraite) {
		this.devisTraite = devisTraite;
	}

	public BigDecimal getEstimNbJourTravail() {
		return estimNbJourTravail;
	}

	public void setEstimNbJourTravail(BigDecimal estimNbJourTravail) {
		this.estimNbJourTravail = estimNbJourTravail;
	}

	public Integer getEstimTravailNbPersonnes() {
		return estimTravailNbPersonnes;
	}

	public void setEstimTravailNbPersonnes(Integer estimTravailNbPersonnes) {
		this.estimTravailNbPersonnes = estimTravailNbPersonnes;
	}

	/**
	 * The accessors for fkEntreprise and autorisationVoirieDetails sit after the others rather
	 * than beside their fields. They behave the same way, as a plain get and set.
	 */
	public Integer getFkEntreprise() {
		return fkEntreprise;
	}

	public void setFkEntreprise(Integer fkEntreprise) {
		this.fkEntreprise = fkEntreprise;
	}

	public String getAutorisationVoirieDetails() {
		return autorisationVoirieDetails;
	}

	public void setAutorisationVoirieDetails(String autorisationVoirieDetails) {
		this.autorisationVoirieDetails = autorisationVoirieDetails;
	}
}
