package com.tormerel.rest.api.clientjs.exception;

import com.tormerel.core.util.logging.Logs;

import jakarta.annotation.Priority;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ext.WriterInterceptor;
import jakarta.ws.rs.ext.WriterInterceptorContext;

import java.io.IOException;

/**
 * When a client aborts a connection during a download, the tomcat {@code ClientAbortException}
 * may be wrapped in other exceptions. This interceptor searches the cause chain for it and only
 * traces it; any other failure is rethrown.
 *
 */
@Provider
@Priority(value = 1)
public class ClientAbortExceptionWriterInterceptor implements WriterInterceptor
{

  @Override
  public void aroundWriteTo(WriterInterceptorContext context) throws IOException
  {
    try
    {
      context.proceed();
    } catch (Throwable t)
    {
      boolean r = false;
      Throwable cause = t;
      while (cause != null)
      {
        // Matched by exact class name, so no Tomcat class is needed to compile this; a subclass of
        // that exception is not recognised.
        if ("org.apache.catalina.connector.ClientAbortException".equals(cause.getClass().getName()))
        {
          r = true;
          break;
        }
        else
        {
          cause = cause.getCause();
        }
      }
      if (r)
      {
        if (Logs.GEOSERVER.isTraceEnabled())
        {
          Logs.GEOSERVER.trace(getClass().getSimpleName() + " :: an IO Exception occurred :: pending connection closed by client");
        }
      }
      else
      {
        // The unchanged catch parameter is rethrown, so the compiler accepts it under throws
        // IOException: only what proceed() declares can escape here.
        throw t;
      }
    }
  }
}
