package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.impl.toc.Coded;
import com.tormerel.functions.impl.toc.Titled;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.Collection;

/**
 * A node in the user session's ToC tree
 */
public interface UserTocNode extends Identifiable, com.tormerel.functions.impl.toc.Identifiable, Titled, Coded {

    /**
     * Display title of the node.
     */
    String getTitle();

    String getDescription();

    /**
     * the description with XML special characters escaped, or an empty string
     */
    default String getEscapedDescription() {
        // A null description is escaped to an empty string, never to null.
        String desc = getDescription();
        if (desc == null) {
            return "";
        } else {
            // The ampersand must be replaced first, otherwise the ampersands of the entities added
            // next would be escaped again, as "<" becoming "&amp;lt;".
            return desc
                    .replaceAll("&", "&amp;")
                    .replaceAll("<", "&lt;")
                    .replaceAll(">", "&gt;");
        }
    }

    TocNode.ServiceType getServiceType();

    TreeExpansion getTreeExpansion();

    Collection<UserTocNode2<?>> getLayerNodes();

    Collection<UserTocGroup<?, ?>> getGroups();

    /**
     * The root groups shown in the tree (the active ones); the list may be changed.
     */
    Collection<UserTocGroup<?, ?>> getChildren();

    Collection<UserTocGroup<?, ?>> getChildList();

    boolean hasChildren();

    void clearChildren();

    /**
     * Root group with the given basemap key, null if there is none.
     */
    UserTocGroup<?, ?> findChildByKey(String key);

    /**
     * Node with the client id, null if there is none.
     */
    <N extends UserTocNode2<?>> N findNode(String jsxId);

    /**
     * Layer node below the root node with the given identifier.
     */
    UserTocNode2<?> findLayerNode(String rootNodeId, String layerId);

    TOC_5_NODE toNode(TOC_STATE_Client state, boolean fullTreeAlways);

    <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client state, Class<T> stateClass, boolean fullTreeAlways);

    /**
     * Whether the node takes part in the tree (it has active root groups).
     */
    boolean isActive();

    boolean isShown();

    boolean isExpanded();

    String getCaption();

    String toTreeString();

    void setVisible(boolean visible);

    void setExpandable(boolean expandable);

    void setExpanded(boolean expanded);
}
