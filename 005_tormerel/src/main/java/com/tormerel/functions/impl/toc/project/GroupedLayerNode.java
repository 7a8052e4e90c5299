/*
 * Builds the TOC node for a single layer whose children are legend nodes; buildLayerNode and
 * createServiceNode construct it and then add one LegendNode per legend item.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.LayerBinding;
import com.tormerel.functions.impl.thematic.ThematicStyleResetter;

/**
 * Leaf layer node containing legend nodes
 */
public class GroupedLayerNode extends LayerNode<LegendNode> {

  private static final long serialVersionUID = 8975422999906980604L;

  GroupedLayerNode(final LayerBinding<?> l, final RESOURCE_BUNDLE title,
      final RESOURCE_BUNDLE metadataUrl, final RESOURCE_BUNDLE metadataShortInfo,
      final Status_On_Off_List lyvis, final Status_On_Off_List visible, final Status_On_Off_List active, final boolean expandable,
      final boolean legendVisible, final boolean mapVisible, final ThematicStyleResetter thematicStyleResetter) {

    // The expanded argument is always false because this constructor has no parameter for it, so
    // these nodes start collapsed.
    super(l.getIdentifier(), l, title, metadataUrl, metadataShortInfo, lyvis, visible, active, expandable, false, legendVisible, mapVisible, thematicStyleResetter);

  }

  public boolean hasChildren() {
    // Tests for at least one child by asking the node's iterator for a first element, without
    // counting the children.
    return this.iterator().hasNext();
  }

}
