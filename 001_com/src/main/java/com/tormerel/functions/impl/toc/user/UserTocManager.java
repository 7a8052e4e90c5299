/*
 * Edits a UserTocModel when map services are added, attached to, detached or renamed. The model
 * keeps three collections: root nodes, service nodes and flattened layers. The methods update
 * these together, then call rebuildLayers or notifyChanged where the derived views must refresh.
 * ProjectTocFactory builds project-level nodes that UserTocNodeCreator wraps as user nodes. Insert
 * positions come from findInsertIndex, which can fall back to the project's map service context.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.upload.LayerPosition;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.ProjectTocFactory;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of {@link UserTocServiceManager} that creates and attaches new nodes to
 * a TOC model.
 *
 */
@Singleton
public class UserTocManager implements UserTocServiceManager {
    /**
     * Builds project-level layer and service nodes that nodeFactory then wraps.
     */
    private final ProjectTocFactory projectService;

    private final UserTocNodeCreator nodeFactory;

    /**
     * Create a manager with the given service.
     *
     * @param projectService the project TOC factory
     * @param nodeFactory    node factory
     */
    @Inject
    public UserTocManager(final ProjectTocFactory projectService, final UserTocNodeCreator nodeFactory) {
        this.projectService = projectService;
        this.nodeFactory = nodeFactory;
    }

    /**
     * Attaches a layer under the service node that has the service's identifier. TOP adds the node
     * with addLayer. BOTTOM adds it with addChild and moves the map layer order. Any other
     * position creates the node without adding it. rebuildLayers runs in every case.
     */
    @Override
    public void attachService(
            UserTocModel model,
            ServiceSource<?> service,
            MapDocument<?> map,
            HierarchicalLayer<?> layer,
            LayerPosition layerPosition) {
        UserTocMapServiceRootNode node = model.findNode(service.getIdentifier());
        // Read before anything is added, so BOTTOM orders relative to the node's current index.
        int tocOrderID = node.getIndex();
        AbstractLayerNode root = projectService.createLayer(layer);
        ThematicUserLayer userLayer = null;
        final List<UserQueryLayer> userLayers = new ArrayList<>();

        if (layer.getLayerInfo2() instanceof DynamicLayer) {
            // Collects every non-null user query from configurable sublayers of a dynamic layer.
            // userLayer keeps the last sublayer's result, even a null one.
            for (DynamicLayer sublayer : (List<DynamicLayer>) ((DynamicLayer) layer.getLayerInfo2()).getSubLayers2()) {
                if (sublayer instanceof ConfigurableLayer) {
                    ConfigurableLayer conf = (ConfigurableLayer) sublayer;
                    conf.getUserQuery();
                    userLayer = conf.getUserQuery();
                    if (userLayer != null)
                        userLayers.add(userLayer);

                }
            }

        }
        // When the layer itself is configurable, its own query replaces whatever the sublayer loop
        // left in userLayer.
        if (layer.getLayerInfo2() instanceof ConfigurableLayer) {
            userLayer = ((ConfigurableLayer) layer.getLayerInfo2()).getUserQuery();
        }

        AUserTocBaselayer<?, ?> userNode = nodeFactory.createLayerNode(model, node, root, userLayer, true, userLayers);

        switch (layerPosition) {
            case TOP:
                node.addLayer((AUserTocBaselayer) userNode);

                break;
            case BOTTOM:
                node.addChild((AUserTocBaselayer<?, ?>) userNode);
                // Example: a service node at index 3 sets the layer order to 2.
                map.setLayerOrder(layer.getIdentifier(), tocOrderID - 1);
                break;
            default:
                break;
        }
        model.rebuildLayers();
    }

    /**
     * Builds a fresh service root node with both statuses ON and empties its children. It is put
     * at the front of the root nodes and registered as a service node. Only what flatten yields
     * after clearing is added to the flat layers.
     */
    @Override
    public void removeService(UserTocModel model, ServiceSource<?> service) {
        com.tormerel.functions.impl.toc.project.MapServiceTocGroup rootNode = projectService.createLayerNode(service, Status_On_Off_List.ON,
                Status_On_Off_List.ON);
        UserTocMapServiceRootNode node = nodeFactory.createMapServiceRootNode(model, rootNode, null, true);
        node.clearChildren();
        model.getRootNodes().add(0, node);
        model.getServiceNodes().add(node);
        model.getFlatLayers().addAll(node.flatten());
    }

