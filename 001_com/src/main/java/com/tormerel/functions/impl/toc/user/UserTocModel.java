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
     * Sets the initial config view; setConfigView on the session changes it later.
     */
    void initConfigView(TocConfigView vc);

    /**
     * @param collected the basemap node
     */
    void setBasemapDescriptor(ToggleableNode collected);

    /**
     * Adds a top level node to the model.
     */
    void addNode(UserTocNode node);

    void setBasemapNode(UserTocNode basemapNode);

    /**
     * Replaces an existing basemap node, whereas setBasemapNode performs the first assignment.
     */
    void updateBasemapNode(UserTocNode basemapNode);

    /**
     * Marks whether the client state is correct.
     */
    void setClientState(boolean correct);

    void setTreeExpansion(TreeExpansion treeExpansion);

    void update();

    void validate();

    void setInitialScale(double initialScale);


    UserTocNode getBasemapNode();

    UserTocNode getRootNode();

    UserTocNode getServicesNode();

    /**
     * returns the basemap descriptor
     */
    ToggleableNode getBasemapDescriptor();

    /**
     * Every layer node in the whole tree, returned as a set so it holds no duplicates.
     */
    Set<UserTocNode2<?>> getAllLayerNodes();

    Set<UserTocGroup<?, ?>> getGroupSet();

    /**
     * Ordered view of the same groups that getGroupSet returns.
     */
    List<UserTocGroup<?, ?>> getGroupList();

    Collection<UserTocGroup<?, ?>> getGroups();


    /**
     * List the root nodes for map services
     */
    Collection<UserTocNode> getServiceRootNodes();

    UserTocGroup<?, ?> findGroup(String autoKey);

    UserTocMapServiceRootNode findServiceNode(String id);

    /**
     * Finds a layer node by key; lookupLayerNode is the separate lookup by ID.
     */
    UserTocNode2<?> findLayerNodeByKey(String id);

    UserTocNode2<?> lookupLayerNode(String id);

    String getModelReference();

    boolean isDirty();

    boolean isInitialized();

    boolean isValid();

    void clear();

    void sort();

    void updateLevels();

    void updateStates();

    /**
     * Builds the difference tree that commit then applies.
     */
    void buildDiffTree();

    void commit();

    void setServiceSubactions(String service_id, Subaction_List subactions);

    void updateServiceMap(Map<ServiceSource<?>, LayerValidator.ValidationStatus> res);

    /**
     * Completes the model after it has been built.
     */
    void finish();

}
