package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.data.Identifiable;
import com.tormerel.core.util.Entity;
import com.tormerel.functions.impl.toc.TocNodeBase;

import java.io.Serializable;

/**
 * Models an immutable node of the TOC.
 *
 * @param <C> The type of the children
 */
public interface TocEntry<C extends TocNode<?>> extends Identifiable, Entity, TocNodeBase, Serializable, Iterable<C> { 

  boolean isActive();

  boolean isLegendVisible();

  boolean isExpanded();

  boolean isVisibleInToc();

  boolean isSwitchable();

  /**
   * Reports whether the node is a group rather than a leaf.
   */
  boolean isGroup();
  /**
   * Legend nodes always report false here.
   */
  boolean isLoaded();

  String getTitle();
}
