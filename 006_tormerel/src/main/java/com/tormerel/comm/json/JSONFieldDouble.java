/*
 * Converts between a Java Double and its JSON form, replacing NaN and the two infinities with
 * fixed marker strings, since JSON numbers cannot hold them, and reading those markers back.
 * bindValue handles the JSON-to-Java direction and unbindValue the reverse.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldDouble extends AJSONFieldNumber<Double> {

    public static final String JSON_NAN = "NaN";
    public static final String JSON_POSITIVE_INFINITY = "POSITIVE_INFINITY";
    public static final String JSON_NEGATIVE_INFINITY = "NEGATIVE_INFINITY";

    protected JSONFieldDouble(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Double bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        // Null, the JSON library's NULL sentinel and the literal text "null" all bind to a Java
        // null instead of reaching Double.valueOf.
        if(value == null || value == JSONObject.NULL || "null".equals(value))
            return null;
        
        if(value instanceof Double)
            return (Double) value;
        
        final String sValue = value.toString();
        
        if(JSON_NAN.equals(sValue))
            return Double.NaN;
        
        if(JSON_POSITIVE_INFINITY.equals(sValue))
            return Double.POSITIVE_INFINITY;
        
        if(JSON_NEGATIVE_INFINITY.equals(sValue))
            return Double.NEGATIVE_INFINITY;
        
        // Any other text is parsed, so an Integer 5 becomes "5" and then 5.0, while unparseable
        // text throws NumberFormatException.
        return Double.valueOf(sValue);
    }

    @Override
    protected Object unbindValue(IContext context, Double value, Class<?>... typeParams) throws Exception {
        // NaN must be tested with isNaN because it compares neither equal to nor ordered with
        // anything; value must be non-null for the unboxing here.
        if(Double.isNaN(value))
            return JSON_NAN;
        // Only positive infinity itself passes this test, so every finite value falls through and
        // is returned as a number.
        if(value >= Double.POSITIVE_INFINITY)
            return JSON_POSITIVE_INFINITY;
        if(value <= Double.NEGATIVE_INFINITY)
            return JSON_NEGATIVE_INFINITY;
        
        return value;
    }
}
