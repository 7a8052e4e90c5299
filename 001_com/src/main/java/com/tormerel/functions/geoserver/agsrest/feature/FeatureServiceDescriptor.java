/*
 * Wraps a feature-service project configuration as a configured REST service. It builds the
 * authorization from that same configuration. The feature service itself is never built here:
 * describe, createLayer and createService hand this descriptor to a ServiceProvider or
 * ServiceFactory and return what it builds. The configuration accessors return the one cast
 * configuration object.
 */
package com.tormerel.functions.geoserver.agsrest.feature;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;

public class FeatureServiceDescriptor extends ConfiguredRestService {

  /**
   * The same config object goes to the parent as the service configuration and to
   * AuthorizationFactory.fromConfig as the source of credentials.
   */
  public FeatureServiceDescriptor(AGS_FEATURE_SERVICE_Config config) {
      super(config, AuthorizationFactory.fromConfig(config));
  }

  public RestFeatureService describe(ServiceProvider servicesContext) {
      return servicesContext.getFeatureService(this);
  }

  @Override
  public GisService<LocalServiceType> createService(ServiceFactory context) {
      return context.getFeatureService(this);
  }

  /**
   * A feature service has no tiled data source here, so callers always get null.
   */
  @Override
  public TiledService<LocalServiceType> getDataSource() {
      return null;
  }

  /**
   * Reads the global service of the calling thread's current MapServiceContext. If that service is
   * not an AbstractRestLayer, the cast fails with ClassCastException.
   */
  @Override
  public AbstractRestLayer getRestApi() {
      return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
  }

  /**
   * Calls super.getConfig rather than getConfig, because getConfig delegates back here and would
   * otherwise recurse without end.
   */
  public AGS_FEATURE_SERVICE_Config getConfig3() {
      return (AGS_FEATURE_SERVICE_Config) super.getConfig();
  }

  /**
   * Always false, whatever authorization the configuration sets up.
   */
  @Override
  public boolean isSecure2() {
      return false;
  }

@Override
public Ags_Rest_Service_Basetype getConfig() {
	return getConfig3();
}

@Override
public AbstractMapService createLayer(ServiceProvider serviceProvider) {
	return describe(serviceProvider);
}

@Override
public com.tormerel.core.config.project.Service getServiceInfo() {
	return getConfig3();
}

}
