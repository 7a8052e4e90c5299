/*
 * Turns selected columns of a result row into one delimited text and back into typed values.
 * encode writes col==value entries joined by ";;" and escapes "=" and ";" in names and values with
 * a backslash. decode splits that text, unescapes it and returns the values in the order of the
 * expected columns, parsing date columns as long milliseconds into Date objects.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.Column;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FtsParamCodec
{
    private static final String BACKSLASH_ESCAPE = "\\\\";
    private static final String KEY_VALUE_SEPARATOR = "==";
    private static final String EQUALS = "=";
    private static final String ESCAPED_EQUALS = BACKSLASH_ESCAPE + EQUALS;
    private static final String ENTRY_SEPARATOR = ";;";
    private static final String FIELD_SEPARATOR = ";";
    private static final String ESCAPED_SEPARATOR = BACKSLASH_ESCAPE + FIELD_SEPARATOR;

    private FtsParamCodec()
    {
        // nothing to initialise
    }

    /**
     * Example: columns [a, b] with a = x and b void encode to "a==x;;b==<NULL>". A name "k=1" is
     * written as "k\=1".
     */
    public static String encode(final Collection<String> cols, final FtsResultRow result)
    {
        final StringBuilder buffer = new StringBuilder("");
        for (final String col : cols)
        {
            String value = result.getString(col);
            // Void values are written as "<NULL>", which decode returns as that literal text, not
            // as null, except for date columns.
            if (Objects.isVoid(value))
            {
                value = "<NULL>";
            }
            if (buffer.length() > 0)
            {
                buffer.append(ENTRY_SEPARATOR);
            }
            buffer.append(escape(col));
            buffer.append(KEY_VALUE_SEPARATOR);
            buffer.append(escape(value));
        }
        return buffer.toString();
    }

    /**
     * Values come out in expectedCols order, and a column that is absent from rawParams or void
     * yields null. A date column whose text is not a whole number makes Long.parseLong throw
     * NumberFormatException.
     */
    public static Object[] decode(final List<? extends Column> expectedCols, final String rawParams)
    {
        final Map<String, Object> lookup = new HashMap<>();
        // Splitting happens before unescaping; a ";;" followed by another ";" holds the ";" of an
        // escaped "\;", so entries are split at the last two of the semicolons.
        final String[] entries = rawParams.split(ENTRY_SEPARATOR + "(?!" + FIELD_SEPARATOR + ")");
        for (final String entry : entries)
        {
            // An entry without "==" maps its name to an empty value.
            final String[] colDef = entry.split(KEY_VALUE_SEPARATOR);
            final String colName = unescape(colDef[0]);
            String colValue = "";
            if (colDef.length > 1)
            {
                colValue = unescape(colDef[1]);
            }
            lookup.put(colName, colValue);
        }

        final List<Object> result = new ArrayList<>();
        for (final Column expectedCol : expectedCols)
        {
            Object value = lookup.get(expectedCol.getName());
            if (Objects.isVoid(value))
            {
                value = null;
            }

            if (expectedCol.getType() == EGenericType.DATE)
            {
                if ("<NULL>".equals(value))
                {
                    value = null;
                }
                if (!Objects.isVoid(value))
                {
                    final long timestamp = Long.parseLong(String.valueOf(value));
                    value = new Date(timestamp);
                }
            }
            result.add(value);
        }

        return result.toArray(new Object[result.size()]);
    }

    private static String escape(final Object value)
    {
        if (value == null)
        {
            return "";
        }
        String stringVal = String.valueOf(value);
        // replaceAll takes regexes: the pattern "=" is literal, and the replacement "\\=" yields
        // one backslash before the sign. So "a=b;c" becomes "a\=b\;c".
        stringVal = stringVal.replaceAll(EQUALS, ESCAPED_EQUALS);
        stringVal = stringVal.replaceAll(FIELD_SEPARATOR, ESCAPED_SEPARATOR);
        return stringVal;
    }

    private static String unescape(final String value)
    {
        if (value == null)
        {
            return "";
        }
        // The regex "\\=" matches a backslash followed by "=", which reverses escape. A null input
        // becomes an empty name or value.
        String unescaped = value.replaceAll(ESCAPED_EQUALS, EQUALS);
        unescaped = unescaped.replaceAll(ESCAPED_SEPARATOR, FIELD_SEPARATOR);
        return unescaped;
    }

}
