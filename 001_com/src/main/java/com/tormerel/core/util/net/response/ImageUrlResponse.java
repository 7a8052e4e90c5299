/*
 * Carries the bytes of an image response next to the response code kept by AUrlResponse, and
 * reports its type as IMG.
 */
package com.tormerel.core.util.net.response;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageUrlResponse extends AUrlResponse {

	private final byte[] imageBytes;

	public ImageUrlResponse(ResponseCode _responseCode, byte[] _imageBytes) {
		super(_responseCode);
		// The array is stored and handed out as given, so a caller's later changes to it show
		// through getImageBytes.
		this.imageBytes = _imageBytes;
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.IMG;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.appendSuper(super.toString());
		return sb.toString();
	}
}
