/*
 * Turns snap items into checked connection elements, and builds a bar-separated identifier string
 * from them with the item that SnapManager reports as enabled placed first.
 */
package com.tormerel.functions.impl.connections;

import com.tormerel.core.connectivity.elements.CheckedElement;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ConnectionUtils {
	private ConnectionUtils() {
	}

	public static List<CheckedElement> toConnections(Collection<SnapItem> items) {
		return items.stream()
				.map(item -> new CheckedElement(item))
				.collect(Collectors.toList());
	}

	public static String joinIdentifiers(Collection<SnapItem> snappings) {
		SnapItem snappingFirst  = SnapManager.findEnabled(snappings)
				.orElse(null);

		StringBuilder identifiers = new StringBuilder();
		String sep = "";
		if (snappingFirst != null) {
			identifiers.append(snappingFirst.getIdentifier());
			sep = "|";
		}

		for (SnapItem snapping : snappings) {
			// Items are compared by reference, so only the object already written first is
			// skipped. With items A, B, C and B enabled, the result is "B|A|C". An empty
			// collection gives "", and with no enabled item there is no leading bar.
			if (snapping != snappingFirst) {
				identifiers.append(sep).append(snapping.getIdentifier());
				sep = "|";
			}
		}

		return identifiers.toString();
	}
}
