package com.tormerel.rest.api.webauthor.services;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.IDtoSerializableAsJson;

/**
 * A service check result that also carries what was read from the service, sent to the client as JSON.
 */
public class ServiceCheckResultWithDto extends ServiceCheckResult {

  /**
   * May be null. Nothing here ties it to the exception, so a failed result may still carry a dto.
   */
  private final IDtoSerializableAsJson dto;

  /**
   * A successful check.
   *
   * @param dto what was read from the service
   */
  public ServiceCheckResultWithDto(final IDtoSerializableAsJson dto) {
    // Passing no exception makes getException empty.
    this(null, dto);
  }

  /**
   * @param exception the failure of the check, null when the service is available
   * @param dto       what was read from the service, may be null when the check failed
   */
  public ServiceCheckResultWithDto(final UncheckedException exception, final IDtoSerializableAsJson dto) {
    super(exception);
    this.dto = dto;
  }

  public IDtoSerializableAsJson getDto() {
    return dto;
  }

}
