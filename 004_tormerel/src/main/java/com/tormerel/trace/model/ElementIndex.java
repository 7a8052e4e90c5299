/*
 * Pairs a network wrapper and an id with a map from int keys to Integer values, which can be
 * searched backwards by value.
 */
package com.tormerel.trace.model;

import com.tormerel.layer.MapWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ElementIndex {
	private final MapWrapper network;
	private final int id;
	private HashMap valueIndex = new HashMap();

	public ElementIndex(final MapWrapper network, final int id) {
		this.network = network;
		this.id = id;
	}

	public final MapWrapper getNetwork() {
		return this.network;
	}

	public final int getId() {
		return this.id;
	}

	/**
	 * A second put with the same key replaces the earlier value.
	 */
	public final void put(final int key, final Integer value) {
		this.valueIndex.put(Integer.valueOf(key), value);
	}

	/**
	 * Does a linear scan over all values.
	 */
	public final boolean hasValue(final Integer value) {
		return this.valueIndex.containsValue(value);
	}

	public final List getKeysForValue(final Integer value) {
		final List pKeys = new ArrayList();
		// Scans every entry. For example, after put(3,7), put(5,7) and put(9,2), asking for 7
		// gives keys 3 and 5 in map order; a value that is not present gives an empty list.
		for (final Iterator it = this.valueIndex.entrySet().iterator(); it
				.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			if (((Integer) entry.getValue()).equals(value)) {
				pKeys.add(entry.getKey());
			}

		}

		return pKeys;
	}
}
