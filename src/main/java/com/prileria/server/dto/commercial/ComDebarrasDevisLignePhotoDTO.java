/*
 * Links one photo URL string to a devis line through the id in fkLineDevis, with no check on the
 * URL's format.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

public class ComDebarrasDevisLignePhotoDTO implements Serializable {

	private static final long serialVersionUID = 5082373632718001649L;

	private Integer id;
	/**
	 * Parent stored as an id only, so a photo holds no reference back to its line object.
	 */
	private Integer fkLineDevis;

	private String urlPhoto;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkLineDevis() {
		return fkLineDevis;
	}

	public void setFkLineDevis(Integer fkLineDevis) {
		this.fkLineDevis = fkLineDevis;
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	public void setUrlPhoto(String urlPhoto) {
		this.urlPhoto = urlPhoto;
	}

}
