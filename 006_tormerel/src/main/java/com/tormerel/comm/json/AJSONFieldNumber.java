/*
 * Base for numeric field handlers: picks the handler class for a boxed number type and writes
 * numbers to JSON unchanged, leaving parsing to each subclass's bindValue.
 */
package com.tormerel.comm.json;

import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public abstract class AJSONFieldNumber<N extends Number> extends AJSONField<N> {

    /**
     * Checks run Integer, BigInteger, Long, BigDecimal, Double, Float. Any other Number, such as
     * Short, returns null, which getInstanceClass passes on, so the field gets no handler.
     */
    public static Class<? extends AJSONFieldNumber<?>> getNumberInstanceClass(Class<? extends Number> complexType) {
        if (Integer.class.isAssignableFrom(complexType)) {
            return JSONFieldInteger.class;
        } else if (BigInteger.class.isAssignableFrom(complexType)) {
            return JSONFieldBigInteger.class;
        } else if (Long.class.isAssignableFrom(complexType)) {
            return JSONFieldLong.class;
        } else if (BigDecimal.class.isAssignableFrom(complexType)) {
            return JSONFieldBigDecimal.class;
        } else if (Double.class.isAssignableFrom(complexType)) {
            return JSONFieldDouble.class;
        } else if (Float.class.isAssignableFrom(complexType)) {
            return JSONFieldFloat.class;
        }
        return null;
    }

    protected AJSONFieldNumber(Method getter, Method setter, String jsonName, boolean isRequired, boolean isCollection,
        Class<?> complexType, List<Class<?>> subtypes) {
        super(getter, setter, jsonName, isRequired, isCollection, complexType, subtypes);
    }

    /**
     * The number object itself is the JSON value, with no formatting or range check.
     */
    @Override
    protected Object unbindValue(IContext context, N javaValue, Class<?>... subtypes) throws Exception {
        return javaValue;
    }

}
