/*
 * Binds a JSON number field to a BigDecimal.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

public class JSONFieldBigDecimal extends AJSONFieldNumber<BigDecimal> {

	protected JSONFieldBigDecimal(Method getter, Method setter, String jsonName, boolean isRequired, boolean isNillable,
			Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType, multiElementTypes);
	}
	
	@Override
	protected BigDecimal bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		// Going through the string form keeps the decimal digits as written: a Double 0.1 becomes
		// exactly 0.1, not its binary expansion. Non-numeric text throws NumberFormatException.
		return new BigDecimal(String.valueOf(value));
	}
}
