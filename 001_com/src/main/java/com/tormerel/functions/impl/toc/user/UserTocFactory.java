/*
 * Builds the per-user TOC tree out of the project TOC. createRootNode walks the basemap node's
 * children: a service group goes through createMapServiceGroupRootNode, which calls
 * createMapServiceRootNodeChecked for each of its services, while a service placed directly under
 * the basemap goes straight to the checked method with no parent. Disabled services come back as
 * null and are dropped, and the collected nodes are wrapped in a BasemapToc. Layer nodes are built
 * separately by createLayerNodes, which filters project layers by whitelisting and query filters
 * and hands each kept layer to createLayerNode.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ScaleVisible;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.BasemapNode;
import com.tormerel.functions.impl.toc.project.LayerGroupTocNode;
import com.tormerel.functions.impl.toc.project.MapServiceGroupTocNode;
import com.tormerel.functions.impl.toc.project.MapServiceTocGroup;
import com.tormerel.functions.impl.toc.project.ServiceTocNode;
import com.tormerel.functions.impl.toc.project.TocGroupNode;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * The class keeps no per-instance state, only the static logger, so a single injected instance can
 * be shared.
 */
@Singleton
public class UserTocFactory implements UserTocNodeCreator, IInjectableServiceRegistry {
    private static final Logger LOGGER = Logs.USER;

    /**
     * Chooses the node class by project node type. A layer group becomes a UserTocLayer, which
     * gets only the single filter's parsed identifier and an optional cluster scale range. A
     * service node becomes a UserTocLayer2, which gets the whitelist flag and the whole filter
     * list.
     */
    @Override
    public AUserTocBaselayer<?, ?> createLayerNode(UserTocModel model,
                                                   AUserTocBasegroup<?, ?> parent,
                                                   AbstractLayerNode<?> projectLayerNode,
                                                   UserQueryLayer filter, boolean whitelisted, List<UserQueryLayer> filters) {
        AUserTocBaselayer<?, ?> res;
        if (projectLayerNode instanceof LayerGroupTocNode) {
            String idFilter = null;
            ScaleVisible scaler = null;
            if (filter != null) {
                // A null filter, or one whose parseQueryFilter yields null, leaves idFilter null.
                if (filter.parseQueryFilter() != null) {
                    idFilter = filter.parseQueryFilter().getIdentifier();
                }
                // Only a ConfiguredQueryLayer with a cluster scale range sets a scale filter;
                // otherwise scaler stays null.
                if (filter instanceof ConfiguredQueryLayer) {
                    ConfiguredQueryLayer clF = (ConfiguredQueryLayer) filter;
                    if (clF.getClusterScaleRange() != null) {
                        scaler = TocUtils.scaleFilter(clF.getClusterScaleRange());
                    }
                }
            }
            res = new UserTocLayer(model, parent, (LayerGroupTocNode) projectLayerNode, idFilter, scaler);
        } else if (projectLayerNode instanceof ServiceTocNode) {
            res = new UserTocLayer2(model, parent, (ServiceTocNode) projectLayerNode, whitelisted, filters);
        } else {
            // An AssertionError is thrown whether or not JVM assertions are enabled, so an unknown
            // node type always fails here.
            throw new AssertionError("projectLayerNode");
        }
        return res;
    }

    @Override
    public List<AUserTocBaselayer<?, ?>> createLayerNodes(UserTocModel model,
                                                          AUserTocBasegroup<?, ?> parent,
                                                          TocNode<AbstractLayerNode<?>> layerNodes,
                                                          boolean whitelisted,
                                                          List<UserQueryLayer> filters) {
        // The result keeps the order of layerNodes, minus null entries and excluded layers. The
        // parent must have a root node, since its map service is read before the loop.
        List<AUserTocBaselayer<?, ?>> res = new ArrayList<>();
        MapDocument<?> mapdoc = parent.getRootNode().getMapService();
        for (AbstractLayerNode<?> ln : layerNodes) {
            if (ln == null) {
                continue;
            }
            // Each layer's info is cast to Layer2, and its config ID is used to match filters, so
            // that ID must be non-null.
            Layer2<?> layer2 = (Layer2<?>) ln.getLayerDescriptor().getLayerInfo();
            String id = layer2.getConfigID();

            UserQueryLayer filter = null;
            // Picks the first filter whose identifier equals the config ID. With filters [A, B]
            // and a layer ID of B, filter B is used; with ID C, the filter stays null.
            if (filters != null) {
                for (UserQueryLayer uql : filters) {
                    if (id.equals(uql.getIdentifier())) {
                        filter = uql;
                        break;
                    }
                }
            }

            // A layer is kept if it is whitelisted or has a matching filter, and is skipped only
            // when both fail. If the root has a map document, the skipped layer's display info
            // there is also set invisible, looked up by the layer identifier rather than the
            // config ID.
            if (!whitelisted && filter == null) {
                // not whitelisted, but also no filter -> not (potentially) visible at all
                LOGGER.trace("The user can not see the layer " + id + ". Exclude it from the the TOC.");
                if (mapdoc != null) {
                    // mark the layer as invisible
                    mapdoc.findLayer(layer2.getIdentifier()).getDisplayInfo().setVisible(false);
                }
                continue;
            }

            AUserTocBaselayer<?, ?> utocBase;
            utocBase = createLayerNode(model, parent, ln, filter, whitelisted, filters);
            res.add(utocBase);
        }
        return res;
    }

