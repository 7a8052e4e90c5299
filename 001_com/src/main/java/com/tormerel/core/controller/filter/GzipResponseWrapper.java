package com.tormerel.core.controller.filter;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class GzipResponseWrapper extends BufferedResponseWrapper<BufferedResponseStream> {

    private final int threshold;

    /**
     * Constructs an instance that buffers the response bytes for the given response and compresses the response
     * content if the compression threshold has been exceeded. 
     * 
     * @param response The servlet response.
     * @param threshold The response buffer size that must be exceeded for the compression to be started.
     */
    public GzipResponseWrapper(HttpServletResponse response, int threshold) {
        super(response);
        this.threshold = threshold;
    }

    /**
     * Gets a new Gzip output stream instance. At the time of this method call, the Gzip has not been started and the
     * compression threshold is set.
     * 
     * @return An initialized Gzip output stream.
     * @throws IOException
     *             Thrown if the stream instance cannot be initialized.
     * @see GzipResponseStream
     */
    public GzipResponseStream createGzipStream() throws IOException {
        return new GzipResponseStream(getOriginalResponse(), threshold);
    }

    /**
     * Length calls from downstream are dropped because they give the uncompressed size. The real
     * length is set on the original response by writeContent.
     */
    @Override
    public void setContentLength(int len) {
        // ignore call
    }

    /**
     * Gets the response content length buffered.
     * 
     * @return The uncompressed content size in bytes.
     */
    public int getRawLength() {
        // This returns -1 if no output was ever requested, and 0 if a stream exists but finish has
        // not run yet.
        if (getStream() != null) {
            // The cast holds because createStream only ever returns a GzipResponseStream.
            return ((GzipResponseStream)getStream()).getRawLength();
        }
        return -1;
    }

    /**
     * Gets the response content bytes buffered or written to the servlet response.
     * 
     * @return The compressed content size in bytes.
     */
    public int getCompressedLength() {
        if (getStream() != null) {
            return ((GzipResponseStream)getStream()).getCompressedLength();
        }
        return -1;
    }

    /**
     * Gets the duration required to compress the buffered response.
     * 
     * @return The duration in milliseconds.
     */
    public long getCompressTime() {
        if (getStream() != null) {
            return ((GzipResponseStream)getStream()).getCompressTime();
        }
        return -1;
    }

    @Override
    public BufferedResponseStream createStream() throws IOException {
        return createGzipStream();
    }
}
