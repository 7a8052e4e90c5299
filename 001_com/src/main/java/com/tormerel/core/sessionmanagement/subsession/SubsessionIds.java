/*
 * Creates and recognises subsession ids. New ids come from a generated UID, optionally prefixed by
 * a websession key and a postfix, and belongsTo matches such ids by that prefix. Blank or null
 * identifiers map to one shared empty instance.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.websession.WebsessionKey;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

/** Factory for subsession identifiers. */
public class SubsessionIds {

	private static final SessionContext EMPTY = new SimpleSubsessionId("");
	private static final SessionContext UNKNOWN = new SimpleSubsessionId("<?>");

	private SubsessionIds() {}

	public static SessionContext create() {
		return new SimpleSubsessionId(StringUtil.createUID());
	}

	public static SessionContext createFor(WebsessionKey websession, String postfix) {
		// For websession key K and postfix "map", the id reads "K_map_" followed by the UID.
		return new SimpleSubsessionId(String.format("%s_%s_%s", websession.getValue(), postfix, StringUtil.createUID()));
	}

	public static boolean belongsTo(SessionContext id, WebsessionKey websession) {
		return id.getIdentifier().startsWith(websession.getValue());
	}

	public static SessionContext unknown() {
		return UNKNOWN;
	}

	public static SessionContext empty() {
		return EMPTY;
	}

	public static SessionContext fromIdentifier(String subsessionId) {
		if (StringUtils.isNotBlank(subsessionId)) {
			return new SimpleSubsessionId(subsessionId);
		}
		return empty();
	}
}
