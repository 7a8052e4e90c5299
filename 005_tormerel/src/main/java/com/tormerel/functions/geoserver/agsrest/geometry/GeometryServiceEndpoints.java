/*
 * Connection for a geometry service; its REST endpoint is built from the resolved service URL and
 * service parameters.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;

public class GeometryServiceEndpoints extends ArcGisConnection {

  private static final long serialVersionUID = -4499038960882915407L;

  public GeometryServiceEndpoints(GeometryService agsapi) {
    super(agsapi);
  }

  @Override
  public AEndpointREST getEndpoint() {
    // Builds a new endpoint on every call rather than keeping one.
    return createEndpoint();
  }

  public EndpointGeomServer createEndpoint() {

    return new EndpointGeomServer(resolve(EndpointParam.SERVICE_URL), resolve(EndpointParam.SERVICE));
  }

}
