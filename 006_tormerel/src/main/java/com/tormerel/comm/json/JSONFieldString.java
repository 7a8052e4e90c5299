/*
 * Binds any JSON value to its string form and unbinds a string unchanged, so written output is
 * always the stored text.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldString extends AJSONField<String> {

    protected JSONFieldString(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected String bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        // String.valueOf never fails, so the number 12 binds as "12" and a null becomes the
        // four-letter text "null", not a Java null.
        return String.valueOf(value);
    }

    @Override
    protected Object unbindValue(IContext context, String value, Class<?>... typeParams) throws Exception {
        return value;
    }
}
