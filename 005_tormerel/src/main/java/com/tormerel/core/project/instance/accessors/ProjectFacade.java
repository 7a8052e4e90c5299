package com.tormerel.core.project.instance.accessors;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.FEATURE_TYPES_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.project.instance.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Facade for the {@link Project} class, simplifying plain accessors and delegating more complex queries to helper classes.
 *
 */
public class ProjectFacade {

	private final Project project;
	private Supplier<EditLayers> editLayers;
	private Supplier<LayerIds> layerIds;
	private Supplier<Tables> tables;
	private Supplier<Layers> layers;

	/**
	 * Constructor. Allocates a new facade for the given {@link Project},
	 *
	 * @param project
	 */
	public ProjectFacade(final Project project) {
		this.project = project;
		// Each helper is built lazily on first access and then reused, so helpers cache a view of
		// the project from their first use.
		this.layerIds = Suppliers.memoize(() -> new LayerIds(project));
		this.editLayers = Suppliers.memoize(() -> new EditLayers(project));
		this.tables = Suppliers.memoize(() -> new Tables(project));
		this.layers = Suppliers.memoize(() -> new Layers(project));
	}

	/**
	 * @return the {@link EditLayers}
	 */
	public EditLayers getEditLayers() {
		return editLayers.get();
	}

	/**
	 * @return the {@link LayerIds}
	 */
	public LayerIds getLayerIds() {
		return layerIds.get();
	}

	/**
	 * @return the {@link Tables}
	 */
	public Tables getTables() {
		return tables.get();
	}

	/**
	 * @return the {@link Layers}
	 */
	public Layers getLayers() {
		return layers.get();
	}

	/**
	 * @return Parameter which defines the project
	 */
	public PROJECT_Config getProjectConfig() {
		return project.getParameter(PROJECT_Config.class);
	}

	/**
	 * @return a list of the configured geolocators
	 */
	public List<ConditionConfig> getGeolocators() {
		// This wraps the returned array as a fixed-size list, so adding or removing elements
		// fails, and writes go through to the array.
		return Arrays.asList(project.getParameters(GEOLOCATOR_Config.class));
	}

	/**
	 * @return the enabled {@link FEATURE_TYPE_Config}s, or an empty list
	 */
	public List<FEATURE_TYPE_Config> getFeatureTypes() {
		// A fresh list is returned each call; an absent wrapper and all-disabled types both give
		// an empty list.
		final List<FEATURE_TYPE_Config> result = new ArrayList<>();
		final FEATURE_TYPES_Config featureTypesWrapper = project.getParameter(FEATURE_TYPES_Config.class);
		if (featureTypesWrapper != null) {
			for (final FEATURE_TYPE_Config type : featureTypesWrapper.getFEATURE_TYPES()) {
				if (!type.isDisabled()) {
					result.add(type);
				}
			}
		}
		return result;
	}

}
