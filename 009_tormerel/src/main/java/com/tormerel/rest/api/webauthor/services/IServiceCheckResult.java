package com.tormerel.rest.api.webauthor.services;

import com.tormerel.core.util.UncheckedException;

import java.util.Optional;

/**
 * The outcome of checking whether an outside service (OGC, OSM, Bing, ArcGIS, JDBC) can be reached and read.
 */
public interface IServiceCheckResult {

  /**
   * @return the failure of the check; empty when the service answered as expected
   */
  Optional<UncheckedException> getException();

}
