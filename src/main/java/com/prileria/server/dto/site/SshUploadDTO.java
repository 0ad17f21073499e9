/*
 * Serializable request to write text content to a path on the server identified by serveurId. The
 * three-argument constructor fills every field at once, while the empty one leaves them null for
 * filling through the setters.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SshUploadDTO implements Serializable {

	private static final long serialVersionUID = 8194720356812934501L;
	
	private Integer serveurId;
	private String contenu;
	private String cheminDistant;
	
	
	public SshUploadDTO() {
	}
	
	public SshUploadDTO(Integer serveurId, String contenu, String cheminDistant) {
		super();
		this.serveurId = serveurId;
		this.contenu = contenu;
		this.cheminDistant = cheminDistant;
	}

	
	public Integer getServeurId() {
		return serveurId;
	}
	public void setServeurId(Integer serveurId) {
		this.serveurId = serveurId;
	}
	public String getContenu() {
		return contenu;
	}
	public void setContenu(String contenu) {
		this.contenu = contenu;
	}
	public String getCheminDistant() {
		return cheminDistant;
	}
	public void setCheminDistant(String cheminDistant) {
		this.cheminDistant = cheminDistant;
	}
}
