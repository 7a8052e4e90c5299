package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.PORTAL_ITEM_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.GeoServerAware;
import com.tormerel.functions.geoserver.ValidationResult;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.Layer;
import com.tormerel.functions.impl.toc.state.TocState;
import com.tormerel.functions.impl.toc.user.filter.criteria.FilterCriterion;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the runtime model of a user-specific Table of Contents (TOC).
 */
public interface UserToc extends com.tormerel.core.sessionmanagement.subsession.SubsessionAware, GeoServerAware, com.tormerel.functions.impl.toc.TocView, com.tormerel.functions.impl.toc.TocSettings {

    /**
     * Checks whether the layer is visible at the given scale.
     */
    public boolean isLayerInScale(LAYER_Config wlayer, double scale);

    /**
     * Checks whether the node is visible at the given scale.
     */
    public boolean isNodeInScale(MapDescriptionParams<?> arcgisMapService,Layer<?> layer, double scale);

    /**
     * Unlike isNodeInScale, this takes no scale, so visibility is judged separately from the scale
     * range.
     */
    public boolean isNodeVisible(MapDescriptionParams<?> arcgisMapService, Layer<?> layer);

    /**
     * Tests whether the node id belongs to the tree of the given service.
     */
    public boolean isNodeOfService(MapDescriptionParams<?> service, String nodeId);

    public boolean hasChanges();

    /**
     * @return <code>true</code> if this TOC is completely loaded otherwise
     * <code>false</code>.
     */
    public boolean isLoaded();

    public boolean isNodeExpanded(String nodeId);

    public boolean isDirty();

    /**
     * @return <code>true</code> if this TOC is ready to show contents
     * otherwise <code>false</code>.
     */
    public boolean isReady();

    /**
     * @return <code>true</code> if this TOC is currently refreshing the
     * contents.
     */
    public boolean isRefreshing();

    public boolean isEditable();

    public boolean isLocked();

    public boolean isFiltered();

    public boolean isSearchActive();

    public boolean isAutoRefresh();

    public boolean isRootVisible();

    public boolean isInitialized();

    /**
     * Layer nodes and group nodes are returned as separate collections; getGroupNodes covers the
     * groups.
     */
    public Collection<TocNode<?>> getLayerNodes();

    public Collection<TocGroupNode<?, ?>> getGroupNodes();

    public List<com.tormerel.functions.impl.querying.user.filter.QueryFilter> getQueryFilters();

    public MapDescription<?> getServiceRoot(MapDescriptionParams<?> service);

    /**
     * Gets the nodes for the given layers.
     *
     * @param layers list of currently active layers
     */
    public List<MapDescription<?>> getNodesForItems(List<? extends com.tormerel.functions.model.map.MapView> layers);

    public List<MapDescription<?>> getNodesAtScale(double scale);

    public List<MapDescription<?>> getVisibleNodes(List<? extends com.tormerel.functions.model.map.MapView> actLayerList);

    public List<MapDescription<?>> getNodesInScale(double scale);

    public List<MapDescription<?>> getSelectedNodes(List<? extends com.tormerel.functions.model.map.MapView> layers);

    public List<MapDescription<?>> getNodesOutOfScale(double scale);

    public List<MapDescription<?>> getShownNodes();

    public List<MapDescription<?>> getHiddenNodes();

    /**
     * Both lookups take a layer id string; getLayerNode resolves layer nodes and getGroupById
     * resolves groups.
     */
    public TocNode<?> getLayerNode(String wolayerid);

    public TocNode<?> getGroupById(String wolayerid);

    public Set<String> getExpandedIds();

    /**
     * A node is resolved by its path together with its name, so the same name can appear under
     * different paths.
     */
    public TocNode<?> getNodeByPath(String path, String name);

    public UserTocMapServiceRootNode getRootNode(MapDescriptionParams<?> wsidservice);

    /**
     * Returns a list of root nodes which use the service source specified.
     *
     * @param sourceService The service source
     * @return The list of root nodes matching the specified source
     */
    List<UserTocMapServiceRootNode> getRootNodes(MapDescriptionParams<?> sourceService);

    /**
     * Returns the root node whose underlying service matches the given source.
     *
     * @return the resolved root node.
     */
    public UserTocMapServiceRootNode getRootNodeFor(MapDescriptionParams<?> service);

    public UserTocMapServiceRootNode findRootNode(MapDescriptionParams<?> sourceService);

    public UserTocMapServiceRootNode getRootNodeOf(MapDescription<?> parent);

