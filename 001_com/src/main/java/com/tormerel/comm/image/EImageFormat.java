package com.tormerel.comm.image;

import com.tormerel.comm.beans.esri.Enum_Image_Format;

import java.util.Locale;

/**
 * Raster image formats the server reads, writes and requests from map services.
 * <ul>
 * <li>value: the token of the configuration and of URL templates ("png", "jpg" ...)</li>
 * <li>file format: the ImageIO format name, also the file extension</li>
 * <li>world file format: the extension of the world file that goes with an image file</li>
 * <li>mimetype: the media type of WMS/WMTS requests and HTTP responses</li>
 * <li>REST format: the ArcGIS REST export format; null where ArcGIS Server has none</li>
 * </ul>
 * DATA_ONLY stands for "no image, data only" and has no file or media type.
 */
public enum EImageFormat {

	/**
	 * The order matters: the lookups return the first match, so image/png gives PNG rather than
	 * PNG8, the extension "png" gives PNG, and image/tiff gives TIF.
	 */
	PNG("png", "png", "pgw", "image/png", Enum_Image_Format.PNG, true, true),
	PNG8("png8", "png", "pgw", "image/png", Enum_Image_Format.PNG_8, true, true),
	PNG24("png24", "png", "pgw", "image/png", Enum_Image_Format.PNG_24, true, true),
	PNG32("png32", "png", "pgw", "image/png", Enum_Image_Format.PNG_32, true, true),
	JPG("jpg", "jpg", "jgw", "image/jpeg", Enum_Image_Format.JPG, false, true),
	JPEG("jpeg", "jpeg", "jgw", "image/jpeg", Enum_Image_Format.JPEG, false, true),
	GIF("gif", "gif", "gfw", "image/gif", Enum_Image_Format.GIF, true, true),
	BMP("bmp", "bmp", "bpw", "image/bmp", Enum_Image_Format.BMP, false, true),
	TIF("tif", "tif", "tfw", "image/tiff", null, true, true),
	TIFF("tiff", "tiff", "tfw", "image/tiff", null, true, true),
	/**
	 * The nulls keep DATA_ONLY out of every lookup except fromValue.
	 */
	DATA_ONLY("data_only", null, null, null, null, false, false);

	private final String value;
	private final String fileFormat;
	private final String worldFileFormat;
	private final String mimetype;
	private final Enum_Image_Format restFormat;
	private final boolean supportingTransparency;
	private final boolean creatable;

	EImageFormat(final String value, final String fileFormat, final String worldFileFormat, final String mimetype,
			final Enum_Image_Format restFormat, final boolean supportingTransparency, final boolean creatable) {
		this.value = value;
		this.fileFormat = fileFormat;
		this.worldFileFormat = worldFileFormat;
		this.mimetype = mimetype;
		this.restFormat = restFormat;
		this.supportingTransparency = supportingTransparency;
		this.creatable = creatable;
	}

	public String value() {
		return value;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public String getWorldFileFormat() {
		return worldFileFormat;
	}

	public String getMimetype() {
		return mimetype;
	}

	public Enum_Image_Format getRestFormat() {
		return restFormat;
	}

	/**
	 * True where the format has an alpha channel or a transparent colour, so a map image in it can
	 * have a transparent background.
	 */
	public boolean isSupportingTransparency() {
		return supportingTransparency;
	}

	/**
	 * True where the server can write an image file in this format.
	 */
	public boolean isCreatable() {
		return creatable;
	}

	/**
	 * The format of a configuration or URL token, compared without case ("PNG32", "jpg", the
	 * "Mixed" of a tile cache is no format).
	 *
	 * @throws IllegalArgumentException for a token that names no format
	 */
	public static EImageFormat fromValue(final String v) {
		for (final EImageFormat c : EImageFormat.values()) {
			// Both the token and the constant name match, so "png32" and "PNG32" both give PNG32.
			// A null token matches nothing and ends in the exception.
			if (c.value.equalsIgnoreCase(v) || c.name().equalsIgnoreCase(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

	/**
	 * The first format of that media type (parameters such as "; mode=8bit" are ignored), or null
	 * for a media type that is no image format of this list.
	 */
	public static EImageFormat fromMimetype(final String mimetype) {
		if (mimetype == null) {
			return null;
		}
		// For example, "Image/PNG; mode=8bit" becomes "image/png" and gives PNG.
		final String type = mimetype.split(";")[0].trim().toLowerCase(Locale.ROOT);
		for (final EImageFormat c : EImageFormat.values()) {
			if (c.mimetype != null && c.mimetype.equals(type)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The format of an ArcGIS REST image format, or null for one without an image format here
	 * (PDF, SVG, Mixed).
	 */
	public static EImageFormat fromRestFormat(final Enum_Image_Format restFormat) {
		for (final EImageFormat c : EImageFormat.values()) {
			// The null check keeps TIF and TIFF from ever matching, even when the argument is
			// null.
			if (c.restFormat != null && c.restFormat == restFormat) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The first format whose file is written with that extension ("png", "jpg", "tif" ..., without the dot, compared
	 * without case), or null for an unknown or missing extension.
	 */
	public static EImageFormat fromExtension(final String extension) {
		if (extension == null) {
			return null;
		}
		for (final EImageFormat c : EImageFormat.values()) {
			// The file format is used as the extension, so "tif" and "tiff" give different
			// constants, and "jpeg" gives JPEG while "jpg" gives JPG.
			if (c.fileFormat != null && c.fileFormat.equalsIgnoreCase(extension)) {
				return c;
			}
		}
		return null;
	}
}
