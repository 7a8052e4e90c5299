/*
 * Wraps one HttpParam whose value is ciphertext and decrypts it through CryptoUtil in the
 * WEBOFFICE_USER environment. A failed decryption is logged and rethrown as an
 * IllegalArgumentException naming the parameter.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ProtectedParameter {

	private HttpParam parameter;

	private ProtectedParameter(HttpParam parameter) {
		this.parameter = parameter;
	}

	public static ProtectedParameter of(HttpParam parameter) {
		return new ProtectedParameter(parameter);
	}

	public String decrypt() {
		// A null parameter fails here with a NullPointerException before any decryption is tried.
		Validate.notNull(parameter, "Argument with parameter must not be null!");
		try {
			return CryptoUtil.decrypt(parameter.getValue(), ApplicationEnvironmentType.WEBOFFICE_USER);
		} catch (CryptoFailedException e) {
			Logs.CONTROLLER.error(e);
			throw new IllegalArgumentException(
					String.format("Decrypting parameter <%s> failed!", parameter.getName()));
		}
	}

	public String getRawValue() {
		// Unlike decrypt, a missing parameter yields an empty string instead of an exception.
		if (parameter == null) {
			return "";
		}
		return parameter.getValue();
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		toStringBuilder.append("parameter", parameter);
		return toStringBuilder.toString();
	}

}
