package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.Coded;
import com.tormerel.functions.impl.toc.Titled;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.Collection;
import java.util.Set;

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

    /**
     * Identifier kept as distinct from the ones inherited from both Identifiable interfaces.
     */
    String getIdentifier4();

    TocNode.ServiceType getServiceType();

    TreeExpansion getTreeExpansion();

    Collection<UserTocNode2<?>> getLayerNodes();

    Collection<UserTocGroup<?, ?>> getGroups();

    Collection<UserTocGroup<?, ?>> getAllGroups();

    /** lookup the sub node with the layer ID */
    UserTocNode2<?> findLayerNode(String id);

    /**
     * Narrows the search by layer name as well as ID.
     */
    UserTocNode2<?> findLayerNode(String id, String name);

    UserTocGroup<?, ?> findGroup(String id);

    UserTocNode2<?> findLayerNodeByName(String name);

    UserTocNode2<?> findLayerNodeByLongName(String longName);

    /**
     * webmapFormat selects the webmap output variant.
     */
    TOC_5_NODE toTocNode(TOC_STATE_Client childState, boolean webmapFormat);

    <T extends Request> TOC_ELEMENT toTocElement(TOC_STATE_Client childState, Class<T> requestType, boolean webmapFormat);

    boolean isVisible();

    boolean isEnabled();

    boolean isSelected();

    boolean isInScale(ServiceSource<?> conf, Layer2<?> lyr, double requiredScale);

    boolean isLocked();

    /**
     * Expands the node when the argument is true and collapses it when false.
     */
    void setExpanded(boolean argAsNum);

    void setEnabled(boolean b);

    /**
     * Depth of the node in the tree; it is recomputed by the model's updateLevels.
     */
    int getLevel();

    void update();

    void updateOrder();

    /**
     * IDs of the layers in this subtree.
     */
    Set<String> collectLayerIds();
}
