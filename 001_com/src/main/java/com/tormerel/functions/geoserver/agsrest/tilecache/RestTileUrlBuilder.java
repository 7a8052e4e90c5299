package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.functions.geoserver.QueryStringBuilder;
import com.tormerel.functions.geoserver.ServerRangeService;
import com.tormerel.functions.geoserver.ServiceHelper;

/**
 * Keeps two forms of the URL: a plain base URL, and a prefix template with subdomain and tile
 * placeholders.
 */
public class RestTileUrlBuilder extends QueryStringBuilder
{
  private final StringBuilder urlBuffer = new StringBuilder();

  public RestTileUrlBuilder(String baseUrl, String subdomain, ServerRangeService<?> service)
  {
    this.urlBuffer.append(baseUrl);

    // Every occurrence of the subdomain text in the base URL is replaced, not only the host part.
    String prefix = subdomain == null ? baseUrl : baseUrl.replace(subdomain, "${subdomain}");

    getPrefix().append(prefix);

    // The plain base URL gets the service path but no tile placeholders; TileRef adds level, row
    // and column itself.
    appendServicePath(this.urlBuffer, service);
    appendServicePath(getPrefix(), service);
    appendTilePlaceholders(getPrefix());
  }

  public String toUrl()
  {
    return this.urlBuffer.toString();
  }

  private static void appendServicePath(StringBuilder buffer, ServerRangeService<?> service) {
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
