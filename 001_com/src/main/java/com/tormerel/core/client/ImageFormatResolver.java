package com.tormerel.core.client;

import com.tormerel.comm.image.EImageFormat;

/**
 * Picks the image format a map image is requested in: where the image must be transparent (an
 * overlay or a transparent map background), a format without transparency is replaced by PNG32.
 */
public final class ImageFormatResolver {

	/**
	 * The format used where a transparent image is needed and the requested format has none.
	 */
	public static final EImageFormat TRANSPARENT_FORMAT = EImageFormat.PNG32;

	private ImageFormatResolver() {
	}

	/**
	 * @param format      the requested format, e.g. the one configured for a service
	 * @param transparent whether the image must have a transparent background
	 * @return the requested format, or {@link #TRANSPARENT_FORMAT} where transparency is needed and
	 *         the requested format does not support it (JPG, BMP) or none is given
	 */
	public static EImageFormat resolve(final EImageFormat format, final boolean transparent) {
		// Without the need for transparency the format passes through unchanged, null included.
		if (!transparent) {
			return format;
		}
		// Example: JPG with transparent = true gives PNG32, and so does a null format. A
		// transparent-capable format such as PNG32 itself is kept.
		if (format == null || !format.isSupportingTransparency()) {
			return TRANSPARENT_FORMAT;
		}
		return format;
	}
}
