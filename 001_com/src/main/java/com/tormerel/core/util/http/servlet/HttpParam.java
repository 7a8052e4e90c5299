/*
 * Holds all values of one HTTP parameter in two forms: the raw strings as received, and decoded
 * strings in which each value that charset guessing reports as UTF-8 is re-decoded. Raw values
 * keep every entry in order, duplicates and nulls included. Decoded values are a LinkedHashSet, so
 * equal results collapse and first-seen order is kept. The single-value getters return the first
 * entry and log at debug level when more exist, hiding the values when the name marks them as
 * sensitive.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.ByteUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HttpParam {

	private final String						name;
	private final List<String>					rawValues;
	/**
	 * Example: values {"a", "a", "null"} give three raw entries but decoded {"a", null}.
	 */
	private final java.util.Set<String>			decodedValues;

	HttpParam(String name, String[] values) {
		this.name = name;
		int len = 0;
		// A null array yields an empty parameter whose single-value getters return null.
		if (values != null) {
			len = values.length;
		}
		this.rawValues = new ArrayList<>(len);
		this.decodedValues = new LinkedHashSet<>(len);
		if (values != null) {
			collectValues(values);
		}
	}

	private void collectValues(String[] values) {
		for (String rawValue : values) {
			rawValues.add(rawValue);
			// The string literal "null" is treated like a missing value.
			String decodedValue = null;
			if (rawValue == null || "null".equals(rawValue)) {
				decodedValue = null;
			} else {
				Object input = wrapValue(rawValue);
				TextEncoding detected = TextUtil.guessCharset(input, ByteUtil.ETextByteRetrieval.CODEPOINTS);
				if (detected == TextEncoding.UTF_8) {
					decodedValue = TextUtil.decodeUtf8Ex(input, ByteUtil.ETextByteRetrieval.CODEPOINTS);
				} else {
					decodedValue = rawValue;
				}
			}
			decodedValues.add(decodedValue);
		}
	}

	private Object wrapValue(String rawValue) {
		// sensitive values are wrapped as password
		if (isSensitive()) {
			return new Password(rawValue);
		} else {
			return rawValue;
		}
	}

	private boolean isSensitive() {
		// Case-sensitive substring test, so "userPassword" is not matched but "new_password" and
		// "pwd2" are.
		return name.contains("password") || name.contains("pwd");
	}

	public static HttpParam create(String name, String value) {
		return new HttpParam(name, new String[] { value });
	}

	public String getName() {
		return name;
	}

	public String[] getRawValues() {
		return Objects.getAsStringArray(rawValues);
	}

	public String[] getDecodedValues() {
		return Objects.getAsStringArray(decodedValues.stream().collect(Collectors.toList()));
	}

	/**
	 * Counts raw values, so it is true for a=x&a=x even though only one decoded value exists.
	 */
	public boolean hasManyValues() {
		return rawValues.size() > 1;
	}

	public String getRawValue() {
		if (rawValues.isEmpty()) {
			return null;
		}
		logMultipleRawValues();

		return rawValues.get(0);
	}

	public String getValue() {
		// The returned first decoded value may itself be null when the first raw value was null or
		// "null".
		if (decodedValues.isEmpty()) {
			return null;
		}
		logMultipleDecodedValues();

		// return always the first decoded value
		return decodedValues.stream().collect(Collectors.toList()).get(0);
	}

	private void logMultipleRawValues() {
		if (hasManyValues() && Logs.CONTROLLER.isDebugEnabled()) {
			Logs.CONTROLLER.debug("The HTTP parameter '" + getName() + "' has more than 1 (raw) value: " + (isSensitive() ? "[hidden]" : rawValues.toString()) + ". The very first one will be used.");
		}
	}

	private void logMultipleDecodedValues() {
		if (decodedValues.size() > 1 && Logs.CONTROLLER.isDebugEnabled()) {
			Logs.CONTROLLER.debug("The HTTP parameter '" + getName() + "' has more than 1 (decoded) value: " + (isSensitive() ? "[hidden]" : decodedValues.toString()) + ". The very first one will be used.");
		}
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("name", name);
		builder.append("rawValues", ArrayUtils.toString(rawValues));
		builder.append("decodedValues", ArrayUtils.toString(decodedValues));
		return builder.toString();
	}
}
