/*
 * Holds one node of the configured table of contents: the owning entry, its service, four on/off
 * states, a legend flag, a map group id, an optional label and a list of children. applyToTree
 * walks the tree in pre-order, letting each subclass apply its own state through the abstract
 * hooks before visiting the children in the order they were added. addBaselayers grows the tree by
 * turning layer-group and grouped-layer configurations into child nodes, after checking that each
 * one belongs to the same map service; a mismatch is logged and that entry is skipped.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base of a node in the hierarchical structure of {@link TocNode}, holding its child nodes.
 */
abstract class TocNodeBase implements TocNode {

    /**
     * The owning entry. It is passed to every child that addBaselayers creates, and its id appears
     * in inconsistency messages.
     */
    private final TocEntry tocModel;
    private final ServiceSource<?> serviceConfig;
    /**
     * Grows only through addChild; callers see it only through a read-only view.
     */
    private final List<TocNode> childNodes;
    private final Status_On_Off_List mapVisibilityState;
    private final Status_On_Off_List tocVisibilityState;
    private final Status_On_Off_List expansionState;
    private final Status_On_Off_List switchableState;
    private final boolean allowLegend;
    /**
     * The only mutable field, set through setLabel and null until then.
     */
    private String label;
    protected final String mapGroupId;

    TocNodeBase(TocEntry tocModel, ServiceSource<?> serviceConfig, Status_On_Off_List mapVisibilityState, Status_On_Off_List tocVisibilityState, Status_On_Off_List expansionState, Status_On_Off_List switchableState, boolean allowLegend,
            String mapGroupId) {
        this.tocModel = tocModel;
        this.serviceConfig = serviceConfig;
        this.childNodes = new ArrayList<>();

        this.mapVisibilityState = mapVisibilityState;
        this.tocVisibilityState = tocVisibilityState;
        this.expansionState = expansionState;
        this.switchableState = switchableState;
        this.allowLegend = allowLegend;
        this.mapGroupId = mapGroupId;

    }

    /**
     * Hooks for the subclass's own state. applyToTree calls them on a node before descending into
     * its children, so every parent is applied before its children.
     */
    abstract void applyLayerState(UserTocSession session);

    abstract void applyGroupState(UserTocNode groupnode);

    @Override
    public final void applyToTree(UserTocSession session) {
        applyLayerState(session);
        for (TocNode childNode : childNodes) {
            childNode.applyToTree(session);
        }
    }

    @Override
    public final void applyToTree(UserTocNode groupnode) {
        applyGroupState(groupnode);
        for (TocNode childNode : childNodes) {
            childNode.applyToTree(groupnode);
        }
    }

    @Override
    public Status_On_Off_List getTocVisible() {
        return tocVisibilityState;
    }

    @Override
    public Status_On_Off_List getVisible2() {
        return mapVisibilityState;
    }

    @Override
    public Status_On_Off_List getExpanded() {
        return expansionState;
    }

    @Override
    public Status_On_Off_List getSwitchable() {
        return switchableState;
    }

    @Override
    public List<TocNode> getChildren() {
        // An unmodifiable view over the live list, so children added later through addChild also
        // show up in a view fetched earlier.
        return Collections.unmodifiableList(childNodes);
    }

    @Override
    public final ServiceSource<?> getService() {
        return serviceConfig;
    }

