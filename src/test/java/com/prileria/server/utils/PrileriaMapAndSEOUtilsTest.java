/*
 * Checks PrileriaMapUtil.reverseMap and PrileriaSEOUtils' length checks, using lengths at each
 * bound and one past it.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;

public class PrileriaMapAndSEOUtilsTest {

	@Test
	public void reversesAMapsOrderIntoANewMap() {
		LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
		map.put("a", 1);
		map.put("b", 2);
		map.put("c", 3);
		// reverseMap returns a new map in reverse insertion order with the same values, and leaves
		// the order of the input unchanged.
		LinkedHashMap<String, Integer> reversed = PrileriaMapUtil.reverseMap(map);
		assertEquals(List.of("c", "b", "a"), List.copyOf(reversed.keySet()));
		assertEquals(Integer.valueOf(1), reversed.get("a"));
		assertEquals(List.of("a", "b", "c"), List.copyOf(map.keySet()));
	}

	@Test
	public void seoLengthsAreCheckedWithinTheirBounds() {
		// Titles pass from 50 to 60 characters inclusive, while 49 and 61 fail.
		assertTrue(PrileriaSEOUtils.checkTitleLength("x".repeat(50)));
		assertTrue(PrileriaSEOUtils.checkTitleLength("x".repeat(60)));
		assertFalse(PrileriaSEOUtils.checkTitleLength("x".repeat(49)));
		assertFalse(PrileriaSEOUtils.checkTitleLength("x".repeat(61)));
		// Fifty-five spaces fail even though the length is in range, so blank text does not count.
		assertFalse(PrileriaSEOUtils.checkTitleLength(" ".repeat(55)));
		// Descriptions pass from 140 to 160 characters inclusive.
		assertTrue(PrileriaSEOUtils.checkDescriptionLength("x".repeat(140)));
		assertTrue(PrileriaSEOUtils.checkDescriptionLength("x".repeat(160)));
		assertFalse(PrileriaSEOUtils.checkDescriptionLength("x".repeat(139)));
		assertFalse(PrileriaSEOUtils.checkDescriptionLength("x".repeat(161)));
	}
}
