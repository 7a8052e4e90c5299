package com.tormerel.functions.geoserver.agsrest.layers.lookup;

import com.tormerel.core.util.Identifiable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Identifies a layer by its name; names compare without regard to case.
 */
public class LayerNameIdentifier implements Identifiable, LookupIdentifier {
	private final String value;


	LayerNameIdentifier(final String value) {
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException("argument cannot be blank");
		}
		// Blank names are rejected and surrounding whitespace is removed, so " Roads " is stored
		// as "Roads".
		this.value = value.trim();
	}


	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		// The hash is taken from the lower-cased name so that names equal under equalsIgnoreCase,
		// such as "Roads" and "ROADS", hash alike.
		builder.append(value.toLowerCase());
		return builder.toHashCode();
	}


	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			// Objects of another type compare by their trimmed text, ignoring case. For example,
			// an identifier "Roads" equals the String "  roads ".
			return value.equalsIgnoreCase(obj.toString()
											 .trim());
		}
		final LayerNameIdentifier other = (LayerNameIdentifier) obj;
		return value.equalsIgnoreCase(other.value);
	}


	@Override
	public String getIdentifier() {
		return value;
	}


	@Override
	public String toString() {
		return value;
	}
}
