/*
 * Builds the project's table of contents from configuration: a set of root group nodes for map
 * services, a set of basemap nodes, and display flags read from the TOC config. The constructor
 * fills the root nodes in a fixed order: TOC config references (or a single node for the primary
 * service), then representation models, then basemaps, then each extra map service. Each step
 * passes the nodes collected so far to the shared factory. Both sets keep insertion order, and
 * root nodes compare by identifier, so a group whose id is already present is not added twice. The
 * query methods walk the root groups' layer entries to collect spatial references and legend
 * services from services that report themselves available.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.config.project.REPMODELS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.TOC_CONFIG_Config;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;
import com.tormerel.functions.impl.toc.nodes.TocUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class ProjectToc
        implements TocContainer {

    private final ServiceSource<?> primaryMapService;
    /**
     * As a LinkedHashSet, insertion order is the iteration order, and nodes with equal identifiers
     * collapse to the first one added.
     */
    private final Collection<TocGroupNode<?>> rootNodes = new LinkedHashSet<>();
    private final Collection<BasemapNode> basemapTocs = new LinkedHashSet<>();

    private final boolean autoUpdateMap;
    private final boolean showTocMode;
    private final boolean tocRowHeightDynamic;
    private final boolean dynamicToc;
    private final boolean parentGroupsVisible;
    private final boolean showVisibleScaleLevels;
    private final int autoUpdateTimeout;
    private boolean mapViewActive;

    /**
     * Resolved once when the class loads, so the application injector must be ready before
     * ProjectToc is first used.
     */
    private static final ProjectTocFactory tocFactory = ApplicationLifecycle.getInjector()
            .getInstance(ProjectTocFactory.class);

    private ProjectToc(List<ServiceSource<?>> mapServiceConfig,
            ServiceSource<?> mapServicePrimaryConfig,
            TOC_CONFIG_Config tocConfig,
            REPMODELS_Config repModels,
            BASEMAP_MODELS_Config basemapModels,
            TimedAction tracer) {

        // A null TOC config is replaced by a default instance, so all flags read below then come
        // from its defaults.
        TOC_CONFIG_Config tocConfigNew = Optional.ofNullable(tocConfig)
                .orElse(new TOC_CONFIG_Config());

        this.dynamicToc = tocConfigNew.isUsedynamic();
        this.autoUpdateMap = tocConfigNew.isAuto_Update_Map();
        this.tocRowHeightDynamic = tocConfigNew.isToc_Rowheight_Dynamic();
        this.parentGroupsVisible = tocConfigNew.isSet_Parent_Groups_Visible();
        this.showTocMode = tocConfigNew.isShow_Tocmode_Button();
        this.autoUpdateTimeout = tocConfigNew.getAuto_Update_Timeout().intValue();
        this.showVisibleScaleLevels = tocConfigNew.isShow_Visible_Scale_Level_Tooltip();
        this.primaryMapService = mapServicePrimaryConfig;

        // Order matters: each later step passes rootNodes to the factory and adds to it, so groups
        // from earlier steps are already present when later ones are created.
        this.applyTocConfig(tocConfigNew, tracer);
        this.applyRepModelsConfig(repModels, tracer);
        this.applyBasemapConfig(basemapModels, tracer);

        // Extra map services come last, after all configured groups are already in rootNodes.
        mapServiceConfig.stream()
                .forEach((sourceConfig) -> this.addMapService(sourceConfig, tracer));
    }

    public static TocContainer create(List<ServiceSource<?>> mapServiceConfig,
            ServiceSource<?> mapServicePrimaryConfig,
            TOC_CONFIG_Config tocConfig,
            REPMODELS_Config repModels,
            BASEMAP_MODELS_Config basemapModels,
            TimedAction tracer) {
        return new ProjectToc(mapServiceConfig, mapServicePrimaryConfig, tocConfig, repModels, basemapModels, tracer);
    }

    @Override
    public Iterator<TocGroupNode<?>> iterator() {
        return this.rootNodes.iterator();
    }

    /**
     * These interface accessors report stored values: the root group count, the basemap count, and
     * the TOC config flags and timeout.
     */
    @Override
    public int getOrder() {
        return this.rootNodes.size();
    }

    @Override
    public int getDepth() {
        return this.basemapTocs.size();
    }

    @Override
    public boolean isRoot() {
        return this.autoUpdateMap;
    }

    @Override
    public boolean isCollapsed() {
        return this.tocRowHeightDynamic;
    }

    @Override
    public boolean isCheckable() {
        return this.dynamicToc;
    }

    @Override
    public boolean isVisible() {
        return this.showVisibleScaleLevels;
    }

    @Override
    public boolean isChecked() {
        return this.showTocMode;
    }

    @Override
    public int getDrawOrder() {
        return this.autoUpdateTimeout;
    }

    @Override
    public boolean isOpaque() {
        return this.parentGroupsVisible;
    }

    @Override
    public Collection<TocGroupNode<?>> getChildren() {
        // Read-only view of the live set, unlike getBasemaps, which returns the set itself, so
        // callers' changes to that set reach this object.
        return Collections.unmodifiableCollection(this.rootNodes);
    }

    @Override
    public Collection<BasemapNode> getBasemaps() {
        return this.basemapTocs;
    }

    @Override
    public List<ISpatialReference> getSpatialReferences() {
        // The size is only a capacity hint; one group can contribute several entries, each with
        // several references.
        List<ISpatialReference> sources = new ArrayList<>(this.rootNodes.size());

        for (TocGroupNode<?> next : this.rootNodes) {
            List<MapServiceTocGroup> l = next.getLayerEntries();
            for (MapServiceTocGroup e : l) {
                ServiceSource<?> source = e.getSource();
                GeoService<?> geo = ServiceDispatcher.INSTANCE.getService(source);
                // Services the dispatcher returns as null, or whose request builder is not
                // available, are skipped; references are appended without de-duplication.
                if (geo != null) {
                    if (geo.getRequestBuilder()
                            .isAvailable()) {
                        sources.addAll(geo.getSpatialReferences());
                    }
                }
            }
        }

        return sources;
    }

    @Override
    public boolean isDynamic() {
        return dynamicToc;
    }

    @Override
    public boolean isAutoUpdateMap() {
        return autoUpdateMap;
    }

    @Override
    public int getAutoUpdateTimeout() {
        return autoUpdateTimeout;
    }

    @Override
    public boolean isTocRowHeightDynamic() {
        return tocRowHeightDynamic;
    }

    @Override
    public boolean isShowTocMode() {
        return showTocMode;
    }

    @Override
    public boolean isShowVisibleScaleLevels() {
        return showVisibleScaleLevels;
    }

    @Override
    public boolean isMapViewActive() {
        return mapViewActive;
    }

    @Override
    public List<MapServiceRest> getLegendItems() {
        List<MapServiceRest> legends = new ArrayList<>(this.rootNodes.size());

        for (TocGroupNode<?> next : this.rootNodes) {
            List<MapServiceTocGroup> l = next.getLayerEntries();
            for (MapServiceTocGroup e : l) {
                ServiceSource<?> source = e.getSource();
                // Only configured REST sources can yield a legend service, and others are skipped.
                // The list is not de-duplicated, so one service referenced by two entries can
                // appear twice.
                if (source instanceof ConfiguredRestService) {
                    ConfiguredRestService config = (ConfiguredRestService) source;
                    MapServiceRest rest = DefaultServiceProvider.INSTANCE.getMapService(config);
                    if (rest != null) {
                        if (rest.getRequestBuilder()
                                .isAvailable()) {
                            legends.add(rest);
                        }
                    }
                }
            }
        }

        return legends;
    }

    private void applyTocConfig(TOC_CONFIG_Config tocConfig, TimedAction tracer) {
        // Collect TOC config model
        boolean singleNode = tocConfig == null || CollectionUtils.isEmpty(tocConfig.getMapservice_Reference_Element());
        // With no mapservice references, the TOC is one group for the primary service with both
        // status values ON; the primary service must then be non-null, since its identifier is
        // logged first.
        if (singleNode) {
            tracer.record(String.format("PROJECT TOC :: create single TOC node for primary mapservice :: %s", this.primaryMapService.getIdentifier()));
            TocGroupNode<?> singlePrimaryMapService = tocFactory.createLayerNode(this.primaryMapService,
                    Status_On_Off_List.ON,
                    Status_On_Off_List.ON);
            this.rootNodes.add(singlePrimaryMapService);
            return;
        }

        // The factory gets rootNodes as built so far along with the references; merging its result
        // drops groups whose identifier already exists.
        Collection<TocGroupNode<?>> layerGroups = tocFactory.createTocNodes(this.rootNodes,
                tocConfig,
                tocConfig.getMapservice_Reference_Element(),
                tracer);
        this.rootNodes.addAll(layerGroups);
    }

    private void applyRepModelsConfig(REPMODELS_Config repModels, TimedAction tracer) {
        if (repModels == null) {
            return;
        }

        // The map view becomes active as soon as at least one representation model exists, even if
        // that model yields no nodes.
        this.mapViewActive = !repModels.getREPMODELS().isEmpty();
        // Runs before the loop, so the models are iterated only after the duplicate-reference
        // pass.
        TocUtils.removeDuplicateReferences(repModels);

        for (REPMODEL_Config nextRepModel : repModels.getREPMODELS()) {
            Collection<TocGroupNode<?>> layerGroups = tocFactory.createTocNodes(this.rootNodes,
                    nextRepModel,
                    nextRepModel.getMapservice_Reference_Element(),
                    tracer);
            this.rootNodes.addAll(layerGroups);
        }
    }

    private void addMapService(ServiceSource<?> mapServiceConfig, TimedAction tracer) {
        tracer.record("************************************************************************************");
        tracer.record("PROJECT TOC :: MAPCOLLECTION :: create TOC node for mapservice");
        // Sources without a data source get no node and are only logged as unsupported; a null
        // result from the factory is skipped.
        if (mapServiceConfig.hasDataSource()) {
            TocGroupNode<?> nextMapServiceLayers = tocFactory.createLayerNodeIfNew(this.rootNodes, mapServiceConfig, tracer);
            CollectionUtils.addIgnoreNull(this.rootNodes, nextMapServiceLayers);
        } else {
            tracer.recordNested(String.format("IGNORE :: %s :: UNSUPPORTED", mapServiceConfig.getIdentifier()));
        }
    }

    private void applyBasemapConfig(BASEMAP_MODELS_Config basemapModels, TimedAction tracer) {
        if (basemapModels == null) {
            return;
        }

        // Basemap references are collected before any basemap node is built.
        BasemapUtils.collectBasemapReferences(basemapModels);

        // The blank basemap is added first, so it leads the iteration order; null results from the
        // factory are skipped here and in the loop.
        BasemapNode blank = tocFactory.createBlankBasemap(basemapModels.getBASEMAP_MODEL_BLANK(), tracer);
        CollectionUtils.addIgnoreNull(this.basemapTocs, blank);

        for (BASEMAP_MODEL_Config nextModel : basemapModels.getBASEMAP_MODELS()) {
            BasemapNode nextBasemap = tocFactory.createBasemap(nextModel, tracer);
            CollectionUtils.addIgnoreNull(this.basemapTocs, nextBasemap);
        }
    }

    @Override
    public String getLabel() {
        // The text comes from TocDescriber for the whole container.
        return TocDescriber.describe(this);
    }

    @Override
    public String toString() {
        // Collections are printed as sizes only.
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.append("mapServicePrimaryConfig", this.primaryMapService);
        tsb.append("rootNodes", this.rootNodes.size());
        tsb.append("basemapTocs", this.basemapTocs.size());

        tsb.append("autoUpdateTimeout", this.autoUpdateTimeout);
        tsb.append("autoUpdateMap", this.autoUpdateMap);
        tsb.append("dynamic", this.dynamicToc);
        tsb.append("parentGroupsVisible", this.parentGroupsVisible);
        tsb.append("tocRowHeightDynamic", this.tocRowHeightDynamic);
        tsb.append("showVisibleScaleLevels", this.showVisibleScaleLevels);
        tsb.append("showTocMode", this.showTocMode);

        return tsb.toString();
    }
}
