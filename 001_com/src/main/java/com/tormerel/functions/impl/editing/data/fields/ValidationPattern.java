/*
 * Turns an edit field's validation setting into a regular expression string, returned by toString.
 * EMAIL, URL and FILENAME map to fixed patterns, and FORMAT derives a pattern from the configured
 * format text.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.project.Validation_Type_List;
import com.tormerel.core.util.ThrowableUtil;

class ValidationPattern {

	private static final String URL_REGEX = "(ht|f)tp(s?)://[a-zA-Z0-9-\\._]*\\.[a-zA-Z]{2,4}(\\/.*)?";
	private static final String FILENAME_REGEX = "[^\\\\/:\\*\\?\"<>\\|]*\\.[^\\\\/:\\*\\?\"<>\\|]{2,4}";
	private static final String EMAIL_REGEX = "([a-zA-Z0-9_~\\-\\.]+)@([a-zA-Z0-9.-]+)\\.[a-zA-Z0-9]{2,4}";

	private final EditInputField<?> field;

	ValidationPattern(EditInputField<?> field) {
		this.field = field;
	}

	@Override
	public String toString() {
		// A missing field or config gives null, not an exception.
		if ((field == null) || (field.getConfig() == null))
			return null;

		if (field.getConfig().getValidation_Type() == Validation_Type_List.FORMAT) {
			// FORMAT with no format text also gives null.
			return (field.getConfig().getFormat() == null) ? null : convertToRegex(field.getConfig().getFormat());

		} else {
			switch (field.getConfig().getValidation_Type()) {
			case EMAIL:
				return EMAIL_REGEX;

			case URL:
				return URL_REGEX;

			case FILENAME:
				return FILENAME_REGEX;

			// Any type other than FORMAT, EMAIL, URL or FILENAME fails here.
			default:
				throw ThrowableUtil.create("unhandled validation type (" + field.getConfig().getValidation_Type() + ")", null);
			}
		}
	}

	/**
	 * Escapes regex metacharacters, then turns \c into any character and \n into a digit. The dot
	 * is escaped first so the dot made for \c stays a wildcard; for example, \n\n.\c becomes
	 * \d\d\..
	 */
	private static String convertToRegex(String format) {
		return format
				.replaceAll("\\.", "\\\\.")
				.replaceAll("\\*", "\\\\*")
				.replaceAll("\\+", "\\\\+")
				.replaceAll("\\/", "\\\\/")
				.replaceAll("\\?", "\\\\?")
				.replaceAll("\\$", "[\\$]")
				.replaceAll("\\^", "[\\\\^]")
				.replaceAll("\\|", "\\\\|")
				.replaceAll("\\(", "\\\\(")
				.replaceAll("\\)", "\\\\)")
				.replaceAll("\\\\c", ".")
				.replaceAll("\\\\n", "\\\\d");
	}
}
