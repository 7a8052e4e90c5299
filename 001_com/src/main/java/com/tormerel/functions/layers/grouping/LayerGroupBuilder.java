/*
 * Turns a list of layers into ElementNode entries for a layer chooser. The layers are first
 * reordered by ParameterLayerMatcher, through LayerListFilter. With no configured layer categories
 * the result is a flat list of id and name entries. Otherwise each layer becomes a child of a
 * group node keyed by its title. The groups are emitted in configured category order, with the
 * ungrouped bucket last.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.gui.queries.RecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class LayerGroupBuilder {

	private LayerGroupBuilder() {
		// utility class, prevent instantiation
	}

	public static List<ElementNode> buildLayerGroups(List<? extends LayerContract<?>> layers) {
		List<LayerContract<?>> sortedLayers = LayerListFilter.applyParameterFilter(layers);
		if (!LayerCategoryUtils.hasLayerCategories()) {
			return toLayerEntries(sortedLayers);
		}

		return groupByCategory(sortedLayers);
	}

	private static List<ElementNode> groupByCategory(List<LayerContract<?>> layers) {
		List<ElementNode> result = new ArrayList<>();
		Map<String, ElementNode> categoryGroups = new HashMap<>();
		String ungroupedCategory = LayerCategoryUtils.getUngroupedCategoryName();
		for (LayerContract layer : layers) {
			// The layer title serves as the category key and getDescription2 as the category
			// label. A null title sends the layer to the OTHER_LAYERS key with the localized
			// ungrouped label.
			String layerCategory = layer.getTitle();
			String layerCategoryValue;

			if (layerCategory == null) {
				layerCategory = LayerCategoryUtils.OTHER_LAYERS;
				layerCategoryValue = ungroupedCategory;
			} else {
				layerCategoryValue = layer.getDescription2();
			}

			// categoryGroups is filled through this call, and the loop below reads it back by key.
			ElementNode cat = RecordUtil.getOrCreateConnection(categoryGroups, layerCategory,
					LayerCategoryUtils.wrapCategoryName(layerCategoryValue), LayerCategoryUtils.getCategoryPlaceholder());

			// In grouped mode, child names carry the configured layer prefix, unlike the flat
			// entries.
			cat.addChild(new ElementNode(
				layer.getLayerIdentifier(),
				LayerCategoryUtils.prefixLayerName(layer.getDisplayName()),
				""
			));
		}

		// Only groups whose key equals a configured category identifier, plus OTHER_LAYERS, reach
		// the result. A title naming no configured category produces a group that is left out.
		List<LAYER_CATEGORY_Config> allcategories = LayerCategoryUtils.getLayerCategoriesConfig().getLAYER_CATEGORIES();
		for (LAYER_CATEGORY_Config layerCategory : allcategories) {
			ElementNode cat = categoryGroups.get(layerCategory.getIdentifier());
			if (cat != null) {
				result.add(cat);
			}
		}
		// addIgnoreNull appends the ungrouped bucket only when some layer had a null title.
		CollectionUtils.addIgnoreNull(result, categoryGroups.get(LayerCategoryUtils.OTHER_LAYERS));

		return result;
	}

	private static List<ElementNode> toLayerEntries(List<LayerContract<?>> layers) {
		List<ElementNode> result = new ArrayList<>();

		for (LayerContract layer : layers) {
			result.add(new ElementNode(
				layer.getLayerIdentifier(),
				layer.getDisplayName()
			));
		}

		return result;
	}

}
