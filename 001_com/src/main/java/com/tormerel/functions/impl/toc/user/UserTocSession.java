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
import com.tormerel.functions.impl.userqueries.layers.WmsQueryLayer;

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
    /**
     * The required scale is a scale denominator.
     */
    boolean isInScale(LAYER_Config checked, double layerRequiredScale);

    boolean isInScale(ServiceSource<?> conf, Layer2<?> layer, double requiredScale);

    boolean containsLayer(ServiceSource<?> conf, Layer2<?> lyr);

    /**
     * Looks the layer up by descriptor ID instead of a layer object.
     */
    boolean containsLayer(ServiceSource<?> conf, String descId);

    boolean isInitialized();

    boolean isEmpty();

    boolean isModified();

    boolean isRestricted();

    boolean isExpanded();

    boolean hasBasemap();

    boolean isDirty();

    boolean isVisible();

    boolean isEnabled();

    boolean isSelected();

    boolean isLocked();

    Collection<UserTocNode2<?>> getLayerNodes();

    Collection<UserTocGroup<?, ?>> getGroups();

    /**
     * return the list of filters
     */
    List<WmsQueryLayer> getFilters();

    /**
     * Returns the map documents whose services relate to the given geometries.
     */
    List<MapDocument<?>> findMapDocuments(List<? extends PolygonFeature> geometries);

    /**
     * @param referenceScale scale denominator
     */
    List<MapDocument<?>> findVisibleMapDocuments(double referenceScale);

    /**
     * @param referenceScale current map scale of the viewer
     */
    List<MapDocument<?>> findRemovableMapDocuments(double referenceScale);

    /**
     * Differs from findVisibleMapDocuments in ignoring visibility and considering only the scale.
     */
    List<MapDocument<?>> findMapDocumentsAtScale(double referenceScale);

    /**
     * get the complete list of embedded map documents in the session
     */
    List<MapDocument<?>> getMapDocuments();

    /**
     * Lookup the map service that is connected to the service definition
     *
     * @param definition the service
     */
    MapDocument<?> findMapDocument(ServiceDefinition<?> definition);

    /**
     * findLayerNode and lookupLayerNode take the same key; the model side pairs lookup with a
     * separate key based search.
     */
    UserTocNode2<?> findLayerNode(String id);

    UserTocNode2<?> lookupLayerNode(String id);

    /**
     * Searches below a parent node by name rather than by layer ID.
     */
    UserTocNode2<?> findLayerNode(String parentNodeID, String sldpp);

    UserTocMapServiceRootNode findServiceNode(ServiceSource<?> conf);

    UserTocMapServiceRootNode findServiceNode(String id);

    TocConfigView getConfigView();

    TocConfigView getDefaultConfigView();

    String getSessionName();

    String getModelReference();

    ToggleableNode getBasemapDescriptor();

    UserTocNode getBasemapNode();

    /**
     * Revision counter of the session state.
     */
    int getRevision();

    /**
     * Position of the layer with the given ID in the layer order.
     */
    int getLayerIndex(String lid);

    void setConfigView(TocConfigView scope);

    void removeNode(String id);

    void reset();

    void reload(String id);

    void setSubactions(String id, Subaction_List sal);

    void addSubactions(String id, Subaction_List sal);

    void setServiceProperties(String id, SERVICE_PROPERTIES new_name);

    void setFlag(boolean flag);

    void buildServiceNodes();

    /**
     * Sets the initial map scale as a scale denominator.
     */
    void setScale(double first_scale);

    void updateBasemapState(State_Basemap_Model basemapState);

    /**
     * @param prevID the old identifier that is contained by the tree node
     * @param newState the new state object
     */
    boolean updateRepmodelState(String prevID, State_Repmodel newState);

    /**
     * Null visibility or enabled values are passed through unchanged to the model.
     */
    void setVisibility(String descID, Boolean visibility, Boolean enabled);

    void setVisibilityAll(String descriptorID, Boolean visible, Boolean enabled);

    void addNode(String pivot);

    void clearNode(String pivot);

    void refreshNodes();

    void expandAll();

    void collapseAll();

    /**
     * Updates service nodes using the validation status per service.
     */
    void updateServiceMap(Map<ServiceSource<?>, LayerValidator.ValidationStatus> res);

    void rebuild();

    /**
     * Returns the map document created for the new service group.
     */
    MapDocument<?> createServiceGroup(ServiceSource<?> src, String name, Boolean whitelisted, int pos);

    void attachService(ServiceSource<?> src, MapDocument<?> dbEntry, HierarchicalLayer<?> ex, LayerPosition pos);

    void removeService(ServiceSource<?> config);

    void renameService(ServiceSource<?> config, String newName);

    /**
     * Looks up a service node by node ID, as opposed to by service configuration.
     */
    UserTocMapServiceRootNode lookupServiceNode(String nid);

    State_Basemap_Model getBasemapState();

    State_Repmodel getRepmodelState();

    /**
     * IDs of all layers currently in the TOC.
     */
    Set<String> getLayerIds();
}
