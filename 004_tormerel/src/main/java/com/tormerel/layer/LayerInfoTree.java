package com.tormerel.layer;

import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IMapLayerInfos;
import com.tormerel.tree.Node;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.ISoeContext;

import java.util.HashMap;
import java.util.Map;

/**
 * A tree of {@link LayerInfoNode}s from tree of {@link IMapLayerInfo} layers of an IMapServer.
 */
public final class LayerInfoTree extends LayerTree {

  /**
   * Creates a new instance.
   *
   * @param layerInfos The original layer infos rewrapped by this tree.
   * @param context The request context.
   */
  LayerInfoTree(final IMapLayerInfos layerInfos, final ISoeContext context) {
    super(buildNodes(layerInfos, context), context);
  }

  /**
   * Builds the nodes for the layer infos of a map service.
   *
   * @param layerInfos The layer infos to build nodes from.
   * @param context The request context.
   * @return The nodes by id.
   */
  private static Map<Integer, LayerNodeBase>
  buildNodes(final IMapLayerInfos layerInfos, final ISoeContext context) {
    Map<Integer, LayerNodeBase> result = new HashMap<>();
    int infoCount = layerInfos.getCount();
    Map<Integer, Node> tree = new HashMap<>();

    /* Root node that parents the top-level layers */
    tree.put(-1, NodeFactory.newRoot("map service layer info root"));

    for (int i = 0; i < infoCount; i++) {
      IMapLayerInfo layerInfo = layerInfos.getElement(i);
      int parentID = layerInfo.getParentLayerID();
      int id = layerInfo.getID();
      // A parent must appear before its children in the infos, otherwise get returns null and the
      // child has no parent node.
      Node node = NodeFactory.newChild(tree.get(parentID), id);
      // Layers without a key are given one here, so every node has a key.
      node = node.ensureKey();
      tree.put(id, node);
      LayerInfoNode ln = new LayerInfoNode(tree.get(id), layerInfo, context);
      result.put(ln.getId(), ln);
    }

    return result;
  }
}
