package com.tormerel.core.util.crypto;

import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

/**
 * Encrypts values for an application environment; an injectable form of {@link CryptoUtil}.
 */
public class Encryptor {

	/**
	 * @param value the clear value
	 * @param environment the environment whose key is used
	 * @return the encrypted value
	 * @throws CryptoFailedException if the value can not be encrypted
	 */
	public String encrypt(String value, ApplicationEnvironmentType environment) throws CryptoFailedException {
		// An instance method over the static helper, so the encryptor can be injected. It keeps no
		// state of its own.
		return CryptoUtil.encrypt(value, environment);
	}
}
