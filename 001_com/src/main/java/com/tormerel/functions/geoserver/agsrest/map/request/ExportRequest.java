package com.tormerel.functions.geoserver.agsrest.map.request;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The rendered content of an export (an image or a document) on its way through the export steps
 * the client asked for: each step may replace the content, its format (file extension) and the
 * name of the file it is stored under.
 */
public class ExportRequest {

	/**
	 * The array is held as given, not copied. Changes by the caller show up here.
	 */
	private byte[] content;
	private final String requestedName;
	private String format;
	private String fileName;


	/**
	 * @param content       the rendered bytes
	 * @param requestedName the file name the client asked for, may be blank
	 * @param format        the file extension of the content, e.g. "png"
	 */
	public ExportRequest(final byte[] content, final String requestedName, final String format) {
		// The file name starts as null. Only an export step sets it.
		this.content = content;
		this.requestedName = requestedName;
		this.format = format;
	}


	public byte[] getContent() {
		return content;
	}


	public void setContent(final byte[] content) {
		this.content = content;
	}


	public String getRequestedName() {
		return requestedName;
	}


	public String getFormat() {
		return format;
	}


	public void setFormat(final String format) {
		this.format = format;
	}


	/**
	 * @return the file name an export step chose for the content, null while none did
	 */
	public String getFileName() {
		return fileName;
	}


	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("requestedName", requestedName);
		builder.append("format", format);
		builder.append("fileName", fileName);
		// A null content is reported as size 0.
		builder.append("size", content != null ? content.length : 0);
		return builder.toString();
	}
}
