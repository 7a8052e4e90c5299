/*
 * Builds two forms of a cache's tile URL from one base URL. The plain buffer gets the base URL
 * plus the service tile path and is read through toUrl. The inherited prefix gets the same path
 * after the subdomain is swapped for a placeholder, then level, row and column placeholders,
 * forming the template QueryStringBuilder fills. Both forms need the service's name and server
 * type.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.functions.geoserver.QueryStringBuilder;
import com.tormerel.functions.geoserver.ServerRangeService;
import com.tormerel.functions.geoserver.ServiceHelper;

public class RestTileUrlBuilder extends QueryStringBuilder
{
  private final StringBuilder urlBuffer = new StringBuilder();

  public RestTileUrlBuilder(String baseUrl, String subdomain, ServerRangeService<?> service)
  {
    this.urlBuffer.append(baseUrl);

    // Only the first occurrence of the subdomain text after the scheme, the host part, is replaced.
    String prefix = subdomain == null ? baseUrl : replaceSubdomain(baseUrl, subdomain);

    getPrefix().append(prefix);

    appendServicePath(this.urlBuffer, service);
    appendServicePath(getPrefix(), service);
    appendTilePlaceholders(getPrefix());
  }

  public String toUrl()
  {
    return this.urlBuffer.toString();
  }

  private static String replaceSubdomain(String baseUrl, String subdomain) {
    int schemeEnd = baseUrl.indexOf("://");
    int index = baseUrl.indexOf(subdomain, schemeEnd < 0 ? 0 : schemeEnd + 3);
    // When the subdomain text is absent, the prefix is the base URL unchanged.
    if (index < 0) {
      return baseUrl;
    }
    return baseUrl.substring(0, index) + "${subdomain}" + baseUrl.substring(index + subdomain.length());
  }

  private static void appendServicePath(StringBuilder buffer, ServerRangeService<?> service) {
    // Produces /rest/services/<service name>/<server type value>/tile.
    buffer.append("/rest/services/");
    buffer.append(ServiceHelper.getServiceName(service));
    buffer.append("/");
    buffer.append(service.getServerType().value());
    buffer.append("/tile");
  }

  private static void appendTilePlaceholders(StringBuilder builder) {
    builder.append("/");
    builder.append("${level_decimal_plain}");
    builder.append("/");
    builder.append("${row_decimal_plain}");
    builder.append("/");
    builder.append("${col_decimal_plain}");
  }
}
