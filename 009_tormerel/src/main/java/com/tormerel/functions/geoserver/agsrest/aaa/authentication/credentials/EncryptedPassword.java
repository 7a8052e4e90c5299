package com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials;

import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

/**
 * A password received encrypted for the WEBOFFICE_ADMIN environment, as the author's requests send the passwords of
 * ArcGIS servers, print services and database connections.
 */
public class EncryptedPassword extends com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword {

	/**
	 * @param encryptedValue the password encrypted for the WEBOFFICE_ADMIN environment; blank for no password
	 */
	public EncryptedPassword(String encryptedValue) {
		super(encryptedValue, ApplicationEnvironmentType.WEBOFFICE_ADMIN);
	}
}
