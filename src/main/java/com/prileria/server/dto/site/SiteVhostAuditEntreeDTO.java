package com.prileria.server.dto.site;

import java.io.Serializable;

/**
 * Une entrée de l'audit des vhosts.
 */
public class SiteVhostAuditEntreeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomFichierConf;
	private String nomDomaine;
	/** {@code CONNU} | {@code ORPHELIN} | {@code FANTOME}. */
	private String statut;

	// Lien SiteDTO si CONNU
	private Integer fkSite;
	private String nomSite;
	/** {@code true} si le domaine est présent dans la liste des sites "déployés via ERP". */
	private Boolean deploieViaErp;

	// Statut HTTP du domaine, "—" par défaut
	private String httpStatut;

	/**
	 * Leaves every field null, httpStatut included; only the six-argument constructor sets the "—"
	 * placeholder.
	 */
	public SiteVhostAuditEntreeDTO() {
	}

	public SiteVhostAuditEntreeDTO(String nomFichierConf, String nomDomaine, String statut, Integer fkSite,
			String nomSite, Boolean deploieViaErp) {
		super();
		this.nomFichierConf = nomFichierConf;
		this.nomDomaine = nomDomaine;
		this.statut = statut;
		this.fkSite = fkSite;
		this.nomSite = nomSite;
		this.deploieViaErp = deploieViaErp;
		// HTTP status is not a constructor argument, so it starts as the placeholder until
		// setHttpStatut replaces it.
		this.httpStatut = "—";
	}

	public String getNomFichierConf() {
		return nomFichierConf;
	}

	public void setNomFichierConf(String nomFichierConf) {
		this.nomFichierConf = nomFichierConf;
	}

	public String getNomDomaine() {
		return nomDomaine;
	}

	public void setNomDomaine(String nomDomaine) {
		this.nomDomaine = nomDomaine;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public Integer getFkSite() {
		return fkSite;
	}

	public void setFkSite(Integer fkSite) {
		this.fkSite = fkSite;
	}

	public String getNomSite() {
		return nomSite;
	}

	public void setNomSite(String nomSite) {
		this.nomSite = nomSite;
	}

	public Boolean getDeploieViaErp() {
		return deploieViaErp;
	}

	public void setDeploieViaErp(Boolean deploieViaErp) {
		this.deploieViaErp = deploieViaErp;
	}

	public String getHttpStatut() {
		return httpStatut;
	}

	public void setHttpStatut(String httpStatut) {
		this.httpStatut = httpStatut;
	}
	
}
