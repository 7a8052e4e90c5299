/*
 * Binds a field whose JSON value is an array by delegating to AJAXBBean.bindJA with the field's
 * single declared element type. Unbinding converts the bean to JSON and keeps only the value of
 * its first entry.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class JSONFieldArray extends AJSONField<AJAXBBean> {
	public JSONFieldArray(Method getter, Method setter, String jsonName, boolean isRequired,
			boolean isNillable, Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType, multiElementTypes);
	}

	@Override
	protected Class<AJAXBBean> getType() {
		return AJAXBBean.class;
	}
	
	@Override
	protected AJAXBBean bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		// Exactly one element type is required; with zero or several, the array's element class
		// cannot be resolved.
		if(multiElementTypes.length != 1)
			throw ctx.getUncheckedException(null, ELogCode.ERROR_BIND, "invalid type information availble in JSONFieldArray (name: %s, typecount:%s, must be exactly one type)", getJSONName(), multiElementTypes.length);
		return AJAXBBean.bindJA(ctx, beh, multiElementTypes[0].asSubclass(AJAXBBean.class), (JSONArray)value);
	}
	
    @Override
    protected Object unbindValue(IContext ctx, AJAXBBean value, Class<?>... multiElementTypes) throws Exception {
        // For a bean that unbinds to {"items":[...]}, this returns the [...] array. With several
        // keys, only the one the iterator yields first is kept, and an empty object gives null.
        JSONObject jo = AJAXBBean.unbindJO(ctx, value);
        Iterator<?> iter = jo.keys();
        if(iter.hasNext()) {
        	return jo.get(String.valueOf(iter.next()));
        }
        return null;
    }
}
