/*
 * Binds a field holding one nested AJAXBBean whose concrete class is chosen from the field's
 * allowed types. A single allowed type is used directly. With several, a "syn_type" entry naming
 * the class decides, and without it EJSONType ranks the candidates and each is tried until one
 * binds. Unbinding writes "syn_type" whenever several types are allowed, so its output takes the
 * exact-name path when it is bound again.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class JSONFieldBean extends AJSONField<AJAXBBean> {
	public JSONFieldBean(Method getter, Method setter, String jsonName, boolean isRequired, boolean isNillable, Class<?> primitiveElementType, List<Class<?>> multiElementTypes) {
		super(getter, setter, jsonName, isRequired, isNillable, primitiveElementType, multiElementTypes);
	}
	
	@Override
	protected Class<AJAXBBean> getType() {
		return AJAXBBean.class;
	}
	
	@Override
	protected Object bindValue(IContext ctx, BindEventHandler beh, Object value, Class<?>... multiElementTypes) throws Exception {
		JSONObject jo = (JSONObject)value;
		
		Class<?> elementType = null;
		
		// Having no types at all is a setup error, reported before any JSON is inspected.
		if(multiElementTypes.length == 0) {
			throw ctx.getUncheckedException(null, ELogCode.ERROR_BIND, "no type information availble in JSONFieldComplex (name: %s)", getJSONName());
		} else if(multiElementTypes.length == 1) {
			elementType = multiElementTypes[0];
		} else if(jo.has("syn_type")) {
			String jsonType = jo.getString("syn_type");
			for(Class<?> cl : multiElementTypes) {
				// Class names are compared exactly with getName, so the JSON must carry the fully
				// qualified name. The loop does not stop early, so the last equal entry wins.
				if(cl.getName().equals(jsonType)) {
					elementType = cl;
				}
			}
			if(elementType == null) {
				String allowedTypes[] = new String[multiElementTypes.length];
				for(int i = 0; i < multiElementTypes.length; i++)
					allowedTypes[i] = multiElementTypes[i].getName();
				throw ctx.getUncheckedException(null, ELogCode.ERROR_BIND, "failed to match JSON type to any of the allowed types in this field (name: %s, invalid: %s, expected: %s)", getJSONName(), jsonType, Arrays.toString(allowedTypes));
			}
		} else {
			return bindGuessedValue(ctx, beh, jo, multiElementTypes);
		}
			
		return AJAXBBean.bindJO(ctx, beh, elementType.asSubclass(AJAXBBean.class), jo);
	}
	
	/**
	 * Example: {"x":1,"y":2} with types (Type_Polygon, Type_Point) tries Type_Point first. A null
	 * result or an exception moves on to the next type. Exceptions are kept only as DEBUG bind
	 * events, and when no type binds, the field fails with the whole JSON in the message.
	 */
	protected AJAXBBean bindGuessedValue(IContext ctx, BindEventHandler beh, JSONObject jo, Class<?>... multiElementTypes) throws Exception {
		List<Class<?>> guessedTypeOrder = EJSONType.guessTypeOrder(jo, multiElementTypes);
		for(Class<?> guessedType : guessedTypeOrder) {
			try {
				AJAXBBean result = AJAXBBean.bindJO(ctx, beh, guessedType.asSubclass(AJAXBBean.class), jo);
				if(result != null) {
						return result;
				} else {
					continue;
				}
			} catch(Exception e) {
				beh.addBindEvent(ELogLevel.DEBUG, ELogCode.OK, "Bind not possible using %s (%s)", guessedType.getName(), e);
			}
		}
		throw ctx.getUncheckedException(null, ELogCode.ERROR_BIND, "a JSONFieldComplex allows multiple instance types, but no type info is available in JSON string (name: %s, json: %s)", getJSONName(), jo.toString());
	}

    @Override
    protected Object unbindValue(IContext ctx, AJAXBBean value, Class<?>... multiElementTypes) throws Exception {
        JSONObject jo = AJAXBBean.unbindJO(ctx, value);
        
        // type information is saved when the field allows more than one type
        if(multiElementTypes != null && multiElementTypes.length > 1) {
        	jo.put("syn_type", value.getClass().getName());
        }
        
        return jo;
    }
}
