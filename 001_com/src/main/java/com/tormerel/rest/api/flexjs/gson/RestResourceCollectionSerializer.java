/*
 * Gson serializer that turns a RestResourceCollectionOk into a JSON object with a "status"
 * property and a "collection" property; GsonMessageBodyHandler registers it as the adapter for
 * that type.
 */
package com.tormerel.rest.api.flexjs.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tormerel.rest.api.flexjs.resource.RestResourceCollectionOk;

import java.lang.reflect.Type;

public class RestResourceCollectionSerializer implements JsonSerializer<RestResourceCollectionOk> {

    @Override
    public JsonElement serialize(RestResourceCollectionOk src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject response = new JsonObject();
        response.addProperty("status", src.getStatus().name());
        // context.serialize goes back through the same Gson, so collection items follow its
        // @Expose-only rule and registered adapters.
        response.add("collection", context.serialize(src.getCollection()));
        return response;
    }

}
