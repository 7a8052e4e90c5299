/*
 * Builds the TOC node for a group layer: the constructor uses the group's identifier as the node
 * identifier and hands the group and its config values to the LayerNode base, whose children are
 * themselves layer nodes.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.GroupLayer;
import com.tormerel.functions.impl.thematic.ThematicStyleResetters;

/**
 * Inner node of a layer containing other layer nodes.
 */
public class GroupLayerNode extends LayerNode<LayerNode<?>> {

  private static final long serialVersionUID = -2387729316273696156L;

  GroupLayerNode(final GroupLayer<?> g, final RESOURCE_BUNDLE title,
      final RESOURCE_BUNDLE metadataUrl, final RESOURCE_BUNDLE metadataShortInfo, final Status_On_Off_List lyvis, final Status_On_Off_List visible,
      final Status_On_Off_List active, final boolean expandable,
      final Boolean expanded, final boolean legendVisible, final boolean mapVisible) {

    // A default resetter from ThematicStyleResetters is always attached here, and the expanded
    // state may be null, which buildGroupNode passes when the group config leaves it unset or
    // neither ON nor OFF.
    super(g.getIdentifier(), g, title, metadataUrl, metadataShortInfo, lyvis, visible, active, expandable, expanded, legendVisible, mapVisible, ThematicStyleResetters.createDefault());
  }
  

}
