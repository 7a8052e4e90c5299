/*
 * Contract for a source that exposes a cache descriptor together with its HttpHeaders2 connector.
 */
package com.tormerel.functions.geoserver.cache;

import com.tormerel.core.util.net.http.HttpHeaders2;

public interface TileCacheSource<T extends CacheBase> {
  T getDescriptor();

  HttpHeaders2 getConnector();

}
