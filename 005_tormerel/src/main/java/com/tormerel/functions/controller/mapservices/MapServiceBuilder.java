/*
 * Turns the map layers of a TOC view into client map-service entries on a representation model.
 * addMapServices walks the TOC's layer map and skips every layer that is not one of six service
 * types. Each remaining layer gets an entry with an id, endpoint data, projection unit, a CACHE or
 * DYNAMIC type, an EPSG code for ArcGIS types, transparency, visibility and scale limits. In
 * Flex/Flash clients a synservice gets a second, otherwise identical entry whose id is derived
 * from the service object. The basemap reference is set after all services have been added.
 */
package com.tormerel.functions.controller.mapservices;

import com.tormerel.comm.beans.wocomm_cs.REPMODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice;
import com.tormerel.comm.beans.wocomm_cs.Repmodel_Mapservice_Type;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.MapServiceInfo;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wmts.BaseWmtsLayer;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.functions.impl.imaging.ids.ServiceIdBuilder;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.math.BigInteger;
import java.util.Map;

class MapServiceBuilder {
  private final TocViewNode toc;
  private final String mapViewName;
  /**
   * Used only by the Bing branch, to test whether a layer supports the data source's spatial
   * reference.
   */
  private MapContext<?> dataSource;

  public MapServiceBuilder(TocViewNode toc, String mapViewName, MapContext<?> dataSource) {
    super();
    this.toc = toc;
    this.mapViewName = mapViewName;
    this.dataSource = dataSource;
  }

  void addMapServices(REPMODEL_DEF_Client clientConfig) {
    GuiClient.flexflash.trace("set the map services on the map view " + mapViewName);

    // The loop variable toc shadows the field toc. The header expression still reads the field,
    // but inside the loop every use of toc means the map entry.
    for (Map.Entry<TocItem, SpatialLayer<?>> toc : toc.getMapLayers().entrySet()) {
      if (isPlainLayer(toc.getValue())) {
        continue;
      }

      // The primary entry uses the TOC item's service id; the secondary entry below reuses the
      // same layer with a different id.
      clientConfig.getREPMODEL_MAPSERVICES().add(buildMapservice(toc, toc.getKey().getServiceId()));

      if (isSecondaryService(toc)) {
        clientConfig.getREPMODEL_MAPSERVICES().add(createMapservice(toc));
      }
    }

    setBasemapRef(clientConfig);
  }

  private Repmodel_Mapservice createMapservice(Map.Entry<TocItem, SpatialLayer<?>> toc) {
    return buildMapservice(toc, ServiceIdBuilder.buildId(toc.getKey().getService()));
  }

  private static boolean isSecondaryService(Map.Entry<TocItem, SpatialLayer<?>> toc) {
    return GuiResolver.isFlexFlash() && toc.getKey().getService().isSynservice();
  }

  /**
   * The six types here must match the branches of applyTypeSpecifics, otherwise an entry would be
   * sent with no type set.
   */
  private static boolean isPlainLayer(SpatialLayer<?> layerService) {
    return !(layerService instanceof MapService) && !(layerService instanceof BingCacheDescription)
        && !(layerService instanceof MapServiceInfo) && !(layerService instanceof WmtsService)
        && !(layerService instanceof AgsLayerInfo) && !(layerService instanceof AbstractWmsService);
  }

  /**
   * Nothing is set without a basemap config. The id is cast to String, and an unexpected config
   * class ends in an AssertionError from getBasemapId.
   */
  private void setBasemapRef(REPMODEL_DEF_Client clientConfig) throws AssertionError {
    if (toc.getBasemapConfig() != null) {
      clientConfig.setRef_Basemap_Model(
          (String) getBasemapId((ConditionConfig) toc.getBasemapConfig().getRef_Basemap_Model()));
    }
  }

