/*
 * Table-of-contents entry for a GroupLayer that also holds child entries. Children are added
 * through addChild and walked by getLayersVisibleIn, which collects visible leaves rather than the
 * group itself. Accessors return the wrapped GroupLayer, and copy, duplicate, getParent and
 * getParentLayer each return a new LayerGroup.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.NestedGroupLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;

public class LayerGroup extends AbstractRestLayer implements NestedGroupLayer<LocalServiceType> {
  /**
   * getChildren returns this list itself, so changes made through it change the group.
   */
  private final List<HierarchicalLayer<LocalServiceType>> children = new ArrayList<HierarchicalLayer<LocalServiceType>>();

  protected LayerGroup(LayerGroup copy) {
    // The copy starts with an empty children list, since only the wrapped layer is passed to
    // super.
    super(copy);
  }

  public LayerGroup(GroupLayer layer) {
    super(layer);
  }

  public LayerGroup copy() {
    return new LayerGroup(this);
  }

  @Override
  public List<BaseLayer> getLayersVisibleIn(List<PolygonFeature> areas) {
    List<BaseLayer> result = new ArrayList<BaseLayer>();
    // A hidden group hides its whole subtree. Children are walked in insertion order, and each
    // child applies its own rule: a group with visible leaves A and B returns [A, B], never the
    // group itself. Each child must be a BaseLayer or the cast fails.
    if (getDisplayInfo().isVisible()) {
      for (HierarchicalLayer<LocalServiceType> recur : this.children) {
        result.addAll(((BaseLayer) recur).getLayersVisibleIn(areas));
      }
    }
    return result;
  }

  public GroupLayer getGroupLayer() {
    return (GroupLayer) super.getMapLayer();
  }

  @Override
  public List<HierarchicalLayer<LocalServiceType>> getChildren() {
    return this.children;
  }

  @Override
  public void addChild(TocEntry<LocalServiceType> child) {
    // The cast fails for an entry that is not a HierarchicalLayer.
    this.children.add((HierarchicalLayer<LocalServiceType>) child);
  }

  @Override
  public AbstractMapLayer getMapLayer() {
    return this.getGroupLayer();
  }

  @Override
  public HierarchicalLayer getParentLayer() {
    return this.copy();
  }

  @Override
  public ServiceLayer2 getLayerInfo2() {
    return this.getGroupLayer();
  }

  @Override
  public TocEntry getParent() {
    return this.copy();
  }

  @Override
  public ResourceLayer getLayerInfo() {
    return this.getGroupLayer();
  }

  public Copyable duplicate() {
    return this.copy();
  }

  @Override
  public AResourceLayerRest getResourceLayer() {
    return this.getGroupLayer();
  }

}
