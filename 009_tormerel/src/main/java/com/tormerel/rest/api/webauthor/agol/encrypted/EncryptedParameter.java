package com.tormerel.rest.api.webauthor.agol.encrypted;

import com.tormerel.core.crypto.request.parameter.EncryptedRequestParameter;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

/**
 * Encrypted request parameter for the webauthor application (AGOL scope).
 */
public class EncryptedParameter extends EncryptedRequestParameter {

	/**
	 * Constructor.
	 * 
	 * @param encryptedValue
	 *            the encrypted value
	 */
	public EncryptedParameter(String encryptedValue) {
		// Decryption is bound to the WEBOFFICE_ADMIN environment type for every instance of this
		// class.
		super(encryptedValue, ApplicationEnvironmentType.WEBOFFICE_ADMIN);
	}
}
