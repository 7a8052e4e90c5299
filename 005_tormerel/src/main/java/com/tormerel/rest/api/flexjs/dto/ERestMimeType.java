/*
 * MIME types with their content-type string and a binary flag. ERestResponseFormat uses the flag
 * to keep text lookups and image lookups apart.
 */
package com.tormerel.rest.api.flexjs.dto;

public enum ERestMimeType {

	JSON(false, "application/json"),
	PJSON(false, "application/pjson"),
	HTML(false, "text/html"),
	XML(false, "text/xml"),
	/**
	 * A wildcard type, marked binary like the concrete image types.
	 */
	IMAGE(true, "image/*"),
	IMAGE_PNG(true, "image/png"),
	IMAGE_JPG(true, "image/jpg");

	// ---------------------------------------------------------------------------------------------

	private final boolean binary;

	private final String name;

	// ---------------------------------------------------------------------------------------------

	private ERestMimeType(final boolean isBinary, final String name) {
		this.binary = isBinary;
		this.name = name;
	}

	public boolean isBinary() {
		return this.binary;
	}

	public String getName() {
		return this.name;
	}
}
