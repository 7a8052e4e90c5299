/*
 * Factory for session ids: fresh random ids, ids built from a given string, and one shared empty
 * id.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.util.StringUtil;

public class WebsessionIds {
	private WebsessionIds() {
	}

	public static SessionState newId() {
		// Strips the hyphens from the generated UID and upper-cases it, so the id is one unbroken
		// token.
		return new WebsessionId(StringUtil.createUID().replace("-", "").toUpperCase());
	}

	public static SessionState fromIdentifier(String aString) {
		return new WebsessionId(aString);
	}

	private static final WebsessionId EMPTY = new WebsessionId("");

	public static SessionState empty() {
		return EMPTY;
	}
}
