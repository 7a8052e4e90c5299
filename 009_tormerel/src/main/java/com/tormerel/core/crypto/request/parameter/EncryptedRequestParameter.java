package com.tormerel.core.crypto.request.parameter;

import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A request parameter whose value the client sent encrypted for one application environment.
 * Subclasses with a constructor taking the single encrypted string can be used as JAX-RS
 * parameters; the value is decrypted only when it is asked for.
 */
public abstract class EncryptedRequestParameter {

	private final String encryptedValue;

	private final ApplicationEnvironmentType environment;

	/**
	 * @param encryptedValue
	 *            the value as sent
	 * @param environment
	 *            the environment the value was encrypted for
	 */
	protected EncryptedRequestParameter(final String encryptedValue, final ApplicationEnvironmentType environment) {
		// The value is stored without any check. A value that cannot be decrypted fails only when
		// getDecryptedValue is called.
		this.encryptedValue = encryptedValue;
		this.environment = environment;
	}

	/**
	 * @return the value as sent
	 */
	public String getEncryptedValue() {
		return encryptedValue;
	}

	public ApplicationEnvironmentType getEnvironment() {
		return environment;
	}

	/**
	 * @return the decrypted value
	 * @throws CryptoFailedException
	 *             if the value cannot be decrypted for the environment
	 */
	public String getDecryptedValue() {
		// Decrypts on every call. This parameter caches nothing, so each call repeats the work and
		// can throw CryptoFailedException.
		return CryptoUtil.decrypt(encryptedValue, environment);
	}

	/**
	 * Neither the sent nor the decrypted value is printed.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("environment", environment).toString();
	}
}
