/*
 * Session context identified only by a string and used as a subsession id.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.SessionContext;

import org.apache.commons.lang3.StringUtils;

class SimpleSubsessionId implements SessionContext {

	private final String identifier;

	SimpleSubsessionId(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public boolean isAlive() {
		return StringUtils.isBlank(identifier);
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public int hashCode() {
		return identifier != null ? identifier.hashCode() : -1;
	}

	@Override
	public boolean equals(Object otherStatus) {
		// Two ids are equal only when both identifiers are non-null and equal as strings; any
		// other object type is never equal.
		if (otherStatus instanceof SimpleSubsessionId) {
			SimpleSubsessionId other = (SimpleSubsessionId) otherStatus;
			return identifier != null && other.identifier != null && identifier.equals(other.identifier);
		}
		return false;
	}

	@Override
	public String toString() {
		// For identifier abc this prints "SimpleSubsessionId [id: abc]".
		return String.format("%s [id: %s]", getClass().getSimpleName(), getIdentifier());
	}
}
