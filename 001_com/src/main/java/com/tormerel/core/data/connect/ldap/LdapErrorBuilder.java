/*
 * Turns a failure into an UncheckedException through ThrowableUtil.create, adding LDAP naming
 * details to the message. setCause must be called before build; the message and category may stay
 * null. For a NamingException the resolved and remaining names are appended. For an
 * AuthenticationException the code also tries to read a sub-code from the text of an error 49 and
 * adds its description from LdapErrorCode.
 */
package com.tormerel.core.data.connect.ldap;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.AuthenticationException;
import javax.naming.Name;
import javax.naming.NamingException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class LdapErrorBuilder {

	private ErrorCode category;
	private String message;
	private Throwable cause;

	// Extracts the sub-code reported with an LDAP error 49
	private static final String LDAP_ERROR_CODE_49 = "(.+)error code 49(.+), data (\\p{Alnum}{3}), (.+)]";
	private static final Pattern LDAP_ERROR_49_PATTERN = Pattern.compile(LDAP_ERROR_CODE_49, Pattern.CASE_INSENSITIVE);
	private static final int ERROR_CODE_GROUP_INDEX = 3;

	public LdapErrorBuilder setCause(final Throwable cause) {
		this.cause = cause;
		return this;
	}

	public LdapErrorBuilder setCategory(final ErrorCode category) {
		this.category = category;
		return this;
	}

	public LdapErrorBuilder setMessage(final String message) {
		this.message = message;
		return this;
	}

	public UncheckedException build() {
		// A missing cause fails here with a NullPointerException from Validate.
		Validate.notNull(cause, "Throwable property must not be null!");
		if (isNamingError()) {
			// appendNamingDetails rewrites the message field, so each build call on the same
			// builder appends the details again.
			appendNamingDetails();
		}
		return ThrowableUtil.create(message, cause, category);
	}

	private boolean isNamingError() {
		return cause instanceof NamingException;
	}

	private void appendNamingDetails() {
		final NamingException ne = (NamingException) cause;
		final Name resolved = ne.getResolvedName();
		final Name remaining = ne.getRemainingName();

		final LogBuffer errorBuf = new LogBuffer("LDAP Error")
				.append("Resolved name", resolved == null ? null : resolved.getAll())
				.append("Remaining name", remaining == null ? null : remaining.getAll());

		if (isAuthenticationError(ne)) {
			appendErrorDescription(ne, errorBuf);
		}

		// A blank message is replaced by the buffer text; otherwise the buffer text is joined on
		// with " - ".
		if (!errorBuf.isEmpty()) {
			if (StringUtils.isBlank(message)) {
				message = errorBuf.toString();
			} else {
				message += " - " + errorBuf.toString();
			}
		}
	}

	private static boolean isAuthenticationError(final NamingException ne) {
		return ne instanceof AuthenticationException;
	}

	private static void appendErrorDescription(final NamingException ne, final LogBuffer errorBuf) {
		final Matcher matcher = LDAP_ERROR_49_PATTERN.matcher(ne.toString());
		// When no match is found, nothing is added. An unknown sub-code yields a null description
		// from messageForCode.
		if (matcher.find()) {
			errorBuf.append("description",
					LdapErrorCode.messageForCode(matcher.group(ERROR_CODE_GROUP_INDEX)));
		}
	}

}
