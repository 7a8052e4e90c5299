/*
 * Holds the user-side table of contents for one basemap project. The project node supplies the
 * identifier, title, description and thumbnail. A fixed set of root groups is given at
 * construction and flattened once into a set of all their nodes for lookups. A separate active
 * list starts empty and decides which roots take part in active lookups, visibility checks, tree
 * output and isActive. An update hint tells the element and node visitors how much of the tree to
 * rebuild; flag setters only raise it, and resetUpdateHint drops it to NONE.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.BasemapNode;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class BasemapToc implements UserTocNode {
    private final BasemapNode project;
    /**
     * All root groups as passed to the constructor, kept by reference rather than copied and never
     * changed by this class.
     */
    private final Collection<UserTocGroup<?, ?>> rootNodes;
    /**
     * Roots currently in use: empty at first, and nothing in this class adds to it, but
     * getChildList hands out the live list so callers can fill it.
     */
    private Collection<UserTocGroup<?, ?>> activeNodes;
    /**
     * Every root plus all of its descendants via flatten, built once in the constructor and
     * covering inactive roots too; being a set, a node reached twice is stored once, and iteration
     * order is unspecified.
     */
    private final Collection<UserTocNode2<?>> allNodes;
    /**
     * How much of the tree must be rebuilt for the client: starts at FULL_TREE, is raised only
     * through updateExpansion and is lowered only by resetUpdateHint.
     */
    private TreeExpansion updateHint;
    private boolean expandable;
    private boolean expanded;
    /**
     * Shared by all instances and set in the static initializer, so the injector must be ready
     * before this class is first used.
     */
    private static final UserTocElementVisitor elementBuilder;
    private static final UserTocNodeVisitor nodeBuilder;

    /**
     * A null project or null root collection fails at once with NullPointerException; the active
     * list gets the root count as capacity but stays empty.
     */
    public BasemapToc(BasemapNode project, Collection<UserTocGroup<?, ?>> rootNodes) {
        if (project == null) {
            throw new NullPointerException("projectBasemapToc");
        } else if (rootNodes == null) {
            throw new NullPointerException("toc");
        } else {
            this.project = project;
            this.updateHint = TreeExpansion.FULL_TREE;
            this.rootNodes = rootNodes;
            this.activeNodes = new ArrayList(rootNodes.size());
            this.allNodes = new HashSet();
            Iterator rootIterator = this.rootNodes.iterator();

            while(rootIterator.hasNext()) {
                UserTocNode2 child = (UserTocNode2)rootIterator.next();
                this.allNodes.addAll(child.flatten());
            }

        }
    }

    @Override
    public String getIdentifier() {
        return this.project.getIdentifier();
    }

    @Override
    public String getTitle() {
        return this.project.getExtCallId();
    }

    @Override
    public String getDescription() {
        return this.project.getI18nName();
    }

    public String getThumbnailUrl() {
        return this.project.getThumbnailUrl();
    }

    @Override
    public TocNode.ServiceType getServiceType() {
        return TocNode.ServiceType.BASEMAP;
    }

    @Override
    public TreeExpansion getTreeExpansion() {
        return this.updateHint;
    }

    @Override
    public Collection<UserTocNode2<?>> getLayerNodes() {
        return Collections.unmodifiableCollection(this.allNodes);
    }

    @Override
    public Collection<UserTocGroup<?, ?>> getChildren() {
        return Collections.unmodifiableCollection(this.activeNodes);
    }

    @Override
    public Collection<UserTocGroup<?, ?>> getChildList() {
        // Returns the live active list rather than a view, so additions made through it show up in
        // getChildren, isActive, findActiveNodeByJsxId and the visibility methods.
        return this.activeNodes;
    }

    /**
     * Linear scan over all nodes, active or not. StringUtils.equals is null-safe, so a null nodeId
     * matches a node whose identifier is null; with duplicate identifiers, which node is returned
     * depends on set order.
     */
    public UserTocNode2<?> findNodeByIdentifier(String nodeId) {
        Iterator nodeIterator = this.allNodes.iterator();

        UserTocNode2 result;
        do {
            if (!nodeIterator.hasNext()) {
                return null;
            }

            result = (UserTocNode2)nodeIterator.next();
        } while(!StringUtils.equals(nodeId, result.getIdentifier()));

        return result;
    }

    /**
     * Both the node's own identifier and its root node's identifier must match; nodes without a
     * root node are skipped, and a null rootNodeId or nodeId never matches.
     */
    @Override
    public UserTocNode2<?> findLayerNode(String rootNodeId, String nodeId) {
        Iterator nodeIterator = this.allNodes.iterator();

        UserTocNode2 result;
        do {
            if (!nodeIterator.hasNext()) {
                return null;
            }

            result = (UserTocNode2)nodeIterator.next();
        } while(result.getRootNode() == null || !result.getRootNode().getIdentifier().equals(rootNodeId) || !result.getIdentifier().equals(nodeId));

        return result;
    }

    /**
     * Searches only the root groups, active or not, and throws instead of returning null when
     * nothing matches.
     */
    public UserTocGroup<?, ?> findRootNodeByJsxId(String jsxId) {
        UserTocGroup<?, ?> result = TocUtils.findBaseLayerById(this.rootNodes, jsxId);
        if (result == null) {
            throw ThrowableUtil.create(String.format("FAILED :: root TOC node with JSXID '%s' does NOT exist in the basemap TOC '%s'.", jsxId, this.getIdentifier()));
        } else {
            return result;
        }
    }

    /**
     * Throwing counterpart of findNode, searching every node including those under inactive roots.
     */
    public UserTocNode2<?> findNodeByJsxId(String jsxId) {
        UserTocNode2<?> result = TocUtils.findNodeById(this.allNodes, jsxId);
        if (result == null) {
            throw ThrowableUtil.create(String.format("FAILED :: TOC node with JSXID '%s' does NOT exist in basemap TOC '%s'.", jsxId, this.getIdentifier()));
        } else {
            return result;
        }
    }

    /**
     * Unlike findNodeByJsxId, only active roots and their descendants are searched; a blank id is
     * rejected before any search, and a miss throws.
     */
    public UserTocNode2<?> findActiveNodeByJsxId(String jsxId) {
        if (StringUtils.isBlank(jsxId)) {
            throw new IllegalArgumentException("jsxId");
        } else {
            Iterator rootIterator = this.activeNodes.iterator();

            while(rootIterator.hasNext()) {
                UserTocGroup rootNode = (UserTocGroup)rootIterator.next();
                if (rootNode.getJsxId().equals(jsxId)) {
                    return rootNode;
                }

                Iterator childIterator = rootNode.flatten().iterator();

                while(childIterator.hasNext()) {
                    UserTocNode2<?> child = (UserTocNode2)childIterator.next();
                    if (child.getJsxId().equals(jsxId)) {
                        return child;
                    }
                }
            }

            throw ThrowableUtil.create(String.format("FAILED :: node with JSXID %s does NOT refer an active TOC node in basemap TOC '%s'.", jsxId, this.getIdentifier()));
        }
    }

    @Override
    public TOC_5_NODE toNode(TOC_STATE_Client state, boolean fullTreeAlways) {
        return nodeBuilder.toGroupNode(this, state, fullTreeAlways);
    }

    @Override
    public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client state, Class<T> stateClass, boolean fullTreeAlways) {
        return elementBuilder.toGroupElement(this, state, stateClass, fullTreeAlways);
    }

    public boolean isExpandable() {
        return this.expandable;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public boolean isShown() {
        return true;
    }

    /**
     * A layer counts as visible if it is visible at the scale and an active base layer node
     * referring to it is in scope and visible together with its parent nodes.
     */
    public boolean isLayerVisibleAt(ServiceSource<?> serviceSource, Layer2<?> layer, double scale) {
        // Cheap checks come first: a null layer, or one hidden at this scale, is never visible,
        // whatever the tree says.
        if (layer == null) {
            return false;
        } else if (!layer.isVisible(scale)) {
            return false;
        } else {
            // Candidates are active nodes whose root node uses the same service source; the first
            // base layer whose project layer descriptor has the layer's identifier, and which is
            // in scope and visible at the scale together with its parents, ends the search with
            // true.
            Iterator nodeIterator = this.getNodesForLayer(serviceSource).iterator();

            UserTocNode2 node;
            do {
                if (!nodeIterator.hasNext()) {
                    return false;
                }

                node = (UserTocNode2)nodeIterator.next();
            } while(!(node instanceof AUserTocBaselayer) || !((AbstractLayerNode)((AUserTocBaselayer)node).getProjectNode()).getLayerDescriptor().getIdentifier().equals(layer.getIdentifier()) || !node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES) || !node.isVisibleAt(scale, NodeScope.THIS_NODE_AND_PARENT_NODES));

            return true;
        }
    }

    /**
     * For each active root, collects the jsx ids of map-visible base layers and their in-scope
     * children. A group root is not searched itself; instead each node in its node list is
     * searched, one level down. Ids found more than once are kept once.
     */
    public Set<String> getVisibleLayerIds() {
        HashSet result = new HashSet();
        Iterator rootIterator = this.getChildren().iterator();

        while(rootIterator.hasNext()) {
            UserTocGroup rootNode = (UserTocGroup)rootIterator.next();
            if (rootNode.isGroup()) {
                Iterator childIterator = rootNode.getNodeList().iterator();

                while(childIterator.hasNext()) {
                    UserTocGroup<?, ?> child = (UserTocGroup)childIterator.next();
                    collectVisibleLayerIds(child, result);
                }
                continue;
            }

            collectVisibleLayerIds(rootNode, result);
        }

        return result;
    }

    @Override
    public boolean hasChildren() {
        // Counts all root groups, not just active ones, so this stays true after clearChildren.
        return this.getRootNodeCount() > 0;
    }

    @Override
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // A change in expandability changes the tree's shape, so the hint is raised to FULL_TREE.
        this.updateExpansion(TreeExpansion.FULL_TREE);
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Expanding or collapsing asks only for PARTIAL_FLAT, which cannot undo a higher hint
        // already pending.
        this.updateExpansion(TreeExpansion.PARTIAL_FLAT);
    }

    public int getRootNodeCount() {
        return this.rootNodes.size();
    }

    @Override
    public synchronized void clearChildren() {
        this.activeNodes.clear();
    }

    public void resetUpdateHint() {
        this.updateHint = TreeExpansion.NONE;
    }

    @Override
    public String getTocId() {
        return TocDescriber.buildIdentifier(this);
    }

    @Override
    public String getLabel() {
        return TocDescriber.buildLabel(this);
    }

    public String getTooltip() {
        return TocDescriber.buildTooltip(this);
    }

    @Override
    public Collection<UserTocGroup<?, ?>> getGroups() {
        return Collections.unmodifiableCollection(this.rootNodes);
    }

    /**
     * Same lookup as findRootNodeByJsxId, but returns null instead of throwing.
     */
    @Override
    public UserTocGroup<?, ?> findChildByKey(String key) {
        return TocUtils.findBaseLayerById(this.rootNodes, key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <N extends UserTocNode2<?>> N findNode(String jsxId) {
        // The cast is unchecked, so a wrong expected type shows up as ClassCastException where the
        // caller uses the result.
        return (N) TocUtils.findNodeById(this.allNodes, jsxId);
    }

    @Override
    public boolean isActive() {
        return !this.activeNodes.isEmpty();
    }

    @Override
    public String getCaption() {
        return getLabel();
    }

    @Override
    public String getCode() {
        return getTocId();
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility is mapped onto expandability, which also raises the update hint to FULL_TREE.
        setExpandable(visible);
    }

    @Override
    public String toTreeString() {
        StringBuilder tree = new StringBuilder(String.valueOf(getLabel()));
        // Only active roots are printed, each node indented two spaces per level plus one: a
        // level-0 node gets two spaces, a level-2 node six.
        for (UserTocGroup<?, ?> rootNode : this.activeNodes) {
            for (UserTocNode2<?> node : rootNode.flatten()) {
                tree.append(System.lineSeparator()).append("  ".repeat(node.getLevel() + 1)).append(node.getTitle());
            }
        }
        return tree.toString();
    }

    /**
     * Raises the update hint; a lower hint never replaces a higher one.
     */
    private void updateExpansion(TreeExpansion updateHint) {
        // The hint changes only when compareTo is strictly positive, so asking for the hint
        // already pending changes nothing.
        if (updateHint.compareTo(this.updateHint) > 0) {
            this.updateHint = updateHint;
        }

    }

    /**
     * Walks each active root and all its descendants, keeping nodes whose root node's service
     * source has the given identifier, in traversal order, behind an unmodifiable view. A null
     * serviceSource fails as soon as a node with a root node is reached.
     */
    private Collection<UserTocNode2<?>> getNodesForLayer(ServiceSource<?> serviceSource) {
        List result = new LinkedList();
        Iterator rootIterator = this.activeNodes.iterator();

        while(rootIterator.hasNext()) {
            UserTocNode2<?> rootNode = (UserTocNode2)rootIterator.next();
            Iterator nodeIterator = rootNode.flatten().iterator();

            while(nodeIterator.hasNext()) {
                UserTocNode2<?> node = (UserTocNode2)nodeIterator.next();
                if (node.getRootNode() != null && node.getRootNode().getServiceSource().getIdentifier().equals(serviceSource.getIdentifier())) {
                    result.add(node);
                }
            }
        }

        return Collections.unmodifiableCollection(result);
    }

    /**
     * Iterates over what the given node's root node yields, treating each item as a base layer. A
     * hidden base layer is skipped along with its children. A map-visible one adds its own jsx id
     * and the ids of those direct children that are in scope on their own.
     */
    private static void collectVisibleLayerIds(UserTocGroup<?, ?> rootNode, Set<String> ids) {
        Iterator layerIterator = rootNode.getRootNode().iterator();

        while(true) {
            while(true) {
                AUserTocBaselayer baselayer;
                do {
                    if (!layerIterator.hasNext()) {
                        return;
                    }

                    baselayer = (AUserTocBaselayer)layerIterator.next();
                } while(!baselayer.getMapVisible());

                ids.add(baselayer.getJsxId());
                Iterator childIterator = baselayer.getChildren().iterator();

                while(childIterator.hasNext()) {
                    UserTocNode2<?> child = (UserTocNode2)childIterator.next();
                    if (child.isInScope(NodeScope.THIS_NODE_ONLY)) {
                        ids.add(child.getJsxId());
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("id", this.getIdentifier());
        builder.append("extCallId", this.getTitle());
        builder.append("i18nName", this.getDescription());
        builder.append("thumbnailUrl", this.getThumbnailUrl());
        builder.append("expandable", this.expandable);
        builder.append("expanded", this.expanded);
        builder.append("tocUpdateHint", this.updateHint);
        // mapVisible always reports true, because isShown is fixed.
        builder.append("mapVisible", this.isShown());
        builder.append("nodesRoot", this.rootNodes.size());
        builder.append("nodesRootActive", this.activeNodes.size());
        builder.append("nodes", this.allNodes.size());
        return builder.toString();
    }

    static {
        // Runs once at class initialization; an exception here makes the class fail to initialize.
        elementBuilder = ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);
        nodeBuilder = ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);
    }
}
