package com.tormerel.core.controller.filter;

import com.tormerel.core.util.TextEncoding;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Base class for buffered servlet response wrappers.
 * 
 * @param <T>
 *            Type of the buffered servlet output to be initialized.
 */
public abstract class BufferedResponseWrapper<T extends BufferedResponseStream> extends HttpServletResponseWrapper {

    private final HttpServletResponse response;

    /**
     * The stream and the writer are created together in initOutput, and the writer encodes into
     * this same stream.
     */
    private T stream;
    private PrintWriter writer;
    /**
     * This is 0 until setStatus is called on this wrapper. It tracks only these two methods.
     */
    private int status;

    /**
     * Constructs a new instance with a given servlet response. Access to the response instance is exclusively granted
     * to be able to pass it to instances of the inner servlet output stream used to write data.
     * 
     * @param response
     *            The servlet response.
     */
    public BufferedResponseWrapper(HttpServletResponse response) {
        super(response);
        this.response = response;
    }

    /**
     * Gets the original response.
     * 
     * @return The servlet response provided at construction of this wrapper.
     */
    protected HttpServletResponse getOriginalResponse() {
        return response;
    }

    /**
     * Gets the servlet output stream.
     * 
     * @return A buffered output stream.
     */
    protected T getStream() {
        return stream;
    }

    @Override
    public void setStatus(int sc) {
        AbstractFilter.logChrono(getClass().getSimpleName() + ", setting response status to: " + sc);
        super.setStatus(sc);
        this.status = sc;
    }

    @Override
    public void setStatus(int sc, String sm) {
        AbstractFilter.logChrono(getClass().getSimpleName() + ", setting response status to: " + sc + ", message: " + sm);
        super.setStatus(sc, sm);
        this.status = sc;
    }

    /**
     * This shadows the wrapped response's status with the locally tracked value.
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Gets a buffered servlet output stream instance.
     * 
     * @return A buffered servlet output stream.
     * @throws IOException
     *             Thrown if the output stream cannot be initialized.
     */
    public abstract T createStream() throws IOException;

    /**
     * Sets up the output stream and corresponding writer used to write data from the wrapped servlet response to the
     * buffer.
     * 
     * @throws IOException
     *             Thrown if creating the output writer or stream instances fails.
     */
    protected void initOutput() throws IOException {
        AbstractFilter.logChrono(getClass().getSimpleName() + ", setting up output...");
        stream = createStream();
        // Text is always encoded as UTF-8, whatever character encoding was set on the response.
        writer = new PrintWriter(new OutputStreamWriter(stream, TextEncoding.UTF_8.getCharsetName()));
    }

    /**
     * Finalizes and completes the content handling.
     * 
     * @throws IOException
     *             Thrown if finalizing the content fails.
     */
    public void finish() throws IOException {
        // If neither getOutputStream nor getWriter was ever called, nothing is written to the
        // response.
        AbstractFilter.logChrono(getClass().getSimpleName() + ", request for finalizing content received...");
        if (writer != null) {
            // Flushing first moves characters still held in the PrintWriter or encoder into the
            // byte buffer. Without it, trailing text would be missing from the finalized content.
            writer.flush();
        }
        if (stream != null) {
            stream.finalizeContent();
        }
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        // The buffer is created lazily, so responses that never write output get no stream at all.
        if (stream == null)
            initOutput();
        return stream;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        if (writer == null)
            initOutput();
        return writer;
    }
}
