package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A node of the user's table of contents (a service root, group, layer or legend node), iterable
 * over its direct children of type C; flatten and getDescendants rely on that iteration to reach
 * every descendant.
 */
public interface UserTocNode2<C extends UserTocNode2<?>> extends Identifiable, Serializable, Iterable<C> {
    boolean isEnabled();

    boolean isInScope(NodeScope scope);

    boolean isExpandable();

    boolean isChecked();

    boolean isLoaded();

    boolean isWritable();

    boolean isRoot();

    boolean isVisible();

    boolean isVisibleAt(double scale, NodeScope scope);

    boolean hasScope(NodeScope scope);

    /**
     * Only counts when the node actually carries the parent-inclusive scope, so a node without
     * that scope is never reported in scope here, whatever isInScope would say.
     */
    default boolean isInScopeWithParents() {
        return this.hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES) && this.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
    }

    boolean updateExpanded(boolean expanded);

    default boolean isDraggable() {
        return false;
    }

    default boolean isDisplayable() {
        // A node is displayable only when its JSX id is a basemap key.
        return BasemapUtils.isBasemapKey(this.getJsxId());
    }

    /**
     * Whether the node belongs to a basemap TOC, i.e. its JSX id is a basemap key (same test as
     * isDisplayable).
     */
    default boolean isBasemap() {
        return isDisplayable();
    }

    String getJsxId();

    String getTitle();

    /**
     * Returns the title with XML special characters escaped, or an empty string if there is no title.
     */
    default String getEscapedTitle() {
        String title = this.getTitle();
        // Ampersands are replaced first; doing them later would turn the "&" of "&lt;" into
        // "&amp;lt;". Quotes are left as they are.
        return title == null ? "" : title.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    State_Base_Reference getStateReference();

    String getNodeType();

    TocNode.ServiceType getProjectType();

    int getLevel();

    TreeExpansion getUpdateHint();

    AUserTocBasegroup<?, ?> getParentGroup();

    Collection<UserTocNode2<?>> getChildren();

    int getIndex();

    default UserTocMapServiceRootNode getRootNode() {
        // A node with no parent group has no root node and yields null.
        return this.getParentGroup() == null ? null : this.getParentGroup().getRootNode();
    }

    /**
     * Returns this node followed by all of its descendants, depth first.
     */
    default List<UserTocNode2<?>> flatten() {
        // For a node with two leaf children the list holds three entries: the node, then each
        // child in iteration order.
        ArrayList buffer = new ArrayList();
        buffer.add(this);
        // The raw iterator assumes every child is a UserTocNode2; the cast fails otherwise.
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            UserTocNode2 child = (UserTocNode2)iterator.next();
            // Recursion follows the child links, so they must form a tree. A node reachable from
            // two parents is listed twice, and a cycle never ends.
            buffer.addAll(child.flatten());
        }

        return buffer;
    }

    TOC_5_NODE toNode(TOC_STATE_Client state, boolean fullTreeAlways);

    <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client state, Class<T> stateClass, boolean fullTreeAlways);

    TOC_5_NODE toClientNode(TOC_STATE_Client state, boolean fullTreeAlways);

    <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client state, Class<T> stateClass, boolean fullTreeAlways);

    void refresh();

    void reset();

    void collapse();

    boolean isDirty();

    /**
     * The flags are boxed Booleans, so callers may pass null for any of them; recursive is a plain
     * boolean and must always be given.
     */
    void setFlags(Boolean enabled, Boolean expandable, Boolean checked, Boolean loaded, Boolean writable, Boolean visible, boolean recursive);

    void expandAll();

    void load();

    void unload();

    void setTitle(String title);

    void setLabel(String label);

    void setOpacity(double opacity);

    /**
     * The argument is an int position and the result an int index, so the caller's numbering is
     * separate from getIndex.
     */
    int indexOf(int position);

    void setUpdateHint(TreeExpansion updateHint);

    /**
     * The default is false; only implementations that override it ever report a hidden node.
     */
    default boolean isHidden() {
        return false;
    }

    /**
     * Key of the node in the rendered ToC, unique within the session's tree.
     */
    String getIdentifier3();

    /**
     * Label of the node in the rendered ToC.
     */
    String getLabel4();

    /**
     * Returns all descendants of this node, depth first, without the node itself.
     */
    default List<UserTocNode2<?>> getDescendants() {
        List<UserTocNode2<?>> flat = this.flatten();
        // flatten always puts this node first, so the list has at least one entry and subList(1,
        // size) is valid. A leaf yields an empty list. The copy detaches the result from flatten's
        // buffer.
        return new ArrayList<>(flat.subList(1, flat.size()));
    }
}
