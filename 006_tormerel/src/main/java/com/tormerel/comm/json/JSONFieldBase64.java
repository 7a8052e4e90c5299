/*
 * Stores a byte array field as a Base64 string in JSON using DatatypeConverter.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

public class JSONFieldBase64 extends AJSONField<byte[]> {

	protected JSONFieldBase64(Method getter, Method setter, String jsonName,
			boolean isRequired, boolean isNillable,
			Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType,
				multiElementTypes);
	}

	@Override
	protected Object unbindValue(IContext ctx, byte[] value, Class<?>... multiElementTypes) throws Exception {
		 // Example: the bytes {1,2,3} unbind to "AQID".
		 return DatatypeConverter.printBase64Binary(value);
	}
	
	@Override
	protected byte[] bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		// String.valueOf lets any JSON scalar reach the decoder, so the value does not have to be
		// typed as a String.
		return DatatypeConverter.parseBase64Binary(String.valueOf(value));
	}

}
