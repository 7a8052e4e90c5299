/*
 * Formats a referer header value for messages as (HttpReferer=value), using missing when the value
 * is null, empty or whitespace.
 */
package com.tormerel.core.util.http.servlet;

import org.apache.commons.lang3.StringUtils;

public class HttpReferer
{
   private final String text;

   public HttpReferer(String value)
   {
      text = formatReferer(value);
   }

   private static String formatReferer(String referer)
   {
      return String.format("(HttpReferer=%s)", StringUtils.isBlank(referer) ? "missing" : referer);
   }

   @Override
   public String toString()
   {
      return text;
   }
}
