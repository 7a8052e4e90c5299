package com.tormerel.layer;

import com.esri.arcgis.carto.IMapLayerInfo;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;

/**
 * Decorates {@link LayerNodeBase} with a layer info used to access info
 * like the parent layer id.
 */
public final class LayerInfoNode extends LayerNodeBase {

  /**
   * The Arcobjects info object with additional info for a map service layer.
   */
  private final IObjectReference infoRef;

  /**
   * Creates an instance.
   *
   * @param info Node info object to use.
   * @param layer The layer info corresponding to this node.
   * @param context The request context.
   */
  LayerInfoNode(final Node info, final IMapLayerInfo layer,
      final ISoeContext context) {
    super(info, layer.getName());
    this.infoRef = context.getObjectReference(layer);
  }

  @Override
  public void markFinished() {
  }

  @Override
  public boolean isFinished() {
    return false;
  }

  @Override
  LayerNodeBase createChild(final String key, final ISoeContext context) {
    // The child is a copy of this node's info with the new key, so it keeps the same id and
    // parent.
    Node nodeInfo = NodeFactory.copyOf(this).withKey(key);

    // The child wraps the same layer info object as this node.
    IMapLayerInfo layerInfo = (IMapLayerInfo) this.infoRef.get();
    LayerInfoNode child = new LayerInfoNode(nodeInfo, layerInfo, context);
    return child;
  }
}
