/*
 * Builds a multi-line text for a session: its identifier, then one line for each attribute id that
 * holds a value, in the enum's declaration order.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.file.FileUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Builds a readable description of a session and its attributes. */
public class SubsessionDescription {

	private final Session session;

	public SubsessionDescription(Session session) {
		this.session = session;
	}

	public String describe() {
		// A null session gives an empty text rather than failing.
		if (session == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		appendIdentifier(builder);
		appendAttributes(builder);
		return builder.toString();
	}

	private void appendIdentifier(StringBuilder builder) {
		builder.append(session.getIdentifier());
	}

	private void appendAttributes(StringBuilder builder) {
		StringBuilder attributes = new StringBuilder();
		for (SessionAttribute.ID aId : SessionAttribute.ID.values()) {
			Object attribute = null;
			// Web-session-scoped ids are read from the session's attribute map, and all other ids
			// through getAttribute.
			if (aId.hasWebSessionLifetimeScope()) {
				attribute = session.getAttributes().get(aId);
			}
			else {
				SessionAttribute sessionAttribute = session.getAttribute(aId);
				attribute = sessionAttribute;
			}
			if (attribute != null) {
				attributes.append(FileUtil.LINE_SEPARATOR).append("* ");
				// A cached attribute prints only its id and a marker, not its value. For example,
				// a session with PROJECT and CLIENT_RECORDS set yields lines starting with "*
				// PROJECT = " and "* CLIENT_RECORDS (cached)".
				if (aId.isCached()) {
					attributes.append(aId.toString()).append(" (cached)");
				}
				else {
					attributes.append(attribute);
				}
			}
		}
		// When no id has a value, a single "no attributes" line follows the identifier.
		if (attributes.length() == 0) {
			attributes.append(FileUtil.LINE_SEPARATOR).append("no attributes");
		}
		builder.append(attributes);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", session.getIdentifier());
		return builder.toString();
	}
}
