/*
 * Query configuration for a map layer. It hands the result fields, the config or resource, and a
 * layer selection to ResultFieldsQueryConfig, turning the numeric layer identifiers into strings
 * first. A map service and a resource layer can be attached afterwards through chainable setters
 * that return this. Neither constructor assigns these two fields, so their getters return null
 * until a setter runs. The geometry mode comes from the runtime class of the result fields.
 */
package com.tormerel.functions.impl.maplayerquery;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.List;
import java.util.stream.Collectors;

public class MapLayerQuery extends ResultFieldsQueryConfig
{
  private MapServiceRest mapService;
  /**
   * Separate from the resource layer the second constructor passes to the superclass; only
   * setResourceLayer fills this field.
   */
  private ServiceSource<?> resourceLayer;

  public MapLayerQuery(final MapLayer<?> resultFields, final LAYER_Config layerConfig, final QUERYRESULT_Config configFilter, final List<NumericIdentifier> layerSelection)
  {
    super(resultFields, layerConfig, configFilter, toStringList(layerSelection), true);
  }
  
  public MapLayerQuery(final MapLayer<?> mapLayer, final ServiceSource<?> resourceLayer, final List<NumericIdentifier> layerSelection)
  {
    super(mapLayer, resourceLayer, toStringList(layerSelection));
  }
  
  public MapLayerQuery setMapService(final MapServiceRest mapService)
  {
    this.mapService = mapService;
    return this;
  }
  
  public MapLayerQuery setResourceLayer(final ServiceSource<?> resourceLayer)
  {
    this.resourceLayer = resourceLayer;
    return this;
  }

  public MapServiceRest getMapService()
  {
    return mapService;
  }

  public ServiceSource<?> getResourceLayer()
  {
    return resourceLayer;
  }
  
  @Override
  public QueryGeometryMode getGeometryOptions()
  {
    // The mode is chosen by the concrete class of the result fields, so two MapLayer subclasses
    // can yield different modes.
    return QueryGeometryMode.forLayerClass(getResultFields().getClass());
  }
  
  private static List<String> toStringList(final List<NumericIdentifier> layers)
  {
    // Each identifier becomes its toString form and the order is kept. A null list throws
    // NullPointerException before the superclass constructor runs.
    return layers.stream().map(l->l.toString()).collect(Collectors.toList());
  }

}
