/*
 * Holds one full-text search hit: plain column values, per-column string arrays, a separate map of
 * field values for each MessageLocale, and a set of registered locales. Getters render values as
 * text, using plain notation for doubles. For a null value they fall back to "<NULL>", to null or
 * to a localized null text, depending on the getter. The localized null text is resolved once per
 * row from the phonetic locale in IndexSettings.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.messages.MessageLocale;
import com.tormerel.core.util.messages.MessageResolver;
import com.tormerel.functions.impl.fts.settings.IndexSettings;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents a single row/entry in the result set of a full-text search request.
 *
 */
public class FtsResultRow
{
    public static final String NULL_TEXT = "<null>";

    private static final String NULL_VALUE_KEY = "RESULT.NULLVALUE";

    private Map<String, Object> values;

    private Map<String, Object[]> arrayValues;

    /**
     * This is the caller's map, kept without copying, so putValue and putValueForAllKeys write
     * into the caller's inner maps.
     */
    private Map<MessageLocale, Map<String, Object>> valuesByKey;

    /**
     * Filled only through addKey and independent of the keys of valuesByKey.
     */
    private Set<MessageLocale> registeredKeys = new LinkedHashSet<>();

    private final String nullValueText;

    private final boolean hasNullValue;

    public FtsResultRow(final Map<String, Object> values, final Map<MessageLocale, Map<String, Object>> valuesByKey)
    {
        // Each constructor value also becomes a one-element array, so getStrings works for every
        // initial column. setArrayValue can replace that array later.
        this.values = new HashMap<>(values);
        this.arrayValues = new HashMap<>();
        for (final Map.Entry<String, Object> entry : values.entrySet())
        {
            final String colName = entry.getKey();
            final Object value = entry.getValue();
            arrayValues.put(colName, new Object[] { value });
        }
        this.valuesByKey = valuesByKey;

        // localized text shown for null values; none is defined if the text is void
        nullValueText = MessageResolver.getInstance().resolveOptional(IndexSettings.getPhoneticLocale(), NULL_VALUE_KEY,
                true, new Object[0]);
        if (Objects.isVoid(nullValueText))
        {
            hasNullValue = false;
        }
        else
        {
            hasNullValue = true;
        }
    }

    private static String[] toLowerCaseAll(final String... strings)
    {
        if (strings == null)
        {
            return new String[0];
        }
        final String[] lowerCaseStrings = new String[strings.length];
        for (int i = 0; i < strings.length; i++)
        {
            if (strings[i] != null)
            {
                lowerCaseStrings[i] = strings[i].toLowerCase();
            }
        }
        return lowerCaseStrings;
    }

    private static String toText(final Object object, final String nvl)
    {
        if (object == null)
        {
            return nvl;
        }

        // Double values are written in plain notation instead of the exponent form
        if (object instanceof Double)
        {
            // Example: String.valueOf gives "1.0E7" for ten million, and BigDecimal.toPlainString
            // turns that into "10000000".
            String doubleStr = String.valueOf(object);
            final BigDecimal bigDec = new BigDecimal(doubleStr);
            doubleStr = bigDec.toPlainString();
            return doubleStr;
        }
        return String.valueOf(object);
    }

    public void addKey(final MessageLocale key)
    {
        this.registeredKeys.add(key);
    }

    public void setArrayValue(final String columnName, final String... values)
    {
        // Values are lower-cased before they are stored. Null entries stay null, and a null array
        // becomes empty.
        this.arrayValues.put(columnName, toLowerCaseAll(values));
    }

    public void putValue(final MessageLocale key, final String fieldName, final Object value)
    {
        // The key must already have a map in valuesByKey; otherwise get returns null and put
        // throws NullPointerException.
        this.valuesByKey.get(key).put(fieldName, value);
    }

    public void putValueForAllKeys(final String fieldName, final Object value)
    {
        for (final Map<String, Object> map : this.valuesByKey.values())
        {
            map.put(fieldName, value);
        }
    }

    public Set<MessageLocale> getKeys()
    {
        return this.registeredKeys;
    }

    public String getString(final String columnName)
    {
        // Returns null for a missing or null column, unlike getDisplayValue, which returns
        // "<NULL>".
        return toText(this.values.get(columnName), null);
    }

    public String getDisplayValue(final String columnName)
    {
        return toText(this.values.get(columnName), "<" + "NULL" + ">");
    }

    public String[] getStrings(final String columnName)
    {
        // Throws NullPointerException for a column that was neither in the constructor values nor
        // set with setArrayValue.
        final Object[] raw = this.arrayValues.get(columnName);
        final String[] values = new String[raw.length];
        for (int i = 0; i < raw.length; i++)
        {
            final Object it = raw[i];
            values[i] = toText(it, "<" + "NULL" + ">");
        }
        return values;
    }

    public String getValueForKey(final MessageLocale key, final String fieldName)
    {
        // A missing field falls back to the localized null text, which may itself be void. The key
        // must exist in valuesByKey.
        return toText(this.valuesByKey.get(key).get(fieldName), this.nullValueText);
    }

    public String getNullValueText()
    {
        return this.nullValueText;
    }

    public boolean isNullValueDefined()
    {
        return this.hasNullValue;
    }

}
