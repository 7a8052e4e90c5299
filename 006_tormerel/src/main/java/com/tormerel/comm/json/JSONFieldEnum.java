/*
 * Binds JSON values to enum constants by matching each constant's value() result, not its name,
 * against the raw value, and unbinds a constant back to that value() result. The enum class comes
 * from the field's single type parameter, and asEnum is also used by JSONFieldEnumList.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldEnum extends AJSONField<Enum<?>> {

    protected JSONFieldEnum(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Enum<?> bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        Class<? extends Enum<?>> clazz = getEnumClass(context, typeParams);
        Enum<?> eValue = asEnum(clazz, value);
        
        // An unmatched value is not fatal: a WARNING bind event records it and null is returned,
        // leaving the field empty.
        if(eValue == null)
            bindEventHandler.addBindEvent(ELogLevel.WARNING, ELogCode.ERROR_BIND, "failed to bind raw value to enum constant (value: %s, enumClass: %s)", String.valueOf(value), clazz.getSimpleName());
        
        return eValue;
    }

    @Override
    protected Object unbindValue(IContext context, Enum<?> value, Class<?>... typeParams) throws Exception {
        Class<? extends Enum<?>> clazz = getEnumClass(context, typeParams);
        // The enum's public value() method is called by reflection; an enum without one throws
        // NoSuchMethodException.
        return clazz.getMethod("value").invoke(value);
    }

    @SuppressWarnings("rawtypes")
    private Class<? extends Enum<?>> getEnumClass(IContext context, Class[] typeParams) {
        // Exactly one type parameter, the enum class, must be supplied; any other count raises an
        // unchecked bind error naming the field.
        if(typeParams.length != 1)
            throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "no type information available in JSONFieldEnum (name: %s)", getJSONName());
        
        return typeParams[0];
    }
    
    /**
     * Scans the constants in order and compares with equals, so types must match exactly: an
     * Integer 1 does not equal a Long 1 or the string "1". Returns null when nothing matches.
     */
    static Enum<?> asEnum(Class<? extends Enum<?>> clazz, Object value) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Method mValue = clazz.getMethod("value");
        for(Enum<?> item: clazz.getEnumConstants()) {
            if(mValue.invoke(item).equals(value))
                return item;
        }
        return null;
    }
}
