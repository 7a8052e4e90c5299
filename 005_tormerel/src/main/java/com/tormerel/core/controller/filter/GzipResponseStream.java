/*
 * Finishes a buffered response by gzip-compressing the body when it exceeds a byte threshold, or
 * sending it unchanged otherwise, and records the original size, the sent size and the compression
 * time for later reading.
 */
package com.tormerel.core.controller.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletResponse;

public final class GzipResponseStream extends BufferingResponseStream {

  private int contentLength = 0;
  private int compressedLength = 0;
  private long compressionTime;
  private final int threshold;

  public GzipResponseStream(HttpServletResponse response, int threshold) {
    super(response);
    this.threshold = threshold;
  }

  public void finish() throws IOException {
    AFilter.logChrono("GzipResponseStream, finalizing content...");
    getBuffer().flush();
    byte[] content = getBuffer().toByteArray();
    byte[] finalContent;
    contentLength = content.length;
    // The test is strictly greater. With threshold 1024, a 1024-byte body goes out as is, while a
    // 5000-byte body is compressed and marked gzip. compressionTime stays 0 when nothing was
    // compressed.
    if (contentLength > threshold) {
      long startTime = System.currentTimeMillis();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      GZIPOutputStream gzipstream = new GZIPOutputStream(baos);
      gzipstream.write(content);
      // finish writes the gzip trailer into baos; without it, the bytes taken next would be
      // incomplete.
      gzipstream.finish();
      finalContent = baos.toByteArray();
      setContentEncoding("gzip");
      compressionTime = System.currentTimeMillis() - startTime;
    }
    else {
      finalContent = content;
    }
    compressedLength = finalContent.length;
    writeContent(finalContent);
  }

  public int getContentLength() {
    return contentLength;
  }

  public int getCompressedLength() {
    return compressedLength;
  }

  public long getCompressionTime() {
    return compressionTime;
  }
}
