/*
 * Static helpers that apply the configured table of contents to a user's WMS service trees, find
 * WMS service references that resolve to the same service, hide a base layer and restore saved
 * layer states. applyAll reads the current project session's map view and passes each of its root
 * nodes to the matching step that applyNode and applyGroupNode also use. In that step, a WMS
 * service root whose id equals a configured WmsServiceNode's id either gets its fetched layers
 * selected level by level or, when that node has no GetMap URL, has its top-level nodes expanded.
 * containsLayer and filterLayers match user nodes to WMS layers by identifier.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocNode;
import com.tormerel.functions.impl.toc.entries.WmsServiceNode;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 
 * Manages the state of the Table of Contents within the configured expansion limits. The following aspects can be controlled:
 * <ul>
 * <li>TOC Visibility</li>
 * <li>Map Visibility</li>
 * <li>Expansion State</li>
 * </ul>
 * 
 */
public final class TocStateHelper {

    /**
     * The cap applyExpansion uses; getMaxVisibleNodes also exposes it.
     */
    private final static int MAX_VISIBLE_NODES = 10;

    /**
     * Not meant to be instantiated; every member is static.
     */
    private TocStateHelper() {
        //
    }

    public static int getMaxVisibleNodes() {
        return MAX_VISIBLE_NODES;
    }

    public static void applyAll(UserTocMapServiceRootNode node) {
        Validate.notNull(node);
        // On each call, the map view is looked up in the current project session by
        // TocConfigView.getTocKey().
        TocConfigView currentMapConfiguration = ProjectSession.getCurrent().getMapViews().getMapView(TocConfigView.getTocKey());
        for (TocNode root : currentMapConfiguration.getNodes()) {
            applyToNode(node, root);
        }
    }

    public static void applyNode(UserTocMapServiceRootNode serviceNode, TocNode configNode) {
        Validate.notNull(serviceNode);
        Validate.notNull(configNode);
        applyToNode(serviceNode, configNode);
    }

    public static void applyGroupNode(UserTocMapServiceGroupRootNode groupRoot, TocNode configNode) {
        Validate.notNull(groupRoot);
        Validate.notNull(configNode);
        for (UserTocMapServiceRootNode child : groupRoot.getNodeList()) {
            applyToNode(child, configNode);
        }
    }

    /**
     * Returns the references whose WMS service identifier was already seen earlier in iteration
     * order, so the first reference of each group is left out; for example, references A, B and C
     * resolving to s1, s2 and s1 yield {C}. Only WMS-backed MAPSERVICE_REFERENCE_Config and
     * MAPSERVICE_REFERENCE_WMS_Config references take part. All other references, and any that
     * fail to resolve, are ignored.
     */
    public static Collection<Mapservice_Reference_Base> findDuplicateServices(Collection<Mapservice_Reference_Base> references) {
        Validate.notNull(references);

        // evaluate service definition collisions (canonical service)
        Collection<Mapservice_Reference_Base> collisionSet = new HashSet<>();
        // Identifiers seen so far. The result is a HashSet, so it has no defined order and relies
        // on the references' equals and hashCode.
        Collection<String> serviceSet = new HashSet<>();
        for (Mapservice_Reference_Base reference : references) {
            ServiceSource<?> serviceSource = null;
            try {
                serviceSource = MapServiceLookup.fromReference(reference);
            } catch (UncheckedException ue) {
                // serviceSource stays null here, so if the handler returns, the instanceof check
                // below skips this reference.
                ErrorHandler2.handleThrowable((Throwable) ue);
            }
            if (serviceSource instanceof WmsMapServiceBase) {
                if (reference instanceof MAPSERVICE_REFERENCE_Config || reference instanceof MAPSERVICE_REFERENCE_WMS_Config) {
                    String id = serviceSource.getIdentifier();
                    if (!serviceSet.contains(id)) {
                        serviceSet.add(id);
                    } else {
                        collisionSet.add(reference);
                    }
                }
            }
        }
        return collisionSet;
    }

