/*
 * Table-of-contents entry for a RasterLayer. Every accessor returns the same wrapped layer through
 * getSimpleLayer, and copy, duplicate, getParent and getParentLayer each return a new SimpleLayer
 * built by the copy constructor.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;

public class SimpleLayer extends AbstractRestLayer {

  protected SimpleLayer(SimpleLayer copy) {
    super(copy);
  }

  public SimpleLayer(RasterLayer mapLayer) {
    super(mapLayer);
  }

  public SimpleLayer copy() {
    return new SimpleLayer(this);
  }

  public RasterLayer getSimpleLayer() {
    // Must call super.getMapLayer, because getMapLayer is overridden to call this method. The cast
    // relies on the constructor having been given a RasterLayer.
    return (RasterLayer) super.getMapLayer();
  }

  @Override
  public AbstractMapLayer getMapLayer() {
    return this.getSimpleLayer();
  }

  @Override
  public HierarchicalLayer getParentLayer() {
    return this.copy();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return this.getSimpleLayer();
  }

  @Override
  public TocEntry getParent() {
    return this.copy();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return this.getSimpleLayer();
  }

  public Copyable duplicate() {
    return this.copy();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return this.getSimpleLayer();
  }

}
