/*
 * Base state of every user TOC node: a fixed project node, parent group and model, plus a flat
 * index, an update hint and a cached flag telling whether all writable children share one
 * visibility. Identifiers come from the project node, and the JSX id joins the root's identifier
 * with this node's. The update hint only rises through setUpdateHint and falls only through
 * collapse. updateChildVisibility recomputes the cached flag and then climbs through each parent
 * group to the root.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.functions.impl.toc.nodes.TocDescriber;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class provides base methods of the concrete UserTOC* implementations.
 */
abstract class AUserTocBasenode<C extends AUserTocBasenode<?, ?>, P extends TocNode<?>> implements UserTocNode2<C> {

    private static final long serialVersionUID = 15246618234384L;

    private final P projectNode;

    private final AUserTocBasegroup<?, ?> parent;

    /**
     * Flat index in the flattened TOC.
     */
    private int tocIndex;

    /**
     * is {@code true} if all writable children have the same visibility
     *
     * @see #isUniqueChildVisible()
     * @see #updateChildVisibility(boolean)
     */
    private Boolean uniqueChildVisibility;

    /**
     * Starts at FULL_TREE. setUpdateHint can only raise it, by enum order, and only collapse
     * lowers it, to NONE.
     */
    private TreeExpansion tocUpdateHint;

    final UserTocModel context;

    /**
     * Creates a new node in the user-specific TOC.
     *
     * @param model   session-specific TOC data/model
     * @param parent  TOC group above this node
     * @param project ArcGIS service information of this node
     */
    AUserTocBasenode(UserTocModel model, AUserTocBasegroup<?, ?> parent, P project) {
        this.context = model;
        this.parent = parent;
        this.projectNode = project;
        this.tocUpdateHint = TreeExpansion.FULL_TREE;
    }

    abstract void setChecked(boolean isChecked);

    abstract void setSwitchable(boolean isLazy);

    abstract void setExpandable(boolean canExpand);

    abstract void setAllowLegend(boolean allowsLegend);

    abstract void setEnabled(boolean isEnabled);


    /**
     * Adds a child node.
     *
     * @param child new child element
     */
    abstract void addChild(C child);

    @Override
    public String getIdentifier() {
        return projectNode.getIdentifier();
    }

    @Override
    public String getJsxId() {
        return TocUtils.joinIds(getRootNode().getIdentifier(), getIdentifier());
    }

    @Override
    public boolean isVisible() {
        return projectNode.isLazy();
    }

    @Override
    public int getLevel() {
        // The level is the flat index last stored by indexOf.
        return tocIndex;
    }

    @Override
    public TreeExpansion getUpdateHint() {
        return tocUpdateHint;
    }

    @Override
    public AUserTocBasegroup<?, ?> getParentGroup() {
        return parent;
    }

    @Override
    public void collapse() {
        tocUpdateHint = TreeExpansion.NONE;
    }

    @Override
    public int indexOf(int currentIndex) {
        // Stores the given position and returns the next one, so 4 yields 5. A value of -1 comes
        // back unchanged, so chained calls keep passing -1.
        tocIndex = currentIndex;
        return (currentIndex == -1) ? currentIndex : currentIndex + 1;
    }

    @Override
    public void setUpdateHint(TreeExpansion hint) {
        // Keeps the higher of the current and the new hint by enum order; an equal or lower hint
        // is ignored.
        if (hint.compareTo(tocUpdateHint) > 0) {
            tocUpdateHint = hint;
        }
    }

    /**
     * @return original node from AGS map configuration
     */
    public P getProjectNode() {
        return projectNode;
    }

    @Override
    public Collection<UserTocNode2<?>> getChildren() {
        // collect the children into a set
        if (getIndex() == 0) {
            return Collections.emptySet();
        }
        final Collection<UserTocNode2<?>> nodes = new HashSet<>(getIndex());
        for (UserTocNode2<?> child : this) {
            nodes.add(child);
        }
        return nodes;
    }

    /**
     * @return {@code true} if all writable children have the same visibility
     */
    boolean isUniqueChildVisible() {
        return Boolean.TRUE.equals(uniqueChildVisibility);
    }

    void updateChildVisibility(boolean updateRecursive) {
        // Only writable children count. The first one fixes the reference visibility and any later
        // one that differs makes the result FALSE; with no writable children the result stays
        // TRUE.
        Boolean uniqueVisible = Boolean.TRUE;
        Boolean firstVisible = null;
        for (AUserTocBasenode<?, ?> child : this) {
            if (!child.isWritable()) {
                continue;
            }
            if (firstVisible == null) {
                firstVisible = child.isInScope(NodeScope.THIS_NODE_ONLY);
            } else if (child.isInScope(NodeScope.THIS_NODE_ONLY) != firstVisible.booleanValue()) {
                uniqueVisible = Boolean.FALSE;
            }
        }
        // Any change, including the first computation when the field is still null, raises the
        // hint to PARTIAL_FLAT.
        if (!uniqueVisible.equals(uniqueChildVisibility)) {
            setUpdateHint(TreeExpansion.PARTIAL_FLAT);
        }
        uniqueChildVisibility = uniqueVisible;
        // Each ancestor recomputes in turn, so one call refreshes the flag along the whole path to
        // the root.
        if (getParentGroup() != null) {
            getParentGroup().updateChildVisibility(updateRecursive);
        }
    }

    @Override
    public String getIdentifier3() {
        return TocDescriber.TocKeyBuilder.buildKey(this);
    }

    @Override
    public String getLabel4() {
        return TocDescriber.TocKeyBuilder.buildKey(this);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("id", getIdentifier());
        builder.append("currentTocIndex", tocIndex);
        builder.append("uniqueChildVisibility", uniqueChildVisibility);
        builder.append("tocUpdateHint", tocUpdateHint);
        return builder.toString();
    }

}
