/*
 * Holds a metadata entry tied to a module as a mutable bean: its own id, the module id, a nullable
 * base metadata id, and two attribute name and value strings. Links are plain Integer ids, not
 * object references, so loading the module or base entry is up to callers.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteModuleMetaDTO implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1631965631524529857L;
	
	/** ID de la métadonnée **/
	private Integer		id;
	
	/**	Module auquel la métadonnée est rattachée **/
	private Integer fkModule;
	
	/**
	 * These four strings mirror the base metadata bean's fields but are declared separately, not
	 * inherited, so they must be kept in step by hand.
	 */
	private String		attribut1;
	private String		attribut1Valeur;
	private String		attribut2;
	private String		attribut2Valeur;
	
	/**	Métadonnée de base à laquelle la métadonnée est rattachée **/
	private Integer fkMetaBase;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getFkModule() {
		return fkModule;
	}
	public void setFkModule(Integer fkModule) {
		this.fkModule = fkModule;
	}
	public String getAttribut1() {
		return attribut1;
	}
	public void setAttribut1(String attribut1) {
		this.attribut1 = attribut1;
	}
	public String getAttribut1Valeur() {
		return attribut1Valeur;
	}
	public void setAttribut1Valeur(String attribut1Valeur) {
		this.attribut1Valeur = attribut1Valeur;
	}
	public String getAttribut2() {
		return attribut2;
	}
	public void setAttribut2(String attribut2) {
		this.attribut2 = attribut2;
	}
	public String getAttribut2Valeur() {
		return attribut2Valeur;
	}
	public void setAttribut2Valeur(String attribut2Valeur) {
		this.attribut2Valeur = attribut2Valeur;
	}
	public Integer getFkMetaBase() {
		return fkMetaBase;
	}
	public void setFkMetaBase(Integer fkMetaBase) {
		this.fkMetaBase = fkMetaBase;
	}
	
	/**
	 * Fields are all immutable Integer or String values, so the shallow copy is independent of the
	 * original.
	 */
	@Override
	public SiteModuleMetaDTO clone() {
		try {
			return (SiteModuleMetaDTO)super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
