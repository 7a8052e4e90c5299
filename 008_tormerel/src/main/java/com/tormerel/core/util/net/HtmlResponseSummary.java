package com.tormerel.core.util.net;

import com.tormerel.core.util.logging.text.TextTruncator;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Lightweight HTML response detection and title extraction.
 * Used to improve error messages when upstream services return HTML (e.g., WAF/proxy).
 */
public final class HtmlResponseSummary {

    /**
     * Maximum length for the summary string returned.
     */
    private static final int MAX_LENGTH = 1000;

    private HtmlResponseSummary() {
        // utility
    }

    /**
     * Attempts to summarize an HTTP response body as HTML content.
     * <p>
     * Any content before the html start tag and after the html end tag is ignored.
     *
     * @param content HTTP response body
     * @return optional HTML type content summary
     */
    public static Optional<String> summarize(final String content) {
        // If payload does not contain HTML opening tag with any information, we won't attempt to
        // initialize the parser assuming that potential content bytes might lead to confusing results
        int htmlIndex = findHtmlStart(content);
        // No html start tag means no parse is attempted, which avoids misleading summaries from
        // non-HTML bodies.
        if (htmlIndex < 0) {
            return Optional.empty();
        }

        try {
            // Only the slice from the first doctype or html tag through the first closing tag
            // after it is parsed; with no closing tag the slice runs to the end.
            final Document doc = Jsoup.parse(trimToHtmlEnd(content, htmlIndex));
            final String title = doc.title();
            final Element body = doc.body();
            final String bodyText = (body != null) ? body.text() : "";

            // A page with neither title nor body text gives no summary, so the caller uses its
            // non-HTML handling.
            if (StringUtils.isBlank(title) && StringUtils.isBlank(bodyText)) {
                return Optional.empty();
            }

            final String summary = describe(title, bodyText);

            // The cap applies to the whole description, including the fixed prefix.
            return Optional.of(TextTruncator.truncate(summary, MAX_LENGTH));
        } catch (final RuntimeException e) { // NOSONAR
            // Best-effort parsing; ignore failures and fall back to non-HTML handling
            return Optional.empty();
        }
    }

    private static String describe(final String title, final String bodyText) {
        final StringBuilder description = new StringBuilder()
                .append("HTML response received (likely from an intermediary such as a proxy/WAF/load balancer/maintenance page)");

        if (StringUtils.isNotBlank(title)) {
            description.append(" - title: '").append(title).append('\'');
        }

        if (StringUtils.isNotBlank(bodyText)) {
            description.append(" - content: '").append(bodyText).append('\'');
        }

        return description.toString();
    }

    private static String trimToHtmlEnd(final String content, int htmlIndex) {
        int htmlEnd = StringUtils.indexOfIgnoreCase(content, "</html>", htmlIndex);
        if (htmlEnd < 0) {
            return content.substring(htmlIndex);
        }
        return content.substring(htmlIndex, htmlEnd + "</html>".length());
    }

    /**
     * Returns the index where detected HTML starts.
     */
    private static int findHtmlStart(final String content) {
        if (StringUtils.isBlank(content)) {
            return -1;
        }

        final int d = StringUtils.indexOfIgnoreCase(content, "<!doctype html");
        final int h = StringUtils.indexOfIgnoreCase(content, "<html");

        if (d < 0) {
            return h;
        }
        if (h < 0) {
            return d;
        }
        // When both markers are present, the earlier one wins so the doctype stays inside the
        // parsed slice.
        return Math.min(d, h);
    }
}
