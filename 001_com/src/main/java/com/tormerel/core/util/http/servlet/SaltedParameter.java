package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class is an abstraction for salted parameters.
 */
public class SaltedParameter {

	private HttpParam parameter;
	/**
	 * Stays null until setSalt is called; getUnsaltedValue fails without it.
	 */
	private SaltValue salt;

	protected SaltedParameter(HttpParam parameter) {
		this.parameter = parameter;
	}

	/** Creation of {@link SaltedParameter} object. */
	public static SaltedParameter of(HttpParam parameter) {
		return new SaltedParameter(parameter);
	}

	/** Sets salt for the object. */
	public SaltedParameter setSalt(SaltValue salt) {
		this.salt = salt;
		return this;
	}

	/** Returns raw value decrypted and salt removed. */
	public String getUnsaltedValue() {
		// Every failure below, including a missing salt or a salt mismatch, is rethrown as
		// IllegalArgumentException naming only the parameter.
		Validate.notNull(this.parameter, "Argument with parameter must not be null!");

		try {
			return stripSalt(decrypt());
		} catch (Exception e) {
			Logs.CONTROLLER.error(e);
			throw new IllegalArgumentException(String.format("Decrypting parameter <%s> failed!", parameter.getName()));
		}
	}

	/**
	 * Returns raw value decrypted.
	 *
	 * @see EncryptedParameter#getDecryptedValue()
	 */
	private String decrypt() {
		return EncryptedParameter.of(this.parameter).getDecryptedValue();
	}

	/** Strips the salt from argument value. */
	private String stripSalt(String value) {
		Validate.notNull(salt, "Argument with salt parameter must not be null!");
		String saltStr = String.valueOf(salt.getValue());
		// The decrypted text must end with the decimal salt: with salt 42, "abc42" passes while
		// "abc" is rejected.
		if (!StringUtils.endsWith(value, saltStr)) {
			throw ThrowableUtil.create(String.format("Salt value '%s' not found in decrypted parameter '%s'.", saltStr, value));
		}
		// Removes only the trailing salt; with salt 42, "x42y42" gives "x42y".
		return StringUtils.removeEnd(value, saltStr);
	}

	/** Returns raw value of parameter. If argument parameter was not initialized, empty string is returned. */
	public String getRawValue() {
		if (this.parameter == null) {
			return "";
		}

		return parameter.getValue();
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// super.toString is Object's identity string; the parameter itself is not printed.
		b.appendSuper(super.toString());
		b.append("salt", salt);
		return b.toString();
	}

}
