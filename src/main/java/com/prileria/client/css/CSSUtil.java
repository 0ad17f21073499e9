/*
 * Builds a CSS stylesheet string from a theme preferences DTO, writing one block per selector and
 * one property:value line per property, with both selectors and properties sorted by their order
 * value; the sorts reorder the DTO's own lists in place.
 */
package com.prileria.client.css;

import com.prileria.server.dto.base.PrefThemesDTO;
import com.prileria.server.dto.base.PrefThemesPropertiesDTO;
import com.prileria.server.dto.base.PrefThemesSelectorDTO;

import java.util.Collections;

public class CSSUtil {

	/**
	 * permet d'extraire le code CSS depuis le DTO de préférences du thème
	 * 
	 * @param prefThemesDTO
	 * @return code CSS du thème
	 */
	public static String extractCSSFromDTO(PrefThemesDTO prefThemesDTO) {
		StringBuilder result = new StringBuilder();

		// A null DTO or a null or empty selector list gives an empty string.
		if (prefThemesDTO != null && prefThemesDTO.getListeSelectors() != null && !prefThemesDTO.getListeSelectors().isEmpty()) {
			// Compares order values directly, so a null order throws during the sort.
			Collections.sort(prefThemesDTO.getListeSelectors(), (o1, o2) -> o1.getOrdre().compareTo(o2.getOrdre()));

			for (PrefThemesSelectorDTO prefThemesSelectorDTO : prefThemesDTO.getListeSelectors()) {
				result.append(prefThemesSelectorDTO.getSelector()).append(" { \r");

				// A selector with no properties still emits an empty block, such as "h1 { \r}\r".
				if (prefThemesSelectorDTO.getListeProperties() != null && !prefThemesSelectorDTO.getListeProperties().isEmpty()) {
					Collections.sort(prefThemesSelectorDTO.getListeProperties(), (o1, o2) -> o1.getOrdre().compareTo(o2.getOrdre()));

					for (PrefThemesPropertiesDTO prefThemesPropertiesDTO : prefThemesSelectorDTO.getListeProperties()) {
						// Each declaration ends with a carriage return only, not CRLF.
						result.append(prefThemesPropertiesDTO.getProperty()).append(":").append(prefThemesPropertiesDTO.getValue()).append(";\r");
					}
				}

				result.append("}\r");
			}
		}

		return result.toString();
	}
}
