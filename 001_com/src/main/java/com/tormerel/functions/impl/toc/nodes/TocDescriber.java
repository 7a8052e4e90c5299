package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocLayerNode;
import com.tormerel.functions.impl.toc.project.TocContainer;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the keys, labels and descriptions of TOC trees and their nodes: the project TOC, the
 * user's TOC and the nodes of both.
 */
public final class TocDescriber {

    /**
     * Identifier (and jsx id) of a user's TOC. The user TOC is the root of the session's tree, so
     * it has one fixed identifier; its nodes are keyed by service and layer.
     */
    public static final String USER_TOC_ID = "usertoc";

    private TocDescriber() {
    }

    /**
     * The identifier of the user's TOC.
     */
    public static String identifierOf(final UserTocSession toc) {
        return USER_TOC_ID;
    }

    /**
     * The jsx id of the user's TOC, the same fixed identifier as identifierOf.
     */
    public static String jsxIdOf(final UserTocSession toc) {
        return USER_TOC_ID;
    }

    /**
     * A short title of the user's TOC, naming its number of groups and layer nodes.
     */
    public static String titleOf(final UserTocSession toc) {
        // Counts the groups and the layer nodes separately.
        return String.format("User TOC (%d groups, %d layers)", toc.getGroups().size(), toc.getLayerNodes().size());
    }

    /**
     * The jsx id of a basemap tree: the basemap key of its identifier.
     */
    public static String buildIdentifier(final UserTocNode basemap) {
        return BasemapUtils.toBasemapKey(basemap.getIdentifier());
    }

    /**
     * The label of a basemap tree: its translated name, else its title.
     */
    public static String buildLabel(final UserTocNode basemap) {
        // A blank description (null, empty or whitespace) falls back to the title.
        return StringUtils.defaultIfBlank(basemap.getDescription(), basemap.getTitle());
    }

    /**
     * The tooltip of a basemap tree: its escaped description.
     */
    public static String buildTooltip(final UserTocNode basemap) {
        return basemap.getEscapedDescription();
    }

    /**
     * Describes a project TOC by its number of root nodes and basemaps.
     */
    public static String describe(final TocContainer toc) {
        return String.format("Project TOC (%d root nodes, %d basemaps)", toc.getChildren().size(), toc.getBasemaps().size());
    }

    /**
     * The label of a map view: its name, or its id when it has no name.
     */
    public static String describe(final TocConfigView view) {
        return StringUtils.defaultIfBlank(view.getName(), view.getId());
    }

    /**
     * The label of a service group: the localized group name, or the group id when no name is
     * configured.
     */
    public static String groupLabel(final MAPSERVICE_GROUP_Config groupConfig) {
        String label = null;
        // Without a configured name nothing is translated.
        if (groupConfig.getMapservice_Group_Name() != null) {
            label = TextUtil2.translate(groupConfig.getMapservice_Group_Name());
        }
        // A blank translation also falls back to the group id; with neither, the label is null.
        if (StringUtils.isBlank(label) && groupConfig.getId_Servicegroup() != null) {
            label = groupConfig.getId_Servicegroup().toString();
        }
        return label;
    }

    /**
     * The label of a service reference: the identifier of the referenced service, followed by the
     * given index when it is greater than 0 (several references to one service).
     */
    public static String referenceLabel(final int index, final Mapservice_Reference_Base reference) {
        // A ServiceSource is labelled by its identifier, any other object by toString.
        final Object target = reference.getRef_Mapservice();
        String label = null;
        if (target instanceof ServiceSource) {
            label = ((ServiceSource<?>) target).getIdentifier();
        } else if (target != null) {
            label = target.toString();
        }
        // E.g. index 2 gives "svc1 (2)". With a null target and an index above 0 the label reads
        // "null (2)".
        return index > 0 ? label + " (" + index + ")" : label;
    }

    /**
     * Keys of project TOC nodes.
     */
    public static final class NodeDescriber {

        private NodeDescriber() {
        }

        /**
         * The node key: the node kind (its class) and its identifier, e.g.
         * "MapServiceTocGroup_svc1".
         */
        public static String describe(final TocNode<?> node) {
            // The class name is part of the key, so renaming a node class changes its keys.
            return TocUtils.joinIds(node.getClass().getSimpleName(), node.getIdentifier());
        }
    }

    /**
     * Keys of the nodes of a user's TOC.
     */
    public static final class TocKeyBuilder {

        private TocKeyBuilder() {
        }

        /**
         * The key of a user TOC node is its jsx id: the root identifier joined with the node's
         * own identifier.
         */
        public static String buildKey(final UserTocNode2<?> node) {
            return node.getJsxId();
        }

        /**
         * The key of a TOC config node is its jsx id, the same id its user TOC node carries.
         */
        public static String build(final com.tormerel.functions.impl.toc.entries.TocNode node) {
            return node.getJsxId();
        }
    }

    /**
     * Keys of the layer entries of a TOC config view.
     */
    public static final class TocKeyBuilderBase {

        private TocKeyBuilderBase() {
        }

        /**
         * The key of a layer entry: the service identifier joined with the layer identifier, the
         * same form as the layer keys of TocUtils.LayerKeys.
         */
        public static String build(final TocLayerNode node) {
            final ServiceSource<?> service = node.getService();
            final Layer2<?> layer = node.getLayerResource();
            // A missing service or layer passes null for its part to joinIds.
            return TocUtils.joinIds(service != null ? service.getIdentifier() : null,
                layer != null ? layer.getIdentifier() : null);
        }
    }
}
