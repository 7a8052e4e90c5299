package com.tormerel.functions.geoserver.agsrest;

/**
 * Util helper class responsible for providing REST service informations
 */
public class RestServiceDescriber {

  private RestServiceDescriber() {}

  /**
   * Provides a descriptive string for the given REST configuration
   */
  public static String describe(AgsRestConfig config) {
    if (config != null) {
      // Expects the config's source and config file to be non-null whenever the config itself is
      // present.
      return String.format("%s/rest/services/%s/%s (config file: %s, id: %s)", config.getUrl(), config.getServiceName(), config.getServerType(),
          config.getSource().getConfigFile().getIdentifier(), config.getIdentifier());
    }
    // A null config gives a fixed text rather than an exception, so this is safe inside log
    // messages.
    return "null instance";
  }

}
