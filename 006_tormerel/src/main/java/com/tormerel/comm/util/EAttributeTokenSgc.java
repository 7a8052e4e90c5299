/*
 * Named placeholders for @name@ markers in templates, each replacing every occurrence of its
 * marker with a literal value. PASSWORD differs from the rest: its value goes through
 * PasswordCrypto.encrypt with the WEBOFFICE_USER environment before the shared replace runs.
 */
package com.tormerel.comm.util;

import com.tormerel.crypto.ApplicationEnvironment;
import com.tormerel.util.PasswordCrypto;

import java.util.regex.Matcher;

public enum EAttributeTokenSgc implements IAttributeToken {

	LOG_CATEGORY("log_category"),

	LOG_LEVEL("log_level"),

	ENDPOINT("endpoint"),

	USERNAME("username"),

	/**
	 * Encrypts first, so the template receives the encrypted text instead of the plain password.
	 */
	PASSWORD("password") {
		@Override
		public String replace(final String value, final String input) {
			return super.replace(PasswordCrypto.encrypt(value, ApplicationEnvironment.WEBOFFICE_USER), input);
		}
	},

	ID_TRANSACTION("id_transaction"),

	TIME_TRANSACTION("time_transaction");

	private final String value;

	private EAttributeTokenSgc(final String value) {
		this.value = value;
	}

	@Override
	public String getName() {
		return value;
	}

	@Override
	public String replace(final String value, final String input) {
		// Replaces every @name@ occurrence; the value is inserted literally.
		return input.replaceAll(AttributeToken.toToken(this), Matcher.quoteReplacement(value));
	}

}
