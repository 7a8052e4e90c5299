/*
 * Contract for a node in a map service's table of contents. It covers the node's id, status
 * settings, children, layer source and custom name, plus the two methods that push its settings
 * into a user or basemap TOC. The default methods describe a plain node with no descendants,
 * service id, scale range or layer-name configuration; MapServiceTocNode overrides several of
 * them.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.toc.TocNodeBase;
import com.tormerel.functions.impl.toc.user.BasemapToc;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public interface TocItem extends TocNodeBase {

    String getNodeId();
    Status_On_Off_List getTocVisibilityState();
    Status_On_Off_List getMapVisibilityState();
    Status_On_Off_List getExpansionState();
    Status_On_Off_List getTocSwitchableState();
    List<TocItem> getChildNodes();
    LayerSource<?> getService();
    void setCustomName(String customName);
    String getCustomName();
    boolean isAllowLegend();
    void applyUserToc(UserToc2 toc);
    void applyBasemapToc(BasemapToc basemapToc);

    default boolean isGroupNode() {
        return false;
    }

    default List<TocItem> getDescendants() {
        return Collections.emptyList();
    }
    default String getServiceId() {
        return null;
    }
    /**
     * Zero matches the value MapServiceTocNode stores when its reference sets no transparency.
     */
    default Float getTransparency2() {
        return 0.0F;
    }
    default ScaleRange<Double> getScaleRange() {
        return null;
    }
    default Optional<Lyname_Config> getLynameConfig() {
        return Optional.empty();
    }

}
