package com.tormerel.layer;

import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;

/**
 * Layer node whose child creation returns the node itself.
 */
public final class PassThroughLayer extends SynLayerNode {

  /**
   * The description is passed to the base node as its key.
   */
  PassThroughLayer(final Node node, final String description, final ISoeContext soeContext) {
    super(node, description, soeContext);
  }

  @Override
  public final void markFinished() {
    /* intentional no-op */
  }

  @Override
  public final boolean isFinished() {
    return false;
  }

  @Override
  final LayerNodeBase createChild(final String childKey, final ISoeContext soeContext) {
    /* no children for this layer */
    return this;
  }

}
