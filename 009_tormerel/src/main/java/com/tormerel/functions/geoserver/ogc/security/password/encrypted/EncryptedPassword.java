package com.tormerel.functions.geoserver.ogc.security.password.encrypted;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

/**
 * A password received encrypted for the WEBOFFICE_USER environment (e.g. as a request parameter). It keeps the
 * encrypted text and is decrypted only where the clear password is read, so a value that can not be decrypted fails
 * with a {@link CryptoFailedException} at that place.
 */
public class EncryptedPassword extends Password {

	/**
	 * @param encryptedValue the password encrypted for the WEBOFFICE_USER environment; blank for no password
	 */
	public EncryptedPassword(String encryptedValue) {
		super(encryptedValue);
	}

	/** The password as received, encrypted ("" when blank). */
	public String getEncryptedValue() {
		return super.toString();
	}

	/**
	 * The clear password; "" when no password was given.
	 *
	 * @throws CryptoFailedException if the value can not be decrypted
	 */
	public String getDecryptedValue() throws CryptoFailedException {
		if (isEmpty()) {
			return "";
		}
		return CryptoUtil.decrypt(getEncryptedValue(), ApplicationEnvironmentType.WEBOFFICE_USER);
	}

	/** Getting the clear password (see {@link #getDecryptedValue()}). */
	@Override
	public String toString() {
		return getDecryptedValue();
	}
}
