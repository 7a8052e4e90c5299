/*
 * Wraps a WMTS project configuration as a map service: the constructor reads the server, a maximum
 * level of detail, the content-check flag and the high-DPI flag, and the getters expose these
 * along with the configuration itself. Tile access goes through a new WmtsTileSource created on
 * each getDataSource call. The configuration's ignore-tiling-scheme flag is shared state: reload
 * sets it to true and isAvailable reports it.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.layer.WmsServiceBase;
import com.tormerel.functions.impl.serviceraster.TiledService;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * this object model represents web map tile services.
 */

public abstract class WmtsMapService extends WmsServiceBase<RemoteServiceType>
{

  /** Default value for MaxLod if nothing is configured by the user. */
  private static final int DEFAULT_MAX_LOD = 9999;
  private final OGC_MAPSERVICE_WMTS_Config configuration;
  private final int maxLod;
  private final boolean checkContent;
  private final boolean highDpiResolution;

  WmtsMapService(OGC_MAPSERVICE_WMTS_Config configuration)
  {
    // Passes the configured server and the WMTS type to the base class.
    super(configuration.getServer(), ServiceType.WMTS);
    this.configuration = configuration;

    // Only a positive configured value is kept, e.g. 18 stays 18, while null, 0 or a negative
    // value becomes 9999.
    if (getConfiguration().getMax_Lod() != null && getConfiguration()
        .getMax_Lod().intValue() > 0)
    {
      maxLod = getConfiguration()
          .getMax_Lod()
          .intValue();
    }
    else
    {
      this.maxLod = DEFAULT_MAX_LOD;
    }
    this.checkContent = configuration.isDo_Check_Content();
    this.highDpiResolution = configuration.isIs_High_Dpi_Resolution();
  }

  @Override
  public boolean isEnabled()
  {
    // The enabled state mirrors the configuration's content-check flag.
    return checkContent;
  }

  public int getMaxLod()
  {
    return maxLod;
  }

  public OGC_MAPSERVICE_WMTS_Config getConfiguration()
  {
    return configuration;
  }

  @Override
  public boolean isSecure()
  {
    return false;
  }

  @Override
  public void reload()
  {
    // Mutates the configuration object, which getServiceInfo and getMapService also return, so
    // every holder of that object sees the change.
    getConfiguration().setIgnore_Tiling_Scheme(true);
  }

  @Override
  public boolean isAvailable()
  {
    return getConfiguration().isIgnore_Tiling_Scheme();
  }

  public boolean isHighDpiResolution()
  {
    return highDpiResolution;
  }

  @Override
  public TiledService<RemoteServiceType> getDataSource()
  {
    // A new tile source bound to this service is created on every call.
    return new WmtsTileSource(this);
  }

  @Override
  public AbstractRestLayer getRestApi()
  {
    // The cast expects the current context's global service to be an AbstractRestLayer.
    return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
  }

  @Override
  public Class<RemoteServiceType> getServiceClass()
  {
    return RemoteServiceType.class;
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("configuration", configuration);
    return builder.toString();
  }

  @Override
  public Service getServiceInfo()
  {
    return getConfiguration();
  }

  @Override
  public Ogc_Mapservice getMapService()
  {
    return getConfiguration();
  }

}
