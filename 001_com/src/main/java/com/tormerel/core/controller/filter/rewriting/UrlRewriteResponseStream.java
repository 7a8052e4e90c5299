package com.tormerel.core.controller.filter.rewriting;

import com.tormerel.core.controller.filter.AbstractFilter;
import com.tormerel.core.controller.filter.BufferedResponseStream;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.MimeType;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Response stream extension that resolves URL rewriting in the specified mapping. The class caches all written bytes
 * and applies the given map of replacements as soon as {@link #finalizeContent()} is called.
 */
public class UrlRewriteResponseStream extends BufferedResponseStream {

    private final UrlRewriteMap rewriteMap;
    /**
     * This stays -1 when the content is passed through as an image.
     */
    private long rewriteDuration = -1;

    /**
     * Constructs an instance that buffers the response bytes for the given response and applies the rewrite map's regex
     * replacements on the written data when the data is finalized. If the content is detected to be a JPG or PNG image,
     * the written data is simply flushed as is.
     * 
     * @param response
     *            The servlet response to be written to.
     */
    public UrlRewriteResponseStream(HttpServletResponse response, UrlRewriteMap rewriteMap) {
        super(response);
        this.rewriteMap = rewriteMap;
    }

    /** {@inheritDoc} */
    @Override
    public void finalizeContent() throws IOException {
        AbstractFilter.logChrono("UrlRewriteResponseStream, finalizing content...");

        long timestamp = System.currentTimeMillis();
        byte[] rawBytes = getBuffer().toByteArray();
        
        // try to detect image data - image bytes must not be decoded and re-encoded as text
        boolean containsImage = false;
        // A failed detection counts as non-image, so those bytes go through the text rewrite.
        try {
            containsImage |= MimeType.JPG.matches(rawBytes);
            containsImage |= MimeType.PNG.matches(rawBytes);
        } catch (Exception e) {
            ThrowableUtil.logDebug(Logs.CONTROLLER, "failed to check for image content in response bytes", e);
        }

        byte[] replacedBytes = null;
        
        if (!containsImage) {
            // content is decoded and encoded as UTF-8
            String content = new String(rawBytes, TextEncoding.UTF_8.getCharsetName());
            
            String replacedContent = rewriteMap.rewriteValue(content, AbstractFilter.getChrono());
            replacedBytes = replacedContent.getBytes(TextEncoding.UTF_8.getCharsetName());
            
            rewriteDuration = System.currentTimeMillis() - timestamp;
        }
        else {
            // images are written without replacements
            replacedBytes = rawBytes;
        }
        
        // Content-Length is taken from the rewritten bytes, since a replacement can change their
        // count.
        writeContent(replacedBytes);
    }

    /**
     * Gets the time spent to parse the buffered content and replacing occurrences of the similar patterns in the
     * written data.
     * 
     * @return The duration in milliseconds, or <code>-1</code> if no rewrite has been performed.
     */
    public long getRewriteDuration() {
        return rewriteDuration;
    }
}
