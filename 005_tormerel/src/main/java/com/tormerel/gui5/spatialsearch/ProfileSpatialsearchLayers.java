/*
 * Uses the profile layers, ordered as in the configuration, as spatial-search sources, and lists
 * them without a visibility filter.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.layer.LayerFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ProfileSpatialsearchLayers extends SpatialsearchLayersProvider {

	@Override
	protected List<ConfigurableContainer<?>> getSourceLayers() {
		// The ordered layers are copied into a new ArrayList of the declared list type.
		return new ArrayList<>(
				LayerFilter.orderLayersByConfig(GroupProjectSession.requireGroupProject().getLayers().getProfileLayers()));
	}

	/**
	 * The identity function keeps hidden profile layers; the base class's visibility filter is not
	 * applied.
	 */
	@Override
	protected <T extends ConfigurableContainer<?>> Function<List<T>, List<T>> createLayerFilter() {
		return Function.identity();
	}
}
