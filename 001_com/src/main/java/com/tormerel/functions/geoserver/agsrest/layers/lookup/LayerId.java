package com.tormerel.functions.geoserver.agsrest.layers.lookup;

import com.tormerel.core.util.Identifiable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The numeric identifier of a layer in a map service (the layer id of the ArcGIS REST API).
 */
public class LayerId implements Identifiable, LookupIdentifier {

	private final int value;


	/**
	 * Package-private. Zero is accepted; negative numbers throw.
	 */
	LayerId(final int value) {
		if (value < 0) {
			throw new IllegalArgumentException("argument cannot be a negative number");
		}
		this.value = value;
	}


	public int getValue() {
		return value;
	}


	@Override
	public String getIdentifier() {
		return String.valueOf(value);
	}


	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		// The hash depends only on the number, in line with equals between two LayerIds.
		builder.append(value);
		return builder.toHashCode();
	}


	/**
	 * An identifier of another kind (or the text of a layer id) equals when its text is the same number.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			// Objects of another type equal this id when their trimmed text is the number. For
			// example, new LayerId(5).equals(" 5 ") is true.
			return String.valueOf(value)
						 .equals(obj.toString()
									.trim());
		}
		final LayerId other = (LayerId) obj;
		return value == other.value;
	}


	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
