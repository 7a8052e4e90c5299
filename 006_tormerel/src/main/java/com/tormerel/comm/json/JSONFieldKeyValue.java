/*
 * Converts between a JSON object of arbitrary key/value pairs and a Type_Kvs bean holding one
 * Type_Kv per key. Binding first tries each nested object as one of the Type_Kv_Value subtypes and
 * otherwise wraps the raw value through valueOf. Unbinding lets the bean base class build the JSON
 * form and then flattens its kvs array into a plain object keyed by each entry's key. The static
 * valueOf, parseValue and parseValueAsString helpers convert between plain Java values and the
 * typed value beans and work on their own.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Boolean;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Date;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Double;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Integer;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Long;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Bean_Value_String;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.handler.IContext;
import com.tormerel.util.TrackingUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class JSONFieldKeyValue extends JSONFieldBean {
    
    /**
     * valueOf hands back this one shared instance for every null input rather than creating a new
     * bean.
     */
    public static final Type_Bean_Value_Null TYPE_BEAN_VALUE_NULL = new Type_Bean_Value_Null();
    /**
     * A string value equal to the null bean's content is treated by valueOf as null, not stored as
     * a string.
     */
    private static final String NULL_VALUE_STRING = TYPE_BEAN_VALUE_NULL.getContent();
    
    public JSONFieldKeyValue(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Class<AJAXBBean> getType() {
        return AJAXBBean.class;
    }

    @Override
    protected Type_Kvs bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        
        final Type_Kvs kvs = new Type_Kvs();
        
        // An empty JSON array counts as an empty map; any other value that is not a JSONObject
        // fails the cast below with ClassCastException.
        if(value instanceof JSONArray && ((JSONArray) value).length() == 0)
            return kvs;
        
        final JSONObject jvs = (JSONObject) value;
        // The null check on names lets an object with no keys produce zero iterations and an empty
        // Type_Kvs.
        final JSONArray names = jvs.names();
        
        // The candidate subtypes are looked up once and reused for every key.
        final List<Class<?>> types = getSubtypes(Type_Kv_Value.class);
        
        final int count = names != null ? names.length() : 0;
        for(int i=0; i<count; i++) {
            final String key = names.getString(i);
            
            final Type_Kv kv = new Type_Kv();
            kv.setKey(key);
            
            // bound stays true while the value still has to go through valueOf and is cleared only
            // after a nested object binds without error.
            boolean bound = true;
            try {
                // Only nested objects are tried as typed beans; if bindGuessedValue or the cast
                // throws, the exception is dropped and the object falls back to valueOf, which
                // throws IllegalArgumentException for a JSONObject.
                if(jvs.optJSONObject(key) != null) {
                    kv.setValue((Type_Kv_Value) bindGuessedValue(context, bindEventHandler, jvs.optJSONObject(key), types.toArray(new Class<?>[types.size()])));
                    bound = false;
                }
                
            } catch(Exception ex) {
                TrackingUtil.forgetException(ex);
            }
            
            if(bound) {
                // Scalars go through valueOf; a key whose conversion yields null is left out of
                // kvs, and an unsupported type such as a JSONArray throws and stops the whole
                // bind.
                final Type_Kv_Value kvalue = valueOf(jvs.get(key));
                if(kvalue == null)
                    continue;
                kv.setValue(kvalue);
            }
            kvs.getKvs().add(kv);
        }
        
        return kvs;
    }

    @Override
    protected Object unbindValue(IContext context, AJAXBBean value, Class<?>... typeParams) throws Exception {
        
        final JSONObject jsonObject = (JSONObject) super.unbindValue(context, value, typeParams);
        
        // The base form is expected to hold a kvs array of objects with key and value; without kvs
        // the result is null.
        if(!jsonObject.has("kvs"))
            return null;
        
        final JSONArray jsonKvs = jsonObject.getJSONArray("kvs");
        final JSONObject jvs = new JSONObject();
        
        // An entry {key:"a", value:{content:3}} becomes "a":3 in the flat object, and a repeated
        // key overwrites the earlier one.
        final int count = jsonKvs.length();
        for(int i=0; i<count; i++) {
            final JSONObject jsonKv = jsonKvs.getJSONObject(i);
            jvs.put(jsonKv.getString("key"), getNullableValueContent(jsonKv));
        }
        
        return jvs;
    }

    private static Object getNullableValueContent(JSONObject jsonKv) {
        // A value object without content maps to null; an entry missing its value object throws
        // from getJSONObject.
        return jsonKv.getJSONObject("value").has("content") ? jsonKv.getJSONObject("value").get("content") : null;
    }
    
    /**
     * Chooses a bean by runtime type in a fixed order: Integer and Long keep their own beans, any
     * other Number, such as a Float or BigDecimal 2.5, becomes a Double bean via doubleValue, and
     * a Date is stored as epoch milliseconds. Null, the null marker string and JSONObject.NULL all
     * map to the shared null bean; any other type throws IllegalArgumentException.
     */
    public static Type_Kv_Value valueOf(Object value) {
        Type_Kv_Value kValue;
                
        if(value == null)
            return TYPE_BEAN_VALUE_NULL;
        else if(value instanceof String) {
            
            if(value.equals(NULL_VALUE_STRING))
                return TYPE_BEAN_VALUE_NULL;
            
            kValue = new Type_Bean_Value_String();
            ((Type_Bean_Value_String)kValue).setContent((String)value);
                
        } else if(value instanceof Integer) {
            kValue = new Type_Bean_Value_Integer();
            ((Type_Bean_Value_Integer)kValue).setContent((Integer)value);
                
        } else if(value instanceof Long) {
            kValue = new Type_Bean_Value_Long();
            ((Type_Bean_Value_Long)kValue).setContent((Long)value);
                
        } else if(value instanceof Number) {
            kValue = new Type_Bean_Value_Double();
            ((Type_Bean_Value_Double)kValue).setContent(((Number)value).doubleValue());
                
        } else if(value instanceof Boolean) {
            kValue = new Type_Bean_Value_Boolean();
            ((Type_Bean_Value_Boolean)kValue).setContent((Boolean)value);
                
        } else if(value instanceof Date) {
            kValue = new Type_Bean_Value_Date();
            ((Type_Bean_Value_Date)kValue).setContent(((Date)value).getTime());
        } else if (value == JSONObject.NULL) {
            return TYPE_BEAN_VALUE_NULL;
        } else
            throw new IllegalArgumentException("Not supported class type '" + value.getClass().getCanonicalName() + "' for value '" + value + "' when converting the value into a Type_Kv_Value object");
        
        return kValue;
    }

    /**
     * Renders a value bean as text: null stays null and the null bean gives the literal <NULL>.
     * Double content goes through BigDecimal to avoid scientific notation, so 1.0E10 prints as
     * 10000000000; NaN or infinite content would throw NumberFormatException there.
     */
    public static String parseValueAsString(Type_Kv_Value value) {
        
        if(value == null)
            return null;
        
        if(value instanceof Type_Bean_Value_Null)
            return "<NULL>";
        
        final Object oValue = parseValue(value);
        
        if(oValue instanceof Double)
            return new BigDecimal(String.valueOf(oValue)).toPlainString();
        
        return String.valueOf(oValue);
    }

    /**
     * Unwraps a value bean to its plain content by testing each known subtype; a Date bean gives
     * back the stored milliseconds rather than a Date, the null bean gives null like a null
     * argument, and any other subtype throws IllegalArgumentException.
     */
    public static Object parseValue(Type_Kv_Value value) {
        
        if(value == null)
            return null;
        
        if(value instanceof Type_Bean_Value_String)
            return ((Type_Bean_Value_String)value).getContent();
        
        if(value instanceof Type_Bean_Value_Integer)
            return ((Type_Bean_Value_Integer)value).getContent();
        
        if(value instanceof Type_Bean_Value_Long)
            return ((Type_Bean_Value_Long)value).getContent();
        
        if(value instanceof Type_Bean_Value_Double)
            return ((Type_Bean_Value_Double)value).getContent();
        
        if(value instanceof Type_Bean_Value_Boolean)
            return ((Type_Bean_Value_Boolean)value).isContent();
        
        if(value instanceof Type_Bean_Value_Date)
            return ((Type_Bean_Value_Date)value).getContent();
        
        if(value instanceof Type_Bean_Value_Null)
            return null;
        
        throw new IllegalArgumentException("Not supported Type_Kv_Value type for value '" + value.toString() + "' when converting the value to a 'simple' data type object");
    }
}
