package com.tormerel.functions.image;

import com.tormerel.core.sessionmanagement.Subsession;

/**
 * Utility class for image URLs
 */
public final class ImageUrls {

	/** Relative path to transparent image **/
	private static final String TRANSPARENT_GIF_PATH = "client_workspace/JSXAPPS/weboffice/images/transparent.gif";

	/**
	 * Private constructor
	 */
	private ImageUrls() {
		/** private constructor for utility class **/
	}

	/**
	 * Return full URL of transparent gif image (for replacing images in urls)
	 * 
	 * @param subsession
	 *            Subsession
	 * @return Full Path to transparent image (url)
	 */
	public static String getTransparentGifUrl(Subsession subsession) {
		// With no subsession the base URL is empty, so the result is the root-relative path
		// "/client_workspace/...".
		return (subsession != null ? subsession.getBaseUrl() : "") + "/" + TRANSPARENT_GIF_PATH;
	}
}
