/*
 * Creates TOC items for a TocModel: either one node for a layer source and service reference, or
 * the nodes for a list of condition entries. AbstractTocEntry obtains it from the injector and
 * uses both methods.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.toc.TocModel;

import java.util.Collection;
import java.util.List;

public interface TocNodeFactory {
    TocItem createNode(TocModel tocModel, LayerSource<?> serviceTocModel, MAPSERVICE_REFERENCE_Config serviceRef, String mapGroupId);
    Collection<TocItem> createNodes(TocModel tocModel, List<ConditionConfig> condition);
}
