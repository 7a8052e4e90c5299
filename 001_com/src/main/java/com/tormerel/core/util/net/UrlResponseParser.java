package com.tormerel.core.util.net;

import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import org.xml.sax.SAXException;

/**
 * Base class for URL response parsers.
 * 
 */
public abstract class UrlResponseParser<T extends AUrlResponse> {
    
    /**
     * Call the parser using the given arguments.
     * 
     * @param responseCode
     *            HTTP response status
     * @param requestUrl
     *            Request URL
     * @param body
     *            Http response body
     * @param request
     *            Associated request, if available
     * @param fileType
     *            MIME type
     * @return Parsed response
     * @throws SAXException
     *             Any error during parsing process
     */
    protected abstract T parse(ResponseCode responseCode, String requestUrl, ByteSource body, HttpRequest request, MimeType fileType)
            throws SAXException;
    
}
