/*
 * Binds a JSON value to an Integer, returning Integer instances as they are and parsing everything
 * else from its text.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldInteger extends AJSONFieldNumber<Integer> {
    protected JSONFieldInteger(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Integer bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        if(value instanceof Integer)
            return (Integer) value;
        
        // Text must be a plain integer: a Long 5 gives "5" and binds, but a Double 5.0 gives "5.0"
        // and throws NumberFormatException, as does an out-of-range number.
        return Integer.valueOf(String.valueOf(value));
    }
}
