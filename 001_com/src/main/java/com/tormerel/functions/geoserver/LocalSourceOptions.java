package com.tormerel.functions.geoserver;

/**
 * Options of the local source that serves a service.
 */
public interface LocalSourceOptions {

  /**
   * @return true, if the service is still to be asked at its server
   */
  boolean isRemoteOnly();
}
