/*
 * Image formats the REST layer can return. Each one ties together a MIME type, an internal
 * EImageFormat, a file extension and the request-parameter aliases that select it.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.tormerel.comm.image.EImageFormat;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public enum ERestMediaFormatDto {

	/**
	 * The first string is the extension and the rest are aliases, so "png" serves as both; aliases
	 * must be lowercase for forRequestParamValue to match them.
	 */
	PNG(ERestMimeType.IMAGE_PNG, EImageFormat.PNG, "png", "png", "png8", "png24", "png32"), //
	JPG(ERestMimeType.IMAGE_JPG, EImageFormat.JPG, "jpg", "jpg", "jpeg");

	// ---------------------------------------------------------------------------------------------

	private final ERestMimeType mimeType;

	private final EImageFormat imageFormat;

	private final String extension;

	private final String[] aliases;

	// ---------------------------------------------------------------------------------------------

	private ERestMediaFormatDto(final ERestMimeType mimeType, final EImageFormat imageFormat,
			final String extension, final String... aliases) {
		this.mimeType = mimeType;
		this.imageFormat = imageFormat;
		this.extension = extension;
		this.aliases = aliases;
	}

	public String getExtension() {
		return this.extension;
	}

	public ERestMimeType getMimeType() {
		return this.mimeType;
	}

	public EImageFormat getImageFormat() {
		return this.imageFormat;
	}

	/**
	 * Null input or a format with no constant returns null; the first constant in declaration
	 * order wins.
	 */
	public static ERestMediaFormatDto forImageFormat(final EImageFormat imageFormat) {
		if (imageFormat != null) {
			for (final ERestMediaFormatDto restMediaFormat : ERestMediaFormatDto.values()) {
				if (restMediaFormat.imageFormat == imageFormat) {
					return restMediaFormat;
				}
			}
		}

		return null;
	}

	/**
	 * A blank value returns null. The input is lowercased before the alias check, so "PNG24" gives
	 * PNG, "JPEG" gives JPG and "gif" gives null.
	 */
	public static ERestMediaFormatDto forRequestParamValue(final String requestParamValue) {
		if (StringUtils.isNotBlank(requestParamValue)) {
			for (final ERestMediaFormatDto restMediaFormat : ERestMediaFormatDto.values()) {
				if (ArrayUtils.contains(restMediaFormat.aliases, requestParamValue.toLowerCase())) {
					return restMediaFormat;
				}
			}
		}

		return null;
	}

}
