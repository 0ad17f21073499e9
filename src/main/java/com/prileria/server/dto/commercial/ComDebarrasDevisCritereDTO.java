/*
 * Serializable bean for one criterion entry of a devis, holding the devis and critere champ
 * identifiers plus a predefined value identifier and a custom text value; nothing here requires
 * one of those two to be set or stops both from being set.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

public class ComDebarrasDevisCritereDTO implements Serializable {
	/**
	 * Fixed so older serialized forms stay readable as long as field types keep unchanged.
	 */
	private static final long serialVersionUID = -1223437050139883611L;
	private Integer id;
	private Integer fkDevis;
	private Integer fkCritereChamp;
	private Integer fkValeurPredefinie;
	private String valeurPersonnalisee;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getFkDevis() {
		return fkDevis;
	}
	public void setFkDevis(Integer fkDevis) {
		this.fkDevis = fkDevis;
	}
	public Integer getFkCritereChamp() {
		return fkCritereChamp;
	}
	public void setFkCritereChamp(Integer fkCritereChamp) {
		this.fkCritereChamp = fkCritereChamp;
	}
	public Integer getFkValeurPredefinie() {
		return fkValeurPredefinie;
	}
	public void setFkValeurPredefinie(Integer fkValeurPredefinie) {
		this.fkValeurPredefinie = fkValeurPredefinie;
	}
	public String getValeurPersonnalisee() {
		return valeurPersonnalisee;
	}
	public void setValeurPersonnalisee(String valeurPersonnalisee) {
		this.valeurPersonnalisee = valeurPersonnalisee;
	}
	
	
}
