/*
 * States whether a token must be sent. Only REQUIRED reports isRequired as true; OBSOLETE and
 * UNKNOWN both report false.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public enum TokenRequirement {
	
	REQUIRED(true),
	OBSOLETE(false),
	UNKNOWN(false);
	
	// -----------------------------------------------------------------------
	private final boolean required;
		
	private TokenRequirement( boolean required) {
		
		this.required = required;
	}

	public boolean isRequired() {
		return required;
	}
}
