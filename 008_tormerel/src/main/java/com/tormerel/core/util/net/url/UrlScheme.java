package com.tormerel.core.util.net.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The scheme part of a URL as written in configured URL lists, e.g. "https://".
 */
public final class UrlScheme {

    /** A scheme as RFC 3986 allows it, followed by "://". */
    private static final Pattern SCHEME_PREFIX = Pattern.compile("^([A-Za-z][A-Za-z0-9+.-]*)://");

    private UrlScheme() {
    }

    /**
     * The scheme of the url including "://" (e.g. "http://" for "http://host/path"), or null when
     * the url starts with no scheme; the returned text is the url's own prefix, so callers can cut
     * it off by its length.
     */
    public static String extractProtocol(final String url) {
        if (url == null) {
            return null;
        }
        // The ^ anchor makes find match only at the start of the url.
        final Matcher matcher = SCHEME_PREFIX.matcher(url);
        return matcher.find() ? matcher.group() : null;
    }
}