  /**
   * The order of the steps does not matter for correctness, because each setter writes a different
   * field of the new entry.
   */
  private Repmodel_Mapservice buildMapservice(Map.Entry<TocItem, SpatialLayer<?>> toc, String serviceId) {

    SpatialLayer<?> mapService = toc.getValue();
    Repmodel_Mapservice mapservice = new Repmodel_Mapservice();
    mapservice.setId_Mapservice(serviceId);
    mapservice.setDataframe(mapService.getEndpoint().getParam(EndpointParam.DATAFRAME));
    mapservice.setHost(mapService.getEndpoint().getParam(EndpointParam.SERVICE_URL));
    mapservice.setService(ServiceNames.serviceNameOf(mapService));

    setProjectionUnit(mapService, mapservice);
    applyTypeSpecifics(mapService, toc.getKey(), mapservice);

    // these are valid only for ArcGIS map services
    if (mapService instanceof MapService || mapService instanceof AgsLayerInfo) {
      setWkidFromLayer(mapService, mapservice);
    }

    // The fraction is scaled to a percentage and truncated. Example: 0.355 gives 35.5 and is sent
    // as 35, and a missing transparency is sent as 0.
    mapservice.setTransparency(getOpacityPercent(toc.getKey()).intValue());
    mapservice.setVisibility(toc.getKey().getMapVisibilityState().value());

    setScaleRange(toc.getKey(), mapservice);

    return mapservice;
  }

  /**
   * The first matching instanceof wins. Each branch casts the TOC item's service to the class it
   * expects, so a layer whose service has a different class fails with ClassCastException.
   */
  private void applyTypeSpecifics(SpatialLayer<?> layer, TocItem tocItem, Repmodel_Mapservice mapservice) {
    if (layer instanceof MapService) {
      setArcGisMapType(layer, tocItem, mapservice);
    } else if (layer instanceof BingCacheDescription) {
      setBingServiceType(dataSource, layer, tocItem, mapservice);
    } else if (layer instanceof MapServiceInfo) {
      setTileServiceType(layer, tocItem, mapservice);
    } else if (layer instanceof WmtsService) {
      setWmtsServiceType(layer, tocItem, mapservice);
    } else if (layer instanceof AgsLayerInfo) {
      setArcGisLayerType(layer, tocItem, mapservice);
    } else if (layer instanceof AbstractWmsService) {
      setDynamicServiceType(layer, tocItem, mapservice);
    }
  }

  private static void setProjectionUnit(SpatialLayer<?> mapService, Repmodel_Mapservice mapservice) {
    LengthUnit lengthUnit = mapService.getLengthUnit();
    if (lengthUnit != null) {

      mapservice.setProjection_Unit(lengthUnit.getUnitLabel());
    }
  }

  /**
   * The range minimum is sent as maxscale and the maximum as minscale. Example: min 1000 and max
   * 50000 give maxscale 1000 and minscale 50000. A min of 0 or a max of exactly 1E300 means that
   * side is left unset, and fractional values are truncated, so 2500.7 is sent as 2500.
   */
  private static void setScaleRange(TocItem tocItem, Repmodel_Mapservice mapservice) {
    ScaleRange scaleRange = tocItem.getScaleRange();
    if ((Double) scaleRange.getMin() > 0.0) {
      mapservice.setMaxscale(BigInteger.valueOf(((Double) scaleRange.getMin()).intValue()));
    }

    if (((Double) scaleRange.getMax()).doubleValue() != 1E300) {
      mapservice.setMinscale(BigInteger.valueOf(((Double) scaleRange.getMax()).intValue()));
    }
  }

  private static Float getOpacityPercent(TocItem item) {
    Float opacity = item.getTransparency();
    if (opacity == null) {
      return 0f;
    }
    return opacity * 100f;
  }

