/*
 * Groups strings by the text after their first dot and reports the suffix shared by the most
 * strings, along with the prefixes found for it.
 */
package com.tormerel.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DominantGroup {

	private final String suffix;
	private final List<String> prefixes;

	private DominantGroup(String suffix, List<String> prefixes) {
		this.suffix = suffix;
		this.prefixes = new ArrayList<>(prefixes);
	}

	public String getSuffix() {
		return suffix;
	}

	public List<String> getPrefixes() {
		return prefixes;
	}

	/**
	 * Finds the largest group of strings with identical suffix.
	 * If there are several such groups: returns one of them.
	 */
	public static DominantGroup largestGroup(List<String> strs) {
		Map<String, List<String>> groups = new HashMap<>();
		for (String s : strs) {
			final String prefix;
			final String suffix;
			// Only the first dot splits, so "a.b.c" gives prefix "a" and suffix "b.c". A string
			// with no dot adds no prefix but still creates its suffix's group.
			int i = s.indexOf(".");
			if (i >= 0) {
				prefix = s.substring(0, i);
				suffix = s.substring(i + 1);
			} else {
				prefix = null;
				suffix = s;
			}
			if (!groups.containsKey(suffix)) {
				groups.put(suffix, new ArrayList<>());
			}
			if (prefix != null) {
				groups.get(suffix).add(prefix);
			}
		}
		// Starting below zero lets even an empty group win. Ties go to whichever key the HashMap
		// yields first. For ["x.a", "y.a", "b"] the result is suffix "a" with [x, y]. With an
		// empty list, maxGroup stays null and copying the null list throws NullPointerException.
		int max = -1;
		String maxGroup = null;
		for (String suffix : groups.keySet()) {
			List<String> group = groups.get(suffix);
			if (group.size() > max) {
				max = group.size();
				maxGroup = suffix;
			}
		}
		return new DominantGroup(maxGroup, groups.get(maxGroup));
	}

}
