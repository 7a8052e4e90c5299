/*
 * Reads a feature attribute for a field and wraps it in the raw value class matching the field's
 * concrete type. The attribute is looked up by key. A per-type helper then unpacks its value bean,
 * accepting either the matching bean or a null bean. A missing attribute, a null type or bean, an
 * unsupported concrete type or a mismatched bean all throw.
 */
package com.tormerel.functions.featurevalues;

import com.tormerel.comm.beans.comm.Type_Bean_Value_Double;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Integer;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Bean_Value_String;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.Objects;
import java.util.Optional;

public class RawValueFactory {
	
	public static RawValue createRawValue(Feature feature, AbstractRestField field) {
		Type_Kv attribute = findAttribute(feature, field.getName()).orElseThrow(() -> ThrowableUtil.create("Field not found: " + field.getName()));

		RawValue result;
		EConcreteType concreteType = Objects.requireNonNull(field.getFieldType(), "Concrete type must not be null");
		Type_Kv_Value value = Objects.requireNonNull(attribute.getValue(), "Value bean must not be null");
		switch (concreteType) {
		case INTEGER: {
			Integer integerValue = toIntegerValue(value);
			result = new IntegerRawValue(integerValue);
			break;
		}
		case DOUBLE: {
			Double doubleValue = toDoubleValue(value);
			result = new DoubleRawValue(doubleValue);
			break;
		}
		case STRING: {
			String string = toStringValue(value);
			result = new StringRawValue(string);
			break;
		}
		default:
			throw ThrowableUtil.create("Unsupported concrete type: " + concreteType);
		}
		return result;
	}

	private static Double toDoubleValue(Type_Kv_Value value) {
		Double result;
		// Widening to Object lets instanceof and the cast compile however the bean classes relate
		// to Type_Kv_Value.
		if ((Object) value instanceof Type_Bean_Value_Double) {
			result = ((Type_Bean_Value_Double) (Object) value).getContent();
		} else if ((Object) value instanceof Type_Bean_Value_Null) {
			// A null bean maps to null content, so the raw value wraps null instead of failing.
			result = null;
		} else {
			throw unsupportedValueError(value);
		}
		return result;
	}

	private static Integer toIntegerValue(Type_Kv_Value value) {
		Integer result;
		if ((Object) value instanceof Type_Bean_Value_Integer) {
			result = ((Type_Bean_Value_Integer) (Object) value).getContent();
		} else if ((Object) value instanceof Type_Bean_Value_Null) {
			result = null;
		} else {
			throw unsupportedValueError(value);
		}
		return result;
	}

	private static String toStringValue(Type_Kv_Value value) {
		String result;
		if (value instanceof Type_Bean_Value_String) {
			result = ((Type_Bean_Value_String) value).getContent();
		} else if ((Object) value instanceof Type_Bean_Value_Null) {
			result = null;
		} else {
			throw unsupportedValueError(value);
		}
		return result;
	}

	private static Optional<Type_Kv> findAttribute(Feature feature, String name) {
		// Keys compare ignoring case, so field "Area" matches attribute "AREA"; when several keys
		// match, the first in list order wins.
		return feature.getAttributes().getKvs().stream().filter(current -> current.getKey().equalsIgnoreCase(name)).findFirst();
	}

	private static UncheckedException unsupportedValueError(Type_Kv_Value value) {
		// The message names the bean's runtime class to show which value type was unexpected.
		return ThrowableUtil.create("Unsupported Bean type: " + value.getClass());
	}
}
