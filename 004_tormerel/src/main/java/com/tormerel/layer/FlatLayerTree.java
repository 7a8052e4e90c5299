package com.tormerel.layer;

import com.esri.arcgis.carto.IMap;
import com.tormerel.handler.ISoeContext;
import com.tormerel.tree.Node;

/**
 * The ordered and index numbered layer list of a {@link IMap} arranged into a Map containing the node informations belonging to each layer.
 */
public final class FlatLayerTree extends MappedLayerTree {

  /**
   * @param root    {@link Node} representing the structure of the map.
   * @param map     {@link IMap} holding the layers.
   * @param context {@link ISoeContext} through which the process is carried out.
   */
  public FlatLayerTree(Node root, IMap map, ISoeContext context) {
    // Unlike LayerSubsetBuilder, this tree is populated through a LabelPriorityLayerFactory for
    // the same root node.
    super(map, new LabelPriorityLayerFactory(root), context);
  }
}
