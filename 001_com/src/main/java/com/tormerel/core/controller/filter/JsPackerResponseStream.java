/*
 * Serves the byte array given at construction instead of the response's own output: bytes written
 * to this stream only fill the inherited buffer, and finalizeContent sends the stored array.
 */
package com.tormerel.core.controller.filter;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class JsPackerResponseStream extends BufferedResponseStream {

    private final byte[] content;

    public JsPackerResponseStream(HttpServletResponse response, byte[] content) {
        super(response);
        this.content = content;
    }

    /* (non-Javadoc)
     * @see com.tormerel.core.controller.filter.BufferedResponseStream#finalizeContent()
     */
    @Override
    public void finalizeContent() throws IOException {
        AbstractFilter.logChrono("JsPackerResponseStream, finalizing content...");
        // A null array writes nothing and sets no Content-Length.
        writeContent(content);
    }

}
