/*
 * Token states, each flagged as usable or not; only REQUIRED is usable.
 */
package com.tormerel.functions.geoserver.agsrest.token;

public enum TokenStatus {

	REQUIRED(true),
	OBSOLETE(false),
	UNKNOWN(false);

	private final boolean usable;


	TokenStatus(final boolean usable) {
		this.usable = usable;
	}


	public boolean isUsable() {
		return usable;
	}
}
