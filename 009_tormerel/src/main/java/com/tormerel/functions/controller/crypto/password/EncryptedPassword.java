package com.tormerel.functions.controller.crypto.password;

import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

/**
 * A password received encrypted for the WEBOFFICE_UMDB environment, as the GeoOffice Online requests send the password
 * of the GeoOffice Online account.
 */
public class EncryptedPassword extends com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword {

	/**
	 * @param encryptedValue the password encrypted for the WEBOFFICE_UMDB environment; blank for no password
	 */
	public EncryptedPassword(String encryptedValue) {
		// Fixes the environment, so every password of this type goes with the WEBOFFICE_UMDB key
		// and never the admin one.
		super(encryptedValue, ApplicationEnvironmentType.WEBOFFICE_UMDB);
	}
}
