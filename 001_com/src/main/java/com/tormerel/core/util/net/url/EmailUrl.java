package com.tormerel.core.util.net.url;

import java.net.MalformedURLException;

/**
 * Implementation for "mailto:" URLs; an address given without the scheme gets it prepended.
 */
public class EmailUrl extends ParsedUrl {

    /** Scheme of e-mail URLs. */
    public static final String SCHEME = "mailto:";

    /**
     * @param address the e-mail address, with or without "mailto:". Must not be <code>null</code>.
     */
    public EmailUrl(final String address) {
        super(address.trim(), SCHEME);
    }

    /**
     * Accepts "mailto:" followed by an address with exactly one '@' between a non-empty local part
     * and a non-empty domain; whitespace inside the address is not allowed.
     */
    @Override
    protected String parseUrl(final String url) throws MalformedURLException {
        if (!url.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            throw new MalformedURLException("not an e-mail URL: " + url);
        }
        final String address = url.substring(SCHEME.length());
        final int at = address.indexOf('@');
        if (at <= 0 || at != address.lastIndexOf('@') || at == address.length() - 1 || address.matches(".*\\s.*")) {
            throw new MalformedURLException("invalid e-mail address: " + address);
        }
        return SCHEME + address;
    }
}
