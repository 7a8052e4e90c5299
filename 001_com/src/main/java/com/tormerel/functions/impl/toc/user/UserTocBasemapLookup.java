package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.core.config.project.BASEMAP_MODEL_REFERENCE_Config;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;

import java.util.Optional;

/**
 * find a basemap in the user toc
 */
public interface UserTocBasemapLookup {

    /**
     * Returns empty when no basemap is present instead of null.
     */
    Optional<ToggleableNode> findBasemap();

    Optional<ToggleableNode> findBasemapByConfig(BASEMAP_MODEL_REFERENCE_Config layerRef);

    Optional<ToggleableNode> findBasemapByState(State_Basemap_Model basemapState);

    /**
     * Find the node that contains the basemap in the TOC
     */
    Optional<UserTocNode> findBasemapNode(UserTocModel model);

    /**
     * Unlike findBasemapNode, this yields the toggleable descriptor rather than the TOC node that
     * holds it.
     */
    Optional<ToggleableNode> findBasemapDescriptor(UserTocModel model);

    /**
     * Create a node for the given basemap.
     */
    UserTocNode createBasemapNode(UserTocModel model, ToggleableNode basemapDescriptor);
}
