package com.tormerel.core.controller.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Buffered response stream that writes data to a byte array buffer. The final compression and response write is done
 * when {@link #finalizeContent()} is called. Compression will only be performed if the buffered content length
 * exceeds the compression threshold.
 * </p>
 * <p>
 * The setting of the encoding header and the compressed bytes write to the servlet output is done in the superclass {@link BufferedResponseStream}.
 * </p>
 */
public final class GzipResponseStream extends BufferedResponseStream {

    /**
     * These stay 0 until finalizeContent runs.
     */
    private int rawLength = 0;
    private int compressedLength = 0;
    /**
     * This stays 0 when the content was below the threshold and was not compressed.
     */
    private long compressTime;

    private final int threshold;

    /**
     * Constructs an instance that buffers the response bytes for the given response and compresses the response
     * content if the compression threshold has been exceeded.
     * 
     * @param response
     *            The servlet response.
     * @param threshold
     *            The response buffer size that must be exceeded for the compression to be started.
     */
    public GzipResponseStream(HttpServletResponse response, int threshold) {
        super(response);
        this.threshold = threshold;
    }

    @Override
    public void finalizeContent() throws IOException {
        AbstractFilter.logChrono("GzipResponseStream, finalizing content...");
        getBuffer().flush();

        byte[] rawBytes = getBuffer().toByteArray();
        byte[] outputBytes;

        rawLength = rawBytes.length;
        // The comparison is strict. With a threshold of 1024, a 1024-byte body is sent raw and a
        // 1025-byte body is compressed.
        if (rawLength > this.threshold) {
            long timestamp = System.currentTimeMillis();

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            GZIPOutputStream zipOut = new GZIPOutputStream(byteOut);
            zipOut.write(rawBytes);
            // finish writes the remaining deflate data and the gzip trailer. Without it the buffer
            // holds an incomplete gzip body.
            zipOut.finish();

            outputBytes = byteOut.toByteArray();
            // The header is set only when compressing, and before writeContent, so uncompressed
            // bodies carry no gzip encoding.
            setContentEncoding("gzip");

            compressTime = System.currentTimeMillis() - timestamp;
        } else {
            outputBytes = rawBytes;
        }

        // Without compression this equals rawLength.
        compressedLength = outputBytes.length;

        writeContent(outputBytes);
    }

    /**
     * Gets the uncompressed length of the entire response.
     * 
     * @return If {@link #finalizeContent()} has not been called, zero is returned. Otherwise the length of the
     *         buffered content.
     */
    public int getRawLength() {
        return rawLength;
    }

    /**
     * Gets the resulting length of the buffered content. If compression has been performed, the value should be lower
     * than the raw length.
     * 
     * @return A length indication usually equal to or lower than {@link #getRawLength()}.
     */
    public int getCompressedLength() {
        return compressedLength;
    }

    /**
     * Gets the time spent to compress the buffered response content.
     * 
     * @return The duration in milliseconds.
     */
    public long getCompressTime() {
        return compressTime;
    }
}
