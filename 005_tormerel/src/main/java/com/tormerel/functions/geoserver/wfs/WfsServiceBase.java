/*
 * Base for WFS service entries. It holds the WFS service configuration and the map service
 * properties, and it answers the alive-check requirement and the timeout from those properties.
 * The configuration doubles as both the OGC map service and the service definition.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.functions.geoserver.MapServiceProperties;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.service.ServiceType;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;

public abstract class WfsServiceBase extends ServiceEntry<ServiceKinds.BaseKind.AlphaBaseKind> {

  private final WFS_SERVICE_Config serviceConfig;

  private final Mapservice_Properties mapserviceProperties;

  public WfsServiceBase(final WFS_SERVICE_Config serviceConfig, final String name,
      final Mapservice_Properties mapserviceProperties) {
    // The service type is fixed to WFS for every subclass.
    super(name, ServiceType.WFS);
    this.serviceConfig = serviceConfig;
    this.mapserviceProperties = mapserviceProperties;
  }

  public WFS_SERVICE_Config getServiceConfig() {
    return this.serviceConfig;
  }

  @Override
  public final boolean isAliveCheckRequired() {
    return MapServiceProperties.isAliveCheckRequired(this.mapserviceProperties);
  }

  @Override
  public Service_Copyright_Config getCopyrightConfig() {
    return null;
  }

  @Override
  public final int getTimeoutSeconds() {
    return MapServiceProperties.getTimeoutSeconds(this.mapserviceProperties);
  }

  @Override
  public Ogc_Mapservice getOgcMapservice() {
    // The same configuration object is returned here and by getServiceDefinition.
    return getServiceConfig();
  }

  @Override
  public Service getServiceDefinition() {
    return getServiceConfig();
  }
}
