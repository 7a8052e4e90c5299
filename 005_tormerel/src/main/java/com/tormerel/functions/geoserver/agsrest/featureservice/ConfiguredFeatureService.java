/*
 * Wraps a feature-service project configuration as an ArcGIS REST service, with authentication
 * picked by AuthenticationFactory from that same config. Map services are made by passing this
 * object to a ColumnDef and Service2 instances by passing it to a ServiceFactory, so those objects
 * decide the concrete result. Its config getters all return the same object cast to the
 * feature-service config type.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.GeoServerContext;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.AgsRestService;
import com.tormerel.functions.geoserver.agsrest.ColumnDef;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.AuthenticationFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.builder.ServiceBuilder;

public class ConfiguredFeatureService extends AgsRestService {

   public ConfiguredFeatureService(final AGS_FEATURE_SERVICE_Config featureServiceConfig) {
      super(featureServiceConfig, AuthenticationFactory.forBasetype(featureServiceConfig));
   }

   @Override
   public AgsRestMapService createMapService(final ColumnDef columnDef) {
      // Map service creation always goes through createFeatureService.
      return createFeatureService(columnDef);
   }

   public AgsFeatureService createFeatureService(final ColumnDef columnDef) {
      return columnDef.create(this);
   }

   @Override
   public Service2<ServiceKinds.PlainKind> buildService(final ServiceFactory factory) {
      return factory.create(this);
   }

   @Override
   public ServiceBuilder<ServiceKinds.PlainKind> getCurrentEditFeatureServiceBuilder() {
      // Returns null, so callers must handle the case of no edit builder.
      return null;
   }

   @Override
   public boolean isVisibleByDefault() {
      return false;
   }

   @Override
   public AbstractMapService getGlobalMapService() {
      // Throws ClassCastException if the context's global service is not an AbstractMapService.
      final AbstractMapService mapService = ((AbstractMapService) GeoServerContext.current().getGlobalService());
      return mapService;
   }

   @Override
   public Ags_Rest_Service_Basetype getServiceConfig() {
      return getFeatureConfig();
   }

   public AGS_FEATURE_SERVICE_Config getFeatureConfig() {
      return(AGS_FEATURE_SERVICE_Config) super.getServiceConfig();
   }

   @Override
   public Service getService() {
      return getFeatureConfig();
   }

}
