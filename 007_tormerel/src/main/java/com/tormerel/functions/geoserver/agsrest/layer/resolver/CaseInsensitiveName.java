/*
 * Layer key that compares trimmed names without regard to case. For example, " Roads" and "ROADS"
 * are equal and hash alike, because hashCode lower-cases with Locale.ENGLISH and equals uses
 * equalsIgnoreCase.
 */
package com.tormerel.functions.geoserver.agsrest.layer.resolver;

import java.util.Locale;

import org.apache.commons.lang3.Validate;

public final class CaseInsensitiveName  implements LayerKey {

	private final String value;

	CaseInsensitiveName(final String name) {
		// Rejects null and blank names before trimming, so value is never null or empty.
		Validate.notBlank(name);
		this.value = name.trim();
	}

	@Override
	public int hashCode() {
		// Lower-casing here keeps hashCode consistent with the case-insensitive equals below, as
		// hash-based maps and sets require.
		return 31 * 1 + ((this.value == null) ? 0 : this.value.toLowerCase(Locale.ENGLISH).hashCode());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CaseInsensitiveName other = (CaseInsensitiveName) obj;
		if (this.value == null) {
			if (other.value != null) {
				return false;
			}
		} else {
			if (!this.value.equalsIgnoreCase(other.value)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}

}
