/*
 * Placeholder child of a user TOC layer while the layer's real children are loaded. It has no
 * project node, the fixed identifier wait used as its JSX id, no title and no label, and it is
 * never visible. Whether it is writable is asked of the parent's updateExpanded(true) on every
 * call. Node and element conversion goes to the shared visitors through their node-only overloads,
 * ignoring the request arguments.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.functions.impl.toc.project.TocNode;

/**
 * Placeholder TOC node shown while the actual TOC layer is loaded
 */
public class LoaderTocLayer extends EmptyUserTocNode<AUserTocBasenode<?, ?>, TocNode<?>> {

    private static final long serialVersionUID = -3905495800847500671L;

    /**
     * Fetched while the class is initialised, so one instance of each visitor serves every
     * placeholder.
     */
    private static final UserTocElementVisitor elementBuilder =
        ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

    private static final UserTocNodeVisitor nodeBuilder =
        ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

    /**
     * @param model  TOC session model
     * @param parent TOC layer that has to be loaded
     */
    LoaderTocLayer(UserTocModel model, UserTocLayer parent) {
        // The project node is null, so identifier, type and title come from the overrides below.
        super(model, parent, null);
    }


    @Override
    public TOC_5_NODE toNode(TOC_STATE_Client args, boolean index) {
        return nodeBuilder.toNode(this);
    }


    @Override
    public TOC_5_NODE toClientNode(TOC_STATE_Client args, boolean index) {
        return nodeBuilder.toClientNode(this);
    }


    @Override
    public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client args, Class<T> requestType, boolean getElements) {
        return elementBuilder.toElement(this);
    }


    @Override
    public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client args, Class<T> requestType,
        boolean getElements) {
        return elementBuilder.toClientElement(this);
    }


    @Override
    public boolean isWritable() {
        // Writability is never cached; each call goes through the parent's updateExpanded(true).
        return getParentGroup().updateExpanded(true);
    }


    @Override
    public boolean isVisible() {
        return false;
    }


    @Override
    public String getIdentifier() {
        return "wait";
    }


    @Override
    public TocNode.ServiceType getProjectType() {
        // A placeholder under a basemap reports BASEMAP_LOADER, any other reports LOADER.
        return isBasemap() ? TocNode.ServiceType.BASEMAP_LOADER : TocNode.ServiceType.LOADER;
    }


    @Override
    public String getJsxId() {
        // Unlike AUserTocBasenode.getJsxId, no root identifier is joined, so every placeholder has
        // the JSX id wait.
        return getIdentifier();
    }


    @Override
    public String getNodeType() {
        // The placeholder has no service layer, so like a legend node it has no node type.
        return "";
    }


    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public void setLabel(String label1) {
        // the loader node keeps no label
    }

    @Override
    public String getIdentifier3() {
        // Appends wait to the inherited key, so a key K becomes Kwait and differs from the plain
        // inherited key. getLabel4 below does the same.
        return String.format("%swait", super.getIdentifier3());
    }


    @Override
    public String getLabel4() {
        return String.format("%swait", super.getLabel4());
    }

}
