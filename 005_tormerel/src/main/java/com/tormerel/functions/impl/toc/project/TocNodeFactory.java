package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.Item;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerSource;

import java.util.Collection;
import java.util.List;

/**
 * Creates nodes for TOC entries based on the application and project configuration.
 */

public interface TocNodeFactory {

  /**
   * @param blankMap The config of a blank basemap. <code>null</code> is treated as an empty config.
   * @param log       The progress logger the output is written to.
   * @return The blank basemap entry.
   */
  BasemapEntry createBlankBasemap(final BASEMAP_MODEL_BLANK_Config blankMap, final ProgressLog log);
  
  /**
   * @param basemap The config of the basemap.
   * @param log       The progress logger the output is written to.
   * @return The basemap entry including the nodes of its configured services.
   */
  BasemapEntry createBasemap(final BASEMAP_MODEL_Config basemap, final ProgressLog log);

  /** 
   * @param existingNodes The already created TOC nodes, used to skip duplicates.
   * @param endpointConfig The config the nodes are created for.
   * @param tocSelection The configs that should be displayed as TOC node.
   * @param log       The progress logger the output is written to.
   * @return The created service nodes.
   */
  Collection<GroupNode<?>> createProjectTree(final Collection<GroupNode<?>> existingNodes, final ConditionConfig endpointConfig, final List<ConditionConfig> tocSelection, final ProgressLog log);
  
  
  /**
   * Creates a node directly from a source with the given TOC visibility and switchability, without
   * duplicate checks or logging.
   */
  LayerNode2 createLayerNode(final LayerSource<?> layerSource, final Status_On_Off_List toc_Visible, final Status_On_Off_List toc_Switchable);
  /**
   * Returns null for a missing, disabled or unsupported layer, for a layer whose node already
   * exists, and on any creation failure.
   */
  LayerNode2 createNode(final Collection<GroupNode<?>> existingNodes, final LayerSource<?> layer, final ProgressLog pLog);
  /**
   * Group sources become group nodes with recursively built children; any other source becomes a
   * leaf with legend nodes when it is configurable.
   */
  LayerNode<?> createServiceNode(final LayerRenderer<?> renderer);
  /**
   * The node takes its identifier from the legend item.
   */
  LegendNode createLegendNode(final Item legendEntry);
  
  
}
