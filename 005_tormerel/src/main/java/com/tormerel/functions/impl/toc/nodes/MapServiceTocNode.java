/*
 * Base for TOC nodes that stand for a referenced map service. It holds the reference configuration
 * paired with a boolean. The constructor copies the reference's four status settings into the base
 * node and derives transparency, expandability, service id and scale range from it. The static
 * create method picks the concrete subclass from the runtime types of service and reference. When
 * a user or basemap TOC is applied, the node finds its counterpart by node id and leaves it alone
 * if it is locked. Otherwise it combines its configured states with the counterpart's current ones
 * and then sets the display properties.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.scales.ScaleRanges;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.user.BasemapToc;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.flags.NodeFlag;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.functions.impl.toc.util.TocLabelFormatter;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * The superclass that represents a tree node for a referenced map service.
 */
public abstract class MapServiceTocNode<R extends Mapservice_Reference_Base> extends AbstractTocNode {

    /**
     * Stored as a fraction: the configured percentage divided by 100, or 0 when the reference sets
     * none.
     */
    private final Float transparency;
    private final boolean expandable;
    private final ScaleRange<Double> scaleRange;
    private final String serviceId;
    /**
     * The key is the reference configuration. The value is the boolean that create receives as
     * allowLegend, and it is also an input to the node id.
     */
    private final Pair<R, Boolean> referencePair;

    /**
     * Construct a new service node.
     *
     * @param tocModel      The TocModel that uses this node.
     * @param service       The service this node represents.
     * @param referencePair The service reference configuration and its legend flag.
     * @param allowLegend   Determines if this node may show a legend.
     * @param mapGroupId    the ID of the map group, or null if none
     */
    MapServiceTocNode(TocModel tocModel,
                      LayerSource<?> service,
                      Pair<R, Boolean> referencePair,
                      boolean allowLegend,
                      String mapGroupId) {
        super(tocModel, service,
                referencePair.getKey().getVisible(),
                referencePair.getKey().getToc_Visible(),
                referencePair.getKey().getIsexpd(),
                referencePair.getKey().getToc_Switchable(),
                allowLegend, mapGroupId);
        // Worked example: a configured transparency of 40 gives 0.4F, and 100 gives 1.0F.
        if (referencePair.getKey().isSetTransparency()) {
            transparency = referencePair.getKey().getTransparency().floatValue() / 100;
        } else {
            transparency = 0.0F;
        }
        this.expandable = referencePair.getKey().isExpandable();
        this.serviceId = service.getMapserviceId();
        this.scaleRange = ScaleRanges.rangeFromMapservice(referencePair.getKey());
        this.referencePair = referencePair;
    }

    static MapServiceTocNode<?> create(final TocModel tocModel,
                                       final LayerSource<?> service,
                                       final Mapservice_Reference_Base reference,
                                       final boolean allowLegend,
                                       final String mapGroupId) {
        // A WmsLayerOptions service with either a WMS reference or a plain reference becomes a
        // TocLayerNode. Any other service with a plain reference becomes a ReferenceTocNode. Any
        // other combination raises an AssertionError. Only the TocLayerNode branch passes
        // allowLegend on.
        if (service instanceof WmsLayerOptions &&
                (reference instanceof MAPSERVICE_REFERENCE_WMS_Config || reference instanceof MAPSERVICE_REFERENCE_Config)) {
            return new TocLayerNode(tocModel, (WmsLayerOptions) service, Pair.<Mapservice_Reference_Base, Boolean>of(reference, allowLegend), mapGroupId);
        } else if (reference instanceof MAPSERVICE_REFERENCE_Config) {
            return new ReferenceTocNode(tocModel, service, (MAPSERVICE_REFERENCE_Config) reference, mapGroupId);
        } else {
            throw new AssertionError("serviceRef");
        }
    }

    @Override
    public String getNodeId() {
        // The map group id is joined with the service identifier, then combined with the reference
        // and the pair's flag by withReferenceHash. The resulting id therefore depends on all
        // four.
        final String serviceId = TocUtils.joinIds(mapGroupId, getService().getIdentifier());
        return TocUtils.withReferenceHash(serviceId, referencePair.getKey(), referencePair.getValue());
    }

