package com.tormerel.core.util;

import java.util.Optional;

/**
 * Casts that give an Optional instead of throwing.
 */
public final class TypeCasts {

	private TypeCasts() {
		// only static methods
	}

	/** The value as the type if it is an instance of it; empty otherwise (also for null). */
	public static <T> Optional<T> castIfInstance(final Class<T> type, final Object value) {
		// isInstance is false for null, so Optional.of never receives null.
		return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
	}
}
