/*
 * Base for nodes in a map service's table of contents. Each node keeps the owning TocModel, the
 * layer source, four on/off status settings, a legend flag, an optional map group id and a list of
 * children. The final applyUserToc and applyBasemapToc methods walk the subtree, letting each node
 * write its own settings into the user or basemap TOC before its children do. addBaselayers turns
 * baselayer configuration into layer-group and grouped-layer children. It checks that each one
 * belongs to the node's service and logs a mismatch instead of throwing it.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.user.BasemapToc;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class represents a node in the Table of Contents (TOC) of a map service.
 */
abstract class AbstractTocNode implements TocItem {

    private final TocModel tocModel;
    private final LayerSource<?> service;
    private final List<TocItem> childNodes;
    private final Status_On_Off_List mapVisibilityState;
    private final Status_On_Off_List tocVisibilityState;
    private final Status_On_Off_List expansionState;
    private final Status_On_Off_List tocSwitchableState;
    private final boolean allowLegend;
    /**
     * Visible to subclasses; MapServiceTocNode uses it when building its node id.
     */
    protected final String mapGroupId;
    /**
     * The only mutable field. A blank value reads back as an empty string.
     */
    private String customName;

    /**
     * Hook for writing this node's own settings into the user TOC. Children are handled by
     * applyUserToc, not here.
     */
    abstract void applyToUserNode(UserToc2 toc);

    abstract void applyToBasemapNode(BasemapToc basemapToc);

    @Override
    public final void applyUserToc(UserToc2 userToc) {
        // Pre-order walk: this node first, then each child's whole subtree, in list order.
        applyToUserNode(userToc);
        for (final TocItem childNode : childNodes) {
            childNode.applyUserToc(userToc);
        }
    }

    @Override
    public final void applyBasemapToc(BasemapToc basemapToc) {
        // Same pre-order walk as applyUserToc, but against the basemap TOC.
        applyToBasemapNode(basemapToc);
        for (final TocItem childNode : childNodes) {
            childNode.applyBasemapToc(basemapToc);
        }
    }

    AbstractTocNode(TocModel tocModel,
                    LayerSource<?> service,
                    Status_On_Off_List mapVisibilityState,
                    Status_On_Off_List tocVisibilityState,
                    Status_On_Off_List expansionState,
                    Status_On_Off_List tocSwitchableState,
                    boolean allowLegend,
                    String mapGroupId) {
        this.tocModel = tocModel;
        this.service = service;
        // Starts empty. Children are added only through addChild, which addBaselayers also uses.
        childNodes = new ArrayList<>();
        this.mapVisibilityState = mapVisibilityState;
        this.tocVisibilityState = tocVisibilityState;
        this.expansionState = expansionState;
        this.tocSwitchableState = tocSwitchableState;
        this.allowLegend = allowLegend;
        this.mapGroupId = mapGroupId;
    }

    @Override
    public Status_On_Off_List getTocVisibilityState() {
        return tocVisibilityState;
    }

    @Override
    public Status_On_Off_List getMapVisibilityState() {
        return mapVisibilityState;
    }

    @Override
    public Status_On_Off_List getExpansionState() {
        return expansionState;
    }

    @Override
    public Status_On_Off_List getTocSwitchableState() {
        return tocSwitchableState;
    }

    @Override
    public List<TocItem> getChildNodes() {
        // Read-only view over the live list: later addChild calls show through it, but callers
        // cannot modify it.
        return Collections.unmodifiableList(childNodes);
    }

    @Override
    public final LayerSource<?> getService() {
        return service;
    }

    @Override
    public boolean isAllowLegend() {
        return allowLegend;
    }

    @Override
    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public String getCustomName() {
        // Null, empty and whitespace-only names are all reported as an empty string, so callers
        // never receive null.
        return StringUtils.isNotBlank(customName) ? customName : "";
    }

    /**
     * Add a child node to this node.
     *
     * @param child The child node to add; may contain further children.
     */
    final void addChild(TocItem child) {
        childNodes.add(child);
    }

    /**
     * Retrieve the TocModel instance that this node belongs to.
     *
     * @return the TocModel instance
     */
    TocModel getTocModel() {
        return tocModel;
    }

