/*
 * Builds the REST layer object for one map service layer from its summary info and, when present,
 * its detail record. createLayer asks getLayerTypeInfo for a type derived from the detail record's
 * type name. It then picks a layer class by the type's capabilities in a fixed order: feature
 * (raster catalog or feature), group, raster, annotation sublayer, sublayer ids, placeholder.
 * Without a type, createFallbackLayer returns a placeholder and, for services at VERSION_10 or
 * later, logs a warning.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRestFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;

import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class LayerFactory
{

  private LayerFactory()
  {
  }

  public static AResourceLayerRest createLayer(ServiceLayerInfo mapLayerInfo, Layer_Mapserver mapserver, Type_Layer_Legend legend, MapServiceRest mapService)
  {
    // Only the summary info is mandatory here; a null detail record is handled through the
    // fallback path.
    Objects.requireNonNull(mapLayerInfo, "Failed to create Layer, mapLayerInfo is null");

    AResourceLayerRest rval = null;
    ResourceLayerType layerType = getLayerTypeInfo(mapserver, mapLayerInfo);

    // A non-null type can only come from a non-null detail record, so every branch below may pass
    // mapserver on.
    if (layerType == null)
    {
      rval = createFallbackLayer(mapLayerInfo, mapserver, mapService);
    }
    else if (layerType.isFeatureCapable()) // It's a Feature layer
    {

      // Feature capability is tested first, so a type that is also group- or raster-capable still
      // becomes a feature or raster catalog layer.
      if (layerType.isRasterCatalog())
      {
        rval = RasterCatalogLayerRest.create(mapService, mapserver, layerType);

      }
      else
      {
        rval = FeatureLayerRestFactory.createFromMapServer(mapService, mapserver, layerType, legend);
      }
    }
    else if (layerType.isGroupCapable())
    {
      rval = new GroupLayerRest(mapserver);
    }
    else if (layerType.isRasterCapable())
    {
      rval = RasterLayer.create(mapService, mapserver);
    }
    else if (layerType.isAnnotationSubLayer())
    {
      rval = new AnnotationSubLayerRest(mapserver);
    }
    else if (CollectionUtils.isNotEmpty(mapLayerInfo.getSubLayerIds()))
    {
      // A type with none of the tested capabilities still becomes a group when the summary info
      // lists sublayer ids, and that group is built from the summary info rather than the detail
      // record.
      rval = new GroupLayerRest(mapLayerInfo);
    }
    else
    {
      // Anything left gets a placeholder built from the detail record.
      rval = new PlaceholderLayer(mapserver);
    }

    return rval;
  }

  private static AResourceLayerRest createFallbackLayer(ServiceLayerInfo mapLayerInfo, Layer_Mapserver mapserver, MapServiceRest mapService)
  {
    // Prefers the detail record; the summary info is used only when no detail record exists.
    AResourceLayerRest rval = mapserver == null ? new PlaceholderLayer(mapLayerInfo) : new PlaceholderLayer(mapserver);
    // The warning is skipped for a null service, a null version or a version below VERSION_10.
    if (mapService != null && mapService.getVersion() != null && mapService.getVersion().isEqualOrGreater(KnownVersion.VERSION_10))
    {
      ThrowableUtil.logWarning(Logs.GEOSERVER,
          String.format("Layer Type not available for layer '%s' @ service '%s'", rval.getName(), mapService.getServer().getIdentifier()),
          null);
    }
    return rval;
  }

  private static ResourceLayerType getLayerTypeInfo(Layer_Mapserver mapserver, ServiceLayerInfo mapLayerInfo)
  {
    if (mapserver != null)
    {
      return ResourceLayerType.fromDisplayName(mapserver.getType());
    }
    else
    {
      // A missing detail record is logged with the summary id and name and reported as no type.
      ThrowableUtil.logWarning(Logs.GEOSERVER, "no detail layer info (id: " + mapLayerInfo.getId() + ", name: " + mapLayerInfo.getName()
          + ") available, reduced layer properties will be instantiated based upon layer info", null);
      return null;
    }
  }
}
