package com.tormerel.core.modelandview;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.MimeType;

/**
 * The media types under which the text views ({@link ABaseView}) answer. The views write their
 * content as UTF-8 bytes, so the content type names that charset.
 */
public enum MediaType2 {

	XML(MimeType.TXT_XML),
	JSON(MimeType.APP_JSON),
	HTML(MimeType.TXT_HTML),
	PLAIN_TEXT(MimeType.TXT_PLAIN);

	private final MimeType mimeType;

	private MediaType2(final MimeType mimeType) {
		this.mimeType = mimeType;
	}

	public MimeType getMimeType() {
		return mimeType;
	}

	/**
	 * @return the value of the Content-Type header, e.g. "text/xml; charset=UTF-8"
	 */
	public String getContentType() {
		// The charset is UTF-8 for every constant, matching the bytes the views write; JSON gives
		// its MIME type followed by "; charset=UTF-8".
		return mimeType.getMimeType() + "; charset=" + TextEncoding.UTF_8.getCharsetName();
	}

}
