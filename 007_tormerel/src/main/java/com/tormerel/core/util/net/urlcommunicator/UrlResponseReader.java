package com.tormerel.core.util.net.urlcommunicator;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.stream.StreamCopier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Responsible for reading (downloading) the response body.
 */
public class UrlResponseReader {

    /**
     * Floor for the initial capacity of the output buffer, so a zero, negative or missing length
     * hint still gets a usable buffer.
     */
    private static final int MIN_BUFFER_SIZE = 256;


    private UrlResponseReader() {
    }


    /**
     * Provides a byte source that returns an empty byte array.
     */
    public static ByteSource emptySource() {
        // Each call returns a fresh zero-length array, so callers never share one mutable
        // instance.
        return () -> new byte[0];
    }

    /**
     * Creates a byte source for the data of the provided (input) stream.<br>
     *
     * @param stream     The input data stream to convert as a byte source.
     * @param sizeHint   A hint regarding the expected size of the stream's data content.
     * @return The byte source of the underlying stream's data.
     */
    public static ByteSource readStream(InputStream stream, int sizeHint) throws IOException {

        // A null stream yields an empty source rather than failing, so a connection without a body
        // reads as empty.
        if (stream == null) {
            return UrlResponseReader.emptySource();
        }

        // The buffer is never smaller than the minimum size, whatever the size hint says.
        int bufferSize = Math.max(MIN_BUFFER_SIZE, sizeHint);
        // The whole stream is read eagerly here; the returned source only hands out copies of the
        // buffered bytes.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream(bufferSize)) {
            StreamCopier.copy(stream, bos);
            return bos::toByteArray;
        }
    }

    /**
     * Reads the response body of the provided (opened) http-connection.<br>
     *
     * @param connection The connection from which to read the response body.
     * @param targetEncoding The target encoding of the content
     *
     * @return A byte source instance providing access to the body of the response.
     */
    public static ByteSource readResponse(HttpURLConnection connection, String targetEncoding) {

        int expectedLength = connection.getContentLength();
        ByteSource result = null;
        // Length is read before the body is opened; a value of -1 for an unknown length is
        // absorbed by the buffer floor.
        try (InputStream stream = ContentDecoder.decode(connection.getInputStream(), targetEncoding)) {
            result = readStream(stream, BufferSizes.of(expectedLength, targetEncoding));

        } catch (Exception e) {
            ThrowableUtil
                    .failure("FAILED :: " +
                                    "reading input stream from the URL " + connection.getURL(),
                                    e,
                                    LOG_ERROR_CODE.FAILOVER
                                 )
                    .log();
            // Any failure on the normal body is logged and downgraded to empty so that the error
            // stream gets a chance below.
            result = emptySource();
        }

        // An empty body, whether from a failure or from a genuinely empty response, falls back to
        // the error stream.
        return result.isEmpty() ? readErrorStream(connection, targetEncoding, expectedLength) : result;
    }

    private static ByteSource readErrorStream(HttpURLConnection connection, String targetEncoding, int length) {
        // Unlike the normal body, a failure here is rethrown as a runtime exception, since there
        // is no further fallback.
        try (InputStream stream = ContentDecoder.decode(connection.getErrorStream(), targetEncoding)) {
            return readStream(stream, BufferSizes.of(length, targetEncoding));

        } catch (Exception e) {
            throw ThrowableUtil
                    .toRuntimeException("FAILED :: " +
                            "reading error stream from the URL " + connection.getURL(),
                            e
                          );
        }
    }


}
