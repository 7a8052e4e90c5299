package com.tormerel.core.util.net.admin;

import com.tormerel.core.util.cert.TlsErrorHints;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.i18n.I18nMessages;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Classifies admin access connectivity failures and maps them to generic,
 * self-service hint messages: wrong credentials, the endpoint not being
 * reachable, the admin API path not existing on the target, or a malformed
 * URL. Certificate problems are handed off to {@link TlsErrorHints}.
 */
public final class AdminAccessHints {

    private static final String KEY_WRONG_CREDENTIALS = "SERVER.ERROR.ADMIN_ACCESS_WRONG_CREDENTIALS";
    private static final String KEY_ENDPOINT_NOT_REACHABLE = "SERVER.ERROR.ADMIN_ACCESS_ENDPOINT_NOT_REACHABLE";
    private static final String KEY_API_NOT_FOUND = "SERVER.ERROR.ADMIN_ACCESS_API_NOT_FOUND";
    private static final String KEY_MALFORMED_URL = "SERVER.ERROR.ADMIN_ACCESS_MALFORMED_URL";
    private static final int MAX_CAUSE_DEPTH = 20;

    private static final Pattern UNAUTHORIZED_PATTERN =
            Pattern.compile("(?i)\\bHTTP\\s*401\\b|\\bunauthorized\\b");
    private static final Pattern FORBIDDEN_PATTERN =
            Pattern.compile("(?i)\\bHTTP\\s*403\\b|\\bforbidden\\b");
    private static final Pattern NOT_FOUND_PATTERN =
            Pattern.compile("(?i)\\bHTTP\\s*404\\b");
    private static final Pattern UNREACHABLE_PATTERN =
            Pattern.compile("(?i)connection refused|connect timed out|\\btimed out\\b|unknown host|no route to host"
                    + "|ConnectException|SocketTimeoutException|UnknownHostException");
    private static final Pattern MALFORMED_PATTERN =
            Pattern.compile("(?i)MalformedURLException|\\berror at index \\d+ in\\b");

    private AdminAccessHints() {
    }

    /**
     * Returns {@code true} if the given throwable chain can be mapped to a
     * self-service hint (a known connectivity failure class or a certificate
     * problem), {@code false} otherwise.
     *
     * @param throwable the failure
     * @return {@code true} if a self-service hint can be produced
     */
    public static boolean isKnownError(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // Certificate errors are checked before classify so TLS failures get the TLS hint, not a
        // generic connectivity one.
        if (TlsErrorHints.isCertificateError(throwable)) {
            return true;
        }

        return classify(throwable) != null;
    }

    /**
     * Inspects a failure and returns a translated, categorized hint
     * when the error can be self-served, or an empty {@link Optional}
     * if it cannot be classified.
     *
     * @param throwable the failure
     * @param target    the target endpoint
     * @param language  the language to produce the message in
     * @return the categorized hint, or empty if it cannot be classified
     */
    public static Optional<String> toMessage(final Throwable throwable, final String target,
            final ELanguage language) {
        if (throwable == null) {
            return Optional.empty();
        }

        if (TlsErrorHints.isCertificateError(throwable)) {
            return TlsErrorHints.findHint(throwable, target, language);
        }

        final ErrorKind kind = classify(throwable);
        if (kind == null) {
            return Optional.empty();
        }

        return Optional.of(formatHint(
                I18nMessages.getInstance().getMessage(language, kind.messageKey), target, language));
    }

    /**
     * Formats a categorized hint message around the target.
     *
     * @param message  the categorized hint body
     * @param target   the target endpoint
     * @param language the language to produce the message in
     * @return the formatted hint message
     */
    public static String formatHint(final String message, final String target, final ELanguage language) {
        // A blank target is replaced by a fixed English text whatever the language.
        final String shownTarget = StringUtils.isBlank(target) ? "Connection failed" : target;
        return I18nMessages.getInstance().getMessage(language, "SERVER.ERROR.ADMIN_ACCESS_SELF_SERVICE_HINT", shownTarget, message);
    }

    private static ErrorKind classify(final Throwable throwable) {
        // The typed cause checks run before message text matching; a malformed URL anywhere in the
        // chain outranks a connection failure.
        if (findCause(throwable, MalformedURLException.class) != null) {
            return ErrorKind.MALFORMED_URL;
        }

        if (findCause(throwable, ConnectException.class) != null
                || findCause(throwable, SocketTimeoutException.class) != null
                || findCause(throwable, UnknownHostException.class) != null
                || findCause(throwable, NoRouteToHostException.class) != null) {
            return ErrorKind.ENDPOINT_NOT_REACHABLE;
        }

        return classifyText(joinMessages(throwable));
    }

    private static ErrorKind classifyText(final String text) {
        if (StringUtils.isBlank(text)) {
            return null;
        }

        // The text rules are ordered so that a message mentioning both HTTP 401 and a timeout is
        // reported as wrong credentials, not unreachable.
        if (MALFORMED_PATTERN.matcher(text).find()) {
            return ErrorKind.MALFORMED_URL;
        }

        if (UNAUTHORIZED_PATTERN.matcher(text).find() || FORBIDDEN_PATTERN.matcher(text).find()) {
            return ErrorKind.WRONG_CREDENTIALS;
        }

        if (NOT_FOUND_PATTERN.matcher(text).find()) {
            return ErrorKind.API_NOT_FOUND;
        }

        if (UNREACHABLE_PATTERN.matcher(text).find()) {
            return ErrorKind.ENDPOINT_NOT_REACHABLE;
        }

        return null;
    }

    private static String joinMessages(final Throwable throwable) {
        final StringBuilder completeMessage = new StringBuilder();

        Throwable current = throwable;
        int level = 0;
        // The depth cap stops after 20 levels, which guards against cause cycles longer than one
        // step; the self-reference check covers the one-step case.
        while (current != null && level++ < MAX_CAUSE_DEPTH) {
            if (current.getMessage() != null) {
                // Messages are joined with spaces so the word-boundary patterns can still match
                // across separate causes.
                completeMessage.append(current.getMessage()).append(' ');
            }

            final Throwable cause = current.getCause();
            current = (cause == current) ? null : cause;
        }

        return completeMessage.toString();
    }

    private static Throwable findCause(final Throwable throwable, final Class<? extends Throwable> type) {
        Throwable current = throwable;
        int level = 0;
        while (current != null && level++ < MAX_CAUSE_DEPTH) {
            if (type.isInstance(current)) {
                return current;
            }

            final Throwable cause = current.getCause();
            current = (cause == current) ? null : cause;
        }

        return null;
    }

    /**
     * A self-service hint category for a connectivity failure.
     */
    private enum ErrorKind {

        WRONG_CREDENTIALS(KEY_WRONG_CREDENTIALS),
        ENDPOINT_NOT_REACHABLE(KEY_ENDPOINT_NOT_REACHABLE),
        API_NOT_FOUND(KEY_API_NOT_FOUND),
        MALFORMED_URL(KEY_MALFORMED_URL);

        private final String messageKey;

        ErrorKind(final String messageKey) {
            this.messageKey = messageKey;
        }
    }

}
