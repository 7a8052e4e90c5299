/*
 * Wraps an identifier given as text. The constructors are package-private and reached through
 * IdentifierFactory, which filters out blank and null input first. Equality with another
 * TextIdentifier is exact. Against any other type, it is case-insensitive on that object's trimmed
 * toString.
 */
package com.tormerel.functions.geoserver.agsrest.layers.lookup;

import com.tormerel.core.util.Identifiable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Implementation of a text identifier.
 */
public class TextIdentifier implements Identifiable, LookupIdentifier {
	private final String value;


	TextIdentifier(final String value) {
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException("argument cannot be blank");
		}
		// The value is stored trimmed, so " A " and "A" give equal identifiers.
		this.value = value.trim();
	}


	TextIdentifier(final Object o) {
		if (o == null) {
			throw new IllegalArgumentException("argument cannot be null!");
		}
		// This constructor neither trims nor rejects a blank string form, so an object whose
		// toString is " a " keeps its spaces.
		value = String.valueOf(o);
	}


	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(value);
		return builder.toHashCode();
	}


	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			// For example, "Roads" equals the String " roads ".
			return value.equalsIgnoreCase(obj.toString()
											 .trim());
		}
		final TextIdentifier other = (TextIdentifier) obj;
		return value.equals(other.value);
	}


	@Override
	public String getIdentifier() {
		return value;
	}


	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
