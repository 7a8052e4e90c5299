package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.Refreshable;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.Coded;
import com.tormerel.functions.impl.toc.Identifiable;
import com.tormerel.functions.impl.toc.Titled;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ToC model data holder of a user
 */
interface UserTocModel extends
        Refreshable, Identifiable, Titled, Coded {

    /**
     * Looks a node up by its client (JSX) id, or else by its identifier; the result takes the
     * node type the caller expects.
     */
    <N extends UserTocNode2<?>> N findNode(String jsxId);

    /**
     * Same as findNode, for callers that expect the node to exist.
     */
    UserTocNode2<?> getNode(String jsxId);

    UserTocMapServiceRootNode getMapServiceNode(String jsxId);

    UserTocNode2<?> findLayerById(String identifier);

    /**
     * Root group with the given client id.
     */
    UserTocGroup<?, ?> getOrCreateGroup(String jsxId);

    /**
     * The root groups in their active (display) order; the list may be changed.
     */
    List<UserTocGroup<?, ?>> getRootNodes();

    List<UserTocGroup<?, ?>> getActiveNodes();

    List<UserTocGroup<?, ?>> getGroups();

    /**
     * Every root group, active or not.
     */
    Set<UserTocGroup<?, ?>> getRootGroups();

    Set<UserTocGroup<?, ?>> getAllGroups();

    Set<UserTocGroup<?, ?>> getServiceNodes();

    /**
     * Every node of the tree below the root groups; the set may be changed.
     */
    Set<UserTocNode2<?>> getFlatLayers();

    Set<UserTocNode2<?>> getAllNodes();

    Collection<UserTocNode> getBasemapNodes();

    /**
     * The active basemap tree; the primary one comes from the map view, the fallback from the
     * user's own choice.
     */
    UserTocNode getActiveBasemap();

    UserTocNode getCurrentBasemapNode();

    UserTocNode getPrimaryBasemapNode();

    UserTocNode getFallbackBasemapNode();

    void setBasemapNode(UserTocNode basemapNode);

    void setPrimaryBasemap(UserTocNode basemapNode);

    void setCurrentBasemap(UserTocNode basemapNode);

    ToggleableNode getBasemap();

    void setBasemapDescriptor(ToggleableNode descriptor);

    void applyMapView(TocConfigView mapView);

    void applyServiceMap(Map<ServiceSource<?>, LayerValidator.ValidationStatus> serviceMap);

    void addSubactions(String jsxId, Subaction_List subactions);

    void setAllFlag(boolean flag);

    void setUpdateHint(TreeExpansion updateHint);

    void setOpacity(double opacity);

    boolean isEnabled();

    boolean isVisible();

    boolean isLoaded();

    /**
     * Whether tooltips show the scale range of out-of-scale nodes.
     */
    boolean isShowVisibleScaleLevels();

    void reset();

    void resetState();

    void refreshState();

    void reloadLayers();

    void rebuildLayers();

    void clearLayers();

    void expandAll();

    void collapseAll();

    void notifyChanged();

    String getSessionKey();

    String describeTree();
}
