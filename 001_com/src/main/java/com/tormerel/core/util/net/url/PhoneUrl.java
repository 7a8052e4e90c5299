package com.tormerel.core.util.net.url;

import java.net.MalformedURLException;

/**
 * Implementation for "tel:" URLs; a number given without the scheme gets it prepended. Blanks,
 * hyphens, dots, slashes and parentheses used to group the digits are dropped.
 */
public class PhoneUrl extends ParsedUrl {

    /** Scheme of phone URLs. */
    public static final String SCHEME = "tel:";

    /**
     * @param number the phone number, with or without "tel:". Must not be <code>null</code>.
     */
    public PhoneUrl(final String number) {
        super(number.trim(), SCHEME);
    }

    /**
     * Accepts "tel:" followed by digits, optionally led by '+'; e.g. "+43 (662) 12-34" becomes
     * "tel:+436621234".
     */
    @Override
    protected String parseUrl(final String url) throws MalformedURLException {
        if (!url.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            throw new MalformedURLException("not a phone URL: " + url);
        }
        final String number = url.substring(SCHEME.length()).replaceAll("[\\s\\-./()]", "");
        if (!number.matches("\\+?[0-9]+")) {
            throw new MalformedURLException("invalid phone number: " + url.substring(SCHEME.length()));
        }
        return SCHEME + number;
    }
}
