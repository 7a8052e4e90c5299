package com.tormerel.core.project.instance.accessors;

import com.tormerel.core.config.project.EDITLAYERS_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_EDITING_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *
 * Helper / wrapper class which enhances the {@link Project} class, which is unhandy out of the box regarding query methods.
 *
 */
public class EditLayers {

	private final Project project;

	/**
	 * Package private constructor. Creates this helper for the given {@link Project}
	 *
	 * @param project
	 */
	EditLayers(final Project project) {
		this.project = project;
	}

	/**
	 * Searches for an edit layer with the given identifier
	 *
	 * @param identifier
	 * @return The found layer or null
	 */
	public EDITLAYER_Config findEditLayer(final TextIdentifier identifier) {
		if (identifier == null) {
			throw new IllegalArgumentException("identifier argument cannot be null!");
		}
		for (final EDITLAYER_Config layer : getEnabledEditLayers()) {
			// The feature mapping is optional and is checked first, so a layer matching on both
			// mappings is found via the feature mapping.
			final FEATURE_LAYERID_MAPPING_Config featureLayerId = (FEATURE_LAYERID_MAPPING_Config) layer
					.getRef_Feature_Layerid_Mapping();
			if (featureLayerId != null) {
				if (identifier.equals(LayerMappingResolver.resolve(featureLayerId))) {
					return layer;
				}
			}
			// The plain layer id mapping is always resolved, with no null check, unlike the
			// feature mapping above.
			if (identifier.equals(LayerMappingResolver.resolve((LAYERID_MAPPING_Config) layer.getRef_Layerid_Mapping()))) {
				return layer;
			}
		}
		return null;
	}

	/**
	 * Collects the enabled and usable layers of {@link EDITLAYERS_Config#getEDITLAYERS()}
	 *
	 * @return A list of {@link EDITLAYER_Config} configurations.
	 */
	public List<EDITLAYER_Config> getEnabledEditLayers() {
		final EDITLAYERS_Config editLayers = project.getParameter(EDITLAYERS_Config.class);
		if (editLayers == null || editLayers.getEDITLAYERS() == null) {
			return Collections.emptyList();
		}
		final List<EDITLAYER_Config> result = new ArrayList<>();
		for (final EDITLAYER_Config layer : editLayers.getEDITLAYERS()) {
			// A layer whose check throws is logged and skipped, so one broken configuration does
			// not hide the other edit layers.
			try {
				if (!layer.isDisabled()) {
					if (isUsable(layer)) {
						result.add(layer);
					}
				}
			} catch (final Exception e) {
				ThrowableUtil.logException(Logs.CONFIG, "excluding a configured edit layer from the layer_config list of the project", e);
			}
		}
		return result;
	}

	/**
	 * Checks whether the given layer can be used or not: if the underlying {@link LayerMapping} is disabled, or if the layer
	 * cannot be found.
	 *
	 * @param layer
	 * @return true if the layer is usable
	 */
	public static boolean isUsable(final EDITLAYER_Config layer) {
		final LayerMapping layerMapping = LayerMappingFactory.create(layer);
		// A mapping that is disabled short-circuits, so the layer lookup only runs for enabled
		// mappings.
		return !layerMapping.isDisabled() && LayerLookup.findLayer(layerMapping) != null;
	}

	/**
	 *
	 * @param identifier
	 * @return A layer configuration matching the given identifier, or null
	 */
	public TABLE_ARCGIS_FEATURESERVICE_EDITING_Config findFeatureEditingTable(final TextIdentifier identifier) {
		if (identifier == null) {
			throw new IllegalArgumentException("identifier argument cannot be null!");
		}
		for (final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerConfig : getEnabledFeatureEditingTables()) {
			if (identifier.equals(LayerMappingResolver.resolve((FEATURE_LAYERID_MAPPING_Config) layerConfig.getRef_Feature_Layerid_Mapping()))) {
				return layerConfig;
			}
		}
		return null;
	}
	
	/**
	 *
	 * @return A list of {@link TABLE_ARCGIS_FEATURESERVICE_EDITING_Config} element
	 */
	public List<TABLE_ARCGIS_FEATURESERVICE_EDITING_Config> getEnabledFeatureEditingTables() {
		// The referenced feature mapping is cast and dereferenced without a null check, so a table
		// without one makes the whole stream throw.
		return Stream.of(project.getParameters(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config.class))
				.filter(param -> !((FEATURE_LAYERID_MAPPING_Config) param.getRef_Feature_Layerid_Mapping()).isDisabled())
				.collect(Collectors.toList());
	}

}
