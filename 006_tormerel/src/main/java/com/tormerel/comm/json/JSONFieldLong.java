/*
 * Binds a JSON value to a Long, returning Long instances unchanged and parsing everything else
 * from its text.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldLong extends AJSONFieldNumber<Long> {

    protected JSONFieldLong(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Long bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        if(value instanceof Long)
            return (Long) value;
        
        // An Integer 7 becomes "7" and then 7L, but a Double 7.0 gives "7.0" and throws
        // NumberFormatException, as does null via "null".
        return Long.valueOf(String.valueOf(value));
    }
}
