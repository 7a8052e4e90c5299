package com.tormerel.rest.api.webauthor.services;

import com.tormerel.core.util.UncheckedException;

import java.util.Optional;

/**
 * A service check result holding the failure of the check, or none when the service is available.
 */
public class ServiceCheckResult implements IServiceCheckResult {

  /**
   * Null means the check succeeded. getException wraps it in an Optional rather than exposing
   * null.
   */
  private final UncheckedException exception;

  /**
   * @param exception the failure of the check, null when the service is available
   */
  public ServiceCheckResult(final UncheckedException exception) {
    this.exception = exception;
  }

  @Override
  public Optional<UncheckedException> getException() {
    return Optional.ofNullable(exception);
  }

  @Override
  public String toString() {
    // For example, "ServiceCheckResult[available]". getSimpleName names the subclass when called
    // on one.
    return getClass().getSimpleName() + "[" + (exception != null ? exception.getMessage() : "available") + "]";
  }

}
