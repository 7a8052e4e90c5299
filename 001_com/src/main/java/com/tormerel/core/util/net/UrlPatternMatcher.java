/*
 * Turns a semicolon-separated list of wildcard URL patterns into compiled regexes and reports
 * whether a URL fully matches any of them. For each pattern, dots are escaped and `*` becomes a
 * lazy run of non-dot characters. An optional port is inserted where none is written. When a
 * scheme is given, the regex also gets an optional scheme prefix and an optional trailing path.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.util.net.connector.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UrlPatternMatcher {

    private static final String PATTERN_SEPARATOR = ";";
    static final String PORT_PLACEHOLDER = "PORT_NUMBER_PLACEHOLDER";

    private final List<Pattern> patterns;

    public UrlPatternMatcher(String urlPatternList, String scheme) {
        // `String.split` takes `;` as a regex and drops trailing empty entries.
        String[] urlPatterns = urlPatternList.split(PATTERN_SEPARATOR);
        patterns = new ArrayList<Pattern>();
        for (String pattern : urlPatterns) {
            String protocolLowerCase = null;
            String s = null;
            String urlPattern;
            if (scheme != null) {
                // A scheme written in the pattern itself is cut off and reused as is. Otherwise
                // the given scheme becomes `(scheme)://`.
                protocolLowerCase = UrlUtils.extractScheme(pattern);
                if (protocolLowerCase != null) {
                    urlPattern = pattern.substring(protocolLowerCase.length());
                } else {
                    protocolLowerCase = "(" + scheme + ")://";
                    urlPattern = pattern;
                }
            } else {
                urlPattern = pattern;
            }

            final int slashPos = urlPattern.indexOf("/");
            final int backslashPos = urlPattern.indexOf("\\");
            // The host:port part ends at the first slash, or at the first backslash if there is no
            // slash, or at the end.
            final int oneNonZero = slashPos == -1 ? (backslashPos == -1 ? urlPattern.length() : backslashPos) : slashPos;
            final String hostPort = urlPattern.substring(0, oneNonZero);

            // For `example.com/app` the host has no colon, so this gives
            // `example.comPORT_NUMBER_PLACEHOLDER/app`.
            if (hostPort.lastIndexOf(":") == -1) {
                urlPattern = urlPattern.substring(0, hostPort.length()) + PORT_PLACEHOLDER + urlPattern.substring(hostPort.length(), urlPattern.length());
            }
            // Dots must be escaped before `*` is replaced, or the dot inside `[^.]` would be
            // escaped too.
            s = urlPattern.replaceAll("\\.", "\\\\.");
            s = s.replaceAll("\\*", "[^.]*?");

            if (scheme != null) {
                // With scheme `http`, `example.com/app` ends as
                // `^((http)://)?example\.com(:[0-9]*)?/app(/.*)?`.
                s = "^(" + protocolLowerCase + ")?" + s + "(/.*)?";
            }
            if (s.contains(PORT_PLACEHOLDER)) {
                s = s.replace(PORT_PLACEHOLDER, "(:[0-9]*)?");
            }

            final Pattern p = Pattern.compile(s);
            patterns.add(p);
        }
    }

    public boolean matches2(String url) {
        for (Pattern pattern : patterns) {
            // `matches` needs the whole URL to match. Without a scheme no `(/.*)?` is added, so
            // extra path segments fail.
            if (pattern.matcher(url).matches()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return patterns.toString();
    }

}
