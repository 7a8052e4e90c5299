/*
 * Binds a JSON array into one bean whose class is the field's single type parameter through
 * AJAXBBean.bindJA, and unbinds a bean by building its JSON object form and returning the value
 * stored under its first key.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldPlaceholder extends AJSONField<AJAXBBean> {

    public JSONFieldPlaceholder(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Class<AJAXBBean> getType() {
        return AJAXBBean.class;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    protected AJAXBBean bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        // Any other number of type parameters raises an unchecked bind error, and a value that is
        // not a JSONArray fails the cast with ClassCastException.
        if(typeParams.length == 1) {
            
            final Class<? extends AJAXBBean> type = (Class<? extends AJAXBBean>) typeParams[0];
            return AJAXBBean.bindJA(context, bindEventHandler, type, (JSONArray) value);
        }
        
        throw context.getUncheckedException(null, ELogCode.ERROR_BIND, "invalid type information availble in JSONFieldArray (name: %s, typecount:%s, must be exactly one type)", getJSONName(), typeParams.length);
    }

    @Override
    protected Object unbindValue(IContext context, AJAXBBean value, Class<?>... typeParams) throws Exception {
        final JSONObject jo = AJAXBBean.unbindJO(context, value);
        
        // Only the first key returned by keys() is read, so further properties are left out and a
        // bean with no properties gives null.
        return jo.keys().hasNext() ? jo.get(String.valueOf((Object) jo.keys().next())) : null;
    }
}
