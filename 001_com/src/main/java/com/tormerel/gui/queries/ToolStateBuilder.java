/*
 * Builds the GUI data for the tool layer lists and for the tool and layer-filter state of the
 * current project session. The loaders take layers from the layer-list filters or the session's
 * label query lists, group them and convert them with RecordConverter. The two state methods
 * return null unless the project's layer choice follows only the visible layers.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.Filter_Layer;
import com.tormerel.comm.beans.wocomm_cs.LYR_FILTER_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOOL_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Tool_Layers;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.editing.render.EditRecords;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.LayerGroupBuilder;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.functions.layers.grouping.MappedLayerCollector;
import com.tormerel.functions.layers.grouping.TocLayerEntryBuilder;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui.results.ToolLayersBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ToolStateBuilder {

    private ToolStateBuilder() {
    }

    /**
     * Resolves a layer key by casting through UserQueryLayer and AUserLayer, so a layer of any
     * other type throws ClassCastException.
     */
    private static LayerNameResolver layerNameResolver = new LayerNameResolver() {

        @Override
        String resolveName(LayerContract<?> v) {
            return TocUtils.LayerKeys.getLayerKey((AUserLayer) (UserQueryLayer) v);
        }
    };

    /**
     * The selectable layers are reduced to the visible ones before grouping.
     */
    public static Data_GUI loadFilterLayers() {
        List results = new LayerListFilter().filterVisibleLayers(LayerListFilter.getSelectableLayers());
        return wrapLayers(results);
    }

    /**
     * Same as loadFilterLayers, but starting from the identifiable layers.
     */
    public static Data_GUI loadOtherFilterLayers() {
        List results = new LayerListFilter().filterVisibleLayers(LayerListFilter.getIdentifiableLayers());
        return wrapLayers(results);
    }

    public static Data_GUI loadToolLayers() {
        return wrapLayers(ProjectSession.getCurrent().getLabelQueries());
    }

    public static Data_GUI loadSecondLayerSet() {
        return wrapLayers(ProjectSession.getCurrent().getLabelDisplayQueries());
    }

    /**
     * The print queries go through MapStateBuilder instead of the layer grouping used by
     * wrapLayers.
     */
    public static Data_GUI loadOtherSource() {
        return RecordConverter.toGuiRecords(MapStateBuilder.collectQueryLayers(ProjectSession.getCurrent().getLabelPrintQueries()));
    }

    public static Data_GUI loadFiltered(ProjectSession ps, List<? extends ConfiguredQueryLayer<?>> labelQueries) {
        return RecordConverter.toGuiRecordsViaHelper(new TocLayerEntryBuilder().buildEntries(ps, labelQueries));
    }

    public static Data_GUI loadGeoTools() {
        return RecordConverter.toGuiRecords(MappedLayerCollector.getMappedLayerEntries());
    }

    public static Data_GUI loadEditingData() {
        return EditRecords.buildGuiData();
    }

    /**
     * Groups the layers first and converts the groups into records.
     */
    private static Data_GUI wrapLayers(List<? extends LayerContract<?>> layers) {
        List entries = LayerGroupBuilder.buildLayerGroups(layers);
        return RecordConverter.toGuiRecords(entries);
    }

    private static Tool_Layers selectLayers() {
        return ToolLayersBuilder.buildSelectLayers();
    }

    private static Tool_Layers identifyLayers() {
        return ToolLayersBuilder.buildIdentifyLayers();
    }

    private static Tool_Layers mapTipLayers() {
        return ToolLayersBuilder.buildAllLayers();
    }

    /**
     * Null when tool state is disabled for the project (its layer choice does not follow the
     * visible layers, so the layer lists never change with the map).
     */
    public static TOOL_STATE_Client getToolState() {
        ProjectSession session = ProjectSession.getCurrent();
        if (!session.getProject().isLayerChoiceVisibleOnly()) {
            return null;
        }
        // Each of the three lists is rebuilt by ToolLayersBuilder on every call.
        TOOL_STATE_Client toolState = new TOOL_STATE_Client();
        toolState.setIDENTIFY(identifyLayers());
        toolState.setSELECT(selectLayers());
        toolState.setMAPTIP(mapTipLayers());
        return toolState;
    }

    /**
     * Null when tool state is disabled (layer choice not limited to visible layers), no
     * time-aware session exists, or no filter produced an entry.
     */
    public static LYR_FILTER_STATE_Client getLayerFilterState() {
        ProjectSession session = ProjectSession.getCurrent();
        if (!session.getProject().isLayerChoiceVisibleOnly()) {
            return null;
        }
        Optional<FilterRegistry> support = TimeAwareSupport.getTimeAwareSession();
        if (!support.isPresent()) {
            return null;
        }
        LYR_FILTER_STATE_Client result = new LYR_FILTER_STATE_Client();
        // Hidden filters and filters without a TOF element are skipped. A listed filter is active
        // when at least one of its layers passes the visibility filter. Example: a filter over two
        // layers, neither of them visible, is listed with active false.
        for (UserFilter filter : support.get().getFilters()) {
            if (!filter.isVisible()) {
                continue;
            }
            TOF_ELEMENT el = filter.buildTofElement();
            if (el == null) {
                continue;
            }
            Filter_Layer r = new Filter_Layer();
            r.setId(el.getJsxid());
            List activeLayers = new LayerListFilter()
                    .filterVisibleLayers(collectLayers(filter));
            r.setActive(!activeLayers.isEmpty());
            result.getFilters().add(r);
        }
        // An empty result gives null rather than an empty state.
        return result.getFilters().isEmpty() ? null : result;
    }

    /**
     * Returns one layer per layer filter, in the filters' order. Duplicate layers are kept.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<LayerContract> collectLayers(UserFilter<?> filter) {
        List<LayerContract> layers = new ArrayList<>(filter.getFilters().size());
        for (AbstractLayerFilter layerFilter : filter.getFilters()) {
            layers.add(layerFilter.getLayer());
        }
        return layers;
    }

    /**
     * Maps a layer to the name used for it.
     */
    private abstract static class LayerNameResolver {

        abstract String resolveName(LayerContract<?> layer);
    }

}
