package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;

/**
 * Builds TOC_5_NODE output from a user TOC tree, with a visit call on entering each node kind and
 * a leave call on exiting it.
 */
public interface UserTocNodeVisitor {

    TOC_5_NODE visitBaselayer(AUserTocBaselayer<?, ?> node, TOC_STATE_Client childState, boolean webmapFormat);

    /**
     * Receives the node already built for the layer so it can be completed.
     */
    TOC_5_NODE visitLayer(UserTocLayer node, TOC_5_NODE finished);

    TOC_5_NODE visitServiceRoot(UserTocMapServiceRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE visitServiceGroupRoot(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE visitLegend(UserTocLegendNode userTocLegendNode);

    TOC_5_NODE visitLoader(LoaderTocLayer userTocLegendNode);

    /**
     * Generic entry point that dispatches on the node type, starting from the parent's client
     * state.
     */
    TOC_5_NODE visitNode(UserTocNode node, TOC_STATE_Client parentState, boolean webmapFormat);


    TOC_5_NODE leaveBaselayer(AUserTocBaselayer<?, ?> child, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE leaveLayer(UserTocLayer node, TOC_5_NODE baseInfo);

    TOC_5_NODE leaveServiceRoot(UserTocMapServiceRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE leaveServiceGroupRoot(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, boolean webmapFormat);

    TOC_5_NODE leaveLegend(UserTocLegendNode userTocLegendNode);

    TOC_5_NODE leaveLoader(LoaderTocLayer userTocLegendNode);

}
