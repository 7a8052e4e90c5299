/*
 * Collects everything a servlet writes into an in-memory buffer instead of sending it to the
 * client, so that a subclass can rework the complete body before it goes out. Every write form
 * lands in the buffer. A subclass's finish reads the buffer through getBuffer and may set a
 * Content-Encoding header through setContentEncoding. It then hands the final bytes to
 * writeContent, which sends them on the wrapped response; header changes have to come before that
 * call, because the body is written there.
 */
package com.tormerel.core.controller.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

public abstract class BufferingResponseStream extends ServletOutputStream {
  private final HttpServletResponse response;
  private final ByteArrayOutputStream buffer;

  public BufferingResponseStream(HttpServletResponse response) {
    this.response = response;
    this.buffer = new ByteArrayOutputStream();
  }

  protected ByteArrayOutputStream getBuffer() {
    return buffer;
  }

  public void setContentEncoding(String encoding) {
    AFilter.logChrono(this.getClass().getSimpleName() + ", setting content encoding (" + encoding + ")...");
    response.setHeader("Content-Encoding", encoding);
  }

  /**
   * A null array writes nothing and sets no Content-Length. Otherwise the header equals the array
   * length, so 512 bytes gives Content-Length 512.
   */
  public void writeContent(byte[] content) throws IOException {
    if (content == null) {
      AFilter.logChrono(this.getClass().getSimpleName() + ", no content to be written...");
    }
    else {
      AFilter.logChrono(this.getClass().getSimpleName() + ", writing finalized content...");
      response.setHeader("Content-Length", String.valueOf(content.length));
      response.getOutputStream().write(content);
    }
  }

  /**
   * Writes only touch memory and never block, so the stream always reports ready and ignores any
   * WriteListener passed below.
   */
  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void setWriteListener(WriteListener writeListener) {
  }

  @Override
  public void write(int i) throws IOException {
    AFilter.logChrono(this.getClass().getSimpleName() + ", writing single byte...");
    buffer.write(i);
  }

  @Override
  public void write(byte[] buf) throws IOException {
    AFilter.logChrono(this.getClass().getSimpleName() + ", writing byte array...");
    buffer.write(buf);
  }

  @Override
  public void write(byte[] buf, int off, int len) throws IOException {
    AFilter.logChrono(this.getClass().getSimpleName() + ", writing byte array (offset)...");
    buffer.write(buf, off, len);
  }

  public abstract void finish() throws IOException;
}