    /**
     * Creates a service root node, inserts it at the computed index, registers it, and returns its
     * map service. Flat layers are appended only after the flags are set, so the flattened view
     * sees the final flags.
     */
    @Override
    public MapDocument<?> createServiceGroup(
            UserTocModel model,
            ServiceSource<?> service,
            String prevId,
            Boolean gCheck,
            final int n) {
        com.tormerel.functions.impl.toc.project.MapServiceTocGroup rootNode = projectService.createLayerNode(service, Status_On_Off_List.ON,
                Status_On_Off_List.ON);
        UserTocMapServiceRootNode node = nodeFactory.createMapServiceRootNode(model, rootNode, null, true);
        int index = findInsertIndex(model, prevId, service.getLegendStyle());
        model.getRootNodes().add(index, node);
        model.getServiceNodes().add(node);
        // A null gCheck keeps the flags as created. Otherwise every layer gets !gCheck, and when n
        // > 0 the layers after the nth are set to false. Example: gCheck false, n 2, three layers
        // gives true, true, false.
        if (gCheck != null) {
            int ik = 0;
            for (AUserTocBaselayer<?, ?> l : node) {
                l.setFlags(!gCheck, null, null, null, null, null, true);
                ik++;
                if (n > 0 && n < ik)
                    l.setFlags(false, null, null, null, null, null, true);
            }

        }

        model.getFlatLayers().addAll(node.flatten());
        return node.getMapService();
    }

    /**
     * Detaches the service node from all three collections, including its flattened layers, and
     * calls notifyChanged. The detached node is returned.
     */
    @Override
    public UserTocMapServiceRootNode findServiceNode(UserTocModel model, String serviceId) {
        UserTocMapServiceRootNode node = model.findNode(serviceId);
        model.getFlatLayers().removeAll(node.flatten());
        model.getServiceNodes().remove(node);
        model.getRootNodes().remove(node);
        model.notifyChanged();
        return node;
    }

    /**
     * The new id joins the node's current identifier with newName. Any flat layer already
     * registered under that id is dropped before the node takes it.
     */
    @Override
    public void renameService(UserTocModel model, ServiceSource<?> service, String newName) {
        UserTocMapServiceRootNode node = model.findNode(service.getIdentifier());
        String newId = TocUtils.joinIds(node.getIdentifier(), newName);
        model.getFlatLayers().remove(model.findLayerById(newId));
        node.setIdentifier(newId);
        model.rebuildLayers();
    }

    /**
     * Finds the index to which a service with the given ID should be inserted. <i>Previous</i> is
     * <i>before</i> in the TOC.
     *
     * @param model  the model to search
     * @param prevId the ID of the certain element or group
     * @return the insert index
     */
    private static synchronized int findInsertIndex(
            UserTocModel model,
            String prevId,
            TocNode.ServiceType type) {
        // Counts a group root as one slot, and each service node inside other groups as one slot
        // each. Returns the slot after the match, or 0 when the id is blank or not found. Example:
        // root nodes [group root A, group holding B and C] with id C gives 3.
        int index = 0;
        // A blank prevId for SERVICE_USER_WMS becomes null and leads to index 0. For other types
        // it is replaced by findDefaultInsertId.
        String id = (type == TocNode.ServiceType.SERVICE_USER_WMS) ? (StringUtils.isBlank(prevId) ? null : prevId)
                : (StringUtils.isBlank(prevId) ? findDefaultInsertId(model) : prevId);
        // type SERVICE_USER_WMS has no default insert ID

        if (StringUtils.isBlank(id))
            return 0;

        for (UserTocGroup<?, ?> groupNode : model.getRootNodes()) {
            if (groupNode instanceof UserTocMapServiceGroupRootNode) {
                if (((UserTocMapServiceGroupRootNode) groupNode).getIdentifier().equals(id)) {
                    return (index + 1);
                }
                index++;
            } else {
                for (UserTocMapServiceRootNode node : groupNode.getNodeList()) {

                    if (node.getIdentifier().equals(id)) {
                        return (index + 1);
                    }

                    index++;
                }
            }
        }
        return 0;
    }

    /**
     * Determines the ID of the node after which a new service is inserted by default.
     *
     * @param model the model to search
     * @return the default insert ID, or null if none was found
     */
    private static String findDefaultInsertId(UserTocModel model) {
        // Remembers the last group root id, or the last service node id, met while scanning. The
        // inner scan stops at a user-added node, or at an unavailable queryable service that
        // supports the project's primary spatial reference. break leaves only the inner loop, so
        // later root groups are still scanned. Returns null when nothing qualifies.
        String prevId = null;
        MapServiceContext msc = ProjectSession.getCurrent().getProject().getMapServiceContext();
        for (UserTocGroup<?, ?> groupNode : model.getRootNodes()) {

            if (groupNode instanceof UserTocMapServiceGroupRootNode) {
                prevId = ((UserTocMapServiceGroupRootNode) groupNode).getIdentifier();
            } else {
                for (UserTocMapServiceRootNode node : groupNode.getNodeList()) {

                    if (node.isUserAdded())
                        break;

                    ServiceSource<?> ss = node.getServiceSource();

                    GeoService gs = ServiceDispatcher.INSTANCE.getService(ss);

                    // Both conditions are needed: the source is unavailable, and its GeoService is
                    // queryable in the primary spatial reference.
                    if ((!ss.isAvailable() && gs instanceof QueryableService
                            && ((QueryableService) gs).supports(msc.getPrimarySpatialReference()))) {

                        break;
                    }

                    prevId = node.getIdentifier();
                }
            }
        }
        return prevId;

    }

}
