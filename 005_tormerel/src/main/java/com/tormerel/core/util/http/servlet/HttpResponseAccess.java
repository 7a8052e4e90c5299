/*
 * Narrow view of a servlet response: the raw response, setting headers by typed name, and encoding
 * redirect URLs.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.net.HttpHeaderName;

import javax.servlet.http.HttpServletResponse;

/**
 * Access to a servlet response.
 */
public interface HttpResponseAccess
{
   HttpServletResponse getResponse();

   void setHeader2(HttpHeaderName header, String value);

   String encodeRedirectUrl(String location);
}
