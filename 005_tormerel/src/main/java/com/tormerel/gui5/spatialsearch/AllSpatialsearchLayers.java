/*
 * Uses the selectable layers as spatial-search sources; the inherited visibility filter still
 * applies to them.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.layer.LayerFilter;

import java.util.List;

public class AllSpatialsearchLayers extends SpatialsearchLayersProvider {

	@Override
	protected List<ConfigurableContainer<?>> getSourceLayers() {
		return LayerFilter.getSelectableLayers();
	}

}
