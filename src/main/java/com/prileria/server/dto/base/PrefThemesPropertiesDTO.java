/*
 * Carries one style property as a name and value pair, with an order number. The fields have plain
 * getters and setters and are not validated.
 */
package com.prileria.server.dto.base;

import java.io.Serializable;

/**
 * Objet données de transfert pour une propriété d'un selector de style.
 */
public class PrefThemesPropertiesDTO implements Serializable {

	private static final long serialVersionUID = 8514771712526086153L;

	/**
	 * The order is a boxed Integer, so it may be null, and nothing in this class sorts by it.
	 */
	private Integer ordre;
	private String property;
	private String value;

	public Integer getOrdre() {
		return ordre;
	}

	public void setOrdre(Integer ordre) {
		this.ordre = ordre;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
