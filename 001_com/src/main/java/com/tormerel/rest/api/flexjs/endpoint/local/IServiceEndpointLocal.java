/*
 * Narrows a service endpoint to one served locally: the location type is fixed to LOCAL, and each
 * implementation adds an operation type and a service context.
 */
package com.tormerel.rest.api.flexjs.endpoint.local;

import com.tormerel.rest.api.flexjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;

public interface IServiceEndpointLocal extends IServiceEndpoint {
  @Override
  default ERestServiceLocationTypeDto getServiceLocationType() {
    return ERestServiceLocationTypeDto.LOCAL;
  }

  ERestServiceOperationTypeDto getServiceOperationType();

  String getServiceContext();
}
