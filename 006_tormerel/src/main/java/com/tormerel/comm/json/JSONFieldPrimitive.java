/*
 * Passes values through unchanged in both directions: bindValue returns whatever object the JSON
 * side supplied, such as a String, an Integer or JSONObject.NULL, and unbindValue returns the Java
 * value as it is, with no parsing or type check.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldPrimitive extends AJSONField<Object> {

    protected JSONFieldPrimitive(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Object bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        return value;
    }

    @Override
    protected Object unbindValue(IContext context, Object value, Class<?>... typeParams) throws Exception {
        return value;
    }
}