    @Override
    public boolean isSwitchable() {
        return allowLegend;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel3() {
        // A null, empty or whitespace-only label all read as an empty string, so callers never get
        // null.
        return StringUtils.isNotBlank(label) ? label : "";
    }

    final void addChild(TocNode childNode) {
        childNodes.add(childNode);
    }

    TocEntry getTocModel() {
        return tocModel;
    }

    /**
     * Entries that are neither layer groups nor grouped layers are skipped. Each matching entry
     * must name the same map service id as serviceConfig; if it does not, an INVALID_CONFIG error
     * is built and thrown. The catch below logs that error and the loop goes on to the next entry,
     * so one bad entry does not stop the others.
     */
    final void addBaselayers(ServiceSource<?> serviceConfig, List<Toc_Baselayer> baseLayers) {
        TocNode newNode = null;
        for (Toc_Baselayer baseLayer : baseLayers) {
            // Created outside the try block, so a failure while building the mapping leaves the
            // method and skips all remaining entries.
            LayerMapping layerMapping = LayerMappingFactory.createMapping(baseLayer);
            try {
                if (baseLayer instanceof LAYERGROUP_Config) {
                    LAYERGROUP_Config config = (LAYERGROUP_Config) baseLayer;
                    String serviceId = serviceConfig.getId();
                    // Cast from the mapping's service id. A value of any other type raises
                    // ClassCastException, which the catch below logs like any other failure.
                    String externalServiceId = (String) layerMapping.getService().getId_Mapservice();
                    if (!serviceId.equals(externalServiceId)) {
                        throw ThrowableUtil.create(buildInconsistencyMessage(serviceConfig, layerMapping, "LAYER GROUP"), null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                    // The child gets the same owning entry, this node's service and this node's
                    // map group id.
                    newNode = new ServiceLayerNode(tocModel, getService(), config, mapGroupId);
                    addChild(newNode);
                } else if (baseLayer instanceof GROUPEDLAYER_Config) {
                    GROUPEDLAYER_Config config = (GROUPEDLAYER_Config) baseLayer;
                    String serviceId = serviceConfig.getId();
                    String externalServiceId = (String) layerMapping.getService().getId_Mapservice();
                    if (!serviceId.equals(externalServiceId)) {
                        throw ThrowableUtil.create(buildInconsistencyMessage(serviceConfig, layerMapping, "GROUPED LAYER"), null, LOG_ERROR_CODE.INVALID_CONFIG);
                    }
                    newNode = new GroupedLayerNode(tocModel, getService(), config, mapGroupId);
                    addChild(newNode);
                }
            } catch (Exception e) {
                // Failures are logged here and not rethrown, so the caller gets no sign that an
                // entry was dropped.
                ThrowableUtil.create(e).log();
            }
        }
    }

    /**
     * Builds the error text. For example, view "Main", folder "roads", id "s1", type "LAYER
     * GROUP", layer "L1", external folder "base" and id "s2" give "Inconsistency in the TOC
     * Configuration of Map View 'Main' :: service 'roads' (ID: s1) contains the LAYER GROUP L1,
     * which is part of the service base (ID: s2)".
     */
    private String buildInconsistencyMessage(ServiceSource<?> serviceConfig, LayerMapping layerMapping, String type) {
        String serviceId = serviceConfig.getId();
        String serviceFolder = serviceConfig.getFolder();
        String externalServiceId = (String) layerMapping.getService().getId_Mapservice();
        String externalServiceFolder = MapServiceLookup.fromProjectConfig(layerMapping).getFolder();
        return String.format("Inconsistency in the TOC Configuration of Map View '%s' :: service '%s' (ID: %s) contains the %s %s, which is part of the service %s (ID: %s)", tocModel.getId(), serviceFolder, serviceId, type,
                layerMapping.getLayerIdentifier(),
                externalServiceFolder, externalServiceId);
    }

    @Override
    public String toString() {
        // Reports the number of children rather than the children themselves, so a large subtree
        // is not printed.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("tocModel", tocModel);
        builder.append("serviceConfig", serviceConfig);
        builder.append("mapGroupId", mapGroupId);
        builder.append("childNodes", childNodes.size());

        builder.append("targetAllowLegend", allowLegend);
        builder.append("targetExpansionState", expansionState);
        builder.append("targetMapVisibilityState", mapVisibilityState);
        builder.append("targetTocSwitchableState", switchableState);
        builder.append("targetTocVisibilityState", tocVisibilityState);
        builder.append("targetAllowLegend", allowLegend);

        return builder.toString();
    }

}
