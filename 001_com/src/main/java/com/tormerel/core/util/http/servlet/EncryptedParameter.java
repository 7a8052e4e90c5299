package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class is an abstraction for encrypted parameters.
 */
public class EncryptedParameter {

	/**
	 * May be null; getRawValue then returns an empty string, while getDecryptedValue throws.
	 */
	private HttpParam parameter;

	private EncryptedParameter(HttpParam parameter) {
		this.parameter = parameter;
	}

	/** Creation of {@link EncryptedParameter} object. */
	public static EncryptedParameter of(HttpParam parameter) {
		return new EncryptedParameter(parameter);
	}

	/** Returns value decrypted using {@link CryptoUtil#decrypt(String, ApplicationEnvironmentType)}. */
	public String getDecryptedValue() {
		Validate.notNull(parameter, "Argument with parameter must not be null!");

		try {
			// Decryption uses the WEBOFFICE_USER environment; a value encrypted for another
			// environment ends in the failure branch below.
			return CryptoUtil.decrypt(parameter.getValue(), ApplicationEnvironmentType.WEBOFFICE_USER);
		} catch (CryptoFailedException e) {
			Logs.CONTROLLER.error(e);
			// The message names only the parameter, never its value; the crypto cause is logged
			// before this.
			throw new IllegalArgumentException(String.format("Decrypting parameter <%s> failed!", parameter.getName()));
		}
	}

	/** Returns raw value of parameter. If argument parameter was not initialized, empty string is returned. */
	public String getRawValue() {
		if (parameter == null) {
			return "";
		}

		return parameter.getValue();
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("parameter", parameter);
		return b.toString();
	}

}
