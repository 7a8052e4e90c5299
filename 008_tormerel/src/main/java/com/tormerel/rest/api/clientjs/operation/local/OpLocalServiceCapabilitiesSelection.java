/*
 * Builds a JSON description of a local service endpoint's capabilities. The static factory is the
 * only way in, since the constructor is private; the constructor hands the context and query
 * parameters to AServiceOperation with JSON as the format and rejects a null endpoint. On each
 * call, getResource creates a new result object and copies into it the endpoint's operation type,
 * category, name, service type, current version and maximum image width and height.
 */
package com.tormerel.rest.api.clientjs.operation.local;

import com.tormerel.rest.api.clientjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.clientjs.operation.AServiceOperation;
import com.tormerel.rest.api.clientjs.resource.IRestResourceResult;
import com.tormerel.rest.api.clientjs.resource.local.RestResourceResultLocalServiceCapabilitiesSelection;
import com.tormerel.rest.api.clientjs.session.EndpointHttpContext;

import jakarta.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpLocalServiceCapabilitiesSelection extends AServiceOperation
{

  private final IServiceEndpointLocalStatic serviceEndpoint;

  private OpLocalServiceCapabilitiesSelection(
                                              EndpointHttpContext ctx,
                                              IServiceEndpointLocalStatic serviceEndpoint,
                                              MultivaluedMap<String, String> queryParameters
  )
  {
    super(ctx, queryParameters, ERestResponseFormat.JSON);
    // Validate.notNull throws on a null endpoint, so getResource can read it without further
    // checks.
    Validate.notNull(serviceEndpoint);
    this.serviceEndpoint = serviceEndpoint;
  }

  public static OpLocalServiceCapabilitiesSelection newInstance(
                                                                EndpointHttpContext ctx,
                                                                IServiceEndpointLocalStatic serviceEndpoint,
                                                                MultivaluedMap<String, String> queryParameters
  )
  {
    return new OpLocalServiceCapabilitiesSelection(ctx, serviceEndpoint, queryParameters);
  }

  @Override
  public boolean isStateless()
  {
    // Always true: getResource reads only the endpoint held by this operation, never per-session
    // state.
    return true;
  }

  @Override
  protected IRestResourceResult getResource()
  {
    // Uses the response format held by the superclass rather than naming JSON again here.
    final RestResourceResultLocalServiceCapabilitiesSelection feature = new RestResourceResultLocalServiceCapabilitiesSelection(getResponseFormat());

    feature.setServiceOperationType(serviceEndpoint.getServiceOperationType());
    feature.setServiceCategory(serviceEndpoint.getServiceCategory());
    feature.setServiceName(serviceEndpoint.getServiceName());
    feature.setServiceType(serviceEndpoint.getServiceType());

    feature.setCurrentVersion(serviceEndpoint.getCurrentVersion());

    // The image size limits are copied exactly as the endpoint reports them, with no clamping or
    // checks.
    feature.setMaxImageWidth(serviceEndpoint.getMaxImageWidth());
    feature.setMaxImageHeight(serviceEndpoint.getMaxImageHeight());

    return feature;
  }

}
