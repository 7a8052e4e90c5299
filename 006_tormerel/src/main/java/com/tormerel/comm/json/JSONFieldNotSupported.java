/*
 * Makes a field a no-op for conversion: bindValue returns null and unbindValue returns null
 * whatever they receive, and the reported type is the generic AJAXBBean.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Not_Supported;
import com.tormerel.handler.IContext;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldNotSupported extends JSONFieldBean {

    public JSONFieldNotSupported(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Class<AJAXBBean> getType() {
        return AJAXBBean.class;
    }

    @Override
    protected Type_Not_Supported bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        // The incoming value is ignored, so no bind event or error is ever raised for this field.
        return null;
    }

    @Override
    protected Object unbindValue(IContext context, AJAXBBean value, Class<?>... typeParams) throws Exception {
        return null;
    }
}
