/*
 * Builds the client-side TOC_5_NODE tree from the user TOC node types, one visitor method per node
 * type. There are two families of methods. The toNode methods derive the read-only flag from node
 * state and add legend flags, tooltips, icons and service warnings. The toClientNode methods force
 * Is_Readonly to true, leave out most of those extras, and recurse through the children's
 * toClientNode. Each method copies the node's own fields, then appends the result of each writable
 * child's own conversion in iteration order. Map service errors are reported twice: to the session
 * StatusTracker, and as a localized warning on the node.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.layer.WmsServiceBase;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Converts a user TOC node to a TOC node for the client.<br>
 * This implementation of the {@link UserTocNodeVisitor} transforms the incoming nodes into TOC
 * nodes.<br>
 * They represent the model which is passed back to the client.
 *
 */
@Singleton
public class TocNodeConverter implements UserTocNodeVisitor {
    /**
     * Icon shown for layers that carry a thematic mapping id.
     */
    private static final String THEMATIC_MAPPING_ICON_PATH = "client_workspace/JSXAPPS/weboffice/images/toc_thematic_mapping.gif";

    /**
     * Icon shown for LAYER_WMS_IDENTIFY layers. It is assigned after the thematic icon, so it wins
     * when both apply.
     */
    private static final String IDENTIFIABLE_ICON_PATH = "client_workspace/JSXAPPS/weboffice/images/toc_identifiable.gif";

