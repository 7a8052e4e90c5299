/*
 * Maps a one-property JSON object to a key/value bean and back. bindValue reads the object's first
 * property name as the key and its value as a string. unbindValue turns such a bean into a new
 * one-property JSON object. getType reports the general bean base class as the handled type.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJaxbBean;
import com.tormerel.comm.beans.comm.Type_Variable_Key_Value_String;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

/**
 * a special handler in order to map Maps and AttrMap Strings - which use a variable name / value for interchange.
 */
public class  JsonFieldVariableKeyValueString extends JsonFieldBean{

	public JsonFieldVariableKeyValueString(Method getter, Method setter,
			String jsonName, boolean required, boolean nullable,
			Class<?> clazzType, List<Class<?>> genericClazzes) {
		super(getter, setter, jsonName, required, nullable, clazzType, genericClazzes);
	}

	@Override
	protected Class<AJaxbBean> getType() {
		return AJaxbBean.class;
	}

	@Override
	protected Type_Variable_Key_Value_String bindValue(IContext context, BindEventHandler eventHandler, Object jsonValue, Class<?> ... clazzes) throws Exception{
		JSONObject jo = (JSONObject)jsonValue;
		// Only the first property name is used, so any further properties of the incoming object
		// are dropped.
		String key = jo.names().getString(0);
		Type_Variable_Key_Value_String typeVarKeyValue = new Type_Variable_Key_Value_String();
		typeVarKeyValue.setKey(key);
		// String.valueOf turns non-string values into text, so a number 42 is stored as "42".
		typeVarKeyValue.setValue(String.valueOf(jo.get(key)));
		return typeVarKeyValue;
	}

	@Override
	protected Object unbindValue(IContext context, AJaxbBean fieldValue, Class<?> ... clazzes) throws Exception{
		// Beans of any other type unbind to null instead of failing on the cast.
		return ( fieldValue instanceof Type_Variable_Key_Value_String
				? unbindAsTypeVariableKeyValueString(fieldValue) : null
		);
	}

	private static JSONObject unbindAsTypeVariableKeyValueString(AJaxbBean fieldValue) {
		final Type_Variable_Key_Value_String keyValue = (Type_Variable_Key_Value_String)fieldValue;
		JSONObject json = new JSONObject();
		json.put(keyValue.getKey(), keyValue.getValue());
		return json;
	}

}
