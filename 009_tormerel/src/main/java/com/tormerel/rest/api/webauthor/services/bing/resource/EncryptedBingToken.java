package com.tormerel.rest.api.webauthor.services.bing.resource;

import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import org.apache.commons.lang3.StringUtils;

/**
 * A Bing token received encrypted for the WEBOFFICE_USER environment (the bing_token request
 * parameter); it is decrypted where it is read.
 */
public class EncryptedBingToken {

	private final String encryptedValue;

	/**
	 * @param encryptedValue the token encrypted for the WEBOFFICE_USER environment
	 */
	public EncryptedBingToken(String encryptedValue) {
		this.encryptedValue = encryptedValue;
	}

	public String getEncryptedValue() {
		return encryptedValue;
	}

	/**
	 * The clear token; "" when none was given.
	 *
	 * @throws CryptoFailedException if the value can not be decrypted
	 */
	public String getDecryptedValue() throws CryptoFailedException {
		// Null, empty or whitespace-only values give "" without decrypting, so a missing token
		// never throws CryptoFailedException.
		if (StringUtils.isBlank(encryptedValue)) {
			return "";
		}
		return CryptoUtil.decrypt(encryptedValue, ApplicationEnvironmentType.WEBOFFICE_USER);
	}

	/** The token as received, encrypted; the clear token is read with {@link #getDecryptedValue()}. */
	@Override
	public String toString() {
		// Never decrypts, so printing or logging the token shows only the encrypted text. It is
		// null when constructed with null.
		return encryptedValue;
	}
}
