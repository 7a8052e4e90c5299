/*
 * Builds one ElementNode per raster info layer of the current project session. Each entry pairs
 * the id of its layer id mapping with a display name. The order follows the map's key iteration,
 * and a null map yields an empty list.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MappedLayerCollector {
	private MappedLayerCollector() {
	}

	public static List<ElementNode> getMappedLayerEntries() {
		List<ElementNode> elements = new ArrayList<>();
		Map<UserQueryLayer, RASTERINFO_LAYER_Config> mappings = ProjectSession.getCurrent().getRasterInfoLayers();

		if (mappings == null) {
			return elements;
		}

		for (UserQueryLayer currentMap : mappings.keySet()) {
			RASTERINFO_LAYER_Config infoConfig = mappings.get(currentMap);
			// The cast throws ClassCastException if the referenced mapping is of another type.
			LAYERID_MAPPING_Config mappingConfig = (LAYERID_MAPPING_Config) infoConfig.getRef_Layerid_Mapping();
			String displayName = currentMap.getDisplayName();
			// A blank query layer name falls back to the first GROUPEDLAYER referer's name, if
			// that name is non-blank. Otherwise the blank name is kept.
			if (StringUtils.isBlank(displayName)) {
				List<GROUPEDLAYER_Config> layers = mappingConfig.getReferers(GROUPEDLAYER_Config.class);
				if (layers != null && !layers.isEmpty() && StringUtils.isNotBlank(layers.get(0).getDisplayName())) {
					displayName = layers.get(0).getDisplayName();
				}
			}
			elements.add(new ElementNode(mappingConfig.getId_Layerid_Mapping(), displayName));
		}

		return elements;
	}
}
