/*
 * Adapts a servlet HttpServletResponse to HttpResponseAccess; instances come only from of, because
 * the constructor is private. setHeader2 sets a header under the typed name's field name,
 * replacing any earlier value, and redirect URLs are encoded by the servlet container.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.net.HttpHeaderName;

import javax.servlet.http.HttpServletResponse;

public class ServletHttpResponse implements HttpResponseAccess
{
   private final HttpServletResponse response;

   public static HttpResponseAccess of(HttpServletResponse response) {
      return new ServletHttpResponse(response);
   }

   private ServletHttpResponse(HttpServletResponse response) {
      this.response = response;
   }

   @Override
   public HttpServletResponse getResponse() {
      return response;   }

   @Override
   public void setHeader2(HttpHeaderName name, String format) {
      getResponse().setHeader(name.getFieldName(), format);
   }

   @Override
   public String encodeRedirectUrl(String url) {
      return getResponse().encodeRedirectURL(url);
   }

}
