/*
 * Binds a field that holds either a nested bean or a plain value: JSON objects go through the base
 * bean binding, and anything else is wrapped in a Type_Gp_Value_String as its simple value.
 * Unbinding a Type_Mixed_Value_Complex writes its simple value if set, else its complex bean
 * through the base class; other beans go to the base class directly.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Gp_Value_String;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.lang.reflect.Method;
import java.util.List;

public class JSONFieldMixedValue extends JSONFieldBean {

    public JSONFieldMixedValue(Method getter, Method setter, String jsonName, boolean required, boolean nullable, Class<?> returnType, List<Class<?>> typeParams) {
        super(getter, setter, jsonName, required, nullable, returnType, typeParams);
    }

    @Override
    protected Object bindValue(IContext context, BindEventHandler bindEventHandler, Object value, Class<?>... typeParams) throws Exception {
        
        if(value instanceof JSONObject) {
            Object complex = super.bindValue(context, bindEventHandler, value, typeParams);
            // A bound Type_Mixed_Value_Complex gets itself as its complex content, so unbindValue
            // later reaches it through getComplex.
            if(complex instanceof Type_Mixed_Value_Complex)
                ((Type_Mixed_Value_Complex) complex).setComplex(complex);
            return complex;
        }
        
        final Type_Gp_Value_String simple = new Type_Gp_Value_String();
        // The raw value, such as the number 3 or a string, is stored without conversion.
        simple.setSimple(value);
        
        return simple;
    }

    @Override
    protected Object unbindValue(IContext context, AJAXBBean value, Class<?>... typeParams) throws Exception {
        
        Object object = null;
        
        if(value instanceof Type_Mixed_Value_Complex) {
            final Type_Mixed_Value_Complex complex = (Type_Mixed_Value_Complex) value;
            
            // The simple value wins when both are set; if neither is set the result is null.
            if(complex.getSimple() != null)
                object = complex.getSimple();
            
            else if(complex.getComplex() != null) {
                
                // Complex content that is not an AJAXBBean cannot be unbound and raises an
                // unchecked unbind error naming the field.
                if(!(complex.getComplex() instanceof AJAXBBean))
                    throw context.getUncheckedException(null, ELogCode.ERROR_UNBIND, "Unable to unbind unexpected value of type '%s' for value '%s'", complex.getComplex().getClass().getSimpleName(), getJSONName());

                object = super.unbindValue(context, (AJAXBBean)complex.getComplex(), typeParams);
            }
        } else
            object = super.unbindValue(context, value, typeParams);
        
        return object;
    }
}