  /**
   * Returns Object even though both branches return an id; the caller casts the result to String.
   */
  private static Object getBasemapId(ConditionConfig config) throws AssertionError {
    if (config instanceof BASEMAP_MODEL_Config) {
      return ((BASEMAP_MODEL_Config) config).getId_Basemap_Model();
    } else if (config instanceof BASEMAP_MODEL_BLANK_Config) {
      return ((BASEMAP_MODEL_BLANK_Config) config).getId_Basemap_Model();
    } else {
      throw new AssertionError("basemap");
    }
  }

  /**
   * Editable services are always DYNAMIC; otherwise the layer's tileability decides between CACHE
   * and DYNAMIC.
   */
  private static void setArcGisMapType(SpatialLayer<?> layer, TocItem item, Repmodel_Mapservice mapService) {
    AbstractMapService agsservice = (AbstractMapService) item.getService();
    if (agsservice.isEditable()) {
      mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
    } else {
      if (((MapService) layer).isTileable()) {
        mapService.setType(Repmodel_Mapservice_Type.CACHE);
      } else {
        mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
      }
    }
  }

  private static void setWkidFromLayer(SpatialLayer<?> layer, Repmodel_Mapservice mapservice) {
    int srid = SpatialReferences.getEpsgCode(layer);
    if (!EpsgUtil.isUnknown(srid)) {
      mapservice.setWkid(String.valueOf(srid));
    }
  }

  /**
   * CACHE only when the service is not editable, the layer is renderable and it supports the data
   * source's spatial reference; every other case gives DYNAMIC.
   */
  private static void setBingServiceType(MapContext<?> dataSource, SpatialLayer<?> layer, TocItem tocItem,
      Repmodel_Mapservice mapService) {
    BingMapService service = (BingMapService) tocItem.getService();
    if (service.isEditable()) {
      mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
    } else {
      if (layer instanceof RenderableLayer) {
        RenderableLayer renderable = (RenderableLayer) layer;
        if (renderable.supportsSpatialReference(dataSource.getSpatialReference())) {
          mapService.setType(Repmodel_Mapservice_Type.CACHE);
        } else {
          mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
        }
      } else {
        mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
      }
    }
  }

  /**
   * A non-editable OSM service is CACHE only when its layer is renderable.
   */
  private static void setTileServiceType(SpatialLayer<?> layer, TocItem item, Repmodel_Mapservice mapService) {
    OsmService svc = (OsmService) item.getService();
    if (svc.isEditable()) {
      mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
    } else {
      if (layer instanceof RenderableLayer) {
        mapService.setType(Repmodel_Mapservice_Type.CACHE);
      } else {
        mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
      }
    }
  }

  /**
   * Same rule as for tile services: a non-editable WMTS layer is CACHE only when it is renderable.
   */
  private static void setWmtsServiceType(SpatialLayer<?> layer, TocItem item, Repmodel_Mapservice mapService) {
    BaseWmtsLayer svc = (BaseWmtsLayer) item.getService();
    if (svc.isEditable()) {
      mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
    } else {
      if (layer instanceof RenderableLayer) {
        mapService.setType(Repmodel_Mapservice_Type.CACHE);
      } else {
        mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
      }
    }
  }

  /**
   * WMS layers are always DYNAMIC, whatever their editability.
   */
  private static void setDynamicServiceType(SpatialLayer<?> layer, TocItem item, Repmodel_Mapservice mapService) {
    mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
  }

  /**
   * Same decision as for ArcGIS map services, but tileability is read from the layer info instead
   * of the map service.
   */
  private static void setArcGisLayerType(SpatialLayer<?> layer, TocItem item, Repmodel_Mapservice mapService) {
    AgsLayer ags = (AgsLayer) item.getService();
    if (ags.isEditable()) {
      mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
    } else {
      AgsLayerInfo agsInfo = (AgsLayerInfo) layer;
      if (agsInfo.isTileable()) {
        mapService.setType(Repmodel_Mapservice_Type.CACHE);
      } else {
        mapService.setType(Repmodel_Mapservice_Type.DYNAMIC);
      }
    }
  }
}
