/*
 * Carries a whole devis captured on a phone: a nested ComDebarrasPhoneClientDTO, numeric links to
 * other records, pricing figures, assessment scores, remarks, work estimates, and three child
 * lists of criteria, presta-sup entries and lines. Every value is stored as given. Amounts such as
 * total, montantLuminaires and montantPrestaSup are not computed here, either from the children or
 * from each other, so keeping them consistent is up to whoever fills the object. The child lists
 * exist from construction and are filled through their getters.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ComDebarrasPhoneDevisDTO implements Serializable {

	private static final long serialVersionUID = -8133501998441513472L;

	/**
	 * Boxed, so a devis not yet stored can carry a null id.
	 */
	private Integer id;

	/**
	 * Held as a nested object, unlike the other links, so the client data travels and serializes
	 * together with the devis; it starts null.
	 */
	private ComDebarrasPhoneClientDTO phoneClient;
	/**
	 * Links are kept by id only, as plain Integers, with no check that the referenced record
	 * exists.
	 */
	private Integer fkPlanningDevis;

	private Integer fkUtilisateur;
	private Integer fkMandataire;

	/**
	 * LocalDateTime carries no zone or offset, so the stored wall-clock time only has meaning
	 * against a zone that the writer and the reader agree on.
	 */
	private LocalDateTime dateDevis;

	private BigDecimal coutAuMetreCube;

	/**
	 * nbDouilles and tarifParDouilles sit beside montantLuminaires, but this class never combines
	 * them: storing 4 and 5.00 leaves montantLuminaires at whatever was last set, which is null by
	 * default.
	 */
	private Integer nbDouilles;
	private BigDecimal tarifParDouilles;
	private BigDecimal montantLuminaires;
	private BigDecimal montantPrestaSup;

	/**
	 * Scores are boxed Integers with no range check, so null, negative or very large values are
	 * all accepted.
	 */
	private Integer acces;
	private Integer tri;
	private Integer salubrite;
	private Integer note;
	/**
	 * The Boolean wrapper makes null a third state beside true and false; its getter uses get
	 * rather than is, which JavaBeans introspection expects for the wrapper type.
	 */
	private Boolean autorisationVoirie;
	private String materielNecessaire;

	/**
	 * BigDecimal avoids binary floating-point rounding, but equals also compares scale: 10.0 and
	 * 10.00 differ under equals while compareTo returns 0.
	 */
	private BigDecimal volume;
	private BigDecimal valeur;
	private BigDecimal remise;
	/**
	 * Stored, not derived, so setting volume, valeur or remise does not update total.
	 */
	private BigDecimal total;

	private String remarques;
	private String remarquesPersonnelles;

	/**
	 * A null value here makes a test such as if (getDevisTraite()) throw NullPointerException
	 * during unboxing.
	 */
	private Boolean devisTraite;

	/**
	 * The day count is a BigDecimal so fractional days such as 1.5 fit, while the person count is
	 * a whole Integer.
	 */
	private BigDecimal estimNbJourTravail;
	private Integer estimTravailNbPersonnes;

	private Integer fkEntreprise;

	private String autorisationVoirieDetails;

	/**
	 * Plain text name; nothing here ties it to an existing file.
	 */
	private String fileNameOnPhone;

	/**
	 * Each list starts empty and has a getter but no setter, so callers add children through the
	 * returned live list; the element types must also be serializable for the devis to serialize
	 * together with its children.
	 */
	private List<ComDebarrasPhoneDevisCritereDTO> listeCriteres = new ArrayList<>();
	private List<ComDebarrasPhoneDevisPrestaSupDTO> listePrestaSup = new ArrayList<>();
	private List<ComDebarrasPhoneDevisLigneDTO> listeLignes = new ArrayList<>();
	
	/**
	 * Separate from dateDevis; neither value is set automatically, so both stay null until their
	 * setters run.
	 */
	private LocalDateTime dateUpload;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ComDebarrasPhoneClientDTO getPhoneClient() {
		return phoneClient;
	}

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

	public String getFileNameOnPhone() {
		return fileNameOnPhone;
	}

	public void setFileNameOnPhone(String fileNameOnPhone) {
		this.fileNameOnPhone = fileNameOnPhone;
	}

	/**
	 * Returns the live list rather than a copy: changes made through it alter this devis, and the
	 * shown code never leaves the reference null.
	 */
	public List<ComDebarrasPhoneDevisCritereDTO> getListeCriteres() {
		return listeCriteres;
	}

	public List<ComDebarrasPhoneDevisPrestaSupDTO> getListePrestaSup() {
		return listePrestaSup;
	}

	public List<ComDebarrasPhoneDevisLigneDTO> getListeLignes() {
		return listeLignes;
	}

	public LocalDateTime getDateUpload() {
		return dateUpload;
	}

	public void setDateUpload(LocalDateTime dateUpload) {
		this.dateUpload = dateUpload;
	}

}
