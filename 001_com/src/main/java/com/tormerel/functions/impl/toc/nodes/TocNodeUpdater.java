/*
 * Applies the configured WMS service nodes of a TOC entry to a user's map service tree. Each user
 * root backed by a WMS service is compared with the config children that are WmsServiceNode; where
 * a config child's basemap key equals the user node's id, that child decides the outcome. With a
 * GetMap URL, the fetched layers mark matching user nodes as selected, level by level. Without
 * one, the first ten top-level nodes are shown and expanded. Every processed user node gets false
 * for the switchable flag and is unloaded once its flags are set.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.toc.entries.TocNode;
import com.tormerel.functions.impl.toc.entries.WmsServiceNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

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
public final class TocNodeUpdater {
    /**
     * expandFirst makes the top-level nodes at positions 0 to 9 visible and expanded; later ones
     * are only loaded.
     */
    private final static int MAX_VISIBLE_NODES = 10;

    public static void apply(UserTocMapServiceRootNode serviceNode, TocNode configNode) {
        Validate.notNull(serviceNode);
        Validate.notNull(configNode);
        applyToNode(serviceNode, configNode);
    }

    /**
     * The same configuration node is applied to each service root of the group, in list order.
     */
    public static void applyToGroup(UserTocMapServiceGroupRootNode groupRoot, TocNode configNode) {
        Validate.notNull(groupRoot);
        Validate.notNull(configNode);
        for (UserTocMapServiceRootNode child : groupRoot.getNodeList()) {
            applyToNode(child, configNode);
        }
    }

    private static void applyToNode(UserTocMapServiceRootNode userNode, TocNode configNode) {
        // Service roots that are not WMS-backed are left untouched.
        if (!(userNode.getServiceSource() instanceof WmsMapServiceBase)) {
            return;
        }

        String userNodeBasemapKey = userNode.getJsxId();
        boolean expand = false;

        for (TocNode child : configNode.getNodes()) {
            if (!(child instanceof WmsServiceNode)) {
                continue;
            }

            // The config child's id is converted with BasemapUtils before the comparison, while
            // the user node's id is used as it is.
            String basemapKey = BasemapUtils.toBasemapKey(child.getJsxId());
            WmsServiceNode wmsServiceNode = (WmsServiceNode) child;

            if (StringUtils.equals(userNodeBasemapKey, basemapKey)) {
                // The first matching child without a GetMap URL ends the scan, after any earlier
                // matches have already applied their layers. For example, for user key k, children
                // [k with URL, k without URL] first apply the layers of the first child, then
                // expand.
                if (!wmsServiceNode.hasGetMapUrl()) {
                    expand = true;
                    break;
                } else {
                    Collection<AResourceLayerWms<?, ?>> layers = wmsServiceNode.fetchLayers();
                    // Depth counter that starts at the service root's direct children; it appears
                    // only in the debug log.
                    int level = 1;
                    applyLayers(userNode, layers, level);
                }
            }
        }

        if (expand) {
            expandFirst(userNode);
        }
    }

    /**
     * Works depth-first over the whole user subtree. Each child is selected if its identifier is
     * among the target layers; otherwise it is deselected, unless it is scoped to itself only.
     * Each child is then unloaded before its own children are visited at level + 1.
     */
    private static void applyLayers(UserTocNode2<?> userNode, Collection<AResourceLayerWms<?, ?>> targetLayerCollection, int level) {
        boolean isSwitchable = false;
        for (UserTocNode2<?> childNode : userNode) {
            List<UserTocNode2<?>> serverNodes = TocStateHelper.filterLayers(targetLayerCollection, childNode.getChildren());
            if (TocStateHelper.containsLayer(targetLayerCollection, childNode)) {
                childNode.setFlags(true, null, false, null, isSwitchable, null, false);
                Logs.CONFIG.debug(String.format("Configured WMS layer :: select node @ level %s: %s", level, childNode.getTitle()));
                // A selected node with no target layers among its direct children is expanded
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
                    childNode.setFlags(false, null, false, null, isSwitchable, null, true);
                    childNode.load();
                    for (UserTocNode2<?> child : serverNodes) {
                        childNode.setTitle(child.getIdentifier());
                    }
                }
            }
            childNode.unload();
            applyLayers(childNode, targetLayerCollection, level + 1);
        }
    }

    private static void expandFirst(UserTocMapServiceRootNode node) {
        int index = 0;
        boolean isSwitchable = false;
        for (UserTocNode2<?> userTocNode : node) {
            // The post-increment compares before counting. With 12 children, indices 0 to 9 are
            // visible and expanded, while 10 and 11 are not visible and only loaded.
            boolean isVisible = TocNodeUpdater.MAX_VISIBLE_NODES > index++;
            userTocNode.setFlags(isVisible, null, false, null, isSwitchable, null, false);
            if (isVisible) {
                userTocNode.expandAll();
            } else {
                userTocNode.load();
            }
            // Every top-level node is unloaded after its flags are set, whether it was expanded or
            // only loaded.
            userTocNode.unload();
        }
    }

}
