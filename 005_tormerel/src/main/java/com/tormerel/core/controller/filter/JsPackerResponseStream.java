/*
 * Discards whatever was written to the buffer and, on finish, sends the byte array given at
 * construction instead; a null array sends nothing.
 */
package com.tormerel.core.controller.filter;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class JsPackerResponseStream extends BufferingResponseStream {

  private final byte[] content;

  public JsPackerResponseStream(HttpServletResponse response, byte[] content) {
    super(response);
    this.content = content;
  }

  @Override
  public void finish() throws IOException {
    AFilter.logChrono("JsPackerResponseStream, finalizing content...");
    writeContent(content);
  }

}