    @Override
    void applyToUserNode(UserToc2 toc) {
        final String nodeId = this.getNodeId();
        // The lookup must return a map-service root node. A missing node, or a node of another
        // type, fails with an exception that names the id.
        final UserTocNode tocNode = toc.findNode(nodeId);
        if (tocNode instanceof UserTocMapServiceRootNode) {
            final UserTocMapServiceRootNode mapServiceRootNode = (UserTocMapServiceRootNode) tocNode;
            if (mapServiceRootNode.isLocked()) {
                return; // locked nodes keep their current states
            }
            // Each state is computed by resolveStatus from the configured on/off value and the
            // node's current value in the user TOC.
            final boolean mapVisibility = TocUtils.resolveStatus(getMapVisibilityState(), mapServiceRootNode.isMapVisible(NodeFlag.THIS_NODE_ONLY));
            final boolean tocVisibility = TocUtils.resolveStatus(getTocVisibilityState(), mapServiceRootNode.isTocVisible());
            final boolean expansionState = TocUtils.resolveStatus(getExpansionState(), mapServiceRootNode.isExpanded());
            final boolean tocSwitchable = TocUtils.resolveStatus(getTocSwitchableState(), mapServiceRootNode.isTocSwitchable());

            // Expandability and the legend flag come only from this node's configuration, and the
            // final argument is always false here.
            mapServiceRootNode.setStates(mapVisibility,
                    tocVisibility,
                    expansionState,
                    expandable,
                    tocSwitchable,
                    this.isAllowLegend(),
                    false);

            // Transparency is passed as the fraction computed in the constructor, and the middle
            // argument is always null here.
            mapServiceRootNode.setDisplayProperties(transparency, null, scaleRange);
        } else {
            throw ThrowableUtil.newException(String.format("FAILED :: invalid TOC node found :: JSXID: %s :: mapservice root node expected :: but was node: %s", nodeId, tocNode));
        }
    }

    @Override
    void applyToBasemapNode(BasemapToc basemapToc) {
        final var rawNodeId = this.getNodeId();
        // The lookup uses the raw node id after BasemapIdentifiers.prefixIdentifier has prefixed
        // it.
        final var nodeId = BasemapIdentifiers.prefixIdentifier(rawNodeId);

        final UserTocNode tocNode = basemapToc.findNode(nodeId);

        if (tocNode instanceof UserTocMapServiceRootNode) {
            final UserTocMapServiceRootNode mapServiceRootNode = (UserTocMapServiceRootNode) tocNode;
            if (mapServiceRootNode.isLocked()) {
                return; // locked nodes keep their current states
            }
            final boolean mapVisibility = TocUtils.resolveStatus(getMapVisibilityState(), mapServiceRootNode.isMapVisible(NodeFlag.THIS_NODE_ONLY));
            final boolean tocVisibility = TocUtils.resolveStatus(getTocVisibilityState(), mapServiceRootNode.isTocVisible());
            final boolean expansionState = TocUtils.resolveStatus(getExpansionState(), mapServiceRootNode.isExpanded());

            // Unlike the user TOC path, the switchable status is never read here, and the state is
            // always set to false.
            mapServiceRootNode.setStates(mapVisibility,
                    tocVisibility,
                    expansionState,
                    expandable,
                    false, // no switching for basemap nodes
                    this.isAllowLegend(),
                    false);

            mapServiceRootNode.setDisplayProperties(transparency, null, scaleRange);
        } else {
            // The message names the basemap's identifier rather than the node that was found.
            throw ThrowableUtil.newException(String.format("FAILED :: invalid TOC node found :: JSXID: %s :: basemap: %s", nodeId, basemapToc.getIdentifier()));
        }
    }

    @Override
    public List<TocItem> getDescendants() {
        // Only the node itself is returned; the children from getChildNodes are not included.
        final List<TocItem> descendants = new ArrayList<>();
        descendants.add(this);
        return Collections.unmodifiableList(descendants);
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public Float getTransparency2() {
        return transparency;
    }

    @Override
    public ScaleRange<Double> getScaleRange() {
        return scaleRange;
    }

    @Override
    public String getLabel() {
        return TocLabelFormatter.nodeLabel(this);
    }

    @Override
    public String describe() {
        return getLabel();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("expandable", expandable);
        builder.append("scaleRange", scaleRange);
        builder.append("transparency", transparency);
        return builder.toString();
    }

}
