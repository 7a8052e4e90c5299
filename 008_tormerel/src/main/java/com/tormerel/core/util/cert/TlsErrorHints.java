package com.tormerel.core.util.cert;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.cert.errors.CertificateErrors;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.i18n.I18nMessages;

import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import org.apache.commons.lang3.StringUtils;

/**
 * Detects TLS/certificate problems in exception chains and builds user-facing
 * hint messages.
 */
public final class TlsErrorHints {

	/** Safety bound against malformed (e.g. self-referencing) cause chains. */
	private static final int MAX_CAUSE_DEPTH = 20;

	private static final Pattern CERT_PATH_VALIDATION_PATTERN = Pattern
			.compile("(?i)CertPathValidatorException|PKIX path validation failed|validity check failed");

	private static final Pattern NO_CERT_PATH_PATTERN = Pattern
			.compile("(?i)unable to find valid certification path|CertPathBuilderException|PKIX path building failed");

	private static final Pattern SSL_HANDSHAKE_PATTERN = Pattern.compile(
			"(?i)SSLHandshakeException|SSLPeerUnverifiedException|PKIX path|javax\\.net\\.ssl\\.SSLException");

	private TlsErrorHints() {
	}

	/**
	 * Determines whether the given {@link Throwable} is a certificate/TLS error.
	 *
	 * @param throwable The throwable to inspect.
	 * @return <code>true</code> if the given error is a certificate/TLS error.
	 */
	public static boolean isCertificateError(Throwable throwable) {
		return detectErrorMessage(throwable) != null;
	}

	/**
	 * Builds a hint message if the given connection error is a certificate/TLS
	 * problem.
	 *
	 * @param throwable The throwable to inspect.
	 * @param description The description of the failed connection.
	 * @param language The language of the hint.
	 * @return An optional containing the hint message, empty if no certificate/TLS
	 *         error was found.
	 * @see TlsErrorHints#detectErrorMessage(Throwable)
	 */
	public static Optional<String> findHint(Throwable throwable, String description,
			ELanguage language) {
		String errorMessage = detectErrorMessage(throwable);
		if (errorMessage == null) {
			return Optional.empty();
		}
		return Optional.of(buildHint(errorMessage, description, language));
	}

	/**
	 * A blank description is replaced by "Connection failed" so the hint template always gets a
	 * first argument.
	 */
	public static String buildHint(String errorMessage, String description, ELanguage language) {
		String userDescription = StringUtils.isBlank(description) ? "Connection failed" : description;
		return I18nMessages.getInstance().getLocalizedMessage(language, "SERVER.ERROR.CERTIFICATE_SELF_SERVICE_HINT",
				userDescription, errorMessage);
	}

	/**
	 * Searches the cause chain for SSL-exceptions, certificate-exceptions and
	 * finally the message text(s).
	 */
	private static String detectErrorMessage(Throwable throwable) {
		if (throwable == null) {
			return null;
		}

		// SSLException is checked first, so a chain holding both an SSLException and a deeper
		// CertPath exception gets the SSL-derived message; reordering these checks changes which
		// hint users see.
		Throwable sslException = findCause(throwable, SSLException.class);
		if (sslException != null) {
			return CertificateErrors.fromSslException(sslException).getFullDetailMessage();
		}

		// A missing path to a trust anchor is reported before validator failures because both may
		// sit in the same chain.
		Throwable noChain = findCause(throwable, CertPathBuilderException.class);
		if (noChain != null) {
			return CertificateErrors.messageFor(CLIENT_ERROR_CODE.TLS_CHECK_NO_CERTIFICATION_PATH);
		}

		Throwable untrusted = findCause(throwable, CertPathValidatorException.class);
		if (untrusted != null) {
			return CertificateErrors.validationFailed().getFullDetailMessage();
		}

		Throwable certException = findCause(throwable, CertificateException.class);
		if (certException != null) {
			return CertificateErrors.certificateError(certException, null).getFullDetailMessage();
		}

		// Fallback when no typed exception is in the chain, for example when the TLS error has
		// been wrapped or rethrown as a plain message.
		return matchErrorMessage(concatMessages(throwable));
	}

	private static String matchErrorMessage(String messages) {
		if (StringUtils.isBlank(messages)) {
			return null;
		}
		// Patterns are tried from most to least specific; SSL_HANDSHAKE_PATTERN also matches "PKIX
		// path", so it must stay last or it would hide the two more precise results.
		if (CERT_PATH_VALIDATION_PATTERN.matcher(messages).find()) {
			return CertificateErrors.validationFailed().getFullDetailMessage();
		}
		if (NO_CERT_PATH_PATTERN.matcher(messages).find()) {
			return CertificateErrors.messageFor(CLIENT_ERROR_CODE.TLS_CHECK_NO_CERTIFICATION_PATH);
		}
		if (SSL_HANDSHAKE_PATTERN.matcher(messages).find()) {
			return CertificateErrors.certificateError((Throwable) null, "SSL/TLS error").getFullDetailMessage();
		}
		return null;
	}

	/** All messages in the cause chain in one string. */
	private static String concatMessages(Throwable throwable) {
		StringBuilder sb = new StringBuilder();
		int depth = 0;
		Throwable current = throwable;
		// Bounded by MAX_CAUSE_DEPTH, so at most 20 messages are joined, each followed by one
		// space.
		while (current != null && depth++ < MAX_CAUSE_DEPTH) {
			if (current.getMessage() != null) {
				sb.append(current.getMessage()).append(' ');
			}
			Throwable cause = current.getCause();
			// A throwable whose cause is itself ends the walk here; longer cycles are stopped only
			// by the depth bound.
			current = (cause == current) ? null : cause;
		}
		return sb.toString();
	}

	/** The first instance of the given type anywhere in the cause chain, or {@code null}. */
	private static Throwable findCause(Throwable throwable,
			Class<? extends Throwable> type) {
		int depth = 0;
		Throwable current = throwable;
		// Same depth bound as concatMessages; only the first 20 links of the chain are searched.
		while (current != null && depth++ < MAX_CAUSE_DEPTH) {
			if (type.isInstance(current)) {
				return current;
			}
			Throwable cause = current.getCause();
			current = (cause == current) ? null : cause;
		}
		return null;
	}
}