    /**
     * Add the list of Baselayers to the current service node.
     *
     * @param baselayers List of Baselayer configuration items. These may be either instances of LAYERGROUP, or instances
     *                   of GROUPEDLAYER; other items are skipped.
     */
    final void addBaselayers(final LayerSource<?> serviceTocModel, final List<Toc_Baselayer> baselayers) {
        // Each item is handled on its own: a failure for one item is logged and the loop moves on
        // to the next.
        for (final Toc_Baselayer baselayer : baselayers) {
            // The mapping is built outside the try block, so an exception from
            // LayerMappingFactory.create leaves the method instead of being logged.
            final LayerMapping layerMapping = LayerMappingFactory.create(baselayer);
            try {

                // Baselayer is a layer group
                if (baselayer instanceof LAYERGROUP_Config) {
                    LAYERGROUP_Config layerGroup = (LAYERGROUP_Config) baselayer;
                    String layerMappingId = (String) layerMapping.getMapService().getId_Mapservice();
                    // The baselayer must belong to the service this node is built for. For
                    // example, service id A with a mapping whose service id is B raises
                    // INVALID_CONFIG. The catch below logs it, and no child is added.
                    if (!serviceTocModel.getMapserviceId().equals(layerMappingId)) {
                        final var message = createInconsistencyMessage(serviceTocModel, layerMapping, "LAYER GROUP");
                        throw ThrowableUtil.newCodedException(message, null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                    addChild(new LayerGroupTocNode(tocModel, getService(), layerGroup, mapGroupId));
                }

                // Baselayer is a grouped layer
                else if (baselayer instanceof GROUPEDLAYER_Config) {
                    GROUPEDLAYER_Config groupedLayer = (GROUPEDLAYER_Config) baselayer;
                    String layerMappingId = (String) layerMapping.getMapService().getId_Mapservice();
                    if (!serviceTocModel.getMapserviceId().equals(layerMappingId)) {
                        final var message = createInconsistencyMessage(serviceTocModel, layerMapping, "GROUPED LAYER");
                        throw ThrowableUtil.newCodedException(message, null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                    addChild(new GroupedLayerTocNode(tocModel, getService(), groupedLayer, mapGroupId));
                }
            } catch (Exception e) {
                // Any exception is wrapped and logged rather than propagated. This includes a
                // NullPointerException from the comparison when the node's service id is null.
                ThrowableUtil.wrap(e).log();
            }
        }
    }

    // message for a baselayer that is listed under a service it does not belong to
    private String createInconsistencyMessage(final LayerSource<?> serviceTocModel, final LayerMapping layerMapping, final String baselayerType) {
        final String serviceReferenceId = serviceTocModel.getMapserviceId();
        final String serviceReferenceName = serviceTocModel.getServiceName();
        final String idMapservice = (String) layerMapping.getMapService().getId_Mapservice();
        // The payload service is resolved again from the mapping here, so building the message can
        // itself fail. Because this runs inside the caller's try, that failure is logged the same
        // way.
        final String payloadServiceName = MapServiceResolver.getMapServiceFromResource(layerMapping).getServiceName();
        return String.format("Inconsistency in the TOC Configuration of Map View '%s' :: service '%s' (ID: %s) contains the %s %s, which is part of the service %s (ID: %s)",
                tocModel.getDisplayName(),
                serviceReferenceName,
                serviceReferenceId,
                baselayerType,
                layerMapping.getLayerIdentifier(),
                payloadServiceName,
                idMapservice);
    }

    @Override
    public String toString() {
        // Children are printed as a count only.
        final var builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("tocModel", tocModel);
        builder.append("serviceConfig", service);
        builder.append("mapGroupId", mapGroupId);
        builder.append("childNodes", childNodes.size());
        builder.append("targetAllowLegend", allowLegend);
        builder.append("targetExpansionState", expansionState);
        builder.append("targetMapVisibilityState", mapVisibilityState);
        builder.append("targetTocSwitchableState", tocSwitchableState);
        builder.append("targetTocVisibilityState", tocVisibilityState);
        builder.append("targetAllowLegend", allowLegend);
        return builder.toString();
    }

}
