package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.core.util.xml.XmlParserUtil;

/**
 * @param <R>
 *            type that the response object unmarshall too
 */
public abstract class AbstractJaxbResponse<T extends AUrlResponse, R> extends UrlResponseParser<T>
{
    /**
     * @return class type of return object.
     */
    protected abstract Class<R> getType();

    /**
     * create response after unmarshalling is complete.
     *
     * @param responseCode
     *            response code of the request
     * @param response
     *            response content after unmarshalling
     */
    protected abstract T createResponse(ResponseCode responseCode, R response);

    /**
     * The body is always decoded as UTF-8, whatever contentEncoding or contentType say.
     */
    @SuppressWarnings(
    {
    "unchecked", "resource"
    })
    @Override
    protected final T parse(ResponseCode code, String contentEncoding, ByteSource byteSource, HttpRequest request, MimeType contentType)
    {
        try
        {
            byte[] bytes = byteSource.getBytes();
            // The BOM is stripped first. Otherwise it would be decoded as a character before the
            // XML declaration.
            if (XmlParserUtil.hasBom(bytes))
            {
                bytes = XmlParserUtil.stripBom(bytes);
            }
            return createResponse(code, XmlMarshaller.unmarshalString(new String(bytes, TextEncoding.UTF_8.getCharsetName()), getType()));
        }
        catch (Exception e)
        {
            // Any failure, including one from createResponse, is wrapped unchecked.
            throw ThrowableUtil.create("failed to unmarshal from urlContent", e);
        }
    }

}
