/*
 * Builds, once at construction, a cache's token query: "?token=" plus the token when fetchToken
 * returns non-blank text, otherwise empty, and also empty for a null cache.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import org.apache.commons.lang3.StringUtils;

public class TokenSuffix
{
  private final String suffix;

  public TokenSuffix(RestTileCache tileCache)
  {
    this.suffix = buildSuffix(tileCache);
  }

  private static String buildSuffix(RestTileCache tileCache) {
    if (tileCache == null) {
      return "";
    }
    String token = tileCache.fetchToken();
    if (!StringUtils.isBlank(token)) {
      return "?token=" + token;
    }
    return "";
  }

  @Override
  public String toString()
  {
    return this.suffix;
  }
}
