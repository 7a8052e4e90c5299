package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.util.TocLabelFormatter;

/**
 * The superclass that represents a tree node for a geo service.
 *
 * @see AbstractTocNode
 */
public abstract class ServiceTocNode extends AbstractTocNode {

    /**
     * Construct a new service node.
     *
     * @param tocModel           The TocModel that uses this node.
     * @param service            The service this node represents.
     * @param mapVisibilityState configuration for a specific property
     * @param tocVisibilityState configuration for a specific property
     * @param expansionState     configuration for a specific property
     * @param tocSwitchableState configuration for a specific property
     * @param allowLegend        whether a legend may be shown for this node
     * @param mapGroupId         the ID of the map group, or null if none
     */
    ServiceTocNode(TocModel tocModel,
                   LayerSource<?> service,
                   Status_On_Off_List mapVisibilityState,
                   Status_On_Off_List tocVisibilityState,
                   Status_On_Off_List expansionState,
                   Status_On_Off_List tocSwitchableState,
                   boolean allowLegend,
                   String mapGroupId) {
        super(tocModel, service, mapVisibilityState, tocVisibilityState, expansionState, tocSwitchableState, allowLegend, mapGroupId);
    }

    /**
     * Gets the layer this node represents.
     *
     * @return The Layer.
     */
    public abstract BaseLayer<?> getGeoLayer();

    /**
     * Service nodes use the same formatter text for label and description.
     */
    @Override
    public String getLabel() {
        return describe();
    }

    @Override
    public String describe() {
        return TocLabelFormatter.nodeLabel(this);
    }

}
