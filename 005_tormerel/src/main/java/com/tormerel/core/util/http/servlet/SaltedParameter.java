/*
 * Decrypts a parameter whose plaintext ends with a salt, then returns the plaintext with that salt
 * removed. Decryption is delegated to ProtectedParameter, and the salt comes from the
 * SaltParameter given to withSalt, which must be called before decrypt.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SaltedParameter {

	private HttpParam parameter;

	private SaltParameter salt;

	protected SaltedParameter(HttpParam parameter) {
		this.parameter = parameter;
	}

	public static SaltedParameter of(HttpParam parameter) {
		return new SaltedParameter(parameter);
	}

	/**
	 * Mutates this instance and returns it, so it can be chained after of(...).
	 */
	public SaltedParameter withSalt(SaltParameter salt) {
		this.salt = salt;
		return this;
	}

	public String decrypt() {
		Validate.notNull(parameter, "Argument with parameter must not be null!");
		try {
			return stripSalt(decryptValue());
		} catch (Exception e) {
			Logs.CONTROLLER.error(e);
			throw new IllegalArgumentException(
					String.format("Decrypting parameter <%s> failed!", parameter.getName()));
		}
	}

	private String decryptValue() {
		return ProtectedParameter.of(parameter).decrypt();
	}

	private String stripSalt(String decryptValue) {
		Validate.notNull(salt, "Argument with salt parameter must not be null!");
		// The salt value is compared as text, whatever its type.
		String saltString = String.valueOf(salt.getValue());
		// For example, decrypted "report1234" with salt value 1234 gives "report". Decrypted
		// "report12" with the same salt throws an unchecked exception.
		if (StringUtils.endsWith(decryptValue, saltString)) {
			// The text is cut at the first occurrence of the salt string.
			String result = StringUtils.substringBefore(decryptValue, saltString);
			return result;
		}
		throw ThrowableUtil.newUncheckedException(
				String.format("Salt value '%s' not found in decrypted parameter '%s'.", saltString, decryptValue));
	}

	public String getRawValue() {
		if (parameter == null) {
			return "";
		}
		return parameter.getValue();
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		toStringBuilder.appendSuper(super.toString());
		toStringBuilder.append("salt", salt);
		return toStringBuilder.toString();
	}

}
