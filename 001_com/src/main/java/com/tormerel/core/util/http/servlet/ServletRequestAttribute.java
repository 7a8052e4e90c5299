/*
 * Enum whose constants give the servlet-defined request attribute names used through
 * GlobalNameProvider, such as the forward servlet path.
 */
package com.tormerel.core.util.http.servlet;

public enum ServletRequestAttribute implements GlobalNameProvider {

	servlet_forward("javax.servlet.forward.servlet_path");

	private final String globalName;

	ServletRequestAttribute(final String globalName) {
		this.globalName = globalName;
	}

	@Override
	public String getGlobalName() {
		return globalName;
	}

}