    @Override
    public UserTocMapServiceRootNode createMapServiceRootNode(UserTocModel session, MapServiceTocGroup serviceNode, UserTocMapServiceGroupRootNode parent, boolean unrestricted) {
        return new UserTocMapServiceRootNode(session, serviceNode, parent, unrestricted);
    }

    @Override
    public UserTocMapServiceRootNode createMapServiceRootNodeChecked(UserTocModel session, MapServiceTocGroup serviceNode, UserTocMapServiceGroupRootNode parent, List<ServiceSource> restrictedServices, TimedAction log) {
        UserTocMapServiceRootNode res = null;
        // A disabled service yields null, which each caller in this class skips, so such a service
        // gets no node at all.
        if (serviceNode.getSource().getServiceInfo().isDisabled()) {
            // do not even show nodes with disabled service configurations
            log.addMessage("ignoring the node " + serviceNode.getDisplayName() + ". configuration of the service is disabled");
        } else {
            res = createMapServiceRootNode(session, serviceNode, parent, false);
            // Nodes are always created with unrestricted false. A service whose source is absent
            // from restrictedServices is also refreshed, so the list must be non-null.
            if (!restrictedServices.contains(serviceNode.getSource())) {
                // the service is not permitted, so the node is denied
                res.refresh();
            }
            log.addMessage("create the node " + (res.isRoot() ? "(denied) " : "") + res);
        }
        return res;
    }

    @Override
    public UserTocMapServiceGroupRootNode createMapServiceGroupRootNode(UserTocModel session, MapServiceGroupTocNode groupNode, List<ServiceSource> restrictedServices, TimedAction log) {
        UserTocMapServiceGroupRootNode groupRoot = new UserTocMapServiceGroupRootNode(session, groupNode);
        // Disabled services are skipped, so a group whose services are all disabled is still
        // returned, with no children.
        for (MapServiceTocGroup serviceNode : groupNode.getLayerEntries()) {
            UserTocMapServiceRootNode wms = createMapServiceRootNodeChecked(session, serviceNode, groupRoot, restrictedServices, log);
            if (wms == null) {
                continue;
            }
            groupRoot.addChild(wms);
        }
        return groupRoot;
    }

    @Override
    public UserTocNode createRootNode(UserTocModel session, BasemapNode basemapNode, List<ServiceSource> restrictedServices, TimedAction log) {
        ArrayList<UserTocGroup<?, ?>> serviceNodes = new ArrayList<>(basemapNode.getLayerCount());
        for (TocGroupNode projectNode : basemapNode.getLayers()) {
            if (projectNode instanceof MapServiceGroupTocNode) {
                // group node -> traverse its children which are map services
                MapServiceGroupTocNode groupNode = (MapServiceGroupTocNode) projectNode;
                UserTocMapServiceGroupRootNode groupRoot = createMapServiceGroupRootNode(session, groupNode, restrictedServices, log);
                CollectionUtils.addIgnoreNull(serviceNodes, groupRoot);
                continue;
            } else if (projectNode instanceof MapServiceTocGroup) {
                // a map service as direct child of the root node
                MapServiceTocGroup serviceNode = (MapServiceTocGroup) projectNode;
                UserTocMapServiceRootNode wms = createMapServiceRootNodeChecked(session, serviceNode, null, restrictedServices, log);
                CollectionUtils.addIgnoreNull(serviceNodes, wms);
            } else {
                throw new AssertionError("projectNode");
            }
        }
        // create the root node
        BasemapToc root = new BasemapToc(basemapNode, serviceNodes);
        return root;
    }
}
