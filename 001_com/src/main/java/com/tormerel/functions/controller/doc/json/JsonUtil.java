package com.tormerel.functions.controller.doc.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.doc.json.resource.root.IRestResourceRoot;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceDocumentImpl;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFaultImpl;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFeatureImpl;

import org.apache.log4j.Logger;

/**
 * Reads and writes the JSON of the document service module. Only fields marked with Expose are
 * read and written, under their SerializedName keys.
 */
public final class JsonUtil {

	private static final Logger logger = Logs.UTIL;

	/**
	 * Set once and read-only afterwards, so it can be shared between threads.
	 */
	private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	private JsonUtil() {
		super();
	}

	public static String toJson(final IRestResourceRoot data) {
		// Fields without Expose are left out of the written JSON as well. The debug check avoids
		// building the concatenated log text when debug logging is off.
		final String json = gson.toJson(data);
		if (logger.isDebugEnabled()) {
			logger.debug("DOC :: JSON: \n" + json);
		}
		return json;
	}

	/**
	 * Reads a feature result (HTTP 200 of the filter request).
	 */
	public static RestResultResourceFeatureImpl deserializeJsonFeatureResult(final String json) {
		// Gson returns null, not an empty result, for null or empty input, and it throws
		// JsonSyntaxException on malformed text.
		return gson.fromJson(json, RestResultResourceFeatureImpl.class);
	}

	/**
	 * Reads a document result.
	 */
	public static RestResultResourceDocumentImpl deserializeJsonDocumentResult(final String json) {
		return gson.fromJson(json, RestResultResourceDocumentImpl.class);
	}

	/**
	 * Reads a fault (HTTP 503 of the service).
	 */
	public static RestResultResourceFaultImpl deserializeJsonFault(final String json) {
		return gson.fromJson(json, RestResultResourceFaultImpl.class);
	}
}
