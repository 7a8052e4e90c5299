package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;

/**
 * Transforms a user toc tree into a {@link TOC_ELEMENT} tree. toElement builds the element of the
 * full TOC, toClientElement the simpler element that the client only shows.
 */
public interface UserTocElementVisitor {

    <T extends Request> TOC_ELEMENT toElement(AUserTocBaselayer<?, ?> node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toElement(UserTocLayer node, TOC_ELEMENT baseInfo);

    <T extends Request> TOC_ELEMENT toElement(UserTocMapServiceRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toElement(UserTocMapServiceGroupRootNode node);

    <T extends Request> TOC_ELEMENT toElement(UserTocMapServiceGroupRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toElement(UserTocLegendNode userTocLegendNode);

    <T extends Request> TOC_ELEMENT toElement(LoaderTocLayer userTocLegendNode);

    <T extends Request> TOC_ELEMENT toGroupElement(UserTocNode node, TOC_STATE_Client parentState, Class<T> requestType, boolean webmapFormat);


    <T extends Request> TOC_ELEMENT toClientElement(AUserTocBaselayer<?, ?> child, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toClientElement(UserTocLayer node, TOC_ELEMENT baseInfo);

    <T extends Request> TOC_ELEMENT toClientElement(UserTocMapServiceRootNode node, TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toClientElement(UserTocLegendNode userTocLegendNode);

    <T extends Request> TOC_ELEMENT toClientElement(LoaderTocLayer userTocLegendNode);
}
