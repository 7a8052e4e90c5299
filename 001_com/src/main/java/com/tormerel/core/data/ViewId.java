/*
 * Identifies a view by a trimmed, non-blank string. Equality and hash code both use the trimmed
 * text, so " v1 " and "v1" are equal, while "V1" is not.
 */
package com.tormerel.core.data;

import com.tormerel.core.util.identifier.Identifier;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ViewId implements Identifier {
	
	private final String identifier;
	
	private ViewId(String value) {
		identifier = value.trim();
	}
	
	/**
	 * Rejects null, empty and whitespace-only input before the constructor trims, so a stored
	 * identifier is never empty.
	 */
	public static ViewId of(String id) {
		if (StringUtils.isBlank(id)) throw new IllegalArgumentException("View identifier cannot be blank!");
		return new ViewId(id);
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hcb = new HashCodeBuilder();
		hcb.append(identifier);
		return hcb.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Other types are never equal; ViewId compares case-sensitively.
		if (getClass() != obj.getClass())
			return false;
		ViewId other = (ViewId) obj;
		return this.identifier.equals(other.identifier);
	}
	
	@Override
	public String toString() {
		return identifier;
	}

}
