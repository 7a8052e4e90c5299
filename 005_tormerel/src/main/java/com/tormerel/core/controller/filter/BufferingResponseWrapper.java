/*
 * Replaces the response's output with a buffering stream of type T, which a subclass supplies
 * through createStream, so that the body written downstream can be processed before it leaves. The
 * first call to getOutputStream or getWriter creates the stream and a UTF-8 PrintWriter over it
 * together, and both calls then share one buffer. After the filter chain returns, the owner calls
 * finalizeContent, which flushes the writer and lets the stream finish.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.CharsetName;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

abstract public class BufferingResponseWrapper<T extends BufferingResponseStream> extends HttpServletResponseWrapper {
  private final HttpServletResponse response;
  private T stream;
  private PrintWriter writer;
  /**
   * Mirrors the last status set through this wrapper, and stays 0 if none was set here.
   */
  private int status;

  public BufferingResponseWrapper(HttpServletResponse response) {
    super(response);
    this.response = response;
  }

  protected HttpServletResponse getWrappedResponse() {
    return response;
  }

  protected T getStream() {
    return stream;
  }

  public void setStatus(int sc) {
    AFilter.logChrono(this.getClass().getSimpleName() + ", setting response status to: " + sc);
    super.setStatus(sc);
    this.status = sc;
  }

  public void setStatus(int sc, String sm) {
    AFilter.logChrono(this.getClass().getSimpleName() + ", setting response status to: " + sc + ", message: " + sm);
    super.setStatus(sc, sm);
    this.status = sc;
  }

  public int getStatus() {
    return status;
  }

  public abstract T createStream() throws IOException;

  protected void setupOutput() throws IOException {
    AFilter.logChrono(this.getClass().getSimpleName() + ", setting up output...");
    stream = createStream();
    writer = new PrintWriter(new OutputStreamWriter(stream, CharsetName.UTF_8.getName()));
  }

  /**
   * The writer is flushed first because the OutputStreamWriter holds encoded characters that would
   * otherwise miss the buffer when finish reads it. If neither getOutputStream nor getWriter was
   * called, both fields are null and nothing is sent.
   */
  public void finalizeContent() throws IOException {
    AFilter.logChrono(this.getClass().getSimpleName() + ", request for finalizing content received...");
    if (writer != null) {
      writer.flush();
    }
    if (stream != null) {
      stream.finish();
    }
  }

  public ServletOutputStream getOutputStream() throws IOException {
    if (stream == null) {
      setupOutput();
    }
    return stream;
  }

  public PrintWriter getWriter() throws IOException {
    if (writer == null) {
      setupOutput();
    }
    return writer;
  }
}