    /**
     * Converts a base layer together with its subtree. Validate.notNull throws a
     * NullPointerException for a null node or state. Children are added only when the node is
     * expandable and allowChildren is true. The same allowChildren value is forwarded to every
     * child, so false stops at this level.
     */
    @Override
    public TOC_5_NODE toNode(
            AUserTocBaselayer<?, ?> layerNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(layerNode);
        Validate.notNull(state);
        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = layerNode.getJsxId();
        TocNode.ServiceType type = layerNode.getProjectType();

        clientNode.setId(id);
        clientNode.setSyn_Type(type.getLabel());
        // In scope is judged for this node alone, not for its parents.
        clientNode.setIs_Inscale(layerNode.hasScope(NodeScope.THIS_NODE_ONLY));
        clientNode.setIs_Expanded(layerNode.isChecked());
        // Is_Expanded carries the checked state, Is_Readonly the node's isVisible flag, and
        // Is_Visible its map visibility.
        clientNode.setIs_Readonly(layerNode.isVisible());
        clientNode.setIs_Visible(layerNode.getMapVisible());
        // Is_Mixed is the negation of isUniqueChildVisible.
        clientNode.setIs_Mixed(!layerNode.isUniqueChildVisible());

        // Becomes true only when at least one writable child was appended, and that suppresses the
        // WMS legend below.
        boolean hasChildNodes = false;

        if (layerNode.isExpandable() && allowChildren) {

            // Whatever the child's conversion returns is appended without a null check, and
            // children that are not writable are skipped.
            for (final UserTocNode2 child : layerNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);
                    hasChildNodes = true;
                }
            }
        }

        clientNode.setLabel(layerNode.getEscapedTitle());
        // Metadata is attached only when the resolver finds some.
        attachMeta(layerNode, clientNode);

        // the WMS legend is only offered when no child nodes were written
        boolean hasLegend = false;
        // The instanceof test is also false for a null service source, which leaves hasLegend
        // false.
        if (!hasChildNodes && layerNode.getRootNode().getServiceSource() instanceof WmsServiceBase) {
            hasLegend = ((WmsServiceBase) layerNode.getRootNode().getServiceSource()).hasWmsLegend();
        }
        clientNode.setSyn_Wms_Legend(hasLegend);
        // The tooltip is built with the CORE separator.
        clientNode.setTooltip(layerNode.getTooltip(Separator.CORE));

        return clientNode;
    }

    /**
     * Leaves the node untouched when the resolver's Optional is empty. Every node type passed here
     * must therefore be a ValuePair.
     */
    private static void attachMeta(ValuePair vp, TOC_5_NODE node) {
        new TocMetaInfoResolver(vp).findMetaInfo().ifPresent(node::setTOC_5_META);
    }

    /**
     * Decorates an already-built client node in place and returns that same instance. The WMS
     * identify check runs second, so it can replace the icon. Example: a node with a thematic id
     * and type LAYER_WMS_IDENTIFY keeps Layer_Thematic_Mapping_Id but ends with the identifiable
     * icon.
     */
    @Override
    public TOC_5_NODE toNode(UserTocLayer layerNode, TOC_5_NODE clientNode) {
        Validate.notNull(layerNode);
        Validate.notNull(clientNode);
        if (layerNode.getThematicMappingId() != null) {
            clientNode.setLayer_Thematic_Mapping_Id(layerNode.getThematicMappingId());
            clientNode.setIcon_Src(THEMATIC_MAPPING_ICON_PATH);

        }
        if (layerNode.getProjectType() == TocNode.ServiceType.LAYER_WMS_IDENTIFY) {
            clientNode.setIcon_Src(IDENTIFIABLE_ICON_PATH);
        }
        return clientNode;
    }

    /**
     * Returns null for a disabled node or for a root node, so callers and parent loops must cope
     * with a null result.
     */
    @Override
    public TOC_5_NODE toNode(
            UserTocMapServiceRootNode mapServiceNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(mapServiceNode);
        Validate.notNull(state);
        if (!mapServiceNode.isEnabled() || mapServiceNode.isRoot()) {
            return null;
        }

        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = mapServiceNode.getJsxId();
        TocNode.ServiceType type = mapServiceNode.getProjectType();

        clientNode.setId(id);
        clientNode.setSyn_Type(type.getLabel());

        clientNode.setIs_Inscale(mapServiceNode.hasScope(NodeScope.THIS_NODE_ONLY));
        // False only for the four user or config service types listed below. It is used only when
        // the service is available, not visible and cached.
        boolean readonlyDefault = true;

        switch (type) {
            case SERVICE_CONFIG:
            case SERVICE_USER_AGSIMAGEREST:
            case SERVICE_USER_WMS:
            case SERVICE_USER_AGSREST:
                readonlyDefault = false;
                break;
            default:
                readonlyDefault = true;
        }

        clientNode.setIs_Expanded(mapServiceNode.isChecked());
        // Fractions become whole percent and milliseconds become whole seconds, both through
        // Math.round. Example: transparency 0.375 gives 37.5 and then 38; timeout 2500 gives 2.5
        // and then 3.
        clientNode.setService_Transparency(Math.round(mapServiceNode.getTransparency() * 100));
        clientNode.setService_Timeout(Math.round(mapServiceNode.getTimeout() / 1000.0F));
        clientNode.setIs_Tiled(mapServiceNode.isCached());

        Object[] params = null;
        CLIENT_ERROR_CODE errorCode = null;
        boolean getUserMessage = true;

        // Read-only rules when the service is available: a visible service is read-only, a hidden
        // cached one takes readonlyDefault, and any other is editable. Example: a hidden cached
        // SERVICE_USER_WMS is editable, while a hidden cached service of another type is
        // read-only. An unavailable service is always read-only and flagged
        // UNAVAILABLE_MAP_SERVICE.
        if (mapServiceNode.ensureMapService()) {
            if (mapServiceNode.isVisible()) {
                clientNode.setIs_Readonly(true);
            } else if (mapServiceNode.isCached()) {
                clientNode.setIs_Readonly(readonlyDefault);

            } else {
                clientNode.setIs_Readonly(false);
            }

            // The export status is consulted only once the map service is available.
            if (!mapServiceNode.getMapExportStatus().isValid()) {
                errorCode = mapServiceNode.getMapExportStatus().getErrorCode();

            }

        } else {
            errorCode = CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE;
            clientNode.setIs_Readonly(true);
        }
        // The service name falls back in order: the translated locale text, then the source
        // identifier, then the dispatcher's GeoService identifier. StringUtils.isBlank treats null
        // as blank, and the name can still end up null.
        if (errorCode != null) {

            String serviceName = null;
            if (mapServiceNode.getServiceSource().getLocale() != null) {
                serviceName = TextUtil2.translate(mapServiceNode.getServiceSource().getLocale());
            }
            if (StringUtils.isBlank(serviceName)) {
                serviceName = mapServiceNode.getServiceSource().getIdentifier();
            }
            if (StringUtils.isBlank(serviceName)) {
                GeoService gi = ServiceDispatcher.INSTANCE.getService(mapServiceNode.getServiceSource());
                if (gi != null)
                    serviceName = gi.getIdentifier();
            }

            // getUserMessage is set to true above, so the session tracker receives the error code
            // and the service name.
            if (getUserMessage) {
                StatusTracker tracker = StatusTracker.getInstanceFromSession();
                tracker.setUserMessage(errorCode, serviceName);
            }
            // The warning is localized with the session's locale and the resolved service name.
            clientNode.setWarning(
                    Messages.getInstance().getMessageByCode(SupportedLocale.fromSession(), errorCode, true, serviceName));
        }

        clientNode.setIs_Visible(mapServiceNode.isMapVisible());
        if (mapServiceNode.isExpandable() && allowChildren) {
            for (final UserTocNode2 child : mapServiceNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);
                }
            }
        }

        clientNode.setLabel(mapServiceNode.getEscapedTitle());
        attachMeta(mapServiceNode, clientNode);
        // Unlike base layers, the legend flag here comes straight from the node, whether or not
        // children were written.
        clientNode.setSyn_Wms_Legend(mapServiceNode.hasWmsLegend());
        clientNode.setIs_Mixed(!mapServiceNode.isUniqueChildVisible());
        // The tooltip is the node's scale hint rather than a general tooltip.
        clientNode.setTooltip(mapServiceNode.getScaleHint(Separator.CORE));
        return clientNode;
    }

    /**
     * Converts a service group root. It returns null when the node is disabled or is a root, like
     * map service nodes. Is_Readonly comes from isMapVisible and Is_Visible from isVisible. In
     * scope is judged together with the parent nodes, and the legend flag is always false.
     */
    @Override
    public TOC_5_NODE toNode(
            UserTocMapServiceGroupRootNode mapServiceNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(mapServiceNode);
        Validate.notNull(state);
        if (!mapServiceNode.isEnabled() || mapServiceNode.isRoot()) {
            return null;
        }

        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = mapServiceNode.getJsxId();
        TocNode.ServiceType type = mapServiceNode.getProjectType();

        clientNode.setId(id);
        

        clientNode.setIs_Expanded(mapServiceNode.isChecked());
        clientNode.setIs_Readonly(mapServiceNode.isMapVisible());
        clientNode.setIs_Visible(mapServiceNode.isVisible());

        clientNode.setIs_Mixed(!mapServiceNode.isUniqueChildVisible());
        clientNode.setIs_Inscale(mapServiceNode.hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES));
        clientNode.setSyn_Wms_Legend(false);
        
        clientNode.setSyn_Type(type.getLabel());

        clientNode.setLabel(mapServiceNode.getEscapedTitle());

        // Only expandability gates this level. allowChildren is just passed on to the children.
        if (mapServiceNode.isExpandable()) {
            for (final UserTocNode2 child : mapServiceNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);
                }
            }
        }

        return clientNode;
    }

    /**
     * Builds a leaf node with no children, so no state is needed. Icon size comes from the node's
     * icon, and Icon_Src takes the project node's legend text.
     */
    @Override
    public TOC_5_NODE toNode(UserTocLegendNode legendNode) {
        Validate.notNull(legendNode);
        TOC_5_NODE node = new TOC_5_NODE();
        String id = legendNode.getJsxId();
        TocNode.ServiceType type = legendNode.getProjectType();

        node.setId(id);

        node.setSyn_Type(type.getLabel());
        node.setIs_Inscale(legendNode.hasScope(NodeScope.THIS_NODE_ONLY));
        node.setIcon_Width(legendNode.getIcon().getWidth2());
        node.setIcon_Height(legendNode.getIcon().getHeight2());
        node.setIcon_Src(legendNode.getProjectNode().getLegendText());

        node.setLabel(legendNode.getEscapedTitle());

        return node;
    }

    /**
     * Builds a placeholder leaf whose label is the message for key TOC.SYMBOLOGY.WAIT in the
     * current language.
     */
    @Override
    public TOC_5_NODE toNode(LoaderTocLayer layerNode) {
        Validate.notNull(layerNode);
        Language loc = Language.getCurrent();
        TOC_5_NODE node = new TOC_5_NODE();
        node.setId(layerNode.getJsxId());

        node.setSyn_Type(layerNode.getProjectType().getLabel());
        node.setIs_Inscale(layerNode.hasScope(NodeScope.THIS_NODE_ONLY));

        node.setLabel(Messages.getInstance().getMessage(loc, "TOC.SYMBOLOGY.WAIT", true));

        return node;
    }

    /**
     * Builds a group node whose id is always BasemapUtils.getPrefix(), so every group built here
     * shares that id. It is always read-only and in scale. Children are converted with
     * toClientNode and true, so the allowChildren argument does not limit depth here.
     */
    @Override
    public TOC_5_NODE toGroupNode(
            UserTocNode group,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(group);
        Validate.notNull(state);
        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = BasemapUtils.getPrefix();
        TocNode.ServiceType type = group.getServiceType();

        clientNode.setId(id);
        clientNode.setIs_Expanded(group.isExpanded());
        clientNode.setIs_Readonly(true);
        clientNode.setIs_Visible(group.isShown());
        clientNode.setIs_Inscale(true);

        clientNode.setSyn_Type(type.getLabel());

        clientNode.setLabel(group.getLabel());

        if (group.hasChildren()) {
            for (final UserTocNode2 child : group.getChildren()) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toClientNode(state, true);
                    clientNode.getTOC_5_NODES().add(node);
                }
            }
        }

        return clientNode;
    }

    /**
     * Same structure as the base-layer toNode, but Is_Readonly is fixed to true. No legend flag or
     * tooltip is set, and children recurse through toClientNode.
     */
    @Override
    public TOC_5_NODE toClientNode(
            AUserTocBaselayer<?, ?> layerNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(layerNode);
        Validate.notNull(state);
        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = layerNode.getJsxId();
        TocNode.ServiceType type = layerNode.getProjectType();

        clientNode.setId(id);
        clientNode.setSyn_Type(type.getLabel());
        clientNode.setIs_Inscale(layerNode.hasScope(NodeScope.THIS_NODE_ONLY));
        clientNode.setIs_Expanded(layerNode.isChecked());
        clientNode.setIs_Readonly(true);
        clientNode.setIs_Visible(layerNode.getMapVisible());
        clientNode.setIs_Mixed(!layerNode.isUniqueChildVisible());

        if (layerNode.isExpandable() && allowChildren) {
            for (final UserTocNode2 child : layerNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toClientNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);

                }
            }
        }

        clientNode.setLabel(layerNode.getEscapedTitle());
        attachMeta(layerNode, clientNode);

        return clientNode;
    }

    /**
     * Returns the given node unchanged; no icons are set in this family.
     */
    @Override
    public TOC_5_NODE toClientNode(UserTocLayer layerNode, TOC_5_NODE clientNode) {
        Validate.notNull(layerNode);
        Validate.notNull(clientNode);
        return clientNode;
    }

    /**
     * Mirrors the map-service toNode with the same null cases and the same error reporting.
     * Read-only stays true whatever the service state. Legend flag and tooltip are not set.
     */
    @Override
    public TOC_5_NODE toClientNode(
            UserTocMapServiceRootNode mapServiceNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(mapServiceNode);
        Validate.notNull(state);

        if (!mapServiceNode.isEnabled() || mapServiceNode.isRoot()) {
            return null;
        }

        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = mapServiceNode.getJsxId();
        TocNode.ServiceType type = mapServiceNode.getProjectType();

        clientNode.setId(id);
        clientNode.setSyn_Type(type.getLabel());
        clientNode.setIs_Inscale(mapServiceNode.hasScope(NodeScope.THIS_NODE_ONLY));

        clientNode.setIs_Expanded(mapServiceNode.isChecked());
        clientNode.setService_Transparency(Math.round(mapServiceNode.getTransparency() * 100));
        clientNode.setService_Timeout(Math.round(mapServiceNode.getTimeout() / 1000.0F));
        clientNode.setIs_Tiled(mapServiceNode.isCached());
        clientNode.setIs_Readonly(true);

        Object[] params = null;
        CLIENT_ERROR_CODE errorCode = null;
        boolean getUserMessage = true;

        // The service error is still computed here, but it only feeds the warning and the tracker,
        // never the read-only flag.
        if (mapServiceNode.ensureMapService()) {
            if (!mapServiceNode.getMapExportStatus().isValid()) {
                errorCode = mapServiceNode.getMapExportStatus().getErrorCode();

            }

        } else {
            errorCode = CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE;
        }
        if (errorCode != null) {

            String serviceName = null;
            if (mapServiceNode.getServiceSource().getLocale() != null) {
                serviceName = TextUtil2.translate(mapServiceNode.getServiceSource().getLocale());
            }
            if (StringUtils.isBlank(serviceName)) {
                serviceName = mapServiceNode.getServiceSource().getIdentifier();
            }
            if (StringUtils.isBlank(serviceName)) {
                GeoService gi = ServiceDispatcher.INSTANCE.getService(mapServiceNode.getServiceSource());
                if (gi != null)
                    serviceName = gi.getIdentifier();
            }

            if (getUserMessage) {
                StatusTracker tracker = StatusTracker.getInstanceFromSession();
                tracker.setUserMessage(errorCode, serviceName);
            }
            clientNode.setWarning(
                    Messages.getInstance().getMessageByCode(SupportedLocale.fromSession(), errorCode, true, serviceName));
        }

        clientNode.setIs_Visible(mapServiceNode.isMapVisible());

        if (mapServiceNode.isExpandable() && allowChildren) {
            for (final UserTocNode2 child : mapServiceNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toClientNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);
                }
            }
        }

        clientNode.setLabel(mapServiceNode.getEscapedTitle());
        attachMeta(mapServiceNode, clientNode);
        clientNode.setIs_Mixed(!mapServiceNode.isUniqueChildVisible());

        return clientNode;
    }

    /**
     * Mirrors the group-root toNode except that Is_Readonly is fixed to true.
     */
    @Override
    public TOC_5_NODE toClientNode(
            UserTocMapServiceGroupRootNode mapServiceNode,
            TOC_STATE_Client state,
            boolean allowChildren) {
        Validate.notNull(mapServiceNode);
        Validate.notNull(state);

        if (!mapServiceNode.isEnabled() || mapServiceNode.isRoot()) {
            return null;
        }

        TOC_5_NODE clientNode = new TOC_5_NODE();
        String id = mapServiceNode.getJsxId();
        TocNode.ServiceType type = mapServiceNode.getProjectType();

        clientNode.setId(id);

        clientNode.setIs_Expanded(mapServiceNode.isChecked());
        clientNode.setIs_Readonly(true);
        clientNode.setIs_Visible(mapServiceNode.isVisible());

        clientNode.setIs_Mixed(!mapServiceNode.isUniqueChildVisible());
        clientNode.setIs_Inscale(mapServiceNode.hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES));

        clientNode.setSyn_Type(type.getLabel());

        clientNode.setLabel(mapServiceNode.getEscapedTitle());

        if (mapServiceNode.isExpandable()) {
            for (final UserTocNode2 child : mapServiceNode) {
                if (child.isWritable()) {
                    TOC_5_NODE node = child.toClientNode(state, allowChildren);
                    clientNode.getTOC_5_NODES().add(node);
                }
            }
        }

        return clientNode;
    }

    /**
     * Legend and loader nodes produce the same output in both families.
     */
    @Override
    public TOC_5_NODE toClientNode(UserTocLegendNode legendNode) {
        return toNode(legendNode);

    }

    @Override
    public TOC_5_NODE toClientNode(LoaderTocLayer layerNode) {
        return toNode(layerNode);

    }

}
