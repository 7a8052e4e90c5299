/*
 * Turns layer containers into list entries for a selection menu. The layers are first ordered by
 * config via LayerFilter. If the project defines no categories, each layer becomes one flat entry.
 * Otherwise layers are collected into category entries keyed by group id, emitted in configured
 * category order with the ungrouped category last. Layers that don't implement Categorized land in
 * the ungrouped category.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.connectivity.entries.EditOperation;
import com.tormerel.core.connectivity.entries.ListEntry;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.gui.categories.CategoryEntries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * sorts layers into their respective categories, saves those objects in a list, objects including a list of layers/entries<br>
 * uses a HashMap to group those entries together with their right category
 */
public class LayerGroupBuilder {

  private LayerGroupBuilder() {
  }

  public static List<ListEntry> buildLayerGroups(List<? extends ConfigurableContainer<?>> layerOptions) {
    // Ordering also removes layers with a disabled config, so they never reach either branch.
    List<ConfigurableContainer<?>> filteredLayers = LayerFilter.orderLayersByConfig(layerOptions);

    if (!LayerCategoryUtils.hasLayerCategories() ) {
      return buildFlatGroups(filteredLayers);
    }

    return buildCategoryGroups(filteredLayers);
  }

  private static List<ListEntry> buildCategoryGroups(List<ConfigurableContainer<?>> layers) {
    List<ListEntry> groups = new ArrayList<>();
    Map<String, ListEntry> categoriesToEntries = new HashMap<>();
    // create the categories and put the layers into them
    String ungroupedCategoryName = LayerCategoryUtils.getUngroupedCategoryName();
    for (ConfigurableContainer<?> layer : layers) {
      String groupId = getGroupIdOf(layer);
      String categoryName;
      // Non-Categorized layers, and Categorized ones with a null or empty group id, arrive here as
      // "" and go to OTHER_LAYERS_KEY.
      if (groupId.isEmpty()) {
        groupId = LayerCategoryUtils.OTHER_LAYERS_KEY;
        categoryName = ungroupedCategoryName;
      } else {
        categoryName = getCategoryNameOf(layer);
      }

      // Each layer becomes an EditOperation child of its group's category entry in the map,
      // labeled with the configured layer prefix.
      CategoryEntries.getOrCreate(categoriesToEntries, groupId, LayerCategoryUtils.wrapCategoryName(categoryName), LayerCategoryUtils.getSelectCategoryPlaceholder())
              .addChild(new EditOperation(layer.getLayerId(), LayerCategoryUtils.withLayerPrefix(layer.getDisplayName()), ""));
    }

    // Emits categories in config order; a group id matching no configured identifier is never
    // added, apart from the ungrouped one below.
    for (LAYER_CATEGORY_Config layerCategory : LayerCategoryUtils.getLayerCategoriesConfig().getLAYER_CATEGORIES()) {
      ListEntry entry = categoriesToEntries.get(layerCategory.getIdentifier());
      if (entry != null) groups.add(entry);
    }

    // The ungrouped category goes last and only if some layer fell into it.
    CollectionUtils.addIgnoreNull(groups, categoriesToEntries.get(LayerCategoryUtils.OTHER_LAYERS_KEY));

    return groups;
  }

  private static String getCategoryNameOf(ConfigurableContainer<?> layer) {
    // Non-Categorized layers get an empty name, but the caller only asks for grouped layers.
    return layer instanceof Categorized ? ((Categorized) layer).getCategoryName() : "";
  }

  private static String getGroupIdOf(ConfigurableContainer<?> layer) {
    // Optional.map turns a null group id into an empty Optional, so null and non-Categorized both
    // yield "".
    return Optional.of(layer)
            .filter(Categorized.class::isInstance)
            .map(Categorized.class::cast)
            .map(Categorized::getGroupId)
            .orElse("");
  }

  private static List<ListEntry> buildFlatGroups(List<ConfigurableContainer<?>> layers) {
    List<ListEntry> groups = new ArrayList<>();

    for (ConfigurableContainer<?> layer : layers) {
      // Flat mode uses plain display names, without the layer prefix applied in category mode.
      groups.add(new EditOperation(layer.getLayerId(), layer.getDisplayName()));
    }

    return groups;
  }
}
