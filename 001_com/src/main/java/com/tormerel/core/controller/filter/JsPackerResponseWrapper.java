package com.tormerel.core.controller.filter;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Whatever the wrapped chain writes is discarded. The preset bytes are served when finish is
 * called.
 */
public class JsPackerResponseWrapper extends BufferedResponseWrapper {

    private final byte[] content;

    public JsPackerResponseWrapper(HttpServletResponse response, byte[] content) {
        super(response);
        this.content = content;
    }

    /**
     * This method creates a stream that serves the raw bytes passed into the wrapper.
     * 
     * @return A new stream serving the raw bytes.
     * @throws IOException
     * @see com.tormerel.core.controller.filter.BufferedResponseWrapper#createStream()
     * @see com.tormerel.core.controller.filter.JsPackerResponseStream
     */
    public JsPackerResponseStream createJsPackerStream() throws IOException {
        return new JsPackerResponseStream(getOriginalResponse(), content);
    }

    /* (non-Javadoc)
     * @see com.tormerel.core.controller.filter.BufferedResponseWrapper#createStream()
     */
    @Override
    public BufferedResponseStream createStream() throws IOException {
        // A new stream is created only on the first output request, and it is bound to the
        // original response.
        return createJsPackerStream();
    }
}
