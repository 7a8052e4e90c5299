/*
 * Holds a response whose type is reported as JSON. The context, content type and URL go to
 * AUrlResponse, and the raw payload is kept here unparsed for callers to read through getContent.
 */
package com.tormerel.core.util.request;

import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseContext;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class JsonResponse extends AUrlResponse {

    private final BinaryPayload content;

    public JsonResponse(ResponseContext responseContext, MimeType contentType, String url, BinaryPayload content) {
        super(responseContext, contentType, url);
        this.content = content;
    }

    public BinaryPayload getContent() {
        return content;
    }

    @Override
    public RESPONSE_TYPE getResponseType() {
        // Callers that hold an AUrlResponse can use this to tell the JSON kind apart without a
        // type check.
        return RESPONSE_TYPE.JSON;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("content", content);
        return builder.toString();
    }
}
