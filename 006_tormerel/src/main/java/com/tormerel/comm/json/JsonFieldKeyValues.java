package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJaxbBean;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.handler.IContext;
import com.tormerel.util.SoeSonarSootherUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Key values JSON field.
 *
 */
public class JsonFieldKeyValues extends JsonFieldBean {

    /**
     * Constructor.
     *
     * @param getter      method to get field value from JAXB object.
     * @param setter      method to set field value to JAXB object.
     * @param jsonName    name of the field in the JSON. Can differ from the field name in the JAXB model.
     * @param isRequired  whether the field is required or not.
     * @param isList      whether the field is instance of a {@link java.util.List} or not.
     * @param instanceFieldType    type of the JAXB field.
     * @param subtypes    includes all possible subtypes for the field's class.
     * @see AJsonField
     */
    public JsonFieldKeyValues(Method getter, Method setter, String jsonName, boolean isRequired, boolean isList,
            Class<?> instanceFieldType, List<Class<?>> subtypes) {
        super(getter, setter, jsonName, isRequired, isList, instanceFieldType, subtypes);
    }

    @Override
    protected Class<AJaxbBean> getType() {
        return AJaxbBean.class;
    }

    /**
     * Use guessedTypeBinding.
     *
     * @param context      env
     * @param eventHandler binder
     * @param jo           json object
     * @param subtypes     classes
     * @return Type_Kvs bean
     */
    @Override
    protected Type_Kvs bindValue(IContext context, BindEventHandler eventHandler, Object jo, Class<?>... subtypes)
            throws Exception {
        // An empty JSON array is accepted as an empty map; any other array fails the JSONObject
        // cast below.
        if (jo instanceof JSONArray && ((JSONArray) jo).length() == 0) {
            return new Type_Kvs();
        }

        Type_Kvs pkvs = new Type_Kvs();
        JSONObject json = (JSONObject) jo;
        JSONArray names = json.names();
        List<Class<?>> classes = JsonFieldFactoryUtil.getSubtypes(Type_Kv_Value.class);
        int count = names != null
                ? names.length()
                : 0;
        for (int i = 0; i < count; i++) {
            String key = names.getString(i);
            Type_Kv kv = new Type_Kv();
            boolean validateOrSet = true;
            kv.setKey(key);
            try {
                // An object value is first tried against all Type_Kv_Value subtypes; if that
                // binding throws, it falls back to the simple-value conversion below.
                if (json.optJSONObject(key) != null) {
                    kv.setValue((Type_Kv_Value) bindGuessedValue(context, eventHandler, json.optJSONObject(key),
                            classes.toArray(new Class[classes.size()])));
                    validateOrSet = false;
                }
            } catch (Exception e) {
                SoeSonarSootherUtil.forgetException(e);
            }
            if (validateOrSet) {
                // Entries whose value converts to null are dropped. Unsupported value types throw
                // from valueOf and abort the whole bind.
                Type_Kv_Value typeKvValue = JsonFieldKeyValuesUtil.valueOf(json.get(key));
                if (typeKvValue != null) {
                    kv.setValue(typeKvValue);
                } else {
                    continue;
                }
            }
            pkvs.getKvs().add(kv);
        }
        return pkvs;
    }

    /**
     * Build Json object from JAXB.
     *
     * @param context  env
     * @param object   JAXB object
     * @param subtypes as array of classes
     * @return Json object
     */
    @Override
    protected Object unbindValue(IContext context, AJaxbBean object, Class<?>... subtypes)
            throws Exception {
        JSONObject jo = (JSONObject) super.unbindValue(context, object, subtypes);
        // With no kvs entry, a required field is written as an empty object and an optional one is
        // omitted.
        if (jo.has("kvs")) {
            final JSONObject json = new JSONObject();
            final JSONArray array = jo.getJSONArray("kvs");
            final int length = array.length();
            for (int index = 0; index < length; index++) {
                final JSONObject joKv = array.getJSONObject(index);
                json.put(joKv.getString("key"),
                        getNullableValueContent(joKv));
            }
            return json;
        } else if (isRequired()) {
            return new JSONObject();
        }
        return null;
    }

    /**
     * Null check to get Content.
     *
     * @param jo of the Json Object
     * @return content of the value, or null if it has none
     */
    private static Object getNullableValueContent(JSONObject jo) {
        // A value without content, such as the null bean, is written as null.
        if (jo.getJSONObject("value").has("content")) {
            return jo.getJSONObject("value").get("content");
        }
        return null;
    }
}
