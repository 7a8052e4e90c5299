package com.tormerel.layer;

import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Node interface with a decorator pattern.
 */
public abstract class LayerNodeBase implements Node {

  /**
   * Node info.
   */
  private final Node info;

  /**
   * The layer name.
   */
  private final String name;

  /**
   * Child nodes of this node, if any.
   */
  private final List<LayerNodeBase> children;

  /**
   * Creates an instance.
   *
   * @param info Node info object to use.
   * @param name The name of the layer.
   */
  LayerNodeBase(final Node info, final String name) {
    this.info = info;
    this.name = name;
    this.children = new ArrayList<>();
  }

  @Override
  public final void setParent(final Node node) {
    // Parent state lives in the wrapped info node, not in this decorator.
    this.info.setParent(node);
  }

  /**
   * Creates a child node from this node.
   *
   * @param key The layer key of the child node.
   * @param context The request context.
   * @return The child node.
   */
  abstract LayerNodeBase createChild(String key, ISoeContext context);

  /**
   * Adds a child to this layer.
   *
   * @param child The child layer.
   */
  public final void addChild(final LayerNodeBase child) {
    // The child's parent becomes this node's info object, not this decorator.
    child.setParent(this.info);
    // No duplicate check; adding the same child twice lists it twice.
    this.children.add(child);
  }

  /**
   * Gets the child layers of this layer.
   *
   * @return the child layers.
   */
  final List<LayerNodeBase> getChildren() {
    return this.children;
  }

  /**
   * Gets the name of this map layer node.
   *
   * @return The name of the layer.
   */
  public final String getName() {
    return this.name;
  }

  @Override
  public final boolean isRoot() {
    return this.info.isRoot();
  }

  @Override
  public final Node withKey(final String key) {
    return this.info.withKey(key);
  }

  @Override
  public final Node getRoot() {
    return this.info.getRoot();
  }

  @Override
  public final Node getParent() {
    return this.info.getParent();
  }

  @Override
  public final int getId() {
    return this.info.getId();
  }

  @Override
  public final Node ensureKey() {
    return this.info.ensureKey();
  }

  @Override
  public final String getKey() {
    return this.info.getKey();
  }
}
