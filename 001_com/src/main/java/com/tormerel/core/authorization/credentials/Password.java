package com.tormerel.core.authorization.credentials;

import org.apache.commons.lang3.StringUtils;

/** Password value with masking in logging. */
public class Password {
	private final String value;


	/** Creating a clone of the password object. */
	public Password(Password password) {
		// A null source gives a null value, unlike the String constructor.
		if (password == null) {
			this.value = null;
		} else {
			this.value = password.toString();
		}
	}

	/**
	 * Null or whitespace-only input is stored as "", so this constructor never leaves the value
	 * null.
	 */
	public Password(String value) {
		if (StringUtils.isBlank(value)) {
			this.value = "";
		} else {
			this.value = value;
		}
	}


	/**
	 * Goes through the String constructor, so the value is "" rather than null.
	 */
	public static Password empty() {
		return new Password((String) null);
	}


	/**
	 * Getting a user friendly value for logging etc.
	 *
	 * @return masked password
	 */
	public String masked() {
		return "***";
	}

	public boolean isEmpty() {
		return StringUtils.isBlank(value);
	}

	/** Getting the password; the same as {@link #toString()}. */
	public String getValue() {
		return toString();
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Password other = (Password) obj;
		// Non-null values are compared after trimming, so " a" equals "a".
		if (value == null) {
			if (other.value != null)
				return false;
		}
		else if (other.value == null || !value.trim().equals(other.value.trim()))
			return false;
		return true;
	}

	/** Getting the password. */
	@Override
	public String toString() {
		return value;
	}
}
