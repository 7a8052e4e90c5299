package com.tormerel.core.controller.filter.rewriting;

import com.tormerel.core.util.Cached;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * A simple URL map containing regular expressions and replacement strings to be used in the URL rewriting filter. This
 * underlying data structure is a keys-values map with one single entry to be resolved per key ("one-to-one map"). The
 * string representation is a pipe-separated list of key-value entries where key and value are separated by semicolons.
 * An example could be: <code>aString;anotherString|modeToSet;Test</code>
 * </p>
 */
@Cached(type = Cached.CacheType.APPLI_LONG, name = "URL rewrite map")
public class UrlRewriteMap {

    // pair separator string
    private static final String PAIR_SEPARATOR = ";";

    // entry separator string
    private static final String ENTRY_SEPARATOR = "\\|";

    // match content length, which is generally used to print context of the match
    private static final int MATCH_CONTEXT_LENGTH = 30;

    // size of a [key, value] array
    private static final int PAIR_SIZE = 2;

    // a map with regular expressions as keys and replacement strings as values
    private Map<String, String> entries;

    // patterns that will be used for matching given String values. The map has been chosen to avoid repeated
    // instantiation
    private static final Map<String, Pattern> patterns = new ConcurrentHashMap<String, Pattern>();

    /**
     * Constructs a map based on a string specification containing pipe-separated entries whose key and value are
     * separated by semicolons.
     * 
     * @param urlMap
     *            An input string that merely contains regular expressions that will/can be evaluated at the time of
     *            {@link #rewriteValue(String, TimedAction)} to replace given inputs.
     * @throws java.util.regex.PatternSyntaxException
     *             Thrown if one or more of the provided entry keys are no valid regular expressions.
     */
    private UrlRewriteMap(String urlMap) {
        // A blank input leaves entries null, which makes the map empty but not invalid.
        if (StringUtils.isBlank(urlMap)) return;

        entries = new LinkedHashMap<String, String>();

        // Each entry's key and value are split on ';'. String.split drops trailing empty strings,
        // so "a;" yields one part and fails the size check.
        String[] arr = urlMap.split(ENTRY_SEPARATOR);

        for (String str : arr) {
            // split entry into key-value pair
            String[] pair = str.split(PAIR_SEPARATOR);
            // A single malformed entry, such as "a;b;c" or "a", discards every rule already
            // parsed. This turns the map invalid rather than partly applied.
            if (pair.length != PAIR_SIZE) {
                entries.clear();
                break;
            }

            // A repeated key overwrites the earlier value, but the LinkedHashMap keeps its first
            // position in the rule order.
            entries.put(pair[0], pair[1]);
        }
        
        // Patterns are compiled only after parsing. An invalid regex throws PatternSyntaxException
        // out of the constructor.
        for (String key : entries.keySet()) { 
            // Compiled patterns are shared by all maps and keyed by regex text. Entries are never
            // removed here, so every distinct key seen stays compiled.
            if (!patterns.containsKey(key)) {
                Pattern p = Pattern.compile(key);
                patterns.put(key, p);
            }
        }
    }

    /**
     * Gets a new instance based on the given input.
     * 
     * @param value
     *            An input string that merely contains regular expressions that will/can be evaluated at the time of
     *            {@link #rewriteValue(String, TimedAction)} to replace given inputs.
     * @return A new URL map containing matchers and replacement strings.
     * @throws java.util.regex.PatternSyntaxException
     *             Thrown if one or more of the provided entry keys are no valid regular expressions.
     */
    public static UrlRewriteMap create(String value) {
        return new UrlRewriteMap(value);
    }

    /**
     * Indicates if the given input URL did not contain any parseable rules.
     * 
     * @return True if the entries map is null (not intialized) or if no useful rules could be extracted from a given
     *         header string.
     * @see #isInvalid()
     */
    public boolean isEmpty() {
        // This is true both for a blank input (entries null) and for a malformed input (entries
        // cleared).
        return entries == null || entries.isEmpty();
    }

    /**
     * Indicates if the given input contained information which is not matching the specification.
     * 
     * @return True if the entries have been initialized but the map is empty. This is the case if the string
     *         representation does contain information which is not matching the specification.
     * @see #isEmpty()
     */
    public boolean isInvalid() {
        // This is true only for a malformed input. A blank input gives false.
        return entries != null && entries.isEmpty();
    }

    /**
     * Evaluates all entries of the map on the given value indicated to be a String and will replace all regular matches
     * with their corresponding replacement strings. If no matches can be detected returns the given string as provided
     * in the given input.
     * 
     * @param value
     *            The input string to be checked against all entries of this class instance.
     * @param actionLog
     *            A performance chrono instance for logging purposes.
     * @return The possibly replaced string matching the regular expressions.
     */
    public String rewriteValue(String value, TimedAction actionLog) {
        if (isEmpty() || StringUtils.isBlank(value)) {
            return value;
        }

        // result holding string.
        // We will re-use the string at each iteration of following loop
        String result = value;

        // iterate over the entries by means of their keys and replace result with matched pattern
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            // This relies on the constructor having compiled every key into the shared pattern
            // map.
            Matcher m = patterns.get(key).matcher(result);

            if (actionLog != null) {
                // if actionLog != null, we want to output occurrences where we have been replacing parts of the string
                while (m.find()) {
                    int start = m.start();
                    // The log shows the match plus up to 30 following characters. For a match at
                    // 10 to 25 in 100 characters, it logs 10 to 55. Near the end, the context is
                    // cut off at the string length.
                    int end = Math.min(m.end() + MATCH_CONTEXT_LENGTH, result.length());
                    // log the match with some trailing context
                    actionLog.record("URLRewriteMap, replacing: " + result.substring(start, end));
                }
                // reset matcher to start-position for next use of m.
                m.reset();
            }

            // The find check avoids building a new string when a rule does not match. The
            // replacement follows Matcher.replaceAll rules, so '$' and '\' in a value act as group
            // references and escapes.
            if (m.find()) result = m.replaceAll(val);
        }

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("urlMap", entries);
        return builder.toString();
    }
}
