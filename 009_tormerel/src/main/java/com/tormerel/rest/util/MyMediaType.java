package com.tormerel.rest.util;

/**
 * String constants for media types not offered by the standard media type classes, usable in
 * produces and consumes annotations.
 */
public class MyMediaType {

	/**
	 * Additional media types
	 */
	// JSON serialization used by google gson library
	public static final String APPLICATION_GSON_JSON = "application/gson-json";
	public static final String APPLICATION_PJSON = "application/pjson";
	public static final String APPLICATION_PBF = "application/x-protobuf";

	/*
	 * Media types for request responses
	 */
	public static final String MEDIA_IMAGE_PNG = "image/png";
	public static final String MEDIA_IMAGE_JPG = "image/jpg";

	/**
	 * Private constructor; this class only holds constants and is never instantiated.
	 */
	private MyMediaType() {
		// hidden
	}

}
