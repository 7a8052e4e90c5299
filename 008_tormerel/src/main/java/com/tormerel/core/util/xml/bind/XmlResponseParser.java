/*
 * Turns an HTTP response payload into a typed response. The bytes are decoded when ContentDecoder
 * recognises them as encoded, then read as UTF-8 and unmarshalled into the subclass's result
 * class. The result is passed to createResponse together with the response context. The content
 * type, request and MIME type are not used.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.ResponseFactory;
import com.tormerel.core.util.net.request.RequestContext;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseContext;
import com.tormerel.core.util.xml.codec.ContentDecoder;

public abstract class XmlResponseParser<T extends AUrlResponse, R> implements ResponseFactory<T>
{
    protected abstract Class<R> getResultClass();

    protected abstract T createResponse(ResponseContext context, R result);

    @Override
    public final T create(final ResponseContext context, final String contentType, final BinaryPayload payload,
                          final RequestContext request, final MimeType mimeType)
    {
        try
        {
            byte[] payBytes = payload.getBytes();
            if (ContentDecoder.isEncoded(payBytes))
            {
                payBytes = ContentDecoder.decode(payBytes);
            }
            return createResponse(context, XmlBinder.unmarshal(new String(payBytes,CharacterSet.UTF_8.getName()), getResultClass()));
        } catch (final Exception e)
        {
            throw ThrowableUtil.wrap("failed to unmarshal from urlContent", e);
        }
    }
}
