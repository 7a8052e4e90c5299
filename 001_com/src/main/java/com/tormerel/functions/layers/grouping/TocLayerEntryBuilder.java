/*
 * Builds the table-of-contents entries for configured query layers. Each entry is a LayerElement
 * with the layer key, a display name annotated with its scale range, the category timeouts, the
 * scales, the geometry type, and a visibility flag. The flag is set only when the project shows
 * visible layers only. Without layer categories the elements form a flat list. Otherwise they are
 * grouped under category nodes, ordered as configured, with the ungrouped bucket last.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.LayerElement;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.gui.queries.RecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TocLayerEntryBuilder implements UserTocServiceAccess {

	/**
	 * Build the list of entries for the TOC.
	 *
	 * @param session the current project session
	 * @param layers the user queries to display
	 * @return the list of entries for the toc
	 */
	public List<ElementNode> buildEntries(ProjectSession session, List<? extends ConfiguredQueryLayer<?>> layers) {
		List<ElementNode> elements = new ArrayList<>();
		Map<String, ElementNode> categoryElements = new HashMap<>();
		Project project = session.getProject();

		UserTocSession tocSession = this.getTocService().getSession(session);
		// When this is false, isVisibleLayer stays null and the element gets no visibility value.
		boolean isVisibleMode = project.isLayerChoiceVisibleOnly();

		String uncategorized = LayerCategoryUtils.getUngroupedCategoryName();


		// create entries for all known queries
		for (ConfiguredQueryLayer<?> mapTip : layers) {
			String displayName = mapTip.getDisplayName();
			int minScale = TimeoutAndScaleUtils.computeVisibleScale(mapTip.getLayerObject(), mapTip.getLayerCategory(), mapTip.getClustering());
			int maxScale = TimeoutAndScaleUtils.computeMaxScale(mapTip.getLayerObject(), mapTip.getLayerCategory(), mapTip.getClustering());

			// A scale of 0 is treated as no bound. With min 5000 and max 0 the suffix is " ( >=
			// 1:5000 )". With min 0 and max 20000 it is " ( <= 1:20000 )". With min 50000 and max
			// 1000 it is " ( 1:1000 - 1:50000 )". When both are 0, the name is left unchanged.
			if (minScale != 0 || maxScale != 0) {
				DEFAULTS_COMMON_Config defaults = project.getConfig(DEFAULTS_COMMON_Config.class);
				String minScaleString = String.valueOf(minScale);
				String maxScaleString = String.valueOf(maxScale);
				// With group numbers enabled, both scales are formatted through NumberParser with
				// 0 as the second argument, instead of String.valueOf.
				if (defaults.isUse_Group_Numbers()) {
					NumberParser numberParser = NumberParser.getInstance();
					minScaleString = numberParser.format(minScale, 0);
					maxScaleString = numberParser.format(maxScale, 0);
				}

				if (maxScale == 0) {
					displayName = displayName + " ( >= 1:" + minScaleString + " )";
				} else if (minScale == 0) {
					displayName = displayName + " ( <= 1:" + maxScaleString + " )";
				} else {
					displayName = displayName + " ( 1:" + maxScaleString + " - 1:" + minScaleString + " )";
				}
			}
			// The cast requires each query layer to be an AUserLayer.
			String key = TocUtils.LayerKeys.getLayerKey((AUserLayer) mapTip);

			Boolean isVisibleLayer = null;
			if (isVisibleMode) {
				isVisibleLayer = tocSession.isLayerVisible(mapTip.getSource(), mapTip.getLayerObject());
			}

			// The category configuration is read again for each layer. Without categories the
			// element is added flat and grouping is skipped.
			if (!LayerCategoryUtils.hasLayerCategories()) {
				elements.add(new LayerElement(key,
					displayName,
					mapTip.getLayerCategory().getFetch_Timeout(),
					mapTip.getLayerCategory().getRemove_Timeout(),
					Double.valueOf(minScale), Double.valueOf(maxScale), mapTip.getFeatureLayer().getGeometryType(),
					isVisibleLayer));
				continue;
			}

			LayerElement element = new LayerElement(key,
				displayName,
				mapTip.getLayerCategory().getFetch_Timeout(),
				mapTip.getLayerCategory().getRemove_Timeout(),
				Double.valueOf(minScale), Double.valueOf(maxScale), mapTip.getFeatureLayer().getGeometryType(),
				isVisibleLayer);

			// The title is the category key and getDescription2 the label. A null title moves the
			// layer into the OTHER_LAYERS bucket with the localized ungrouped label.
			String category = mapTip.getTitle();
			String categoryValue = mapTip.getDescription2();

			if (category == null) {
				category = LayerCategoryUtils.OTHER_LAYERS;
				categoryValue = uncategorized;
			}


			// categoryElements is filled through this call, and the ordering step below reads it
			// back by key.
			ElementNode cat = RecordUtil.getOrCreateConnection(categoryElements,
				category,
				LayerCategoryUtils.wrapCategoryName(categoryValue),
				LayerCategoryUtils.getCategoryPlaceholder());

				cat.getChildElements().add(element);
		}

		// Only groups matching a configured category identifier are emitted, in configuration
		// order. A group keyed by any other title is left out.
		if (LayerCategoryUtils.hasLayerCategories()) {
			List<LAYER_CATEGORY_Config> allcategories = LayerCategoryUtils.getLayerCategoriesConfig().getLAYER_CATEGORIES();
			for (LAYER_CATEGORY_Config configuration : allcategories) {
				ElementNode cat = categoryElements.get(configuration.getIdentifier());
				if (cat != null) {
					elements.add(cat);
				}
			}

			// The ungrouped bucket is appended last, and only when some layer had a null title.
			if(categoryElements.get(LayerCategoryUtils.OTHER_LAYERS) != null) {
				elements.add(categoryElements.get(LayerCategoryUtils.OTHER_LAYERS));
			}
		}

		return elements;
	}
}
