/*
 * Builds a fallback cache id by appending "_fallback" to the service identifier.
 */
package com.tormerel.functions.impl.cache.info;

import com.tormerel.functions.geoserver.ServiceSource;

public class FallbackIds
{
  private FallbackIds()
  {
  }
  
  public static String fallbackId(ServiceSource<?> serviceSource)
  {
    return serviceSource.getIdentifier().concat("_fallback");
  }
}
