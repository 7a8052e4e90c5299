package com.tormerel.functions.geoserver.agsrest.map.result;

import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tasks.IdentifiedSource;

/**
 * An output that is already a file on the web: its name is the URL by which the client fetches it
 * (the result file of an Esri print job, an export rewritten into a temporary output file).
 */
public class UrlSource implements IdentifiedSource<LocalServiceType> {

	// ******************************************************
	// Variables
	private final String url;

	// ******************************************************
	// Construction
	public UrlSource(final String url) {
		// May be null. getName and toString then return null.
		this.url = url;
	}

	// ******************************************************
	// Accessors
	/**
	 * The URL of the output file.
	 */
	@Override
	public String getName() {
		return this.url;
	}

	@Override
	public String toString() {
		return getName();
	}
}
