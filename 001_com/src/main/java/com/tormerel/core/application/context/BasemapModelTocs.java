/*
 * Builds the basemap models as toggleable TOC nodes from the project's basemap-model
 * configuration, keyed by each model's id as a string. The constructor builds the map once, and
 * the getter returns that same map instance. When the configuration is present, the optional blank
 * model is added first and then the configured models in list order. This happens inside a timed
 * action that records each phase. A LinkedHashMap keeps that insertion order for callers that
 * iterate the nodes.
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_BLANK_Config;
import com.tormerel.core.config.project.BASEMAP_MODEL_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.basemap.node.BasemapNode;
import com.tormerel.functions.impl.toc.basemap.node.BlankBasemapNode;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasemapModelTocs {
	private final Map<String, ToggleableNode> basemapModels;

	public BasemapModelTocs(final Project project) {
		this.basemapModels = buildBasemapModels(project);
	}

	public Map<String, ToggleableNode> getBasemapModels() {
		return this.basemapModels;
	}

	private static Map<String, ToggleableNode> buildBasemapModels(final Project project) {
		final BASEMAP_MODELS_Config basemap_models = project.getConfig(BASEMAP_MODELS_Config.class);
		// Without a basemap configuration the result is an empty map and no timed action is
		// started.
		if (basemap_models == null) {
			return new HashMap<>(0);
		}

		final Map<String, ToggleableNode> models = new LinkedHashMap<>();

		try (TimedAction action = new TimedAction("BASEMAP MODEL TOC ::", Logs.UTIL)) {

			final BASEMAP_MODEL_BLANK_Config blankcfg = basemap_models.getBASEMAP_MODEL_BLANK();
			if (blankcfg != null) {
				action.record("ADD BLANK BASEMAP MODEL...");

				final ToggleableNode blanknode = new BlankBasemapNode(blankcfg, action);
				// Putting the blank node first makes it lead the iteration order; a configured
				// model with the same id later replaces the node but keeps this first position.
				models.put(String.valueOf(blankcfg.getId_Basemap_Model()), blanknode);
			}

			action.record("ADD BASEMAP MODELS...");
			final List<BASEMAP_MODEL_Config> modelcfgs = basemap_models.getBASEMAP_MODELS();
			// Ids are not checked for uniqueness, so of two models sharing an id only the later
			// node survives.
			for (final BASEMAP_MODEL_Config modelcfg : modelcfgs) {
				final ToggleableNode model = new BasemapNode(modelcfg, action);
				models.put(String.valueOf(modelcfg.getId_Basemap_Model()), model);
			}
		}

		return models;
	}

}
