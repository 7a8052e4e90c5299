package com.tormerel.core.project.instance.accessors;

import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.FunctionImplementation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 *
 * Helper / wrapper class which enhances the {@link Project} class, which is unhandy out of the box regarding query methods.
 *
 */
public class Layers {

	private final Project project;

	/**
	 * Package private constructor. Creates this helper for the given {@link Project}.
	 *
	 * @param current
	 */
	Layers(final Project current) {
		this.project = current;
	}

	/**
	 * @return A list of {@link LAYER_Config} configuration objects
	 */
	public List<LAYER_Config> getLayers() {
		// The list is rebuilt on every call, including layer lookups and possibly a warning, so
		// repeated calls in findLayer repeat that work.
		return collectLayers();
	}

	/**
	 * Factors a list of {@link LAYER_Config} configuration objects
	 *
	 * @return the list of layers
	 */
	private List<LAYER_Config> collectLayers() {
		final List<LAYER_Config> layer_config_list = new ArrayList<>();
		final List<String> dynamicConfiguredLayers = new ArrayList<>();
		for (final LAYER_Config layer : project.getParameters(LAYER_Config.class)) {
			registerLayer(layer, dynamicConfiguredLayers, layer_config_list);
		}
		if (CollectionUtils.isNotEmpty(dynamicConfiguredLayers)) {
			final LAYERCONFIG_Config layerConfig = project.getParameter(LAYERCONFIG_Config.class);
			// The warning code check keeps repeated collection from adding the same warning again.
			if (!layerConfig.hasWarning(LOG_ERROR_CODE.NO_DYNAMIC_SELECTION)) {
				layerConfig.addWarning(
						"HTML dynamic selection is configured but can not be displayed for the layers: "
								+ dynamicConfiguredLayers.toString(),
								null, LOG_ERROR_CODE.NO_DYNAMIC_SELECTION);
			}
		}
		return layer_config_list;
	}

	/**
	 * Registers a layer and check if the dynamic selection should be done.
	 *
	 * @param layer
	 * @param dynamicConfiguredLayers
	 * @param layer_config_list
	 */
	private void registerLayer(final LAYER_Config layer, final List<String> dynamicConfiguredLayers,
			final List<LAYER_Config> layer_config_list) {
		try {
			final LayerMapping layerMapping = LayerMappingFactory.create(layer);
			final BaseLayer resolvedLayer = LayerLookup.findLayer(layerMapping);
			if (resolvedLayer != null) {
				// A layer is reported only if it asks for dynamic selection and neither single nor
				// multi dynamic selection is available; it is still kept in the list.
				if (layer.isUse_Dynamicselection()
						&& project.getDynamicSelection().find(FunctionImplementation.Type.TIBCO_SINGLE) == null
						&& project.getDynamicSelection().find(FunctionImplementation.Type.TIBCO_MULTI) == null) {
					dynamicConfiguredLayers.add(resolvedLayer.getConfigID());
				}
				layer_config_list.add(layer);
			}
		} catch (final Exception e) {
			// Failures drop just this layer after logging, leaving the remaining layers
			// registered.
			ThrowableUtil.wrapException("excluding a configured layer from the layer_config list of the project",
					e).log();
		}
	}

	/**
	 * @param layerDescription
	 * @return the configured layer or null, if it cannot not be found.
	 */
	public LAYER_Config findLayer(final TextIdentifier layerDescription) {
		for (final LAYER_Config config : getLayers()) {
			if (matches(layerDescription, config)) {
				return config;
			}
		}
		return null;
	}

	/**
	 * @param layerDescription
	 * @param config
	 * @return true, if the layer corresponds to the given textual description
	 */
	private static boolean matches(final TextIdentifier layerDescription, final LAYER_Config config) {
		// Each config creates a new mapping for the comparison, and its layer must equal the given
		// identifier.
		return LayerMappingFactory.create(config).getLayer().equals(layerDescription);
	}

}
