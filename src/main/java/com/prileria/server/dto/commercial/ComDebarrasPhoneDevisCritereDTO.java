/*
 * Records one criterion answer for a phone devis as ids: the devis, the criterion field, and
 * either a predefined value id or a free-text value. Both value fields can be set at the same
 * time, because the class does not choose between them.
 */
package com.prileria.server.dto.commercial;

import java.io.Serializable;

public class ComDebarrasPhoneDevisCritereDTO implements Serializable {

	private static final long serialVersionUID = 7055733433420996695L;

	/**
	 * Every key is a boxed Integer, so a link that has not been set reads null rather than 0.
	 */
	private Integer id;
	private Integer fkPhoneDevis;
	private Integer fkCritereChamp;
	private Integer fkValeurPredefinie;
	/**
	 * Free text stored as given, even when fkValeurPredefinie is also set.
	 */
	private String valeurPersonnalisee;
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getFkPhoneDevis() {
		return fkPhoneDevis;
	}
	
	public void setFkPhoneDevis(Integer fkPhoneDevis) {
		this.fkPhoneDevis = fkPhoneDevis;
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
