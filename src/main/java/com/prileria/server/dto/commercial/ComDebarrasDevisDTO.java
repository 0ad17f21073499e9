/*
 * Holds a whole devis as one mutable Serializable bean: identifiers of related records, dates,
 * address text, statut and file references, BigDecimal amounts, Boolean flags, and five child
 * lists of lines, criteres, extra prestations, intervention dates and reglements. No method
 * computes or checks anything; amounts such as total, totalReajuste and montantTotalDouilles hold
 * exactly what a caller sets, so keeping them consistent with volume, tarifAuCube or
 * nombreDouilles is the caller's job. The child lists start empty and are returned live, and two
 * of them, lines and reglements, can only be filled through their getter.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ComDebarrasDevisDTO implements Serializable {
	/**
	 * Fixed so Java serialization does not recompute the UID when members change; changing a
	 * field's type still makes earlier serialized forms unreadable, and an added field reads back
	 * as null.
	 */
	private static final long serialVersionUID = -9100787406919345322L;
	private Integer id;
	/**
	 * These identifiers are plain Integers, null until set; nothing here checks them against each
	 * other or against the clientACreer and conditionsGenerales objects held below.
	 */
	private Integer fkUtilisateur;
	private Integer fkEntreprise;
	private Integer fkSalarie;
	private Integer fkClient;
	private Integer fkMandataire;
	private Integer fkPhoneDevis;
	private String identiteClient;
	private Integer fkPlanningDevis;
	/**
	 * Held as a whole object; serializing the devis needs ComConditionsGeneralesDTO to be
	 * Serializable too whenever this field is non-null, otherwise writeObject throws
	 * NotSerializableException.
	 */
	private ComConditionsGeneralesDTO conditionsGenerales;
	/**
	 * LocalDateTime carries no zone or offset, so these three dates only compare correctly when
	 * every writer fills them from the same local time base.
	 */
	private LocalDateTime dateDevis;
	private LocalDateTime dateRedaction;
	private LocalDateTime dateEnvoi;
	private String numero;
	private String adresse;
	private String adresseComplement;
	private String codePostal;
	private String ville;
	/**
	 * Free text; no set of allowed statut values is enforced in this bean.
	 */
	private String statut;
	/**
	 * fichier and googleFileId are separate fields and neither setter fills or clears the other.
	 */
	private String fichier;
	private String googleFileId;
	/**
	 * BigDecimal keeps its scale, so equals treats 10.0 and 10.00 as different values; compare
	 * amounts with compareTo. Nothing here rounds or fixes a scale.
	 */
	private BigDecimal volume;
	private BigDecimal valeur;
	private BigDecimal remise;
	private BigDecimal tarifAuCube;
	private BigDecimal montantPrestaSup;
	/**
	 * total and totalReajuste are independent; setting one leaves the other unchanged.
	 */
	private BigDecimal total;
	private BigDecimal totalReajuste;
	/**
	 * Nothing checks that fourchetteBasse is not greater than fourchetteHaute.
	 */
	private BigDecimal fourchetteBasse;
	private BigDecimal fourchetteHaute;
	private String remarques;
	private String remarquesPersonnelles;
	private String conditionsIntervention;
	private String materielNecessaire;
	/**
	 * Boolean flags are boxed and start null, so a test such as if (dto.getValide()) throws
	 * NullPointerException until the flag is set, whereas Boolean.TRUE.equals(dto.getValide())
	 * treats null as false.
	 */
	private Boolean autorisationVoirie;
	private String autorisationVoirieDetails;
	/**
	 * montantTotalDouilles is not computed from nombreDouilles and tarifParDouille here; if a
	 * caller wants it to equal their product, for example 3 × 15 = 45, it must set 45 itself.
	 */
	private Integer nombreDouilles;
	private BigDecimal montantTotalDouilles;
	private String infosReglements;
	private Boolean avecDetail;
	private Boolean devisInter;
	private Boolean valide;
	private Boolean devisSigne;
	private Boolean facture;
	private String conditionsReglement;
	private String numeroFacture;
	private BigDecimal tarifParDouille;
	private BigDecimal remiseMandataireCoutMetreCube;
	private BigDecimal remiseMandataireFixe;
	/**
	 * Each list starts as an empty ArrayList, so a new devis never returns null from these getters
	 * unless a setter is given null; the getters return the field itself, not a copy, so callers
	 * adding to it change this devis.
	 */
	private List<ComDebarrasDevisLigneDTO> listeLignes = new ArrayList<>();
	private List<ComDebarrasDevisCritereDTO> listeCriteres = new ArrayList<>();
	private List<ComDebarrasDevisPrestaSupDTO> listePrestationsSupplementaires = new ArrayList<>();
	private List<ComDebarrasDatesInterventionDTO> listeDatesIntervention = new ArrayList<>();
	private List<ComDebarrasDevisReglementDTO> listeReglement = new ArrayList<>();
	/**
	 * Like conditionsGenerales, serializing the devis needs ComClientDTO to be Serializable
	 * whenever this field is non-null; it is independent of fkClient.
	 */
	private ComClientDTO clientACreer;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkUtilisateur() {
		return fkUtilisateur;
	}

	public void setFkUtilisateur(Integer fkUtilisateur) {
		this.fkUtilisateur = fkUtilisateur;
	}

	public Integer getFkEntreprise() {
		return fkEntreprise;
	}

	public void setFkEntreprise(Integer fkEntreprise) {
		this.fkEntreprise = fkEntreprise;
	}

	public Integer getFkSalarie() {
		return fkSalarie;
	}

	public void setFkSalarie(Integer fkSalarie) {
		this.fkSalarie = fkSalarie;
	}

	public Integer getFkClient() {
		return fkClient;
	}

	public void setFkClient(Integer fkClient) {
		this.fkClient = fkClient;
	}

	public ComConditionsGeneralesDTO getConditionsGenerales() {
		return conditionsGenerales;
	}

	public void setConditionsGenerales(ComConditionsGeneralesDTO conditionsGenerales) {
		this.conditionsGenerales = conditionsGenerales;
	}

	public LocalDateTime getDateDevis() {
		return dateDevis;
	}

	public void setDateDevis(LocalDateTime dateDevis) {
		this.dateDevis = dateDevis;
	}

	public LocalDateTime getDateRedaction() {
		return dateRedaction;
	}

	public void setDateRedaction(LocalDateTime dateRedaction) {
		this.dateRedaction = dateRedaction;
	}

	public LocalDateTime getDateEnvoi() {
		return dateEnvoi;
	}

	public void setDateEnvoi(LocalDateTime dateEnvoi) {
		this.dateEnvoi = dateEnvoi;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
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

	public String getFichier() {
		return fichier;
	}

	public void setFichier(String fichier) {
		this.fichier = fichier;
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

	public BigDecimal getTarifAuCube() {
		return tarifAuCube;
	}

	public void setTarifAuCube(BigDecimal tarifAuCube) {
		this.tarifAuCube = tarifAuCube;
	}

	public BigDecimal getMontantPrestaSup() {
		return montantPrestaSup;
	}

	public void setMontantPrestaSup(BigDecimal montantPrestaSup) {
		this.montantPrestaSup = montantPrestaSup;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getTotalReajuste() {
		return totalReajuste;
	}

	public void setTotalReajuste(BigDecimal totalReajuste) {
		this.totalReajuste = totalReajuste;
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

	public String getConditionsIntervention() {
		return conditionsIntervention;
	}

	public void setConditionsIntervention(String conditionsIntervention) {
		this.conditionsIntervention = conditionsIntervention;
	}

	public String getMaterielNecessaire() {
		return materielNecessaire;
	}

	public void setMaterielNecessaire(String materielNecessaire) {
		this.materielNecessaire = materielNecessaire;
	}

	public Boolean getAutorisationVoirie() {
		return autorisationVoirie;
	}

	public void setAutorisationVoirie(Boolean autorisationVoirie) {
		this.autorisationVoirie = autorisationVoirie;
	}

	public String getAutorisationVoirieDetails() {
		return autorisationVoirieDetails;
	}

	public void setAutorisationVoirieDetails(String autorisationVoirieDetails) {
		this.autorisationVoirieDetails = autorisationVoirieDetails;
	}

	public Integer getNombreDouilles() {
		return nombreDouilles;
	}

	public void setNombreDouilles(Integer nombreDouilles) {
		this.nombreDouilles = nombreDouilles;
	}

	public BigDecimal getMontantTotalDouilles() {
		return montantTotalDouilles;
	}

	public void setMontantTotalDouilles(BigDecimal montantTotalDouilles) {
		this.montantTotalDouilles = montantTotalDouilles;
	}

	public String getInfosReglements() {
		return infosReglements;
	}

	public void setInfosReglements(String infosReglements) {
		this.infosReglements = infosReglements;
	}

	public Boolean getAvecDetail() {
		return avecDetail;
	}

	public void setAvecDetail(Boolean avecDetail) {
		this.avecDetail = avecDetail;
	}

	public Boolean getDevisInter() {
		return devisInter;
	}

	public void setDevisInter(Boolean devisInter) {
		this.devisInter = devisInter;
	}

	public BigDecimal getFourchetteBasse() {
		return fourchetteBasse;
	}

	public void setFourchetteBasse(BigDecimal fourchetteBasse) {
		this.fourchetteBasse = fourchetteBasse;
	}

	public BigDecimal getFourchetteHaute() {
		return fourchetteHaute;
	}

	public void setFourchetteHaute(BigDecimal fourchetteHaute) {
		this.fourchetteHaute = fourchetteHaute;
	}

	public Boolean getValide() {
		return valide;
	}

	public void setValide(Boolean valide) {
		this.valide = valide;
	}

	public Boolean getDevisSigne() {
		return devisSigne;
	}

	public void setDevisSigne(Boolean devisSigne) {
		this.devisSigne = devisSigne;
	}

	public Boolean getFacture() {
		return facture;
	}

	public void setFacture(Boolean facture) {
		this.facture = facture;
	}

	public String getConditionsReglement() {
		return conditionsReglement;
	}

	public void setConditionsReglement(String conditionsReglement) {
		this.conditionsReglement = conditionsReglement;
	}

	public String getNumeroFacture() {
		return numeroFacture;
	}

	public void setNumeroFacture(String numeroFacture) {
		this.numeroFacture = numeroFacture;
	}

	public BigDecimal getRemiseMandataireCoutMetreCube() {
		return remiseMandataireCoutMetreCube;
	}

	public void setRemiseMandataireCoutMetreCube(BigDecimal remiseMandataireCoutMetreCube) {
		this.remiseMandataireCoutMetreCube = remiseMandataireCoutMetreCube;
	}

	public BigDecimal getRemiseMandataireFixe() {
		return remiseMandataireFixe;
	}

	public void setRemiseMandataireFixe(BigDecimal remiseMandataireFixe) {
		this.remiseMandataireFixe = remiseMandataireFixe;
	}

	public List<ComDebarrasDevisCritereDTO> getListeCriteres() {
		return listeCriteres;
	}

	/**
	 * Replaces the list reference outright; passing null makes getListeCriteres return null,
	 * unlike on a fresh instance.
	 */
	public void setListeCriteres(List<ComDebarrasDevisCritereDTO> listeCriteres) {
		this.listeCriteres = listeCriteres;
	}

	public List<ComDebarrasDevisPrestaSupDTO> getListePrestationsSupplementaires() {
		return listePrestationsSupplementaires;
	}

	public void setListePrestationsSupplementaires(List<ComDebarrasDevisPrestaSupDTO> listePrestationsSupplementaires) {
		this.listePrestationsSupplementaires = listePrestationsSupplementaires;
	}

	public String getIdentiteClient() {
		return identiteClient;
	}

	public void setIdentiteClient(String identiteClient) {
		this.identiteClient = identiteClient;
	}

	public List<ComDebarrasDatesInterventionDTO> getListeDatesIntervention() {
		return listeDatesIntervention;
	}

	public void setListeDatesIntervention(List<ComDebarrasDatesInterventionDTO> listeDatesIntervention) {
		this.listeDatesIntervention = listeDatesIntervention;
	}

	public Integer getFkPlanningDevis() {
		return fkPlanningDevis;
	}

	public void setFkPlanningDevis(Integer fkPlanningDevis) {
		this.fkPlanningDevis = fkPlanningDevis;
	}

	public Integer getFkMandataire() {
		return fkMandataire;
	}

	public void setFkMandataire(Integer fkMandataire) {
		this.fkMandataire = fkMandataire;
	}

	public Integer getFkPhoneDevis() {
		return fkPhoneDevis;
	}

	public void setFkPhoneDevis(Integer fkPhoneDevis) {
		this.fkPhoneDevis = fkPhoneDevis;
	}

	public ComClientDTO getClientACreer() {
		return clientACreer;
	}

	public void setClientACreer(ComClientDTO clientACreer) {
		this.clientACreer = clientACreer;
	}

	/**
	 * No setter exists for this list, so lines are added through the returned list, which is the
	 * field itself.
	 */
	public List<ComDebarrasDevisLigneDTO> getListeLignes() {
		return listeLignes;
	}

	/**
	 * Same as listeLignes: reglements are added through the returned list, since no setter
	 * replaces it.
	 */
	public List<ComDebarrasDevisReglementDTO> getListeReglement() {
		return listeReglement;
	}

	public BigDecimal getTarifParDouille() {
		return tarifParDouille;
	}

	public void setTarifParDouille(BigDecimal tarifParDouille) {
		this.tarifParDouille = tarifParDouille;
	}

	public void setGoogleFileId(String googleFileId) {
		this.googleFileId = googleFileId;
	}

	public String getGoogleFileId() {
		return googleFileId;
	}

	public String getStatut() {
		return statut;
	}

	/**
	 * Stores any string, null included; no order of statut changes is checked here.
	 */
	public void setStatut(String statut) {
		this.statut = statut;
	}
}
