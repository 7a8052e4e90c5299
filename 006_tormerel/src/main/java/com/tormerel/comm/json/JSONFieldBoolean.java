/*
 * Converts a Boolean field between JSON and Java.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldBoolean extends AJSONField<Boolean> {

	protected JSONFieldBoolean(Method getter, Method setter, String jsonName,
			boolean isRequired, boolean isNillable,
			Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType,
				multiElementTypes);
	}

	@Override
	protected Boolean bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		// Only the text "true", in any letter case, binds to true; "1", "yes" and every other
		// value bind to false.
		return Boolean.valueOf(String.valueOf(value));
	}

	@Override
	protected Object unbindValue(IContext ctx, Boolean value, Class<?>... multiElementTypes) throws Exception {
		// A null field stays null instead of being unboxed, which would throw a
		// NullPointerException.
		return value != null ? value.booleanValue() : null;
	}

}
