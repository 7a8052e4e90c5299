/*
 * Reads header values from a wrapped request and returns null when the wrapper has no servlet
 * request or the header is absent. getFirstHeaderValue tries the given headers in order and
 * returns the first one present, or null if none is.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.util.IHttpHeader;

class RequestHeaders
{

   private final IHttpRequestWrapper request;

   private RequestHeaders(IHttpRequestWrapper request) {
      this.request = request;
   }

   static RequestHeaders of(IHttpRequestWrapper request) {
      return new RequestHeaders(request);
   }

   String getHeaderValue(String fieldName)
   {
      return request.getServletRequest() == null ? null : request.getServletRequest().getHeader(fieldName);
   }

   String getHeaderValueFor(IHttpHeader header)
   {
      return getHeaderValue(header.getFieldName());
   }

   String getFirstHeaderValue(IHttpHeader... fieldNames)
   {
      for (IHttpHeader fieldName: fieldNames)
         if (getHeaderValueFor(fieldName) != null)
            return getHeaderValueFor(fieldName);

      return null;
   }
}
