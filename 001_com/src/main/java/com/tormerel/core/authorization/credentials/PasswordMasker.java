package com.tormerel.core.authorization.credentials;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/** Masking passwords in URLs and other values. */
public class PasswordMasker {
    public static final String MASK = "***";

    /**
     * Group 3 keeps the delimiter after the value, e.g. a=1&password=x&b=2 becomes
     * a=1&password=***&b=2.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("(password=)([^&\\s]*)(\\s|&|$)");
    /**
     * Both groups are greedy, so on a line with several quoted values the text from the last
     * password=" up to the last quote is masked.
     */
    private static final Pattern QUOTED_PASSWORD_PATTERN = Pattern.compile("(.*password=\")(.*)(\".*)");

    private PasswordMasker() {
    }

    public static String maskPasswords(String value) {
        return replaceMatches(PASSWORD_PATTERN, value);
    }

    /**
     * Masking passwords in the URL.
     *
     * @param url  URL value
     * @return masked URL value
     */
    public static String maskPasswordsInUrl(URL url) {
        if (url == null) {
            return null;
        }
        return maskPasswords(String.valueOf(url));
    }

    /**
     * Masking password coming in the form of 'password="(...)"'.
     *
     * @param value  value to be masked
     * @return masked value
     */
    public static String maskQuotedPasswords(String value) {
        return replaceMatches(QUOTED_PASSWORD_PATTERN, value);
    }


    /**
     * Null or blank input is returned unchanged, as is input without a match.
     */
    private static String replaceMatches(Pattern pattern, String value) {
        if (StringUtils.isBlank(value)) {
            return value;
        }

        Matcher matcher = pattern.matcher(value);
        if (!matcher.find()) {
            return value;
        }
        return matcher.replaceAll("$1" + MASK + "$3");
    }
}
