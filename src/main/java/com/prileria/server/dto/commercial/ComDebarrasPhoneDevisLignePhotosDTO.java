/*
 * Holds an id, an Integer fkDebarrasPhoneDevisLigne and a fileName string as a Serializable bean.
 * All three are nullable and are only stored and returned, never checked.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

public class ComDebarrasPhoneDevisLignePhotosDTO implements Serializable {

	private static final long serialVersionUID = 6368520490787700267L;

	private Integer id;
	private Integer fkDebarrasPhoneDevisLigne;
	private String fileName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkDebarrasPhoneDevisLigne() {
		return fkDebarrasPhoneDevisLigne;
	}

	public void setFkDebarrasPhoneDevisLigne(Integer fkDebarrasPhoneDevisLigne) {
		this.fkDebarrasPhoneDevisLigne = fkDebarrasPhoneDevisLigne;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
