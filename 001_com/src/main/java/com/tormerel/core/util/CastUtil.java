package com.tormerel.core.util;

import java.util.Optional;

/**
 * Type checks that end in an Optional.
 */
public final class CastUtil {

	private CastUtil() {
	}

	/**
	 * @return the object as the given type, empty if it is null or of another type
	 */
	public static <T> Optional<T> tryCast(final Class<T> type, final Object object) {
		// isInstance is false for null, so Optional.of never receives null.
		return type.isInstance(object) ? Optional.of(type.cast(object)) : Optional.empty();
	}
}
