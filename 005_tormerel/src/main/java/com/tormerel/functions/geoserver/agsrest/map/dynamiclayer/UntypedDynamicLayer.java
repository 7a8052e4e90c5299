/*
 * Represents a dynamic layer of type UNTYPED. It is neither composite nor a feature layer,
 * flattens to itself alone, carries no dynamic layer description or layer kind, and is drawn by an
 * UntypedDynamicLayerRenderer.
 */
package com.tormerel.functions.geoserver.agsrest.map.dynamiclayer;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.LayerKind;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.RenderComponent;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;

import java.util.Collections;
import java.util.List;

public class UntypedDynamicLayer extends DynamicLayer {

  /**
   * Creates the layer.
   *
   * @param uploadLayerProperties the properties of the layer
   */
  protected UntypedDynamicLayer(final UploadLayerProperties uploadLayerProperties) {
    super(uploadLayerProperties);
  }

  @Override
  public LayerRenderer<PlainKind> createRenderer(final RenderComponent<PlainKind> renderComponent) {
    return new UntypedDynamicLayerRenderer(this);
  }

  @Override
  public Layer_Type_List getType() {
    return Layer_Type_List.UNTYPED;
  }

  @Override
  public boolean isComposite() {
    return false;
  }

  @Override
  public boolean isFeatureLayer() {
    return false;
  }

  @Override
  public Type_Dynamic_Layer_Syn getDynamicLayerSyn() {
    // untyped, no dynamic layer
    return null;
  }

  @Override
  public List<UntypedDynamicLayer> getFlattenedLayers() {
    // Not composite, so the flattened list holds only this layer.
    return Collections.singletonList(this);
  }

  @Override
  public LayerKind getLayerKind() {
    // No layer kind is assigned to this layer; callers get null and must allow for it.
    return null;
  }

}
