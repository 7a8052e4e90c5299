package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;

/**
 * Table-of-contents entry for an UntypedLayer (a layer of unknown type); all accessors return that layer, as
 * SimpleLayer does for a raster layer.
 */
public class UntypedLayerNode extends AbstractRestLayer {

  protected UntypedLayerNode(UntypedLayerNode copy) {
    super(copy);
  }

  public UntypedLayerNode(UntypedLayer mapLayer) {
    super(mapLayer);
  }

  public UntypedLayerNode copy() {
    return new UntypedLayerNode(this);
  }

  public UntypedLayer getUntypedLayer() {
    // Safe only because both constructors take an UntypedLayer or a copy of such a node.
    return (UntypedLayer) super.getMapLayer();
  }

  @Override
  public AbstractMapLayer getMapLayer() {
    return this.getUntypedLayer();
  }

  @Override
  public HierarchicalLayer getParentLayer() {
    // The node stands in as its own parent. Each call returns a new copy, so two calls never give
    // the same instance.
    return this.copy();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return this.getUntypedLayer();
  }

  @Override
  public TocEntry getParent() {
    return this.copy();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return this.getUntypedLayer();
  }

  public Copyable duplicate() {
    return this.copy();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return this.getUntypedLayer();
  }

}
