/*
 * Base for table-of-contents entries that wrap an AbstractMapLayer. BaseLayer holds the wrapped
 * layer as its resource layer, and the getters here return it under the interface types callers
 * ask for. A leaf entry counts as visible only when it is displayed and backed by a dynamic layer.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRestLayer extends BaseLayer implements HierarchicalLayer<LocalServiceType> {

  protected AbstractRestLayer(AbstractRestLayer copy) {
    super(copy);
  }

  public AbstractRestLayer(AbstractMapLayer delegate) {
    super(delegate, null);
  }

  // layers without a configured source were added by the user
  @Override
  public TocNode.ServiceType getTocProject() {
    return getSource() == null ? TocNode.ServiceType.LAYER_USER : TocNode.ServiceType.LAYER_CONFIG;
  }

  @Override
  public List<BaseLayer> getLayersVisibleIn(List<PolygonFeature> areas) {
    List<BaseLayer> result = new ArrayList<BaseLayer>();
    // Leaf rule: the list holds this entry alone when it is displayed and has a dynamic layer, and
    // is empty otherwise. LayerGroup replaces this with a walk over its children.
    if (getDisplayInfo().isVisible() && getDynamicLayer() != null)
      result.add(this);
    return result;
  }

  public AbstractMapLayer getMapLayer() {
    // Calls super.getResourceLayer because getResourceLayer is overridden below to call this
    // method, so a plain call would recurse without end. The cast fails if the stored resource is
    // not an AbstractMapLayer.
    return (AbstractMapLayer) super.getResourceLayer();
  }

  @Override
  public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect dialect) {
    return getMapLayer().getDynamicInfo();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return getMapLayer();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return getMapLayer();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return getMapLayer();
  }
}
