package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;

/**
 * Builds TOC_5_NODE output from a user TOC tree. toNode builds the node for the full TOC,
 * toClientNode the read-only node that the client only shows.
 */
public interface UserTocNodeVisitor {

    TOC_5_NODE toNode(AUserTocBaselayer<?, ?> node, TOC_STATE_Client childState, boolean webmapFormat);

    /**
     * Receives the node already built for the layer so it can be completed.
     */
    TOC_5_NODE toNode(UserTocLayer node, TOC_5_NODE finished);

    TOC_5_NODE toNode(UserTocMapServiceRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE toNode(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE toNode(UserTocLegendNode userTocLegendNode);

    TOC_5_NODE toNode(LoaderTocLayer userTocLegendNode);

    /**
     * Generic entry point for a group node, starting from the parent's client state.
     */
    TOC_5_NODE toGroupNode(UserTocNode node, TOC_STATE_Client parentState, boolean webmapFormat);


    TOC_5_NODE toClientNode(AUserTocBaselayer<?, ?> child, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE toClientNode(UserTocLayer node, TOC_5_NODE baseInfo);

    TOC_5_NODE toClientNode(UserTocMapServiceRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE toClientNode(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE toClientNode(UserTocLegendNode userTocLegendNode);

    TOC_5_NODE toClientNode(LoaderTocLayer userTocLegendNode);

}
