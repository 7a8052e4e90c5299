package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;

/**
 * Transforms a user toc tree into a {@link TOC_ELEMENT} tree
 */
public interface UserTocElementVisitor {

    <T extends Request> TOC_ELEMENT visitBaselayer(AUserTocBaselayer<?, ?> node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT visitLayer(UserTocLayer node, TOC_ELEMENT baseInfo);

    <T extends Request> TOC_ELEMENT visitServiceRoot(UserTocMapServiceRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT visitServiceGroupRoot(UserTocMapServiceGroupRootNode node);

    <T extends Request> TOC_ELEMENT visitLegend(UserTocLegendNode userTocLegendNode);

    <T extends Request> TOC_ELEMENT visitLoader(LoaderTocLayer userTocLegendNode);

    <T extends Request> TOC_ELEMENT visitNode(UserTocNode node, TOC_STATE_Client parentState, Class<T> requestType, boolean webmapFormat);


    <T extends Request> TOC_ELEMENT leaveBaselayer(AUserTocBaselayer<?, ?> child, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT leaveLayer(UserTocLayer node, TOC_ELEMENT baseInfo);

    <T extends Request> TOC_ELEMENT leaveServiceRoot(UserTocMapServiceRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT visitServiceGroupRoot(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT leaveLegend(UserTocLegendNode userTocLegendNode);

    <T extends Request> TOC_ELEMENT leaveLoader(LoaderTocLayer userTocLegendNode);
}
