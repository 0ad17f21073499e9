/*
 * Holds a base metadata entry as a mutable bean: an id plus two attribute name and value strings,
 * none of which is checked or required. clone gives a field-by-field copy.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteModuleMetaBaseDTO implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1637265631524869857L;
	
	/** ID de la métadonnée de base **/
	private Integer		id;
	private String		attribut1;
	private String		attribut1Valeur;
	private String		attribut2;
	private String		attribut2Valeur;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	
	/**
	 * A shallow copy is enough because Integer and String are immutable, so the clone shares no
	 * state either side can change.
	 */
	@Override
	public SiteModuleMetaBaseDTO clone()
	{
		try
		{
			return (SiteModuleMetaBaseDTO)super.clone();
		}
		catch (CloneNotSupportedException e) 
		{
			// Not reached while the class implements Cloneable, so the null return below only
			// satisfies the return type.
			e.printStackTrace();
		}
		
		return null;
	}
}
