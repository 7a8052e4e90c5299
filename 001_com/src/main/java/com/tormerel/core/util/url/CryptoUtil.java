/*
 * Each method encrypts or decrypts a string for the given environment through the shared
 * CryptoFacade, writes any warning from the result to the AUTHORIZATION logger at debug level, and
 * returns the result's string.
 */
package com.tormerel.core.util.url;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFacade;
import com.tormerel.weboffice.commons.crypto.CryptoResult;

public class CryptoUtil {

	public static String encrypt(String string, ApplicationEnvironmentType env) {

		CryptoResult result = CryptoFacade.INSTANCE.encrypt(string, env);
		if (result.containsWarning()) {
			Logs.AUTHORIZATION.debug(result.getWarning());
		}

		// A warning does not stop the call; the string is returned whether or not one was present.
		return result.getString();
	}

	public static String decrypt(String string, ApplicationEnvironmentType env) {

		CryptoResult result = CryptoFacade.INSTANCE.decrypt(string, env);
		if (result.containsWarning()) {
			Logs.AUTHORIZATION.debug(result.getWarning());
		}

		return result.getString();
	}

}
