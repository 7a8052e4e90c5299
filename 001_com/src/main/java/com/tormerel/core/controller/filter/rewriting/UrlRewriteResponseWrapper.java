package com.tormerel.core.controller.filter.rewriting;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import com.tormerel.core.controller.filter.BufferedResponseStream;
import com.tormerel.core.controller.filter.BufferedResponseWrapper;

/**
 * Buffered response wrapper class that intercepts the bytes written to the output stream or print writer, and that can
 * apply regular expression replacements.
 */
public class UrlRewriteResponseWrapper extends BufferedResponseWrapper {

    /**
     * Each stream created by this wrapper shares this same map instance.
     */
    private final UrlRewriteMap rewriteMap;

    /**
     * Constructs an instance with a given servlet response. Access to the response instance is exclusively
     * granted to be able to write data to the servlet response output stream.
     * 
     * @param response The servlet response.
     */
    public UrlRewriteResponseWrapper(HttpServletResponse response, UrlRewriteMap rewriteMap) {
        super(response);
        this.rewriteMap = rewriteMap;
    }

    /**
     * Creates a new rewrite stream instance.
     * 
     * @return A new rewrite stream instance.
     */
    public UrlRewriteResponseStream createRewriteStream() throws IOException {
        return new UrlRewriteResponseStream(getOriginalResponse(), rewriteMap);
    }

    /**
     * Gets the amount of time required to parse the buffered content and replace occurrences of the similar patterns in
     * the written data.
     * 
     * @return The duration in milliseconds, or <code>-1</code> if no rewrite has been performed.
     */
    public long getRewriteDuration() {
        // This returns -1 when no output was ever requested. The cast holds because createStream
        // only returns a UrlRewriteResponseStream.
        if (getStream() != null) {
            return ((UrlRewriteResponseStream)getStream()).getRewriteDuration();
        }
        return -1;
    }

    @Override
    public BufferedResponseStream createStream() throws IOException {
        return createRewriteStream();
    }
}
