package com.tormerel.rest.api.clientjs.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tormerel.rest.api.clientjs.resource.RestResourceCollectionOk;

import java.lang.reflect.Type;

/**
 * Ensures collection and non json objects are serialized 
 *
 */
public class RestResourceCollectionSerializer implements JsonSerializer<RestResourceCollectionOk>
{

  /**
   * Gson invokes this call-back method during serialization when it encounters a field of the
   * specified type.
   *
   * <p>
   * In the implementation of this call-back method, you should consider invoking
   * {@link com.google.gson.JsonSerializationContext#serialize(Object, Type)} method to create JsonElements for any
   * non-trivial field of the {@code src} object. However, you should never invoke it on the
   * {@code src} object itself since that will cause an infinite loop (Gson will call your
   * call-back method again).
   *
   * @param src the object that needs to be converted to Json.
   * @param typeOfSrc the actual type (fully genericized version) of the source object.
   * @param context JsonSerializationContext
   * @return a JsonElement corresponding to the specified object.
   */
  @Override
  public JsonElement serialize(RestResourceCollectionOk src, Type typeOfSrc, JsonSerializationContext context)
  {
    // Output is {"status": <enum name>, "collection": <serialized collection>}, and no other
    // property of the source is written. status must be non-null. The collection goes through the
    // context, so its elements follow the same Gson settings.
    JsonObject object = new JsonObject();
    object.addProperty("status", src.getStatus().name());
    object.add("collection", context.serialize(src.getCollection()));
    return object;
  }
}
