package com.prileria.server.dto.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objet données de transfert pour un thème de l'interface : ses selectors de style.
 */
public class PrefThemesDTO implements Serializable {

	private static final long serialVersionUID = -5202009512475251218L;

	private List<PrefThemesSelectorDTO> listeSelectors = new ArrayList<>();

	public List<PrefThemesSelectorDTO> getListeSelectors() {
		return listeSelectors;
	}

	public void setListeSelectors(List<PrefThemesSelectorDTO> listeSelectors) {
		this.listeSelectors = listeSelectors;
	}
}
