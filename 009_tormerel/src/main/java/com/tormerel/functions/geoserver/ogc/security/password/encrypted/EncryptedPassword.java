package com.tormerel.functions.geoserver.ogc.security.password.encrypted;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

/**
 * A password received encrypted for an environment, WEBOFFICE_USER unless said otherwise (e.g. as a request parameter). It keeps the
 * encrypted text and is decrypted only where the clear password is read, so a value that can not be decrypted fails
 * with a {@link CryptoFailedException} at that place.
 */
public class EncryptedPassword extends Password {

	private final ApplicationEnvironmentType environment;

	/**
	 * @param encryptedValue the password encrypted for the WEBOFFICE_USER environment; blank for no password
	 */
	public EncryptedPassword(String encryptedValue) {
		this(encryptedValue, ApplicationEnvironmentType.WEBOFFICE_USER);
	}

	/**
	 * @param encryptedValue the password encrypted for the environment; blank for no password
	 * @param environment the environment the password was encrypted for
	 */
	protected EncryptedPassword(String encryptedValue, ApplicationEnvironmentType environment) {
		// The superclass holds the encrypted text; it is decrypted only in getDecryptedValue.
		super(encryptedValue);
		this.environment = environment;
	}

	/** The password as received, encrypted ("" when blank). */
	public String getEncryptedValue() {
		// super.toString and not toString, because this class's toString calls getDecryptedValue,
		// which calls back here and would recurse without end.
		return super.toString();
	}

	/**
	 * The clear password; "" when no password was given.
	 *
	 * @throws CryptoFailedException if the value can not be decrypted
	 */
	public String getDecryptedValue() throws CryptoFailedException {
		// A blank password never reaches CryptoUtil, so it cannot fail to decrypt.
		if (isEmpty()) {
			return "";
		}
		return CryptoUtil.decrypt(getEncryptedValue(), environment);
	}

	/** Getting the clear password (see {@link #getDecryptedValue()}). */
	@Override
	public String toString() {
		// Concatenating or printing this object gives the clear password and can throw
		// CryptoFailedException, which is unchecked, as toString declares nothing.
		return getDecryptedValue();
	}
}
