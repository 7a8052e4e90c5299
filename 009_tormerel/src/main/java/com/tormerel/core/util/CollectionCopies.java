package com.tormerel.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Defensive copies of collections: beans hand out and take in copies of their lists, so that a
 * caller changing its list does not change the bean.
 */
public final class CollectionCopies {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private CollectionCopies() {
	}

	/**
	 * Returns a new, modifiable list with the elements of the given collection in its iteration
	 * order; an absent collection gives an empty list.
	 */
	public static <T> List<T> copyOf(final Collection<? extends T> collection) {
		if (collection == null) {
			return new ArrayList<>();
		}
		// The copy is detached, so later changes to the argument never reach the returned list. A
		// null argument is the only case that does not copy.
		return new ArrayList<>(collection);
	}
}
