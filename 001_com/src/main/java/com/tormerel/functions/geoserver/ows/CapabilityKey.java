/*
 * Immutable key pairing a RequestMethod with a name, with value equality over both fields so it
 * can key hash-based collections.
 */
package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.net.parse.RequestMethod;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A key for a capability
 */
public class CapabilityKey {

	private final RequestMethod type;
	private final String name;

	public CapabilityKey(RequestMethod type, final String name) {
		this.name = name;
		this.type = type;
	}

	/**
	 * A null argument never matches, even when this key's own type is null.
	 */
	public boolean matchesType(final RequestMethod requestMethod) {
		if (requestMethod == null) {
			return false;
		}
		return this.type == requestMethod;
	}

	public String getName() {
		return name;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal keys hash alike.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(this.name);
		builder.append(this.type);
		return builder.hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		if (o == null)
			return false;
		if (o == this)
			return true;
		// Exact class comparison means a subclass instance never equals a CapabilityKey, which
		// keeps equals symmetric.
		if (o.getClass() != this.getClass())
			return false;

		final CapabilityKey rhs = (CapabilityKey) o;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.name, rhs.name);
		builder.append(this.type, rhs.type);
		return builder.isEquals();
	}

}
