/*
 * Contract for a user TOC container: it exposes the container's name, description, view mode and
 * nodes, lookups by id, path, label, group or service root, and conversion of its state into the
 * client beans TOC_5_NODE and TOC_ELEMENT. Two default methods are built only from the other
 * members: getEscapedName wraps getName, and isFullTree combines getViewMode with each node's view
 * mode. Every other member is left to implementations.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.logging.LogLabeled;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.Layer;
import com.tormerel.functions.impl.toc.project.model.ProjectNodeType;
import com.tormerel.functions.impl.toc.user.options.ViewMode;

import java.util.Collection;
import java.util.Set;

/**
 * An interface that defines an abstraction for different TOC implementations.
 */
public interface UserTocContainer extends Identifiable, LogLabeled, com.tormerel.functions.impl.toc.TocEntry, com.tormerel.functions.impl.toc.TocView, com.tormerel.functions.impl.toc.TocSettings {

    public String getDisplayName();

    public String getName();

    /**
     * Falls back to an empty string when the name is null, so callers never get null. The
     * ampersand is replaced first so the entities added by the later replacements are not escaped
     * a second time: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
     */
    public default String getEscapedName() {
        String name = this.getName();
        if (name == null) {
            return "";
        }
        return name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public String getDescription();

    public ProjectNodeType getProjectNode();

    public ViewMode getViewMode();

    public Collection<TocNode<?>> getNodes();

    public Collection<TocGroupNode<?, ?>> getGroupNodes();

    public Collection<TocGroupNode<?, ?>> getSubGroupNodes();

    public Collection<TocGroupNode<?, ?>> getRootGroupNodes();

    public TocNode<?> getNode(String nodeId);

    public TocNode<?> getNodeByPath(String path, String nodeLabel);

    public TocGroupNode<?, ?> getGroupNode(String nodeId);

    public UserTocMapServiceRootNode getServiceRoot(String serviceId);

    public TocNode<?> getNodeById(String nodeId);

    public TocNode<?> getNodeByLabel(String nodeLabel);

    /**
     * Returns true as soon as either the container's own view mode is FULL_TREE or any node from
     * getNodes() has that mode, so one full-tree node is enough to make the whole container count
     * as full tree. With no nodes and a different container mode the result is false.
     */
    public default boolean isFullTree() {
        if (getViewMode() == ViewMode.FULL_TREE) {
            return true;
        }
        for (TocNode node : this.getNodes()) {
            if (node.getViewMode() == ViewMode.FULL_TREE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fullTree flag is passed in by the caller, so it may or may not match what isFullTree
     * reports.
     */
    public TOC_5_NODE toNode(TOC_STATE_Client tocState, boolean fullTree);

    public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client tocState, Class<T> startupAliasClass, boolean fullTree);

    public boolean isVisible();

    public boolean isNodeInScale(MapDescriptionParams<?> sourceIpService, Layer<?> nodePosition, double scale);

    public boolean isInitialized();

    public void setEditable(boolean isEditable);

    @Override
    public void setAutoRefresh(boolean autoRefresh);

    public int getNodeCount();

    public void reset();

    public void refresh();

    public UserTocMapServiceRootNode findServiceRoot(MapDescriptionParams<?> sourceService);

    public Set<String> getExpandedIds();
}
