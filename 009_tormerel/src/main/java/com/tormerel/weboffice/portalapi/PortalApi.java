package com.tormerel.weboffice.portalapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the JSON answers of the portal's sharing REST API into the portal model.
 */
public final class PortalApi {

	/**
	 * One Gson instance is shared; Gson can be used by several threads at once.
	 */
	private static final Gson GSON = new GsonBuilder().create();

	private PortalApi() {
	}

	/**
	 * @param json the answer of "content/users/{user}[/{folder}]"
	 * @return the user content
	 * @throws IllegalArgumentException when the answer is empty or no JSON object
	 */
	public static PortalUserContent parseUserContent(final String json) {
		return parse(json, PortalUserContent.class);
	}

	/**
	 * @param json the answer of "content/items/{id}"
	 * @return the item
	 * @throws IllegalArgumentException when the answer is empty or no JSON object
	 */
	public static PortalItem parseItem(final String json) {
		return parse(json, PortalItem.class);
	}

	private static <T> T parse(final String json, final Class<T> type) {
		// A whitespace-only answer is refused as well.
		if (StringUtils.isBlank(json)) {
			throw new IllegalArgumentException("the portal answered nothing");
		}
		try {
			// Gson returns null for the JSON literal null.
			return GSON.fromJson(json, type);
		} catch (JsonParseException e) {
			// The cause is kept, so the parser's position and reason stay visible.
			throw new IllegalArgumentException("cannot read the portal answer as " + type.getSimpleName(), e);
		}
	}
}
