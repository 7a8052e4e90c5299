package com.tormerel.core.controller.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

/**
 * Base implementation of a simple buffered servlet output stream that stores written data in a byte array stream.
 */
public abstract class BufferedResponseStream extends ServletOutputStream {

    /**
     * This is the original, unwrapped response, so headers set here bypass any wrapper overrides
     * such as an ignored setContentLength.
     */
    private final HttpServletResponse response;

    /**
     * Holds every byte written through this stream; nothing reaches the client until writeContent
     * is called.
     */
    private final ByteArrayOutputStream buffer;

    /**
     * Constructs a new instance with a given servlet response. Access to the response instance is exclusively granted
     * to be able to write data to the servlet response output stream.
     * 
     * @param response
     *            The servlet response.
     */
    public BufferedResponseStream(HttpServletResponse response) {
        this.response = response;
        this.buffer = new ByteArrayOutputStream();
    }

    /**
     * Gets the content buffer.
     * 
     * @return A byte array stream containing the currently buffered data.
     */
    protected ByteArrayOutputStream getBuffer() {
        return buffer;
    }

    /**
     * Sets the binary content encoding to be flushed with the main content. For example: gzip compression or deflate
     * archiving.
     * 
     * @param value
     *            A string representing the proxied encoding value.
     */
    public void setContentEncoding(String value) {
        // Must run before writeContent, because writing the body may commit the response, and
        // headers set after that are not applied.
        AbstractFilter.logChrono(this.getClass().getSimpleName() + ", setting content encoding (" + value + ")...");
        response.setHeader("Content-Encoding", value);
    }

    /**
     * Writes the given (finalized) content to the servlet response output. If the given content is <code>null</code>, no
     * action is performed. Before the write, the content length header is set to the provided byte array length.
     * 
     * @param content
     *            A transformed content byte array.
     * @throws IOException
     *             Thrown if write fails.
     */
    public void writeContent(byte[] content) throws IOException {
        // A null content writes neither a body nor a Content-Length header. An empty array still
        // sets the length to 0.
        if (content == null) {
            AbstractFilter.logChrono(this.getClass().getSimpleName() + ", no content to be written...");
            return;
        }
        AbstractFilter.logChrono(this.getClass().getSimpleName() + ", writing finalized content...");
        // The length is taken from the final bytes because a transformation such as gzip or
        // rewriting usually changes the byte count.
        response.setHeader("Content-Length", String.valueOf(content.length));
        response.getOutputStream().write(content);
    }

    @Override
    public void write(int b) throws IOException {
        AbstractFilter.logChrono(this.getClass().getSimpleName() + ", writing single byte...");
        buffer.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        AbstractFilter.logChrono(this.getClass().getSimpleName() + ", writing byte array...");
        buffer.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        AbstractFilter.logChrono(this.getClass().getSimpleName() + ", writing byte array (offset)...");
        buffer.write(b, off, len);
    }

    /**
     * This method is responsible for finalizing the intercepted binary content. Normally subclasses would read the
     * buffered content and after performing any type of modifications, call this class's
     * {@link #writeContent(byte[] content)} method to write the data to the servlet response stream.
     * 
     * @throws IOException
     *             Thrown if data cannot be read from the buffer or written through this class's write method.
     */
    public abstract void finalizeContent() throws IOException;

    /**
     * Writes only go to the in-memory buffer and never block, so the stream always reports ready.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Write listeners are never registered or called, so non-blocking asynchronous output is not
     * served through this stream.
     */
    @Override
    public void setWriteListener(WriteListener writeListener) {
        // not used
    }
}
