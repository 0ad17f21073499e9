/*
 * Returns a new LinkedHashMap with the same entries in reverse insertion order, by reversing a
 * copied key list and reinserting each key with its value.
 */
package com.prileria.server.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class PrileriaMapUtil {

	public static <T, Q> LinkedHashMap<T, Q> reverseMap(LinkedHashMap<T, Q> mapToReverse) {
		LinkedHashMap<T, Q> mapReversed = new LinkedHashMap<T, Q>();
		List<T> keys = new ArrayList<>(mapToReverse.keySet());
		Collections.reverse(keys);
		keys.forEach(key -> mapReversed.put(key, mapToReverse.get(key)));
		return mapReversed;
	}
}
