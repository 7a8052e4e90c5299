/*
 * Serializes REST resources to compact or pretty-printed JSON through two shared Gson instances
 * and logs each result at debug level.
 */
package com.tormerel.rest.api.flexjs.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.gson.RestResourceCollectionSerializer;
import com.tormerel.rest.api.flexjs.resource.IRestResourceRoot;
import com.tormerel.rest.api.flexjs.resource.RestResourceCollectionOk;

import org.apache.log4j.Logger;

public final class JsonUtil {

	private static final Logger logger = Logs.GEOSERVER;

	private static Gson gson;
	private static Gson prettyGson;

	static {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		// RestResourceCollectionOk is written by its own serializer instead of field reflection,
		// in both Gson instances.
		gsonBuilder.registerTypeAdapter(RestResourceCollectionOk.class, new RestResourceCollectionSerializer());
		// use '@Expose' annotations
		gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
		// The builder is reused: create() already took a snapshot for gson, so setPrettyPrinting
		// only affects prettyGson, and the repeated exclude call changes nothing.
		prettyGson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
	}

	private JsonUtil() {
		super();
	}

	public static String toJson(final IRestResourceRoot data) {
		final String json = gson.toJson(data);
		logger.debug("FLEX JS PROXY RESPONSE: \n" + json);
		return json;
	}

	public static String toJsonPretty(final IRestResourceRoot data) {
		final String json = prettyGson.toJson(data);
		logger.debug("FLEX JS PROXY RESPONSE: \n" + json);
		return json;
	}

}
