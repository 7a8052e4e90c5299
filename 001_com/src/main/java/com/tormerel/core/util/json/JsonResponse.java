/*
 * Response tagged as JSON that holds the status code, message and raw content bytes as received;
 * nothing here parses the content, and toString prints the parent's fields and the content source
 * on multiple lines.
 */
package com.tormerel.core.util.json;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class JsonResponse extends AUrlResponse {
	private final ByteSource content;

	public JsonResponse(ResponseCode responseCode, String message, ByteSource content) {
		super(responseCode, message);
		this.content = content;
	}

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.JSON;
	}

	public ByteSource getContent() {
		return content;
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toStringBuilder.appendSuper(super.toString());
		toStringBuilder.append("content", content);
		return toStringBuilder.toString();
	}
}
