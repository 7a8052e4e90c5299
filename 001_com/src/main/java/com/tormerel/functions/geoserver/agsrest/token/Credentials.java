package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Narrows the core credentials type and adds copy, which returns an independent duplicate.
 */
public interface Credentials extends com.tormerel.core.authorization.credentials.Credentials {

	/**
	 * Creates a copy of this credential object
	 * 
	 * @return A new credential object with duplicated values
	 */
	Credentials copy();
}
