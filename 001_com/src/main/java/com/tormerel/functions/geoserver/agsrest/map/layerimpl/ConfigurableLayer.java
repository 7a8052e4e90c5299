/*
 * Table-of-contents entry for an UntypedLayer. Every accessor returns the same wrapped layer
 * through getConfigLayer, and copy, duplicate, getParent and getParentLayer each return a new
 * ConfigurableLayer built by the copy constructor.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;

public class ConfigurableLayer extends AbstractRestLayer {

  protected ConfigurableLayer(ConfigurableLayer copy) {
    super(copy);
  }

  public ConfigurableLayer(UntypedLayer mapLayer) {
    super(mapLayer);
  }

  public ConfigurableLayer copy() {
    return new ConfigurableLayer(this);
  }

  public UntypedLayer getConfigLayer() {
    // Must go through super.getMapLayer, because getMapLayer here calls this method and a plain
    // call would loop. The cast relies on the constructor having received an UntypedLayer.
    return (UntypedLayer) super.getMapLayer();
  }

  @Override
  public AbstractMapLayer getMapLayer() {
    return this.getConfigLayer();
  }

  @Override
  public HierarchicalLayer getParentLayer() {
    return this.copy();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return this.getConfigLayer();
  }

  @Override
  public TocEntry getParent() {
    return this.copy();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return this.getConfigLayer();
  }

  public Copyable duplicate() {
    return this.copy();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return this.getConfigLayer();
  }

}
