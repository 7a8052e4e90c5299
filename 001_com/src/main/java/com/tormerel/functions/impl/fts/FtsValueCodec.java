/*
 * Serialises selected fields of an FtsRecord into one string and parses such a string back into
 * values ordered by a column list. Entries are key==value pairs joined by ";;", with every "=" and
 * ";" inside keys and values preceded by a backslash. decode splits on these separators,
 * unescapes, and converts DATE columns from epoch milliseconds.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FtsValueCodec {

    private FtsValueCodec() { }

    private static final String ESCAPED_BACKSLASH = "\\\\";
    private static final String KEY_VALUE_SEP = "==";
    private static final String EQUALS = "=";
    private static final String ESCAPED_EQUALS = ESCAPED_BACKSLASH + EQUALS;
    private static final String ENTRY_SEP = ";;";
    private static final String SEMICOLON = ";";
    private static final String ESCAPED_SEMICOLON = ESCAPED_BACKSLASH + SEMICOLON;


    /**
     * Void values are written as "<NULL>"; for example keys [id, name] with values 7 and "a=b"
     * give id==7;;name==a\=b.
     */
    public static String encode(Collection<String> keys, FtsRecord rec) {
        StringBuilder buf = new StringBuilder("");
        for(String key : keys) {
            String val = rec.getString(key);
            if(Objects.isVoid(val)) {
                val="<NULL>";
            }
            if(buf.length()>0) {
                buf.append(ENTRY_SEP);
            }
            buf.append(escape(key));
            buf.append(KEY_VALUE_SEP);
            buf.append(escape(val));
        }
        return buf.toString();
    }

    public static Object[] decode(List<? extends DataColumn> columns, String string) {
        Map<String, String> partsByKey = new HashMap<String, String>();
        // split() takes regular expressions here. A ";;" followed by another ";" holds the ";" of
        // an escaped "\;", so entries are split at the last two of the semicolons.
        String[] parts = string.split(ENTRY_SEP + "(?!" + SEMICOLON + ")");
        for(String part : parts) {
            String[] keyValue = part.split(KEY_VALUE_SEP);
            String key = unescape(keyValue[0]);
            String value = "";
            if(keyValue.length>1) {
                value = unescape(keyValue[1]);
            }
            partsByKey.put(key, value);
        }
        List<Object> values = new ArrayList<Object>();
        // Values follow the order of columns, not of the string; a column absent from the string
        // or void becomes null. For example columns [id, objectname] and "objectname==x;;id==7"
        // give ["7", "x"].
        for(final DataColumn column : columns) {
            Object value = partsByKey.get(column.getFieldName());
            if(Objects.isVoid(value)) {
                value = null;
            }
            if(column.getGenericType()==EGenericType.DATE && "<NULL>".equals(value)) {
                value = null;
            }
            // A DATE value must be a decimal millisecond count, otherwise Long.parseLong throws
            // NumberFormatException.
            if(column.getGenericType()==EGenericType.DATE && !Objects.isVoid(value)) {
                long millis = Long.parseLong(String.valueOf(value));
                value = new Date(millis);
            }
            values.add(value);
        }
        return values.toArray(new Object[values.size()]);
    }

    /**
     * In the replacement string the doubled backslash stands for one literal backslash, so "a;b"
     * becomes a\;b.
     */
    private static String escape(Object value) {
        if(null==value) {
            return "";
        }
        return String.valueOf(value).replaceAll(EQUALS, ESCAPED_EQUALS).replaceAll(SEMICOLON, ESCAPED_SEMICOLON);
    }

    private static String unescape(String value) {
        if(null==value) {
            return "";
        }
        return value.replaceAll(ESCAPED_EQUALS,EQUALS).replaceAll(ESCAPED_SEMICOLON,SEMICOLON);
    }
}
