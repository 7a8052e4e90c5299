package com.tormerel.functions.compositekeys;

import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class CompositeKeys {

    /**
     * Used by {@link #normalizeWhitespace(String)} as replacement for whitespace sequences
     */
    private static final String WHITESPACE_REPLACEMENT = "-";


    /**
     * Text that separates the composite key components
     */
    public static final String KEY_SEPARATOR = "_CRK_";

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    /**
     * Text that separates features
     */
    public static final String FEATURE_SEPARATOR = ";";

    /**
     * The number of parts contained in a {@link CompositeKey} belonging to a recordset
     */
    private static final int RECORDSET_KEY_PARTS = 4;

    /**
     * The number of parts contained in a {@link CompositeKey} belonging to a feature
     */
    private static final int FEATURE_KEY_PARTS = 5;

    /**
     * Used as the ID component when no ID is given
     */
    public static final String NO_ID = "NoID";

    /**
     * Cannot be instantiated
     */
    private CompositeKeys() {
        // Intentionally blank
    }


    /**
     * Creates a composite feature key from the source and values
     *
     * @param type       The key type
     * @param id         The source ID that produced the data. If blank, {@value #NO_ID} is used
     * @param source     The source view that houses the feature
     * @param qualifier  An additional field that is used to complete the key
     * @param definition Text used to create the feature geometry
     * @return The feature key
     */
    public static FeatureKey createFeatureKey(KeyType type, String id, ViewId source, String qualifier, String definition) {
        // A MATCH_ANY definition gives a SimpleFeatureKey; any other definition keeps its text as
        // the suffix component.
        if (definition.equals(SimpleFeatureKey.MATCH_ANY)) {
            return new SimpleFeatureKey(type.getPrefix(), StringUtils.isNotBlank(id) ? id : NO_ID, source.toString(), qualifier);
        }
        return new FeatureKey(type.getPrefix(), StringUtils.isNotBlank(id) ? id : NO_ID, source.toString(), qualifier, definition);
    }

    /**
     * Creates a composite recordset key from the source and values
     *
     * @param type      The key type
     * @param id        The source ID that produced the data. If blank, {@value #NO_ID} is used
     * @param source    The source view that houses the feature
     * @param qualifier An additional field that is used to complete the key
     * @return The recordset key
     */
    public static CompositeKey createKey(KeyType type, String id, ViewId source, String qualifier) {
        if (StringUtils.isNotBlank(id)) {
            return new CompositeKey(type.getPrefix(), id, source.toString(), qualifier);
        }
        return new CompositeKey(type.getPrefix(), NO_ID, source.toString(), qualifier);
    }

    /**
     * Creates a {@linkplain FeatureKey} using the composite key format
     *
     * @param s The key text
     * @return The feature key
     * @throws IllegalArgumentException When the string cannot be resolved to a feature key
     */
    public static FeatureKey parseFeatureKey(String s) {
        if (StringUtils.isBlank(s)) {
            throw new IllegalArgumentException("Composite record key cannot be resolved. Argument is blank!");
        }
        // Whitespace becomes "-" before splitting, so "a b" parses as "a-b" and matches keys built
        // through the constructor, which normalizes the same way.
        String[] parts = CompositeKeys.normalizeWhitespace(s).split(KEY_SEPARATOR);
        // Exactly five parts are required; an empty trailing component is dropped by split, so
        // "A_CRK_B_CRK_C_CRK_D_CRK_" has four parts and fails.
        if (parts.length != FEATURE_KEY_PARTS) {
            throw new IllegalArgumentException("Composite record key cannot be resolved. Expecting argument in the form of 'QRY_CRK_1546_CRK_1_CRK_1187_CRK_387'. Given: '" + s + "'");
        }
        // The stored suffix was normalized first, but MATCH_ANY has no whitespace, so the
        // comparison still holds.
        if (parts[parts.length - 1].equals(SimpleFeatureKey.MATCH_ANY)) {
            return new SimpleFeatureKey(parts[0], parts[1], parts[2], parts[3]);
        }
        return new FeatureKey(parts);

    }

    /**
     * Creates {@linkplain FeatureKey}s from a collection of composite keys
     *
     * @param s A collection of keys separated by {@value #FEATURE_SEPARATOR}
     * @return An array of composite feature keys
     */
    public static FeatureKey[] parseFeatureKeys(String s) {
        if (StringUtils.isBlank(s)) {
            Logs.SELECTION.debug("Composite record keys cannot be resolved. Argument is blank!");
            return new FeatureKey[]{};
        }
        // Empty segments are kept except trailing ones, so "k1;;k2" passes an empty string to
        // parseFeatureKey, which throws.
        String[] parts = s.split(FEATURE_SEPARATOR);
        // A string made only of separators, such as ";;", splits into zero parts and returns an
        // empty array.
        if (parts.length == 0) {
            if (Logs.SELECTION.isDebugEnabled()) {
                Logs.SELECTION.debug("Composite record keys cannot be resolved. Argument contains no feature keys: " + s);
            }
            return new FeatureKey[]{};
        }
        List<FeatureKey> keys = new ArrayList<>();
        for (String key : parts) {
            keys.add(CompositeKeys.parseFeatureKey(key));
        }
        return keys.toArray(new FeatureKey[]{});
    }

    /**
     * Creates a recordset {@linkplain CompositeKey} using the composite key format.
     *
     * @param s The key text
     * @return The recordset key
     * @throws IllegalArgumentException When the string cannot be resolved to a recordset key
     */
    public static CompositeKey parseRecordsetKey(String s) {
        if (StringUtils.isBlank(s)) {
            throw new IllegalArgumentException("Composite recordset key cannot be resolved. Argument is blank!");
        }
        // Unlike feature keys, whitespace is removed here rather than replaced with "-", so "a b"
        // becomes "ab".
        String[] parts = WHITESPACE.matcher(s).replaceAll("").split(KEY_SEPARATOR);
        if (parts.length != RECORDSET_KEY_PARTS) {
            throw new IllegalArgumentException("Composite record key cannot be resolved. Expecting argument in the form of 'QRY_CRK_2392_CRK_1_CRK_1187'. Given: '" + s + "'");
        }
        return new CompositeKey(parts);
    }

    /**
     * Splits the given feature key string on ';' and returns the resulting array of Strings as a {@linkplain Stream}
     * of {@linkplain FeatureKey}.
     *
     * @param s The key text
     * @return The stream of composite feature keys
     */
    public static Stream<FeatureKey> streamFeatureKeys(String s) {
        // Unlike parseFeatureKeys, a blank input is not short-circuited: an empty string yields
        // one empty element that parseFeatureKey rejects when the stream is consumed.
        return Pattern.compile(FEATURE_SEPARATOR, Pattern.LITERAL)
                .splitAsStream(s)
                .map(CompositeKeys::parseFeatureKey);
    }

    /**
     * Normalizes the given text by replacing blank sequences with {@value #WHITESPACE_REPLACEMENT}
     *
     * @param s The text to normalize
     * @return The normalized text
     */
    static String normalizeWhitespace(String s) {
        return WHITESPACE.matcher(s).replaceAll(WHITESPACE_REPLACEMENT);
    }


}
