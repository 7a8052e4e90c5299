package com.tormerel.functions.geoserver;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;

/**
 * Definition of one configured service: where it connects, how it is secured and whether it is
 * available.
 */
public interface ServiceSource<T extends ServiceType> extends ServiceDefinition<T> {

  default
  public boolean hasDataSource() {
    // True only when a tiled data source is set.
    return getDataSource() != null;
  }

  public TiledService<T> getDataSource( );

  default
  public String getServiceName() {
    // The ArcGIS REST sources name their service; the others are named by their identifier.
    return getId();
  }

  public HttpHeaders2 getConnection();

  public AbstractRestLayer getRestApi();

  public Class<T> getServiceClass();

  public void reload( );

  public boolean isAvailable();

  public boolean isSecure2();

  /**
   * @return the local source that serves this service, null when its server serves it
   */
  default
  public String getLocalSource() {
    // No source of this version names a local source.
    return null;
  }

  /**
   * @return the options of the local source, null without one
   */
  default
  public LocalSourceOptions getLocalOptions() {
    return null;
  }

  default
  public boolean allows( EAuthorizableAction action ) {
    // Every action is denied unless an implementation overrides this.
    return false;
  }
}
