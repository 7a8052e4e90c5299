/*
 * Builds client payloads that list map layers for the selection, identify and user-query tools.
 * Each public entry point fetches its layer list, then lists the layers flat or, when layer
 * categories are configured, nests them under one group record per category. Groups follow the
 * category configuration order, with uncategorized layers last. Selection and identify lists get a
 * leading header record when at least two layers are present. User-query lists get a leading
 * maptip record with timeout and scale aggregates when a map filter is active.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Tool_Data;
import com.tormerel.comm.beans.wocomm_cs.Tool_Layers;
import com.tormerel.comm.beans.wocomm_cs.Tool_Record;
import com.tormerel.comm.beans.wocomm_cs.Tool_Record_Maptip;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.LayerCategoryUtils;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds {@link Tool_Layers} payloads for client communication.
 * Filters project layers by selectable, identifiable, and query capabilities,
 * and handles layer groups (categories) when configured.
 */
public class ToolLayersBuilder {
    private ToolLayersBuilder() {
    }

    /**
     * Builds layers for selection tools.
     *
     * @return the layers container with all selectable layers
     */
    public static Tool_Layers buildSelectLayers() {
        // Selectable layers are first cut to visible ones, then passed through
        // applyParameterFilter. The header is added after the data is built, so it lands at index
        // 0, ahead of any layer or group record.
        List<LayerContract<?>> selectables = LayerListFilter.applyParameterFilter(new LayerListFilter()
                .filterVisibleLayers(LayerListFilter.getSelectableLayers()));
        Tool_Layers tool_Layers = new Tool_Layers();
        Tool_Data toolData = buildToolData(selectables);
        addHeaderRecord(selectables, "TOOLSELECT.MULTILAYER", toolData);
        tool_Layers.setData(toolData);
        return tool_Layers;
    }

    /**
     * Builds layers for identify tools.
     *
     * @return the layers container with all identifiable layers
     */
    public static Tool_Layers buildIdentifyLayers() {
        // Same flow as the selection list, using identifiable layers and the
        // TOOLIDENTIFY.MULTILAYER header key.
        List<LayerContract<?>> identifyables = LayerListFilter.applyParameterFilter(new LayerListFilter()
                .filterVisibleLayers(LayerListFilter.getIdentifiableLayers()));
        Tool_Layers tool_Layers = new Tool_Layers();
        Tool_Data toolData = buildToolData(identifyables);
        addHeaderRecord(identifyables, "TOOLIDENTIFY.MULTILAYER", toolData);
        tool_Layers.setData(toolData);
        return tool_Layers;
    }

    /**
     * With no layer categories configured the list stays flat; otherwise layers are nested under
     * category groups.
     */
    private static Tool_Data buildToolData(List<LayerContract<?>> selectables) {
        if (!LayerCategoryUtils.hasLayerCategories()) {
            return buildFlatData(selectables);
        }
        return buildGroupedData(selectables);
    }

    private static Tool_Data buildGroupedData(List<LayerContract<?>> selectables) {
        Tool_Data results = new Tool_Data();
        results.setJsxid(results.getJsxid());
        Map<String, Tool_Record> groupMap = new HashMap<>();
        String unnamedLayerTitle = LayerCategoryUtils.getUngroupedCategoryName();
        for (LayerContract<?> selectable : selectables) {
            Tool_Record record = new Tool_Record();
            record.setJsxid(selectable.getLayerIdentifier());
            record.setJsxtext(LayerCategoryUtils.prefixLayerName(selectable.getDisplayName()));
            record.setJsxstyle("");
            // The category id comes from getTitle and its label from getDescription2. A layer
            // without a title falls into the "otherlayers" bucket, labelled with the ungrouped
            // category name.
            String categoryId = selectable.getTitle();
            String categoryName = selectable.getDescription2();
            if (categoryId == null) {
                categoryId = "otherlayers";
                categoryName = unnamedLayerTitle;
            }
            // All layers sharing a category id are appended to the single group record kept in
            // groupMap under that id, in input order.
            Tool_Record group = RecordUtil.getOrCreateTool(groupMap, categoryId,
                    LayerCategoryUtils.wrapCategoryName(categoryName),
                    LayerCategoryUtils.getCategoryPlaceholder());
            group.getRecords().add(record);
        }
        // filter empty groups + sort according to LAYER_CATEGORIES
        for (LAYER_CATEGORY_Config groupConfig : LayerCategoryUtils.getLayerCategoriesConfig()
                .getLAYER_CATEGORIES()) {
            // Walking the configured categories fixes the group order and skips categories that
            // received no layers. A group whose id is not among the configured categories and is
            // not "otherlayers" is never added to the result.
            Tool_Record layerGroup = groupMap.get(groupConfig.getIdentifier());
            if (layerGroup != null) {
                results.getRecords().add(layerGroup);
            }
        }
        // Uncategorized layers always come last. For example, with categories [roads, water] and
        // layers titled water, null and parks, the output is water then otherlayers, and the parks
        // group is left out.
        if (groupMap.get("otherlayers") != null) {
            results.getRecords().add(groupMap.get("otherlayers"));
        }
        return results;
    }

    /**
     * Counts layers, not groups, so two layers inside one category still get a header, while zero
     * or one layer gets none.
     */
    private static void addHeaderRecord(List<? extends LayerContract> anyLayers, String headerName, Tool_Data toolData) {
        if (anyLayers.size() < 2) {
            // no header record
            return;
        }
        toolData.getRecords().add(0, makeHeaderRecord(headerName));
    }

