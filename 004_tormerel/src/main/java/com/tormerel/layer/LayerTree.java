package com.tormerel.layer;

import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree of layers with util methods for attaching children to
 * parents.
 */
public abstract class LayerTree {

  /**
   * The nodes of this tree.
   */
  private final Map<Integer, LayerNodeBase> nodes;

  /**
   * The root nodes of this tree.
   */
  private final List<LayerNodeBase> roots;

  /**
   * The last id used by this tree.
   */
  private final int lastId;

  /**
   * Next id to use.
   */
  private int nextId;

  /**
   * Creates a new instance.
   *
   * @param map The map to evaluate for roots.
   * @param context The request context.
   */
  LayerTree(final Map map, final ISoeContext context) {
    this.nodes = map;
    this.roots = findRoots(this.nodes);

    List<Integer> ids = new ArrayList<>();
    ids.addAll(this.nodes.keySet());
    if (!ids.isEmpty()) {
      // Taken as the last id in map iteration order, not the maximum; only correct when the map
      // keeps ascending order.
      this.lastId = ids.get(ids.size() - 1);
      // Generated ids start well above the existing ones, e.g. last id 5 gives 1011.
      this.nextId = 1000 + this.lastId + this.lastId + 1;
    } else {
      // With no nodes nextId stays 0, so generated ids start at 0.
      this.lastId = 0;
    }
  }

  /**
   * Gets the next available unique id for this map service.
   *
   * @return The next available id.
   */
  public final int nextId() {
    return this.nextId++;
  }

  /**
   * Gets a node of this map.
   *
   * @param id The id of the node.
   * @return The node, if any.
   */
  public final LayerNodeBase getNode(final int id) {
    return this.nodes.get(id);
  }

  /**
   * @return the nodes of this tree.
   */
  public final Map<Integer, LayerNodeBase> getNodes() {
    return this.nodes;
  }

  /**
   * Gets the root layers.
   *
   * @return the root layers.
   */
  public final List<LayerNodeBase> getRoots() {
    return this.roots;
  }

  /**
  * Finds the root nodes and attaches all other nodes to their parents.
  *
  * @param nodes The node map to find roots for.
  * @return the root nodes of the tree.
  */
  protected static List<LayerNodeBase> findRoots(final Map<Integer, LayerNodeBase> nodes) {
    List<LayerNodeBase> roots = new ArrayList<>();

    for (Integer id : nodes.keySet()) {
      LayerNodeBase node = nodes.get(id);
      Node parent = node.getParent();
      if (parent.isRoot()) {
        roots.add(node);
      } else {
        // Parents must be in the map; a missing parent id causes a NullPointerException.
        LayerNodeBase parentLayer = nodes.get(parent.getId());
        parentLayer.addChild(node);
      }
    }

    return roots;
  }

  /**
   * Builds a map of node ids to keys for a map.
   *
   * @param nodes The nodes to map.
   * @param context The request context.
   * @return map of layer keys, with parent-child relationships preserved.
   */
  public final Map<Integer, LayerNodeBase> buildMap(final List<LayerNodeBase> nodes, final ISoeContext context) {
    Map<Integer, String> map = new LinkedHashMap<>();

    for (LayerNodeBase node : nodes) {
      map.put(node.getId(), node.getKey());
    }

    return this.buildTree(map, context);
  }

  /**
   * Builds a map containing info for all layers from the layer info tree.
   *
   * @param info Selected layer info map to build a tree for, keys must be layer ids.
   * @param context The request context.
   * @return the collection of layer nodes and infos.
   */
  protected final Map<Integer, LayerNodeBase>
  buildTree(final Map<Integer, String> info, final ISoeContext context) {
    Map<Integer, LayerNodeBase> map = new LinkedHashMap<Integer, LayerNodeBase>();

    for (Integer id : info.keySet()) {
      String key = info.get(id);
      // Every requested id must exist in this tree, otherwise the lookup is null.
      LayerNodeBase layer = this.nodes.get(id);
      LayerNodeBase current = layer.createChild(key, context);
      map.put(current.getId(), current);

      // Climbs up and copies ancestors that are not yet in the result, so every selected layer
      // keeps its parent chain; it stops at the root or at an ancestor already added.
      while (!current.getParent().isRoot() && !map.containsKey(current.getParent().getId())) {
        layer = this.nodes.get(current.getParent().getId());
        current = layer.createChild(layer.getKey(), context);
        map.put(current.getId(), current);
      }
    }

    return map;
  }
}
