/*
 * Groups dynamic layers into a composite layer that keeps its children in the order they were
 * added. Sublayers come in only through the package-private addSublayer, and getFlattenedLayers
 * walks them recursively. The group has no dynamic layer description of its own and always reports
 * itself as expanded.
 */
package com.tormerel.functions.geoserver.agsrest.map.dynamiclayer;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.GroupLayer;
import com.tormerel.functions.geoserver.LayerKind;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.RenderComponent;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DynamicGroupLayer extends DynamicLayer
  implements GroupLayer<PlainKind> {

  /**
   * Direct children in insertion order; a child may itself be a group.
   */
  private final List<DynamicLayer> sublayers = new ArrayList<>();

  /**
   * Creates an instance.
   * 
   * @param uploadLayerProperties the properties of the layer
   */
  DynamicGroupLayer(final UploadLayerProperties uploadLayerProperties) {
    super(uploadLayerProperties);
  }

  @Override
  public LayerRenderer<PlainKind> createRenderer(final RenderComponent<PlainKind> layer) {
    return new DynamicGroupLayerRenderer(this);
  }

  @Override
  public Layer_Type_List getType() {
    return Layer_Type_List.GROUP;
  }

  void addSublayer(final DynamicLayer sublayer) {
    this.sublayers.add(sublayer);
  }

  @Override
  public Type_Dynamic_Layer_Syn getDynamicLayerSyn() {
    // A group has no dynamic layer description of its own, so null is returned.
    return null;
  }

  @Override
  public List<DynamicLayer> getFlattenedLayers() {
    // Pre-order walk: the group comes first, then each child's own flattened list. For example,
    // group G with children A and H, where H is a group holding B, gives [G, A, H, B].
    final List<DynamicLayer> result = new ArrayList<>();
    result.add(this);

    for (final DynamicLayer l : this.sublayers) {
      result.addAll(l.getFlattenedLayers());
    }

    return result;
  }

  @Override
  public boolean isExpanded() {
    return true;
  }

  @Override
  public boolean isComposite() {
    return true;
  }

  @Override
  public boolean isFeatureLayer() {
    return false;
  }

  @Override
  public LayerKind getLayerKind() {
    return LayerKind.LYR_GROUP;
  }

  public List<DynamicLayer> getSublayers() {
    // Returns the backing list itself, so changes made through it show up in getFlattenedLayers.
    return this.sublayers;
  }

  @Override
  public String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this,
        ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    // Only the number of sublayers is printed, not the sublayers themselves.
    builder.append("sublayers", this.sublayers.size());
    return builder.toString();
  }
}
