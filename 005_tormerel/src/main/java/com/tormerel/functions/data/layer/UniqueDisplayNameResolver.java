package com.tormerel.functions.data.layer;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode;

import java.util.IntSummaryStatistics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class UniqueDisplayNameResolver implements TocUserAware {

  /**
   * Produces names like "Parcels/3" from base name "Parcels" and index 3.
   */
  private static final String INDEX_FORMAT = "%s/%d";

  /**
   * The current implementation allows a name to be used only if it is not already taken by a user layer. That is,
   * a new name is never generated based on the maximum index of all layers in the {@code UserToc}. Instead, all indices
   * are retrieved only for those layers that have the same name as {@code name}.
   */
  private static final String INDEXED_NAME_PATTERN = "%s(/(?<number>\\d*))?";

  /**
   * Index 0 means no user layer uses the name yet, so it is returned unchanged.
   */
  public String makeUniqueName(final String name) {
    final int index = nextIndex(name);
    return index == 0 ? name : String.format(INDEX_FORMAT, name, index);
  }

  private int nextIndex(final String name) {
    final IntSummaryStatistics statistics = summarizeIndices(getExistingNames(), name);
    // Both a plain match ("Parcels", counted as 0) and indexed matches count, so "Parcels" alone
    // yields "Parcels/1".
    if (statistics.getCount() > 0L) {
      // Guards the increment from overflowing; at the maximum it falls back to the plain name and
      // may duplicate it.
      if (statistics.getMax() < Integer.MAX_VALUE) {
        return statistics.getMax() + 1;
      }
      ThrowableUtil.d(Logs.GEOSERVER, "Maximum index reached (" + Integer.MAX_VALUE + "), "
              + "duplicate displayName possible", null);
    }
    return 0;
  }

  /**
   * Only user layers take part; other TOC nodes never block a name.
   */
  private Stream<String> getExistingNames() {
    return getUserTocs().getCurrent()
            .getNodes()
            .stream()
            .filter(UserTocLayer.class::isInstance)
            .map(UserTocNode::getDisplayName);
  }

  /**
   * A match without the "/n" suffix, or with an empty one, counts as index 0.
   */
  protected static IntSummaryStatistics summarizeIndices(Stream<String> names, String name) {
    return names
            .map(buildIndexPattern(name)::matcher)
            .filter(Matcher::matches)
            .map(matcher -> matcher.group("number"))
            .mapToInt(s -> s == null ? 0 : parseIndex(s))
            .summaryStatistics();
  }

  protected static Pattern buildIndexPattern(final String name) {
    // Quoting keeps regex characters in the name literal, so "a.b" does not match "axb".
    final String quotedName = Pattern.quote(name);
    return Pattern.compile(String.format(INDEXED_NAME_PATTERN, quotedName));
  }

  /**
   * Digits too large for an int fail to parse and count as 0.
   */
  private static int parseIndex(final String s) {
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      ThrowableUtil.d(Logs.GEOSERVER, "Failed to parse as integer: " + s + ", duplicate displayName possible", e);
      return 0;
    }
  }
}
