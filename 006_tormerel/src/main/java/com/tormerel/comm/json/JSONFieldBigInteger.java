/*
 * Binds a JSON number field to a BigInteger.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.List;

public class JSONFieldBigInteger extends AJSONFieldNumber<BigInteger>{

	protected JSONFieldBigInteger(Method getter, Method setter,
			String jsonName, boolean isRequired, boolean isNillable,
			Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType,
				multiElementTypes);
	}

	@Override
	protected BigInteger bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		// Parsing the string form accepts only an optional sign and digits: a Long 12 gives 12,
		// but a Double 12.0 prints as "12.0" and throws NumberFormatException.
		return new BigInteger(String.valueOf(value));
	}

}
