/*
 * Gives a user layer title a numbered suffix when the session's table of contents already holds
 * layers with that title. makeUniqueName reads the titles of all UserTocLayer nodes and matches
 * each against a regex built from the quoted base name. It keeps the bare name (index 0) and the
 * name followed by "/" and digits. If nothing matches, the name is returned unchanged; otherwise
 * the largest index plus one is appended.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import java.util.IntSummaryStatistics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class DisplayNameDeduplicator implements UserTocServiceAccess {

    private static final String DUPLICATE_NAME_FORMAT = "%s/%d";
    private static final String DUPLICATE_NAME_PATTERN = "%s(/(?<number>\\d*))?";

    /**
     * With existing titles "Roads" and "Roads/2", the maximum index is 2 and the result is
     * "Roads/3". If only "Roads" exists, the bare name counts as 0, so the result is "Roads/1".
     */
    public String makeUniqueName(String name) {
        final int nextFreeIndex = nextDuplicateIndex(name);

        if (nextFreeIndex == 0) {
            return name;
        }

        return String.format(DUPLICATE_NAME_FORMAT, name, nextFreeIndex);
    }

    /**
     * Returns 0 both when no title matches and when the maximum index is already
     * Integer.MAX_VALUE. In both cases makeUniqueName hands back the name unchanged.
     */
    private int nextDuplicateIndex(String baseName) {
        final IntSummaryStatistics stats = summarizeIndices(getUserLayerNames(), baseName);

        if (stats.getCount() > 0) {
            // ensure next index doesn't overflow
            if (stats.getMax() < Integer.MAX_VALUE) {
                return stats.getMax() + 1;
            }

            ThrowableUtil.logDebug(Logs.GEOSERVER,
                    "Maximum index reached (" + Integer.MAX_VALUE + "), duplicate displayName possible", null);
        }

        return 0;
    }

    /**
     * Only UserTocLayer nodes are considered, so other node types with the same title do not raise
     * the index.
     */
    private Stream<String> getUserLayerNames() {
        return this.getTocService().getSession().getNodes().stream()
                .filter(UserTocLayer.class::isInstance)
                .map(UserTocNode2::getTitle);
    }

    protected static IntSummaryStatistics summarizeIndices(Stream<String> layerNames, String baseName) {
        final Pattern DUPLICATE_NAME = buildDuplicatePattern(baseName);
        // matches() requires the whole title to match, so "Roads2" or "Roads/x" are ignored. When
        // the optional "/digits" part is absent, the named group is null and counts as 0.
        return layerNames
                .map(DUPLICATE_NAME::matcher)
                .filter(Matcher::matches)
                .map(match -> match.group("number"))
                .mapToInt(num -> num == null ? 0 : parseIndex(num))
                .summaryStatistics();
    }

    protected static Pattern buildDuplicatePattern(String baseName) {
        // Quoting makes regex characters in the name, such as "." or "(", match literally.
        final String quotedName = Pattern.quote(baseName);
        return Pattern.compile(String.format(DUPLICATE_NAME_PATTERN, quotedName));
    }

    /**
     * The pattern allows "/" followed by no digits, which yields an empty string here. That
     * string, and any digit run too large for an int, fails to parse and counts as 0.
     */
    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            ThrowableUtil.logDebug(Logs.GEOSERVER,
                    "Failed to parse as integer: " + text + ", duplicate displayName possible", ex);
            return 0;
        }
    }
}
