/*
 * Shared behaviour of user TOC layer nodes. Each layer tracks two flags: map visibility, copied
 * from the project node and changed through setReadonly, and the in-scale state, recomputed by
 * setOpacity. Visibility and scope queries answer from these flags and can walk up through the
 * parent groups. Flag changes enter through setFlags, which sends visibility through
 * applyVisibility and setReadonly. That path writes the value into the service entry's display
 * information, raises the update hint and asks the parent to recompute child visibility. Node and
 * element conversion goes to shared visitors, while toMaplayer and populateReference build their
 * beans directly.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Maplayer;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Type_Id_List;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ScaleVisible;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.VisibleLayer;
import com.tormerel.functions.geoserver.agsrest.map.layertree.AnnotationLayerGroup;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

/**
 * This class implements common functionality of the concrete UserTOCLayer implementations.
 */
public abstract class AUserTocBaselayer<C extends AUserTocBasenode<?, ?>, P extends AbstractLayerNode<?>> extends
    AUserTocBasegroup<C, P> implements UserTocServiceAccess {

    /**
     * Both visitors are fetched from the injector while the class is initialised, so the injector
     * must be available by then, and every layer instance shares the same two visitors.
     */
    private static final UserTocElementVisitor elementBuilder =
        ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

    private static final UserTocNodeVisitor nodeBuilder =
        ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

    private static final long serialVersionUID = 8177441007501324721L;

    private static final Logger logger = Logs.USER;

    abstract String getTooltip(Separator separatorText);

    abstract boolean canLoadChildren();

    abstract boolean canExpandOnToggle();

    /**
     * Indicates whether this layer given by the current AGS configuration is visible.
     */
    private boolean mapVisible;

    /**
     * Holds true when any scale-dependent service layer reported visible for the value last passed
     * to setOpacity. It stays false until setOpacity first runs, so hasScope answers false before
     * that.
     */
    private boolean inScale;

    /**
     * Creates a layer node and takes over the visibility of the project node.
     *
     * @param model   TOC model
     * @param parent  parent TOC node
     * @param project TOC node of this entity
     */
    AUserTocBaselayer(UserTocModel model, AUserTocBasegroup<?, ?> parent, P project) {
        super(model, parent, project);
        // Only the initial value comes from the project node; after construction map visibility
        // changes only through setReadonly.
        mapVisible = project.isVisible();
    }

    @Override
    public TocNode.ServiceType getProjectType() {
        // A basemap layer always reports BASEMAP_LAYER; any other layer takes its type from the
        // service entry found by its node type.
        return isBasemap() ? TocNode.ServiceType.BASEMAP_LAYER : getTocEntry().getTocProject();
    }

    protected TocEntry<?> getTocEntry() {
        // The lookup key is getNodeType, so a layer without a service layer searches the map
        // service for the literal NA.
        return getRootNode().getMapService().findLayer(getNodeType());
    }

    /**
     * Builds a Maplayer tree that mirrors this node and its layer children. The type argument
     * chooses which ids are filled: ALL fills config, AGS and TOC ids. The config and AGS ids are
     * left unset when there is no service layer. Visibility is this node's own map visibility,
     * ignoring parents.
     */
    public Maplayer toMaplayer(Type_Id_List type) {
        final Maplayer y = new Maplayer();
        final Layer2 layer = getServiceLayer();
        if (layer != null && (type == Type_Id_List.CONFIG || type == Type_Id_List.ALL)) {
            y.setConfig_Id(layer.getConfigID());
        }
        if (layer != null && (type == Type_Id_List.AGS || type == Type_Id_List.ALL)) {
            y.setAgs_Id(layer.getIdentifier());
        }
        if (type == Type_Id_List.TOC || type == Type_Id_List.ALL) {
            y.setToc_Id(getJsxId());
        }
        y.setVisible(isInScope(NodeScope.THIS_NODE_ONLY));
        // Only children that are layers themselves are converted, each with the same type, so with
        // AGS every nested Maplayer carries just its AGS id.
        for (final AUserTocBasenode<?, ?> child : this) {
            if (child instanceof AUserTocBaselayer) {
                y.getMAPLAYERS().add(((AUserTocBaselayer<?, ?>) child).toMaplayer(type));
            }
        }
        return y;
    }

    @Override
    public TOC_5_NODE toNode(TOC_STATE_Client args, boolean index) {
        return nodeBuilder.toNode(this, args, index);
    }

    @Override
    public TOC_5_NODE toClientNode(TOC_STATE_Client args, boolean index) {
        return nodeBuilder.toClientNode(this, args, index);
    }

    @Override
    public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client args, Class<T> respType, boolean recurse) {
        return elementBuilder.toElement(this, args, respType, recurse);
    }

    @Override
    public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client args, Class<T> respType, boolean recurse) {
        return elementBuilder.toClientElement(this, args, respType, recurse);
    }

    public Layer2 getServiceLayer() {
        // Yields null when the project node has no layer descriptor; otherwise the descriptor's
        // layer info is cast to Layer2.
        final TocEntry serviceEntry = getProjectNode().getLayerDescriptor();
        if (serviceEntry != null) {
            return (Layer2) serviceEntry.getLayerInfo();
        }
        return null;
    }

    public List<ScaleVisible> getScaleDependentLayers() {
        // Holds at most one element, the service layer. Without one the list is empty, so
        // setOpacity and isVisibleAt find nothing visible and return false.
        final List<ScaleVisible> layers = new ArrayList<>(1);
        CollectionUtils.addIgnoreNull(layers, getServiceLayer());
        return layers;
    }

    @Override
    public boolean isWritable() {
        // Writable requires the node to be enabled and, in addition, either this node alone in
        // scale or the model not enabled. For example, with the model disabled an enabled but
        // out-of-scale layer is still writable.
        return (hasScope(NodeScope.THIS_NODE_ONLY) || !context.isEnabled()) && isEnabled();
    }

    @Override
    public boolean isInScope(NodeScope scope) {
        // A layer hidden in the map is out of scope at once. For THIS_NODE_AND_PARENT_NODES a
        // visible layer defers to its parent chain, so one hidden ancestor makes the answer false;
        // without a parent group the own flag decides.
        if (!mapVisible) {
            return mapVisible;
        } else if ((scope == NodeScope.THIS_NODE_AND_PARENT_NODES) && (getParentGroup() != null)) {
            return getParentGroup().isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
        }
        return mapVisible;
    }

    @Override
    public void setOpacity(double aOpacity) {
        // Recomputes inScale as the OR over the scale-dependent layers at the given value. For
        // example, if the only service layer reports invisible, inScale becomes false.
        final List<ScaleVisible> layers = getScaleDependentLayers();

        boolean opaque = false;
        for (final ScaleVisible layer : layers) {
            opaque |= layer.isVisible(aOpacity);
        }
        // Only a flip of the in-scale state raises the hint: FULL_TREE with the model enabled,
        // PARTIAL_FLAT otherwise. Because setUpdateHint never lowers a hint, a higher pending hint
        // survives.
        if (opaque != inScale) {
            if (context.isEnabled()) {
                setUpdateHint(TreeExpansion.FULL_TREE);
            } else {
                setUpdateHint(TreeExpansion.PARTIAL_FLAT);
            }
        }
        inScale = opaque;
        // Scale changes alter writability, so the children's shared-visibility flag is recomputed
        // here, which also climbs through every ancestor.
        updateChildVisibility(false);
    }

    @Override
    public boolean isVisibleAt(double aOpacity, NodeScope scope) {
        // Runs the same scale test as setOpacity but stores nothing, so it can probe any value
        // without changing inScale or the update hint.
        final List<ScaleVisible> layers = getScaleDependentLayers();

        boolean opaque = false;
        for (final ScaleVisible layer : layers) {
            opaque |= layer.isVisible(aOpacity);
        }
        if (!opaque) {
            return opaque;
        } else if ((scope == NodeScope.THIS_NODE_AND_PARENT_NODES) && (getParentGroup() != null)) {
            return getParentGroup().isVisibleAt(aOpacity, NodeScope.THIS_NODE_AND_PARENT_NODES);
        }
        return opaque;
    }

    @Override
    public boolean hasScope(NodeScope scope) {
        // Reads the stored inScale flag, so the answer reflects the last setOpacity call and not
        // the map visibility.
        if (!inScale) {
            return inScale;
        } else if ((scope == NodeScope.THIS_NODE_AND_PARENT_NODES) && (getParentGroup() != null)) {
            return getParentGroup().hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
        }
        return inScale;
    }

    @Override
    public void setFlags(Boolean isVisible, Boolean isChecked, Boolean canExpand, Boolean allowsLegend,
        Boolean isLazy, Boolean isEnabled, boolean recurse) {
        // Each non-null argument is applied in this fixed order, with visibility first, and a null
        // argument leaves that flag unchanged. recurse only affects the visibility step, where it
        // allows expansion, loading and propagation to the parent.
        try {
            if (isVisible != null) {
                applyVisibility(isVisible, recurse);
            }
            if (isChecked != null) {
                setChecked(isChecked);
            }
            if (canExpand != null) {
                setExpandable(canExpand);
            }
            if (allowsLegend != null) {
                setAllowLegend(allowsLegend);
            }
            if (isLazy != null) {
                setSwitchable(isLazy);
            }
            if (isEnabled != null) {
                setEnabled(isEnabled);
            }
            // The message calls toString and isInScope twice, so it is only built when trace
            // logging is on.
            if (logger.isTraceEnabled()) {
                logger.trace("TOC Change: "
                    + toString()
                    + "; visible(no recursion) = " + isInScope(NodeScope.THIS_NODE_ONLY)
                    + "; visible(recursion) = " + isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)
                    + "; expanded = " + isChecked());
            }
        } catch (final RuntimeException e) {
            // The node state is logged and the same exception is rethrown, so callers still see
            // the failure; flags applied before it stay changed.
            logger.warn("Failed to set the TOC layer " + toString());
            throw e;
        }
    }

    @Override
    public void setTitle(String title) {
        // Nothing happens when getIndex() is 0 or the title is blank. Otherwise only the first
        // child whose identifier equals the title is made visible, without recursion.
        if ((getIndex() == 0) || StringUtils.isBlank(title)) {
            return;
        }
        for (UserTocNode2<?> child : this) {
            if (StringUtils.equals(child.getIdentifier(), title)) {
                child.setFlags(Boolean.TRUE, null, null, null, null, null, false);
                break;
            }
        }
    }

    @Override
    public void unload() {
        // Only the direct children lose their switchable flag; this node and deeper descendants
        // keep theirs.
        for (AUserTocBasenode<?, ?> userTOCLayer : this) {
            userTOCLayer.setSwitchable(false);
        }
    }

    /**
     * @return visibility state in AGS map
     */
    boolean getMapVisible() {
        return mapVisible;
    }

    /**
     * Sets the map visibility of this layer and passes it on to the display information of the service entry.
     *
     * @param isVisible is the layer visible at the moment
     */
    private void setReadonly(boolean isVisible) {
        // The local flag is set first, because getTocEntry and the parent's recomputation read it
        // afterwards.
        mapVisible = isVisible;
        final TocEntry tocEntry = getTocEntry();
        // A missing service entry or missing display info only skips the write-through; the local
        // flag and the hints are still updated.
        final VisibleLayer desc = tocEntry != null ? tocEntry.getDisplayInfo() : null;
        if (desc != null) {
            desc.setVisible(mapVisible);
        }
        // mark this node for a flat update and let the parent recompute the visibility of its children
        setUpdateHint(TreeExpansion.PARTIAL_FLAT);
        if (getParentGroup() != null) {
            getParentGroup().updateChildVisibility(true);
        }
    }

    @Override
    public void reset() {
        // Flags are restored from the project node in pairs: isVisible to visibility,
        // isVisibleInToc to checked, isSwitchable to lazy, isExpanded2 to expand, isExpandable to
        // legend and isGroup to enabled.
        final Boolean isVisible = ((AbstractLayerNode<?>) getProjectNode()).isVisible();
        final Boolean isChecked = ((AbstractLayerNode<?>) getProjectNode()).isVisibleInToc();
        final Boolean isLazy = ((AbstractLayerNode<?>) getProjectNode()).isSwitchable();
        final Boolean canExpand = Boolean.valueOf(((AbstractLayerNode<?>) getProjectNode()).isExpanded2());
        final Boolean allowsLegend = Boolean.valueOf(((AbstractLayerNode<?>) getProjectNode()).isExpandable());
        final Boolean isEnabled = Boolean.valueOf(((AbstractLayerNode<?>) getProjectNode()).isGroup());

        setFlags(isVisible, isChecked, canExpand, allowsLegend, isLazy, isEnabled, false);
        // The label step dereferences the layer descriptor and its layer info, so it requires both
        // to be present on the project node.
        setLabel(((AbstractLayerNode<?>) getProjectNode()).getLayerDescriptor().getLayerInfo().getName());

        // Each child resets itself after this node, so the whole subtree returns to the project
        // state.
        for (UserTocNode2<?> child : this) {
            child.reset();
        }
    }

    @Override
    public boolean isDirty() {
        // The node is dirty as soon as one of three pairs differs, checked in order: enabled
        // against isVisibleInToc, own map visibility against isVisible, and checked against
        // isExpanded2.
        if (isEnabled() != ((AbstractLayerNode<?>) getProjectNode()).isVisibleInToc()) {
            return true;
        } else if (isInScope(NodeScope.THIS_NODE_ONLY) != ((AbstractLayerNode<?>) getProjectNode()).isVisible()) {
            return true;
        } else if (isChecked() != ((AbstractLayerNode<?>) getProjectNode()).isExpanded2()) {
            return true;
        }
        return false;
    }

    protected State_Layer_Reference populateReference(State_Layer_Reference state) {
        // The map service reference is the root's JSX id, and the layer identifier is built from
        // the root node and the service layer.
        state.setRef_Mapservice(getRootNode().getJsxId());
        final Layer2 layer = getServiceLayer();
        state.setLayer_Identifier(TocUtils.buildUniqueLayerId(getRootNode(), layer));
        state.setVisible(isInScope(NodeScope.THIS_NODE_ONLY));
        // hidden is the inverse of enabled, and allowLegend takes whatever updateExpanded(false)
        // returns.
        state.setHidden(!isEnabled());
        state.setExpanded(isChecked());
        state.setExpandable(isExpandable());
        state.setAllowLegend(updateExpanded(false));
        state.setSwitchable(isLoaded());
        return state;
    }

    @Override
    public State_Base_Reference getStateReference() {
        return populateReference(new State_Layer_Reference());
    }

    @Override
    public String getNodeType() {
        final Layer2 layer = getServiceLayer();
        // Without a service layer the node type is the literal NA, which getTocEntry then uses as
        // its lookup key.
        return layer != null ? layer.getIdentifier() : "NA";
    }

    private void applyVisibility(Boolean isVisible, boolean propagate) {
        // The new visibility is stored before the branch, so the branch tests the updated state.
        setReadonly(isVisible);

        if (isInScope(NodeScope.THIS_NODE_ONLY)) {

            // When the layer becomes visible and propagation is on, it expands every child if
            // canExpandOnToggle allows it. Otherwise an annotation layer group shows its enabled
            // children.
            if (canExpandOnToggle() && propagate) {
                expandAll();
            } else if (getProjectNode().getLayerDescriptor() instanceof AnnotationLayerGroup) {
                setChildrenVisible(Boolean.TRUE);
            }

            // When the model is loaded and propagation is on, showing a layer also shows its
            // parent with propagation, so the whole ancestor chain turns visible. This path
            // requires a parent group, and the refresh runs while the parent is still hidden.
            if (context.isLoaded() && propagate) {
                if (!getParentGroup().isInScope(NodeScope.THIS_NODE_ONLY)) {
                    context.refreshState();
                }
                getParentGroup().setFlags(Boolean.TRUE, null, null, null, null, null, propagate);
            }

        } else if (canLoadChildren() && propagate) {
            load();
        } else if (getProjectNode().getLayerDescriptor() instanceof AnnotationLayerGroup) {
            setChildrenVisible(Boolean.FALSE);
        }
    }

    private void setChildrenVisible(Boolean show) {
        // Disabled children keep their visibility, and each change is applied without recursion.
        for (UserTocNode2<?> child : this) {
            if (child.isEnabled()) {
                child.setFlags(show, null, null, null, null, null, false);
            }
        }
    }

    @Override
    public String toString() {
        // The base description is included, so the setFlags log lines show the node fields as well
        // as both layer flags.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("inScale", inScale);
        builder.append("mapVisible", mapVisible);
        return builder.toString();
    }

}
