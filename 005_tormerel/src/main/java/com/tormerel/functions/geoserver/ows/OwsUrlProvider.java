package com.tormerel.functions.geoserver.ows;

import com.tormerel.core.util.net.request.HttpMethod;

/**
 * Lets callers pick a URL per HTTP method while the payload is the same for all methods.
 */
public interface OwsUrlProvider {
  /** Returns the url to use for the given request method. */
  String getUrlFor(HttpMethod preferred);

  /** Returns the request payload. */
  OwsPayload< ? > getPayload();
}
