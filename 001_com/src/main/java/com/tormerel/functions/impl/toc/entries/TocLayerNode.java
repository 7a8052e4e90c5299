/*
 * Layer node whose label and TOC id are both the key that TocDescriber.TocKeyBuilderBase builds
 * for it; subclasses supply the backing layer resource, and all state and child handling stays in
 * TocNodeBase.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;

/**
 * Represents an external layer {@link Layer2}.
 */
public abstract class TocLayerNode extends TocNodeBase {

    TocLayerNode(TocEntry tocModel, ServiceSource<?> serviceConfig, Status_On_Off_List mapVisibilityState, Status_On_Off_List tocVisibilityState, Status_On_Off_List expansionState, Status_On_Off_List switchableState,
            boolean allowLegend, String mapGroupId) {
        super(tocModel, serviceConfig, mapVisibilityState, tocVisibilityState, expansionState, switchableState, allowLegend, mapGroupId);
    }

    /**
     * The label is the node's built key, the same string as getTocId.
     */
    @Override
    public String getLabel() {
        return getTocId();
    }

    @Override
    public String getTocId() {
        // Built on each call rather than stored, so the label and the id always go through the
        // same builder.
        return TocDescriber.TocKeyBuilderBase.build(this);
    }

    public abstract Layer2<?> getLayerResource();

}
