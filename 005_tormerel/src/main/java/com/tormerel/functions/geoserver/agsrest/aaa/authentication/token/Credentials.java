/*
 * Narrows the core secret credentials type so that copy returns this package's Credentials.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public interface Credentials extends
		com.tormerel.core.authentication.secret.Credentials {

	@Override
	public Credentials copy();
}
