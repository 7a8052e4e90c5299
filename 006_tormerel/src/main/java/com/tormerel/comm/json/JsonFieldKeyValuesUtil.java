/*
 * Converts between plain Java values and Type_Kv_Value beans. valueOf wraps a value read from JSON
 * into the matching bean, parseValue unwraps a bean back to its content, and parseValueAsString
 * renders that content as text. One shared Type_Bean_Value_Null instance stands for null, and a
 * String equal to its content is also read as null.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Boolean;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Date;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Double;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Integer;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Long;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Bean_Value_String;
import com.tormerel.comm.beans.comm.Type_Kv_Value;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Key values JSON field utility class.
 *
 */
public final class JsonFieldKeyValuesUtil {

    private JsonFieldKeyValuesUtil() {
        // Do nothing
    }

    /**
     * valueOf returns this same instance for every null form, so all null results share one
     * object.
     */
    public static final Type_Bean_Value_Null TYPE_BEAN_VALUE_NULL = new Type_Bean_Value_Null();
    /**
     * This must follow the field above, because static initializers run in textual order and the
     * null bean must exist before its content is read.
     */
    private static final String NULL_VALUE_STRING = TYPE_BEAN_VALUE_NULL.getContent();

    /**
     * Convert {@link Type_Kv_Value} to string.
     *
     * @param typeKvValue     Object to be converted to string
     * @return String representation of the object or null if the input object is null
     */
    public static String parseValueAsString(Type_Kv_Value typeKvValue) {
        if (typeKvValue == null) {
            return null;
        }
        if (typeKvValue instanceof Type_Bean_Value_Null) {
            // Null beans render as this literal marker rather than through their content.
            return "<NULL>";
        }

        Object obj = parseValue(typeKvValue);
        if (obj instanceof Double) {
            // Goes through the double's string so no binary digits are added, and toPlainString
            // drops the exponent: 1.0E7 becomes "10000000" and 1.0E-4 becomes "0.00010".
            return new BigDecimal(String.valueOf(obj)).toPlainString();
        }
        // A bean whose content is null yields the text "null" here.
        return String.valueOf(obj);
    }

    /**
     * Convert {@link Type_Kv_Value} to corresponding {@link Object}.
     *
     * @param typeKvValue value to be converted
     * @return Java typed object or null
     */
    public static Object parseValue(Type_Kv_Value typeKvValue) {
        if (typeKvValue == null) {
            return null;
        }
        if (typeKvValue instanceof Type_Bean_Value_String) {
            return ((Type_Bean_Value_String) typeKvValue).getContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Integer) {
            return ((Type_Bean_Value_Integer) typeKvValue).getContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Long) {
            return ((Type_Bean_Value_Long) typeKvValue).getContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Double) {
            return ((Type_Bean_Value_Double) typeKvValue).getContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Boolean) {
            return ((Type_Bean_Value_Boolean) typeKvValue).isContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Date) {
            // For a bean built by valueOf this is the millisecond value from Date.getTime, not a
            // Date object.
            return ((Type_Bean_Value_Date) typeKvValue).getContent();
        }
        if (typeKvValue instanceof Type_Bean_Value_Null) {
            return null;
        }

        // Reached for any Type_Kv_Value subclass not listed above.
        throw new IllegalArgumentException("Not supported Type_Kv_Value type for value '" + typeKvValue.toString()
                + "' when converting the value to a 'simple' data type object");
    }

    /**
     * Get Type Kv Value for value type.
     *
     * @param value of the Object
     * @return depending on the value type
     */
    public static Type_Kv_Value valueOf(Object value) {
        if (value == null) {
            return TYPE_BEAN_VALUE_NULL;
        }

        if (value instanceof String) {
            // A string equal to the null bean's content is read back as null rather than as text,
            // so that content round-trips through JSON.
            if (value.equals(NULL_VALUE_STRING)) {
                return TYPE_BEAN_VALUE_NULL;
            }

            Type_Bean_Value_String typeBeanValue = new Type_Bean_Value_String();
            typeBeanValue.setContent((String) value);
            return typeBeanValue;
        } else if (value instanceof Integer) {
            Type_Bean_Value_Integer typeBeanValue = new Type_Bean_Value_Integer();
            typeBeanValue.setContent((Integer) value);
            return typeBeanValue;
        } else if (value instanceof Long) {
            Type_Bean_Value_Long typeBeanValue = new Type_Bean_Value_Long();
            typeBeanValue.setContent((Long) value);
            return typeBeanValue;
        } else if (value instanceof Number) {
            Type_Bean_Value_Double typeBeanValue = new Type_Bean_Value_Double();
            typeBeanValue.setContent(((Number) value).doubleValue());
            return typeBeanValue;
        } else if (value instanceof Boolean) {
            Type_Bean_Value_Boolean typeBeanValue = new Type_Bean_Value_Boolean();
            typeBeanValue.setContent((Boolean) value);
            return typeBeanValue;
        } else if (value instanceof Date) {
            Type_Bean_Value_Date typeBeanValue = new Type_Bean_Value_Date();
            // Dates are stored as epoch milliseconds, so parseValue returns a number for them.
            typeBeanValue.setContent(((Date) value).getTime());
            return typeBeanValue;
        } else if (value == JSONObject.NULL) {
            return TYPE_BEAN_VALUE_NULL;
        }

        // Any other value, including a nested JSONObject or JSONArray, ends here as an
        // IllegalArgumentException naming its class and value.
        throw new IllegalArgumentException("Not supported class type '" + value.getClass().getCanonicalName()
                + "' for value '" + value + "' when converting the value into a Type_Kv_Value object");
    }

}
