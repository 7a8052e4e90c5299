/*
 * Holds one search result as three views of its data: a copy of the plain row, a per-key array
 * view seeded from that row, and per-language value maps supplied by the caller. Getters turn
 * values into strings through one fallback rule, using a localised null text for the language maps
 * and "<NULL>" elsewhere. A set of changed languages is collected alongside for callers to read
 * back.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.fts.config.FtsSettings;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p>An instance of this class holds multi-language data of one search result
 * item.</p>
 */

public class FtsRecord {

    public static final String NULL_PLACEHOLDER = "<null>";
    private static final String NULL_VALUE_KEY = "RESULT.NULLVALUE";

    /**
     * Insertion ordered, so getChanged returns languages in the order first added; repeated
     * additions are ignored.
     */
    private Set<Language> changedColumns = new LinkedHashSet<Language>();
    private Map<String, Object> values;
    private Map<String, Object[]> arrays;
    private Map<Language, Map<String, Object>> byKey;

    private final String nullText;
    private final boolean hasNullText;

    public FtsRecord(Map<String, Object> row, Map<Language, Map<String, Object>> byKey) {
        this.values =  new HashMap<String, Object>(row);
        this.arrays = new HashMap<String, Object[]>();
        for(Map.Entry<String, Object> entry : row.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            this.arrays.put(key,new Object[]{value});
        }
        // The language maps are stored as passed in, so putFor and putForAll write into the
        // caller's maps.
        this.byKey = byKey;
        // hasNullText is false when this message for the phonetic locale is void, and getStringFor
        // then falls back to that void text.
        this.nullText = Messages.getInstance().getMessage(FtsSettings.getPhoneticLocale(), NULL_VALUE_KEY , true);
        if (Objects.isVoid(nullText)) {
            hasNullText = false;
        } else {
            hasNullText = true;
        }
    }


    private static String[] toLowerCase(String... values) {
        if(null==values) {
            return new String[0];
        }
        String[] lowered = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                lowered[i] = values[i].toLowerCase();
            }
        }
        return lowered;
    }

    /**
     * Doubles pass through BigDecimal so no exponent notation appears: 1.0E7 becomes "10000000"
     * rather than "1.0E7". Other values use String.valueOf, and null yields the given default.
     */
    private static String valueOrDefault(Object value, String defaultValue) {
        if(null==value) {
            return defaultValue;
        }
        if(value instanceof Double) {
            return new BigDecimal(String.valueOf(value)).toPlainString();
        }
        return String.valueOf(value);
    }



    public void addChanged(Language locale) {
        this.changedColumns.add(locale);
    }

    /**
     * Replaces the single-element array from the constructor with the lowered values; a null
     * varargs array stores an empty array.
     */
    public void putArray(String key, String... value) {
        arrays.put(key,toLowerCase(value));
    }

    public void putFor(Language locale, String key, Object value) {
        byKey.get(locale).put(key, value);
    }

    public void putForAll(String key, Object value) {
        for(Map<String, Object> map : byKey.values()) {
            map.put(key, value);
        }
    }

    public Set<Language> getChanged() {
        return changedColumns;
    }

    public String getString(String key) {
        return valueOrDefault(values.get(key), null);
    }

    public String getStringOrDefault(String key) {
        return valueOrDefault(values.get(key), "<NULL>");
    }

    /**
     * The key must have an entry in arrays, from the constructor row or from putArray; a null
     * element becomes "<NULL>".
     */
    public String[] getStringArray(String key) {
        Object[] array = arrays.get(key);
        String[] result = new String[array.length];
        for(int i =0 ; i<result.length ; i++) {
            result[i]  = valueOrDefault(array[i], "<NULL>");
        }
        return result;
    }

    public String getStringFor(Language locale, String key) {
        return valueOrDefault(byKey.get(locale).get(key), nullText);
    }


    public String getNullText() {
        return nullText;
    }

    public boolean hasNullTextFlag() {
        return hasNullText;
    }

}
