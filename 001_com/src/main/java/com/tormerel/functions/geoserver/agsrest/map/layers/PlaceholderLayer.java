/*
 * Represents a layer whose kind is unknown or unsupported, built from either a detail record or
 * summary info. It reports no type and no map service, is neither composite nor a feature layer,
 * and does nothing when asked to prepare for queries.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;

public class PlaceholderLayer extends AResourceLayerRest
{

  private RenderedLegend renderer;

  public PlaceholderLayer(Layer_Mapserver layerInfo)
  {
    super(layerInfo);
  }

  public PlaceholderLayer(ServiceLayerInfo layerInfo)
  {
    super(layerInfo);
  }

  @Override
  public Layer_Type_List getType()
  {
    return null;
  }

  @Override
  public boolean isComposite()
  {
    return false;
  }

  @Override
  public boolean isFeatureLayer()
  {
    return false;
  }

  @Override
  public RenderedLegend getRenderer()
  {
    // The renderer is created from the scale range on the first call and the same instance is
    // returned afterwards.
    if (this.renderer == null)
    {
      this.renderer = new RenderedLegend(getScaleRange());
    }
    return this.renderer;
  }

  @Override
  public MapServiceRest getMapService()
  {
    return null;
  }

  @Override
  public void prepareToAcceptQueries()
  {
    // do nothing
  }

  @Override
  public void prepareToQueryDistinctValues()
  {
    // do nothing
  }

}