    public UserTocPortalItemRootNode getPortalItemRoot(String itemId);

    /**
     * Gets the root map service node for the given service id.
     */
    public UserTocMapServiceRootNode getServiceRootById(String sid);

    /**
     * Gets a user TOC node within the user-defined TOC tree by its identifier.
     */
    public AUserTocBaseGroupNode<?, ?> getGroupNodeById(String id);

    public UserTocMapServiceRootNode getRootNodeById(String id);

    public TocState<?> getTocState();

    public TocState<?> getTocModel();

    public String getTitle();

    public String getDescription();

    public com.tormerel.functions.impl.toc.display.mode.TocDisplayMode getViewMode();

    public UserTocContainer getMapState();

    /**
     * The count covers the nodes of this TOC and is independent of the scale or filter state.
     */
    public int getNodeCount();

    /**
     * Returns the level of the node.
     *
     * @param nodeId a node identifier
     */
    public int getLevel(String nodeId);

    public void setTocState(TocState<?> tocstate);

    public void removeGroup(String nodeId);

    /**
     * Applies changes made to the filter.
     *
     * @param filters The activated filters, represented as a map where the key
     * is the name of the feature attribute and the value is a boolean, which
     * means the attribute is added to the filter, otherwise removed.
     *
     * @return Returns the list of nodes that match the {@code filters}
     */
    public List<TocNode<?>> getFilteredNodes(Map<String, Boolean> filters);

    public void reset();

    public void removeNode(String nodeId);

    public void addSubactions(String nodeId, Subaction_List subaction_List);

    public void updateSubactions(String nodeId, Subaction_List subaction_List);

    public void removeSubactions(String nodeId, Subaction_List subaction_List);

    public void setPortalItemProperties(String nodeId, PORTAL_ITEM_PROPERTIES portalItemProperties);

    public void setServiceProperties(String nodeId, SERVICE_PROPERTIES serviceProperties);

    public void setEditable(boolean isEditable);

    /**
     * Collapses all nodes.
     */
    public void collapseAll();

    /**
     * Sets the map scale.
     *
     * @param scale The map scale
     */
    public void setScale(double scale);

    public void setBasemap(State_Basemap_Model aBasemapTitle);

    /**
     * The boolean result reports whether the report model was applied; the title and description
     * travel with the model.
     */
    public boolean applyReportModel(String initializer, State_Repmodel reportModel, String aReportTitle, String aReportDescription);

    /**
     * Applies a reference node state.
     *
     * @param nodeId The id of the node to apply the state to.
     * @param setExpanded Indicates whether the node state should sync the
     * expanded state
     * @param setSelected Indicates whether the node state should sync the
     * selected state
     */
    public void setNodeState(String nodeId, Boolean setExpanded, Boolean setSelected);

    public void expandNode(String nodeId);

    /**
     * Applies a reference node state.
     *
     * @param nodeId The id of the TOC node to apply the state to.
     * @param setVisible Indicates whether the node visibility should be synced
     * @param setScale Indicates whether the node inScale state should be synced
     */
    public void updateNodeState(String nodeId, Boolean setVisible, Boolean setScale);

    /**
     * Selects a node.
     */
    public void selectNode(String nodeId);

    /**
     * Activates the given node.
     */
    public void activateNode(String nodeId);

    /**
     * Expands all nodes.
     */
    public void expandAll();

    /**
     * Sort toc.
     */
    public void sortNodes();

    public void rebuild();

    /**
     * Scale ranges are keyed by service, so a single call can update the ranges of several
     * services at once.
     */
    public void setScaleRanges(Map<MapDescriptionParams<?>, ValidationResult.Range> ranges);

    public void clearSelection();

    /**
     * The parent gives the position in the tree where the node for the new service is attached.
     */
    public void addServiceNode(MapDescriptionParams<?> sourceService, MapDescription<?> parent, GeoService<?> service, com.tormerel.functions.impl.layer.AddLayerOptions addULayerOptions);

    public void removeServiceNode(MapDescriptionParams<?> sourceService);

    public void renameNode(MapDescriptionParams<?> sourceService, String newLabel);

    public UserTocMapServiceRootNode findNode(String wolayerid);

    public State_Basemap_Model getBasemapState();

    public State_Repmodel getReportState();

    /**
     * The level places the new node at a depth in the tree, and visible may be null.
     */
    MapDescription<?> createLayerNode(MapDescriptionParams<?> service, String id, Boolean visible, int level);

    public com.tormerel.functions.impl.toc.user.filter.TocFilter createFilter(FilterCriterion anode);
}
