package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;

public class RestCacheKeyProvider extends com.tormerel.functions.geoserver.CacheKeyProvider {
  private static final String REST_KEY_PREFIX = "rest" + '|';
  private static final Enum<?>[] EMPTY_ENUMS = new Enum<?>[0];

  /**
   * Builds a cache key out of the given {@link AgsRestConfig} instance<br>
   * The key is build up from the URL and serviceName fields of the config file<br>
   * <p>
   * The key will contain the server type from {@link AgsRestConfig#getServerType()} when it is set
   */
  String buildCacheKey(AgsRestConfig cfg) {
    // Normalises the URL joined with the service name, then removes "rest/services" so both URL
    // styles map to the same key.
    String url = normalizeKey(new StringBuilder(cfg.getUrl()).append("/").append(cfg.getServiceName()).toString());
    url = url.replace("rest/services", "");
    // Layout is "rest|<kind>@<url>" with "|<server type in lower case>" appended only when a
    // server type is set.
    StringBuilder cacheKey = new StringBuilder(REST_KEY_PREFIX).append(cfg.getKind()).append('@').append(url);
    Enum_Server serverType = cfg.getServerType();
    if (serverType != null) {
      cacheKey.append('|').append(serverType.value().toLowerCase());
    }
    return cacheKey.toString();
  }

  @Override
  protected Enum<?>[] getEnumValues() {
    // This provider contributes no enum values to the key.
    return EMPTY_ENUMS;
  }
}