    /**
     * Casts the root node's map service to WmsMapService, so a base layer under any other service
     * type fails with ClassCastException. The layer hidden is the one named by the node's type.
     */
    public static void refreshBaselayer(AUserTocBaselayer<?, ?> baseLayerNode) {
        Validate.notNull(baseLayerNode);
        ((WmsMapService) baseLayerNode.getRootNode().getMapService()).hideLayer(baseLayerNode.getNodeType());
    }

    /**
     * Each service root is restored from its own collection of saved-state and layer pairs, in the
     * map's iteration order.
     */
    public static void restoreSaveState(Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>> stateMap) {
        Validate.notNull(stateMap);
        for (Map.Entry<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>> restoreCallSet : stateMap.entrySet()) {
            restoreLayerStates(restoreCallSet.getKey(), restoreCallSet.getValue());
        }
    }

    /**
     * A linear scan by identifier using the null-safe StringUtils.equals, so a node and a layer
     * that both lack an identifier count as a match. An empty collection gives false.
     */
    static boolean containsLayer(Collection<AResourceLayerWms<?, ?>> resultSet, UserTocNode2<?> node) {
        for (AResourceLayerWms<?, ?> layer : resultSet) {
            if (StringUtils.equals(node.getIdentifier(), layer.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the children whose identifier appears among the layers, in the children's order. If
     * either input is null or empty, the result is an immutable empty list; otherwise it is a new
     * mutable list.
     */
    static List<UserTocNode2<?>> filterLayers(Collection<AResourceLayerWms<?, ?>> serverNodes, Collection<UserTocNode2<?>> children) {
        if (CollectionUtils.isEmpty(serverNodes) || CollectionUtils.isEmpty(children)) {
            return Collections.emptyList();
        }
        List<UserTocNode2<?>> serverNodesFiltered = new ArrayList<>();

        for (UserTocNode2<?> child : children) {
            if (TocStateHelper.containsLayer(serverNodes, child)) {
                serverNodesFiltered.add(child);
            }
        }
        return serverNodesFiltered;
    }

    /**
     * Both ids are compared unchanged. The first matching config child without a GetMap URL stops
     * the scan and triggers applyExpansion, after any earlier matches have applied their layers.
     */
    private static void applyToNode(UserTocMapServiceRootNode userNode, TocNode configNode) {
        if (!(userNode.getServiceSource() instanceof WmsMapServiceBase)) {
            return;
        }

        String userNodeBasemapKey = userNode.getJsxId();
        boolean expand = false;

        for (TocNode child : configNode.getNodes()) {
            if (!(child instanceof WmsServiceNode)) {
                continue;
            }

            String basemapKey = child.getJsxId();
            WmsServiceNode wmsServiceNode = (WmsServiceNode) child;

            if (StringUtils.equals(userNodeBasemapKey, basemapKey)) {
                if (!wmsServiceNode.hasGetMapUrl()) {
                    expand = true;
                    break;
                } else {
                    // Fetched once for each matching child that has a GetMap URL; these layers
                    // drive the selection in applyLayers.
                    Collection<AResourceLayerWms<?, ?>> layers = wmsServiceNode.fetchLayers();
                    int level = 1;
                    applyLayers(userNode, layers, level);
                }
            }
        }

        if (expand) {
            applyExpansion(userNode);
        }
    }

    /**
     * Works depth-first over the whole user subtree, descending into every child whether or not it
     * was selected; level is used only in the debug message. A child scoped to itself only keeps
     * its flags when it is not a target layer.
     */
    private static void applyLayers(UserTocNode2<?> userNode, Collection<AResourceLayerWms<?, ?>> targetLayerCollection, int level) {
        for (UserTocNode2<?> childNode : userNode) {
            List<UserTocNode2<?>> serverNodes = TocStateHelper.filterLayers(targetLayerCollection, childNode.getChildren());
            if (TocStateHelper.containsLayer(targetLayerCollection, childNode)) {
                childNode.setFlags(true, null, false, null, null, null, false);
                Logs.CONFIG.debug(String.format("Configured WMS layer :: select node @ level %s: %s", level, childNode.getTitle()));
                // A selected node without target layers among its direct children is expanded
                // entirely; otherwise it is loaded and the recursion handles those children.
                if (serverNodes.isEmpty()) { // no configured child layers
                    childNode.expandAll();
                } else {
                    childNode.load();
                    for (UserTocNode2<?> child : serverNodes) {
                        childNode.setTitle(child.getIdentifier());
                    }
                }
            } else {
                // non-configured nodes
                if (!childNode.isInScope(NodeScope.THIS_NODE_ONLY)) {
                    childNode.setFlags(false, null, false, null, null, null, true);
                    childNode.load();
                    for (UserTocNode2<?> child : serverNodes) {
                        childNode.setTitle(child.getIdentifier());
                    }
                }
            }
            applyLayers(childNode, targetLayerCollection, level + 1);
        }
    }

    /**
     * If the root is not scoped to itself only, every top-level child is flagged not visible and
     * loaded. Otherwise the first MAX_VISIBLE_NODES children are made visible and expanded,
     * because index++ compares before it increments. With 12 children, indices 0 to 9 are
     * expanded, while 10 and 11 are loaded but not visible.
     */
    private static void applyExpansion(UserTocMapServiceRootNode node) {
        if (!node.isInScope(NodeScope.THIS_NODE_ONLY)) {
            for (UserTocNode2<?> userTocNode : node) {
                userTocNode.setFlags(false, null, false, null, null, null, false);
                userTocNode.load();
            }
        } else {
            int index = 0;
            for (UserTocNode2<?> userTocNode : node) {
                boolean isVisible = TocStateHelper.MAX_VISIBLE_NODES > index++;
                userTocNode.setFlags(isVisible, null, false, null, null, null, false);
                if (isVisible) {
                    userTocNode.expandAll();
                } else {
                    userTocNode.load();
                }
            }
        }
    }

    /**
     * Only children with a saved state are updated and descended into; a child without one is left
     * as it is, together with its whole subtree. The same collection of saved states is searched
     * at every depth.
     */
    private static void restoreLayerStates(UserTocNode2<?> serviceNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> layerStates) {
        for (UserTocNode2<?> rootNode : serviceNode.getChildren()) {
            Optional<State_Layer_Reference> reference = findStateReference(layerStates, rootNode);
            if (reference.isPresent()) {
                // The saved hidden flag is inverted into the second setFlags argument, and the
                // last argument is always false on restore.
                State_Layer_Reference stateLayerRef = reference.get();
                // restore visibility options
                rootNode.setFlags(stateLayerRef.isVisible(), !stateLayerRef.isHidden(), stateLayerRef.isExpanded(), stateLayerRef.isExpandable(), stateLayerRef.isSwitchable(),
                        stateLayerRef.isAllowLegend(), false);
                restoreLayerStates(rootNode, layerStates);
            }
        }
    }

    /**
     * Returns the state of the first pair whose layer identifier equals the node's identifier. A
     * matching pair with a null state gives an empty result without the warning, while no match
     * logs a warning and also gives an empty result.
     */
    private static Optional<State_Layer_Reference> findStateReference(Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> layerStates, UserTocNode2<?> node) {
        Pair<State_Layer_Reference, AResourceLayerWms<?, ?>> selectedReference = null;
        for (Pair<State_Layer_Reference, AResourceLayerWms<?, ?>> reference : layerStates) {
            String referenceRawId = reference.getRight().getIdentifier();
            if (StringUtils.equals(node.getIdentifier(), referenceRawId)) {
                selectedReference = reference;
                return Optional.ofNullable(selectedReference.getLeft());
            }
        }
        Logs.UTIL.warn(String.format("RESTORE SAVE STATE WMS :: node ID: %s | name: %s :: no WMS layer reference found in save state", node.getIdentifier(), node.getTitle()));
        return Optional.empty();
    }

}
