/*
 * Connection handle for a FeatureServer URL: it answers the service-type parameter itself and
 * builds a new feature-server endpoint on every getEndpoint call.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointFeatureServer;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;

public class FeatureServerHandle extends ArcGisConnection {

   private static final long serialVersionUID = 7046697868752134082L;

   public FeatureServerHandle(final AgsRestConfig agsRestConfig, final String serviceUrl) {
      super(agsRestConfig, serviceUrl);
   }

   @Override
   public String getParameter(final EndpointParam endpointParam) {
      // Only SERVICE_TYPE is fixed here; every other parameter comes from the inherited lookup.
      if (endpointParam == EndpointParam.SERVICE_TYPE) {
         return Enum_Server.FEATURE_SERVER.value();
      }
      return super.getParameter(endpointParam);
   }

   @Override
   public AEndpointREST getEndpoint() {
      return createEndpoint();
   }

   public EndpointFeatureServer createEndpoint() {
      // The endpoint is built from the current SERVICE_URL and SERVICE parameters, so each call
      // reflects their values at that time.
      return new EndpointFeatureServer(getParameter(EndpointParam.SERVICE_URL), getParameter(EndpointParam.SERVICE));
   }
}
