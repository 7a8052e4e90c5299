/*
 * Value type wrapping a session identifier string, with equality and hashing defined on that
 * string.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.SessionState;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.lang3.StringUtils;

class WebsessionId implements SessionState {
	private final String identifier;

	WebsessionId(String anIdentifier) {
		identifier = anIdentifier;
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
		// Null identifiers hash to -1, which agrees with equals, since equals never treats a null
		// identifier as equal to anything, another null one included.
		return identifier != null ? identifier.hashCode() : -1;
	}

	@Override
	public boolean equals(Object aOther) {
		if (aOther instanceof WebsessionId) {
			final WebsessionId wsId = (WebsessionId) aOther;
			return this.identifier != null && wsId.identifier != null && this.identifier.equals(wsId.identifier);
		}
		return false;
	}

	@Override
	public String toString() {
		// The short prefix style gives output of the form WebsessionId[id=...].
		final ToStringBuilder tb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tb.append("id", getIdentifier());

		return tb.toString();
	}
}
