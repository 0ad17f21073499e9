/*
 * Tests CSSUtil.extractCSSFromDTO on themes built by two helpers. The expected output puts
 * selectors in ordre order and, inside each selector, its properties in ordre order as
 * "name:value;". Lines end with \r. A null theme or a theme with no selector gives an empty
 * string.
 */
package com.prileria.client.css;

import static org.junit.Assert.assertEquals;

import com.prileria.server.dto.base.PrefThemesDTO;
import com.prileria.server.dto.base.PrefThemesPropertiesDTO;
import com.prileria.server.dto.base.PrefThemesSelectorDTO;
import org.junit.Test;

public class CSSUtilTest {

	private static PrefThemesSelectorDTO selector(int ordre, String selector, PrefThemesPropertiesDTO... properties) {
		PrefThemesSelectorDTO dto = new PrefThemesSelectorDTO();
		dto.setOrdre(ordre);
		dto.setSelector(selector);
		// The properties are added in the order they are given, so the test can pass them out of
		// ordre.
		dto.getListeProperties().addAll(java.util.List.of(properties));
		return dto;
	}

	private static PrefThemesPropertiesDTO property(int ordre, String property, String value) {
		PrefThemesPropertiesDTO dto = new PrefThemesPropertiesDTO();
		dto.setOrdre(ordre);
		dto.setProperty(property);
		dto.setValue(value);
		return dto;
	}

	@Test
	public void writesSelectorsAndPropertiesInTheirOrder() {
		PrefThemesDTO theme = new PrefThemesDTO();
		theme.getListeSelectors().add(selector(2, ".bouton", property(2, "color", "#fff"), property(1, "background", "#0a6")));
		theme.getListeSelectors().add(selector(1, ".root"));
		// .root has no properties and still gets an empty block.
		assertEquals(".root { \r}\r.bouton { \rbackground:#0a6;\rcolor:#fff;\r}\r", CSSUtil.extractCSSFromDTO(theme));
	}

	@Test
	public void noThemeOrNoSelectorGivesNoCss() {
		assertEquals("", CSSUtil.extractCSSFromDTO(null));
		assertEquals("", CSSUtil.extractCSSFromDTO(new PrefThemesDTO()));
	}
}
