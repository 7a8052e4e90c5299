package com.tormerel.functions.geoserver.agsrest.vectortile.info;

import com.google.gson.JsonObject;

/**
 * The description of a vector tile service (GET (service)/VectorTileServer); read by the operation
 * that fetches it.
 */
public class VectorTileServerInfo {

	/**
	 * Null until the operation's execute succeeds; a failed request leaves the previous value.
	 */
	private JsonObject description;

	protected void setDescription(final JsonObject description) {
		this.description = description;
	}

	/** The description in its JSON form. */
	public JsonObject getDescription() {
		return description;
	}
}
