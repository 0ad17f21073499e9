/*
 * Serializable bean for one selector, holding its id, the owning theme's Integer identifier, the
 * selector text, an ordre position and its list of property objects.
 */
package com.prileria.server.dto.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objet données de transfert pour un selector de style
 * Un selector possède plusieurs propriétés
 */
public class PrefThemesSelectorDTO implements Serializable {
	private static final long serialVersionUID = -714594110998657274L;
	private Integer id;
	private Integer fkPrefTheme;
	/**
	 * Starts as an empty ArrayList so callers can add without a null check; the getter returns
	 * this same list, so additions through it change the DTO, and setListeProperties replaces it
	 * outright, null included.
	 */
	private List<PrefThemesPropertiesDTO> listeProperties = new ArrayList<>();
	private String selector;
	/**
	 * Stored as given; nothing in this bean sorts selectors or properties by it.
	 */
	private Integer ordre;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkPrefTheme() {
		return fkPrefTheme;
	}

	public void setFkPrefTheme(Integer fkPrefTheme) {
		this.fkPrefTheme = fkPrefTheme;
	}

	public List<PrefThemesPropertiesDTO> getListeProperties() {
		return listeProperties;
	}

	public void setListeProperties(List<PrefThemesPropertiesDTO> listeProperties) {
		this.listeProperties = listeProperties;
	}

	public String getSelector() {
		return selector;
	}

	public void setSelector(String selector) {
		this.selector = selector;
	}

	public Integer getOrdre() {
		return ordre;
	}

	public void setOrdre(Integer ordre) {
		this.ordre = ordre;
	}

}
