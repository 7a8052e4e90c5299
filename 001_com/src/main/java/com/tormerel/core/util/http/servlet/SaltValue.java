/*
 * Holds a long salt read from an HttpParam's raw value. of() rejects a null parameter and any
 * value that does not parse as a long before building the object, so the constructor's second
 * parse does not fail.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.Cached;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_LONG, name = "Salt parameters")
public class SaltValue {

	private long value;

	private SaltValue(HttpParam param) {
		this.value = Long.parseLong(param.getRawValue());
	}

	/** Creation of {@link SaltValue} object. */
	public static SaltValue of(HttpParam param) {
		Validate.notNull(param, "Parameter with \"salt\" must not be null!");
		// "1500" passes. "15a", a value beyond the long range, or a null raw value (Long.parseLong
		// throws NumberFormatException for null) is logged and turned into
		// IllegalArgumentException.
		validateNumber(param.getRawValue());

		return new SaltValue(param);
	}

	/** Checks if the argument value can be parsed as a long number. */
	private static void validateNumber(String value) {
		try {
			Long.parseLong(value);
		} catch (NumberFormatException e) {
			Logs.CONTROLLER.error(e);
			throw new IllegalArgumentException("Parameter value with \"salt\" must be a number!");
		}
	}

	public long getValue() {
		return value;
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("value", value);
		return b.toString();
	}

}
