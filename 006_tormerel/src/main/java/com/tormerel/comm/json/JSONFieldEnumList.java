/*
 * Maps a list of enum constants to one comma-separated string and back. Unbinding writes each
 * constant's name(), while binding matches each trimmed piece through JSONFieldEnum.asEnum against
 * the constants' value() results, so both directions line up only where value() returns the name.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONFieldEnumList extends AJSONField<List<Enum<?>>> {

    protected JSONFieldEnumList(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Object unbindValue(IContext context, List<Enum<?>> value, Class<?>... typeParams) throws Exception {
        // delim starts empty so no comma precedes the first name; an empty list gives an empty
        // string.
        String delim = "";
        final StringBuilder sb = new StringBuilder();
        
        final Iterator<Enum<?>> iterator = value.iterator();
        while(iterator.hasNext()) {
            Enum<?> item = iterator.next();
            sb.append(delim);
            sb.append(item.name());
            delim = ",";
        }
        
        return sb.toString();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    protected List<Enum<?>> bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        // A value of "a, b" splits into "a" and " b", which are trimmed below; a null value
        // becomes the text "null".
        final String[] arr = String.valueOf(value).split(",");
        final List<Enum<?>> list = new ArrayList<Enum<?>>();
        
        // Only the second type parameter is read, so at least two must be supplied.
        final Class<? extends Enum<?>> clazz = (Class<? extends Enum<?>>) typeParams[1];
        
        for(String e: arr) {
            Enum<?> eValue = JSONFieldEnum.asEnum(clazz, e.trim());
            // Pieces that match no constant are dropped without any bind event, so the list can be
            // shorter than the input.
            if(eValue != null)
                list.add(eValue);
        }
        
        return list;
    }
}
