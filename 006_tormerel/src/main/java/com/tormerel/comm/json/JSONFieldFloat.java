/*
 * Binds a JSON value to a Float, passing Float instances through and parsing anything else from
 * its string form; unbinding is inherited.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldFloat extends AJSONFieldNumber<Float> {

    protected JSONFieldFloat(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Float bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        if(value instanceof Float)
            return (Float) value;
        
        // A Double 1.5 becomes "1.5" and then 1.5f, while null becomes "null" and throws
        // NumberFormatException.
        return Float.valueOf(String.valueOf(value));
    }
}
