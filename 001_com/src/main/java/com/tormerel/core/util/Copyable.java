/*
 * Defines objects that copy themselves, with static helpers that copy one and check that the copy
 * has exactly the same runtime class as the original.
 */
package com.tormerel.core.util;

import java.util.Optional;

@FunctionalInterface
public interface Copyable {

	Copyable copy();

	static public <T extends Copyable> Optional<T> deepCopyOptional(final T object) {
		// An empty Optional stays empty, so a null input never reaches the exception that deepCopy
		// throws.
		return Optional.ofNullable(object).map(Copyable::deepCopy);
	}

	static public <T extends Copyable> T deepCopy(final T copyable) {
		if (copyable != null) {
			Copyable copy = copyable.copy();
			// The exact-class check lets the cast to T below hold for whatever subtype the caller
			// passed in.
			if (copyable.getClass() == copy.getClass()) {
				return (T) copy;
			}
			throw ThrowableUtil
					.create("failed to deep copy orbject due to incompatible return type of copied object (original: "
							+ copyable.getClass() + ", copy: " + copy.getClass() + ")");
		}
		throw ThrowableUtil.create("input to IObjectCopy.deepCopyNonNull(...) MUST not be null");
	}

}
