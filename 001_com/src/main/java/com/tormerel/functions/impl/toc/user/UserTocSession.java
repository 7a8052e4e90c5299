package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.Refreshable;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.Coded;
import com.tormerel.functions.impl.toc.Identifiable;
import com.tormerel.functions.impl.toc.Titled;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.upload.LayerPosition;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's TOC held as a session value; most mutators act on nodes addressed by their string ID.
 */
public interface UserTocSession extends
        SessionValue,
        Refreshable, Identifiable, Titled, Coded {
    boolean isEnabled();

    boolean isVisible();

    boolean isEmpty();

    boolean isLoaded();

    /**
     * Builds the service content that is built on first use.
     */
    void load();

    /**
     * Refreshes the session before visibility and TOC indices are queried.
     */
    void updateSession();

    /**
     * Marks the start of a change by the user; release ends the state building of a request.
     */
    void beginUpdate();

    void release();

    boolean isRefreshRequested();

    boolean isDisplayChanged();

    /**
     * Whether the client shows the whole tree.
     */
    boolean isFull();

    boolean hasDynamicLayers();

    boolean hasParentGroupsVisible();

    boolean getDynamic();

    void setModus(Boolean dynamic);

    boolean isAutoUpdate();

    int getAutoUpdateTimeout();

    boolean isTocRowheightDynamic();

    String getTocmodeShow();

    String getSessionName();

    String getResource();

    /**
     * The required scale is a scale denominator.
     */
    void setScale(double scale);

    /**
     * The TOC this one was derived from, null for the user's own TOC.
     */
    UserTocSession getParent();

    Collection<UserTocNode2<?>> getNodes();

    Collection<UserTocNode2<?>> getLayerNodes();

    /**
     * The root groups in their active order.
     */
    List<UserTocGroup<?, ?>> getGroups();

    List<UserTocGroup<?, ?>> getRootNodes();

    Set<UserTocGroup<?, ?>> getRootGroups();

    UserTocNode getOverviewNode();

    /**
     * Client ids of the nodes under the active root groups.
     */
    Set<String> getActiveKeys();

    <N extends UserTocNode2<?>> N findNode(String jsxId);

    /**
     * Looks a layer node up by the identifiers of its service and of its layer.
     */
    UserTocNode2<?> findNode(String serviceId, String layerId);

    UserTocNode2<?> getNodeByKey(String key);

    UserTocNode2<?> findLayerNode(String id);

    /**
     * Searches below a parent node by layer identifier rather than by client ID.
     */
    UserTocNode2<?> findLayerNode(String parentNodeID, String layerId);

    UserTocMapServiceRootNode findServiceNode(ServiceSource<?> conf);

    /**
     * Whether the configured layer is switched on with its parents and in range at the scale
     * (a scale denominator).
     */
    boolean isVisible(LAYER_Config layer, double scale);

    /**
     * Whether the layer is switched on with its parents and in range at the scale.
     */
    boolean isVisible(ServiceSource<?> service, Layer2<?> layer, double scale);

    /**
     * Whether the layer is switched on with its parents, whatever the scale.
     */
    boolean isLayerVisible(ServiceSource<?> service, Layer2<?> layer);

    boolean isVisibleFor(ServiceSource<?> service, Layer2<?> layer);

    boolean isAllowed(ServiceSource<?> service, String layerIdentifier);

    /**
     * Returns the map documents whose services relate to the given geometries.
     */
    List<MapDocument<?>> findMapDocuments(List<? extends PolygonFeature> geometries);

    /**
     * Lookup the map service that is connected to the service definition
     *
     * @param definition the service
     */
    MapDocument<?> findMapDocument(ServiceDefinition<?> definition);

    /**
     * Documents of the active basemap at the scale.
     */
    List<MapDocument<?>> getBasemapLayers(double scale);

    /**
     * Documents of the service groups (without the basemap) at the scale.
     */
    List<MapDocument<?>> getDynamicLayers(double scale);

    /**
     * Documents of the service groups and the basemap at the scale.
     */
    List<MapDocument<?>> getTileLayers(double scale);

    List<MapDocument<?>> getLayers();

    /**
     * The query layers of the visible layers of the available WMS services.
     */
    List<UserQueryLayer> getIdentifyLayers();

    boolean hasBasemapModel();

    ToggleableNode getBasemapModel();

    ToggleableNode getBasemapSettings();

    ToggleableNode getSelectedBasemap();

    ToggleableNode getSelectedBasemapModel();

    ToggleableNode getBasemapNode();

    /**
     * Selects the basemap with the given basemap model ID.
     */
    void selectBasemap(String basemapId);

    void selectBasemapModel(String basemapId);

    void setBasemapModel(String basemapId);

    /**
     * Applies the map view (representation model) with the given ID.
     */
    void selectRepmodel(String mapViewId);

    void setRepresentationModel(String mapViewId);

    void setRepmodelId(String mapViewId);

    TocConfigView getConfigView();

    void setConfigView(TocConfigView view);

    /**
     * Records the active map view (while the map views are listed) without applying it.
     */
    void setActiveMapView(TocConfigView view);

    String getMapViewName();

    void moveService(String jsxId, Subaction_List position);

    void moveLayer(String jsxId, Subaction_List position);

    void expandSymbology(String basemapKey);

    void collapseSymbology(String jsxId);

    void setServiceProperties(String id, SERVICE_PROPERTIES properties);

    void setFlag(boolean flag);

    /**
     * Null visibility or expanded values are passed through unchanged to the model.
     */
    void setVisibility(String jsxId, Boolean visibility, Boolean expanded);

    void setBasemapState(String basemapKey, Boolean visibility, Boolean expanded);

    void expandAll();

    void collapseAll();

    /**
     * Updates service nodes using the validation status per service.
     */
    void updateServiceMap(Map<ServiceSource<?>, LayerValidator.ValidationStatus> res);

    State_Basemap_Model getBasemapState();

    State_Repmodel getRepmodelState();

    void updateBasemapState(State_Basemap_Model basemapState);

    /**
     * @param prevID the old identifier that is contained by the tree node
     * @param newState the new state object
     */
    boolean updateRepmodelState(String prevID, State_Repmodel newState);

    /**
     * Returns the map document created for the new service group.
     */
    MapDocument<?> createServiceGroup(ServiceSource<?> src, String name, Boolean whitelisted, int pos);

    void addService(ServiceSource<?> service);

    void addServiceNode(ServiceSource<?> service);

    void attachService(ServiceSource<?> src, MapDocument<?> dbEntry, HierarchicalLayer<?> ex, LayerPosition pos);

    void removeService(ServiceSource<?> config);

    void removeLayerNode(ServiceSource<?> service, String layerIdentifier);

    void renameService(ServiceSource<?> config, String newName);

    /**
     * Takes the service node with the client ID out of the TOC and returns it.
     */
    UserTocMapServiceRootNode findServiceNodeByJsxId(String jsxId);
}
