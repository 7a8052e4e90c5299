/*
 * Builds the layer choice list for a project's query layers. Each layer becomes one LayerEntry
 * carrying its key, display name, timeouts, edit scale range and geometry type. When the project
 * shows only visible layers, the entry also carries the layer's TOC visibility. Display names get
 * an edit-scale suffix when a minimum or maximum edit scale is set. Without configured categories
 * the entries form a flat list. Otherwise they are grouped by group id, and the categories are
 * appended in config order, followed by the ungrouped one.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.connectivity.entries.LayerEntry;
import com.tormerel.core.connectivity.entries.ListEntry;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.functions.impl.ScaleUtil;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.gui.categories.CategoryEntries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerListBuilder implements TocUserAware {

  public List<ListEntry> buildLayerList(final AuthorizedProject project, final List<? extends QueryLayer<?>> layerChoice) {
    final List<ListEntry> result = new ArrayList<>();
    final Map<String, ListEntry> categoryHash = new HashMap<>();
    final Project cfg = project.getProject();
    final UserToc2 userToc = getUserTocs().forProject(project);
    final boolean layerChoiceOnlyShowVisible = cfg.isLayerChoiceVisibleOnly();
    // Holds the category being filled in the loop and is reused later while collecting categories
    // in order.
    ListEntry activeCategory;

    // set up unique entries of layers into the right categories
    String ungroupedCategoryName = LayerCategoryUtils.getUngroupedCategoryName();

    for (final QueryLayer<?> layer : layerChoice) {
      // only modify displayName if Min OR MaxEditScale are configured
      String displayName = layer.getDisplayName();
      final int layerMinEditScale = ScaleUtil.getMinEditScale(layer.getGeoLayer(), layer.getLayerCategory(), layer.getClustering());
      final int layerMaxEditScale = ScaleUtil.getMaxEditScale(layer.getGeoLayer(), layer.getLayerCategory(), layer.getClustering());

      // Zero means the bound is unset; when both are zero the name stays unchanged.
      if (layerMinEditScale != 0 || layerMaxEditScale != 0) {
        DEFAULTS_COMMON_Config params = cfg.getParameter(DEFAULTS_COMMON_Config.class);

        String minEditScale = String.valueOf(layerMinEditScale);
        String maxEditScale = String.valueOf(layerMaxEditScale);

        // Optional digit grouping with the parser's separator, e.g. 25000 becomes "25,000" if that
        // separator is a comma.
        if (params.isUse_Group_Numbers()) {
          final NumberParser2 parser = NumberParser2.getInstance();
          minEditScale = NumberParser2.groupDigits(minEditScale, parser.getGroupingSeparator());
          maxEditScale = NumberParser2.groupDigits(maxEditScale, parser.getGroupingSeparator());
        }

        // Example: min 25000 and max 0 give "Roads ( >= 1:25000 )"; min 25000 and max 1000 give
        // "Roads ( 1:1000 - 1:25000 )".
        if (layerMaxEditScale == 0) {
          //Max is not set
          displayName = displayName + " ( >= 1:" + minEditScale + " )";
        } else if (layerMinEditScale == 0) {
          //Min is not set
          displayName = displayName + " ( <= 1:" + maxEditScale + " )";
        } else {
          //MinEditScale && MaxEditScal set
          displayName = displayName + " ( 1:" + maxEditScale + " - 1:" + minEditScale + " )";
        }
      }

      final String qsLayerKey = TocUtils.LayerKeys.layerKey(layer);
      // Stays null unless visibility filtering is on, so entries then carry no visibility value.
      Boolean otherVisibility = null;
      if (layerChoiceOnlyShowVisible) {
        otherVisibility = userToc.getVisibility(layer.getMapService(), layer.getGeoLayer());
      }
      // Both branches build the same entry; they differ only in whether it goes straight into
      // result or into a category.
      if (!LayerCategoryUtils.hasLayerCategories()) {
        ListEntry entry;
        entry = new LayerEntry(qsLayerKey, displayName,
                layer.getLayerCategory().getFetch_Timeout(),
                layer.getLayerCategory().getRemove_Timeout(),
                Double.valueOf(layerMinEditScale), Double.valueOf(layerMaxEditScale),
                layer.getFeatureLayer().getLayerDefinition().getGeometryType(), otherVisibility);
        result.add(entry);
      } else {
        final ListEntry entry = new LayerEntry(qsLayerKey, displayName,
                layer.getLayerCategory().getFetch_Timeout(),
                layer.getLayerCategory().getRemove_Timeout(),
                Double.valueOf(layerMinEditScale), Double.valueOf(layerMaxEditScale),
                layer.getFeatureLayer().getLayerDefinition().getGeometryType(), otherVisibility);

        String categoryId = layer.getGroupId();
        String catname = layer.getCategoryName();
        // Here a null or empty group id counts as ungrouped.
        if (categoryId == null || categoryId.isEmpty()) {
          categoryId = LayerCategoryUtils.OTHER_LAYERS_KEY;
          catname = ungroupedCategoryName;
        }
        // Category entries are collected in categoryHash keyed by group id and reach the result
        // only in the ordering pass below.
        activeCategory = CategoryEntries.getOrCreate(categoryHash, categoryId, LayerCategoryUtils.wrapCategoryName(catname), LayerCategoryUtils.getSelectCategoryPlaceholder());
        activeCategory.addChild(entry);
      }

    }

    // we so far have all layers in the right category, now we need
    // to rearrange the categories in the right order
    if (LayerCategoryUtils.hasLayerCategories()) {
      // Group ids not listed among the configured categories are left out of the result, except
      // the ungrouped one.
      for (LAYER_CATEGORY_Config layerCategory : LayerCategoryUtils.getLayerCategoriesConfig().getLAYER_CATEGORIES()) {
        activeCategory = categoryHash.get(layerCategory.getIdentifier());
        if (activeCategory != null) result.add(activeCategory);
      }

      // now also add layers assigned to the 'undefined'/'other layers' category
      if (categoryHash.get(LayerCategoryUtils.OTHER_LAYERS_KEY) != null)
        result.add(categoryHash.get(LayerCategoryUtils.OTHER_LAYERS_KEY));
    }

    // Either flat entries in input order, or categories in config order followed by the ungrouped
    // category.
    return result;
  }
}
