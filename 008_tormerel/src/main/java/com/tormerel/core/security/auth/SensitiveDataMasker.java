/*
 * Replaces secret values in text with the fixed MASK. The secrets are password parameters, quoted
 * password values, a case-insensitive list of key and token parameter names, and Password or
 * Passwort elements. Each public method picks one precompiled pattern. The shared helper returns
 * blank input, or input that lacks a literal marker, unchanged; otherwise it rewrites every match,
 * keeping the prefix and terminator groups.
 */
package com.tormerel.core.security.auth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SensitiveDataMasker {

	public static final String MASK = "***";

	/**
	 * The third group keeps the terminator, so "password=abc&x=1" becomes "password=***&x=1".
	 */
	private static final Pattern PASSWORD_PARAM_PATTERN = Pattern.compile("(password=)([^&\\s]*)(\\s|&|$)");
	private static final Pattern QUOTED_PASSWORD_PATTERN = Pattern.compile("(password=\")([^\"]*)(\")");
	/**
	 * The first group must start at the beginning of the text or at a delimiter, so "?apikey=1"
	 * matches but "mykey=1" does not. The value stops at &, whitespace, a quote or #, so
	 * "a=1&token=xyz#f" becomes "a=1&token=***#f".
	 */
	private static final Pattern SENSITIVE_PARAM_PATTERN = Pattern
			.compile("(?i)((?:^|[?&;\\s\"'])(?:password|pwd|key|apikey|api_key|token|access_token|client_secret|secret|sig|signature)=)([^&\\s\"'#]*)");

	private static final Pattern PASSWORD_TAG_PATTERN = Pattern.compile("(Password>)([^<]*)(</)");
	private static final Pattern PASSWORT_TAG_PATTERN = Pattern.compile("(Passwort>)([^<]*)(</)");

	private SensitiveDataMasker() {
	}

	public static String maskPassword(final String input) {
		return maskWithPattern(PASSWORD_PARAM_PATTERN, input, "password=");
	}

	/**
	 * Null stays null; any other object is masked through its String.valueOf form.
	 */
	public static String maskPassword(final Object value) {
		return value == null ? null : maskPassword(String.valueOf(value));
	}

	public static String maskSensitiveParams(final String input) {
		// Input with no '=' cannot match, so it is returned without running the regex.
		if (StringUtils.isBlank(input) || input.indexOf('=') < 0) {
			return input;
		}

		Matcher matcher = SENSITIVE_PARAM_PATTERN.matcher(input);
		if (!matcher.find()) {
			return input;
		}

		// This pattern has only two groups, so the replacement keeps $1 and drops the value.
		return matcher.replaceAll("$1" + MASK);
	}

	public static String maskQuotedPassword(final String input) {
		return maskWithPattern(QUOTED_PASSWORD_PATTERN, input, "password=");
	}

	public static String maskPasswordElement(final String input) {
		return maskWithPattern(PASSWORD_TAG_PATTERN, input, "Password>");
	}

	public static String maskPasswortElement(final String input) {
		return maskWithPattern(PASSWORT_TAG_PATTERN, input, "Passwort>");
	}

	private static String maskWithPattern(final Pattern pattern, final String input, final String token) {
		// The marker check is case-sensitive, so "PASSWORD=x" comes back unchanged.
		if (StringUtils.isBlank(input) || !input.contains(token)) {
			return input;
		}

		Matcher matcher = pattern.matcher(input);
		if (!matcher.find()) {
			return input;
		}

		// replaceAll resets the matcher, so the match already found is also replaced; for example
		// "<Password>s</Password>" becomes "<Password>***</Password>".
		return matcher.replaceAll("$1" + MASK + "$3");
	}

}
