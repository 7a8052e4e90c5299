package com.tormerel.core.util.net;

import com.tormerel.core.util.net.url.UrlScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a pattern for a url String.
 */
public class UrlPatterns {

    private static final Pattern SEPARATOR = Pattern.compile(";");
    private static final String PORT_PLACEHOLDER = "PORT_NUMBER_PLACEHOLDER";
    private final List<Pattern> patterns;

    /**
     * Converts a string of urls with wildcards, optionally prefixed with a protocol,
     * to url patterns.
     *
     * @param defaultProtocol URL protocol, e.g. 'http'
     * @param urlPatterns     String composed of URLs separated by ';'
     */
    public UrlPatterns(final String urlPatterns, final String defaultProtocol) {
        // Each ';'-separated entry compiles to its own pattern; an empty entry between separators
        // still yields a pattern that matches only the empty string (or only a bare protocol when
        // a default is given).
        final String[] urls = SEPARATOR.split(urlPatterns);
        patterns = new ArrayList<>();

        for (String url : urls) {
            String urlProtocol = null;
            if (defaultProtocol != null) {
                urlProtocol = UrlScheme.extractProtocol(url);
                if (urlProtocol != null) {
                    url = url.substring(urlProtocol.length());
                } else {
                    urlProtocol = "(" + defaultProtocol + ")://";
                }
            }
            int slash = url.indexOf('/');

            if (slash == -1) {
                // try to see if there are windows directory separators
                slash = url.indexOf('\\');
            }

            if (slash == -1) {
                slash = url.length();
            }

            final String uri = url.substring(0, slash);
            // A colon anywhere in the host part counts as an explicit port, so no optional port
            // group is added for such entries.
            final int uriPort = uri.lastIndexOf(':');
            if (uriPort == -1) {
                // The placeholder is inserted before escaping and wildcard expansion so that its
                // replacement regex, which contains ':' and '*', is not itself rewritten.
                url = url.substring(0, uri.length()) + PORT_PLACEHOLDER + url.substring(uri.length(), url.length());
            }

            // Only '.' and '*' are translated; other regex metacharacters in an entry keep their
            // regex meaning.
            String tmpPattern = url.replace(".", "\\.").replace("*", "(.*)?");

            if (defaultProtocol != null) {
                // Without a default protocol the pattern has no anchors or trailing-path group, so
                // the whole URL must match the entry exactly.
                tmpPattern = "^(" + urlProtocol + ")?" + tmpPattern + "(/.*)?";
            }

            if (tmpPattern.contains(PORT_PLACEHOLDER)) {
                tmpPattern = tmpPattern.replace(PORT_PLACEHOLDER, "(:[0-9]*)?");
            }

            final Pattern pattern = Pattern.compile(tmpPattern);
            patterns.add(pattern);
        }
    }

    /**
     * Checks if urlToCheck matches any of the patterns.
     *
     * @param urlToCheck url to check
     * @return true if passed string matches the specified pattern
     */
    public boolean matches(final String urlToCheck) {
        for (final Pattern p : patterns) {
            final Matcher m = p.matcher(urlToCheck);
            // matches() requires the full string to match, not just a substring.
            if (m.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns string representation of patterns.
     * @return the patterns as string
     */
    @Override
    public String toString() {
        return patterns.toString();
    }

}
