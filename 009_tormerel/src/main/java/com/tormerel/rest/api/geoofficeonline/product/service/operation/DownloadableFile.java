package com.tormerel.rest.api.geoofficeonline.product.service.operation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A file of a GeoOffice Online object (order), as the service handed it out, ready to be streamed
 * to the client as an attachment: its name, its media type and its content.
 */
public final class DownloadableFile {

	private final String fileName;

	private final String mediaType;

	/**
	 * The array is stored, not copied, so later changes to it by the caller show up in every later
	 * stream.
	 */
	private final byte[] content;

	/**
	 * @param fileName name of the file, offered to the client in the Content-Disposition header
	 * @param mediaType media type of the content, e.g. "application/pdf"
	 * @param content the file's bytes, kept as given
	 */
	public DownloadableFile(final String fileName, final String mediaType, final byte[] content) {
		this.fileName = fileName;
		this.mediaType = mediaType;
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMediaType() {
		return mediaType;
	}

	/**
	 * @return a new stream over the content; each call starts at the first byte
	 */
	public InputStream getStream() {
		// Each call gives an independent stream, so the file can be read more than once, and
		// closing one does not affect the others.
		return new ByteArrayInputStream(content);
	}

	/**
	 * Same as {@link #getStream()}.
	 */
	public InputStream openStream() {
		return getStream();
	}
}