    /**
     * The header uses jsxid "-1" and wraps the key in braces, for example
     * "{TOOLSELECT.MULTILAYER}".
     */
    private static Tool_Record makeHeaderRecord(String headerName) {
        Tool_Record result = new Tool_Record();
        result.setJsxid(String.valueOf(-1));
        result.setJsxtext("{" + headerName + "}");
        return result;
    }

    /**
     * One record per layer in input order, using the display name without the category prefix used
     * in grouped mode.
     */
    private static Tool_Data buildFlatData(List<? extends LayerContract> selectables) {
        Tool_Data results = new Tool_Data();
        results.setJsxid(results.getJsxid());
        for (LayerContract<?> selectable : selectables) {
            Tool_Record record = new Tool_Record();
            record.setJsxid(selectable.getLayerIdentifier());
            record.setJsxtext(selectable.getDisplayName());
            results.getRecords().add(record);
        }
        return results;
    }

    /**
     * Builds layers for user queries.
     *
     * @return layers container with all query layers (grouped by category if configured)
     */
    public static Tool_Layers buildAllLayers() {
        // Same flat-or-grouped choice as for selection, applied to the user-query layers; no
        // header record is added here.
        if (!LayerCategoryUtils.hasLayerCategories()) {
            return buildFlatLayers(new LayerListFilter().getUserQueryLayers());
        }
        return buildGroupedLayers(new LayerListFilter().getUserQueryLayers());
    }

    private static Tool_Layers buildFlatLayers(List<? extends ConfiguredQueryLayer<?>> queryLayers) {
        Tool_Layers results = new Tool_Layers();
        Tool_Data data = new Tool_Data();
        data.setJsxid(data.getJsxid());
        // The cast requires every query layer to be an AUserLayer; any other implementation throws
        // ClassCastException when its key is built.
        for (UserQueryLayer queryLayer : queryLayers) {
            Tool_Record record = new Tool_Record();
            record.setJsxid(TocUtils.LayerKeys.getLayerKey(((AUserLayer) queryLayer)));
            record.setJsxtext(queryLayer.getDisplayName());
            data.getRecords().add(record);
        }
        addMaptip(data, queryLayers);
        results.setData(data);
        return results;
    }

    /**
     * Grouping follows buildGroupedData, except that group records get an empty name instead of
     * the category label, and uncategorized layers go to "otherlayers".
     */
    private static Tool_Layers buildGroupedLayers(List<? extends ConfiguredQueryLayer<?>> queryLayers) {
        Tool_Layers results = new Tool_Layers();
        Tool_Data data = new Tool_Data();
        data.setJsxid(data.getJsxid());
        Map<String, Tool_Record> groupMap = new HashMap<>();
        for (UserQueryLayer queryLayer : queryLayers) {
            Tool_Record record = new Tool_Record();
            record.setJsxid(TocUtils.LayerKeys.getLayerKey(((AUserLayer) queryLayer)));
            record.setJsxtext(LayerCategoryUtils.prefixLayerName(queryLayer.getDisplayName()));
            record.setJsxstyle("");
            String categoryId = queryLayer.getTitle();
            if (categoryId == null) {
                categoryId = "otherlayers";
            }
            Tool_Record group = RecordUtil.getOrCreateTool(groupMap, categoryId, "",
                    LayerCategoryUtils.getCategoryPlaceholder());
            group.getRecords().add(record);
        }
        // filter empty groups + sort according to LAYER_CATEGORIES
        for (LAYER_CATEGORY_Config groupConfig : LayerCategoryUtils.getLayerCategoriesConfig()
                .getLAYER_CATEGORIES()) {
            Tool_Record layerGroup = groupMap.get(groupConfig.getIdentifier());
            if (layerGroup != null) {
                data.getRecords().add(layerGroup);
            }
        }
        if (groupMap.get("otherlayers") != null) {
            data.getRecords().add(groupMap.get("otherlayers"));
        }
        // The maptip is added after the groups because it inserts itself at index 0 and must
        // precede them.
        addMaptip(data, queryLayers);
        results.setData(data);
        return results;
    }

    private static void addMaptip(Tool_Data data, List<? extends ConfiguredQueryLayer<?>> queryLayers) {
        // No maptip is produced unless some map filter is active and at least one query layer
        // exists.
        if (MapStateBuilder.hasAnyFilter() && !queryLayers.isEmpty()) {
            Tool_Record_Maptip maptip = new Tool_Record_Maptip();
            maptip.setJsxid(String.valueOf(-1));
            // Each limit is one aggregate over all query layers, computed by TimeoutAndScaleUtils
            // and wrapped as BigInteger.
            maptip.setFetch_Timeout(BigInteger
                    .valueOf(TimeoutAndScaleUtils.minFetchTimeout(queryLayers)));
            maptip.setRemove_Timeout(BigInteger
                    .valueOf(TimeoutAndScaleUtils.maxRemoveTimeout(queryLayers)));
            maptip.setSyn_Min_Scale(BigInteger
                    .valueOf(TimeoutAndScaleUtils.maxVisibleScale(queryLayers)));
            maptip.setSyn_Max_Scale(BigInteger
                    .valueOf(TimeoutAndScaleUtils.minMaxScale(queryLayers)));
            // Like the header record, the maptip uses jsxid "-1" and occupies the first position.
            data.getRecords().add(0, maptip);
        }
    }
}
