/*
 * Builds readable diagnostic text about one request. The text covers the web session as described
 * by WebSessionManager, a dump of the resolved application session, and the request URL,
 * parameters and optionally headers. getFullDump joins all three sections; if any step throws, it
 * logs a wrapped exception carrying the text built so far and returns that exception's text
 * instead. A null request yields an empty string from every public method. Values of parameters
 * whose PARAM constant asks for masking are shown as ***.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.SessionDump;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.text.ErrorMessages;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class RequestDebugInfo
{
   private final IHttpRequestWrapper request;

   public RequestDebugInfo(IHttpRequestWrapper request) {
      this.request = request;
   }

   /**
    * Gets detailed information about the web session, the SynerGIS session and
    * the request.
    */
   public String getFullDump()
   {
      if (request == null)
         return "";

      StringBuilder sb = new StringBuilder();
      try
      {
         // web (HTTP, servlet) session
         String webSessionInfo = ApplicationServer.getInjector().getInstance(WebSessionManager.class)
               .toString(request.getServletRequest());
         sb.append("=== Web (HTTP, servlet) Session ===").append(ErrorMessages.NEW_LINE).append(webSessionInfo)
               .append(ErrorMessages.NEW_LINE);

         // dump of the SynergisWebSession data
         sb.append("=== SynerGIS (WebOffice) Session ===").append(ErrorMessages.NEW_LINE);
         // ServletRequestUtils.getWebSession returns null when no web session or subsession is
         // found, and that value is passed to SessionDump as it is.
         SessionDump dump = new SessionDump(ServletRequestUtils.getWebSession(request));
         sb.append(dump.getText()).append(ErrorMessages.NEW_LINE);

         // requests and parameters
         sb.append("=== Request ===").append(ErrorMessages.NEW_LINE).append(getRequestInfo());
         return sb.toString();
      }
      catch (Exception e)
      {
         // The partial buffer goes into the message, so the log shows how far the dump got before
         // the failure.
         UncheckedException throwable = ThrowableUtil.wrapException(
               "Failed to get information about the request and the session" + sb.toString(), e);
         throwable.log();
         return throwable.toString();
      }
   }

   /**
    * Returns the request URL, its parameters and its headers, one per line.
    */
   public String getRequestInfo()
   {
      return buildInfo(true);
   }

   /**
    * Same as {@link #getRequestInfo()}, but without headers.
    */
   public String getRequestInfoWithoutHeaders()
   {
      return buildInfo(false);
   }

   @SuppressWarnings( "unchecked")
   private String buildInfo(boolean includeHeaders)
   {
      if (request == null)
         return "";

      HttpServletRequest req = request.getServletRequest();

      StringBuilder info = new StringBuilder();
      // getRequestURL leaves out the query string; the parameters are listed separately below.
      info.append("URL = ").append(req.getRequestURL());

      // POST/GET parameters
      LogBuffer parameters = null;
      Enumeration<String> parameterNames = req.getParameterNames();
      if (parameterNames != null)
      {
         parameters = new LogBuffer("POST/GET Parameters");
         while (parameterNames.hasMoreElements())
         {
            String paramName = parameterNames.nextElement();

            String[] parameterValues = req.getParameterValues(paramName);
            // A masked parameter's values are replaced by a single *** entry, so three values
            // become one line. Names that PARAM.from does not recognise are printed unchanged.
            PARAM parameter = PARAM.from(paramName, true);
            if (parameter != null && parameter.shouldBeMasked())
               parameterValues = new String[] { "***" };

            parameters.append(paramName, parameterValues);
         }
         info.append(ErrorMessages.NEW_LINE).append(parameters.toString());

         // This encoding line appears only when parameters were listed and the encoding is set and
         // differs from UTF-8.
         String encoding = req.getCharacterEncoding();
         if (encoding != null && !CharsetName.UTF_8.getCharsetName().equals(encoding))
            info.append(ErrorMessages.NEW_LINE).append("character encoding = " + req.getCharacterEncoding());
      }

      // headers
      if (includeHeaders)
      {
         Enumeration<String> headerNames = req.getHeaderNames();
         if (headerNames != null)
         {
            while (headerNames.hasMoreElements())
            {
               String headerName = headerNames.nextElement();
               // getHeader returns only the first value of a header that occurs more than once.
               info.append(ErrorMessages.NEW_LINE).append(headerName).append(" = ").append(req.getHeader(headerName));
            }
         }

         // This check is independent of the one in the parameter section: any non-void encoding is
         // listed here, UTF-8 included.
         String encoding = req.getCharacterEncoding();
         if (!Objects.isVoid(encoding))
            info.append(ErrorMessages.NEW_LINE).append("encoding = ").append(encoding);
      }

      return info.toString();
   }

}
