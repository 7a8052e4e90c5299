package com.tormerel.core.project.instance.accessors;

import com.tormerel.core.config.project.FEATURE_LAYERID_LIST_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_LIST_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.project.instance.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Helper which enhances queries of the layer id lists.
 *
 */
public class LayerIds {

	private final Project project;

	/**
	 * Creates this helper for the given {@link Project}.
	 *
	 * @param project
	 */
	public LayerIds(final Project project) {
		this.project = project;
	}

	/**
	 * @return {@link LAYERID_MAPPING_Config}s or an empty list, but not null value. A present empty list indicates, that
	 *         there is no layerid mapping available yet.
	 */
	public List<LAYERID_MAPPING_Config> getLayerIdMappings() {
		final List<LAYERID_MAPPING_Config> list = new ArrayList<>();
		// A missing list parameter leaves the result empty rather than null.
		Optional.ofNullable(project.getParameter(LAYERID_LIST_Config.class))
				.ifPresent(p -> list.addAll(p.getLAYERID_MAPPINGS()));
		return list;
	}

	/**
	 * @return {@link FEATURE_LAYERID_MAPPING_Config}s or an empty list, but not null value. A present empty list indicates, that
	 *         there is no layerid mapping available yet.
	 */
	public List<FEATURE_LAYERID_MAPPING_Config> getFeatureLayerIdMappings() {
		final List<FEATURE_LAYERID_MAPPING_Config> list = new ArrayList<>();
		// Same as above: the mappings are copied into a new list, so callers may change it without
		// touching the project.
		Optional.ofNullable(project.getParameter(FEATURE_LAYERID_LIST_Config.class))
				.ifPresent(p -> list.addAll(p.getFEATURE_LAYERID_MAPPINGS()));
		return list;
	}
}
