/*
 * Carries the outcome of a vhost audit: the list of SiteVhostAuditEntreeDTO rows, three counters,
 * an error message and a success flag. Nothing here derives the counters from the list, so whoever
 * fills it must keep nbConnus, nbOrphelins and nbFantomes consistent with the statut of the
 * entries.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;
import java.util.List;

public class SiteVhostAuditResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SiteVhostAuditEntreeDTO> entrees;
	private int nbConnus;
	private int nbOrphelins;
	private int nbFantomes;
	private String messageErreur;
	/**
	 * Defaults to false, so a result that is never marked as successful reads as a failure.
	 */
	private boolean success;

	public List<SiteVhostAuditEntreeDTO> getEntrees() { return entrees; }
	public void setEntrees(List<SiteVhostAuditEntreeDTO> entrees) { this.entrees = entrees; }

	public int getNbConnus() { return nbConnus; }
	public void setNbConnus(int nbConnus) { this.nbConnus = nbConnus; }

	public int getNbOrphelins() { return nbOrphelins; }
	public void setNbOrphelins(int nbOrphelins) { this.nbOrphelins = nbOrphelins; }

	public int getNbFantomes() { return nbFantomes; }
	public void setNbFantomes(int nbFantomes) { this.nbFantomes = nbFantomes; }

	public String getMessageErreur() { return messageErreur; }
	public void setMessageErreur(String messageErreur) { this.messageErreur = messageErreur; }

	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
}
