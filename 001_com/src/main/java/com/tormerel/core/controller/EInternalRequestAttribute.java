package com.tormerel.core.controller;

import com.tormerel.core.util.http.servlet.GlobalNameProvider;

/**
 * Attributes that WebOffice sets on a servlet request for the later steps of its handling, e.g. a
 * forward to another controller. Their global names are prefixed, so they meet no attribute of
 * the container or of another web application.
 */
public enum EInternalRequestAttribute implements GlobalNameProvider {

	/** When the request reached WebOffice, in milliseconds since 1970. */
	timestamp,

	/** The project the request is for, where it does not come as a parameter. */
	project,

	/** Where to redirect, where it does not come as a parameter. */
	redirect_url,

	/** The HTTP method of the redirected request, where it does not come as a parameter. */
	redirect_method;

	private static final String PREFIX = "com.tormerel.";

	@Override
	public String getGlobalName() {
		// The constant's name is part of the global name: project gives "com.tormerel.project".
		// Renaming a constant changes the attribute it reads and writes.
		return PREFIX + name();
	}
}
