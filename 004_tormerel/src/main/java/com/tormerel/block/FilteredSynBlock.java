/*
 * Builds a block from the layer subset that the layer tree produces, keeping only the layers whose
 * integer key was registered through addSyn.
 */
package com.tormerel.block;

import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.LayerSubsetBuilder;
import com.tormerel.layer.MapWrapper;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class FilteredSynBlock extends SynBlockBuilder {

	public FilteredSynBlock(MapWrapper layerTree) {
		super(layerTree);
	}

	@Override
	protected final Collection<ConfigurableLayer> collectBlocks(ISoeContext s) {
		final Map<Integer, String> synIds = getSynIds();
		final Set<Integer> ids = synIds.keySet();
		final MapWrapper wrapper = getResolver();
		final LayerSubsetBuilder subset = wrapper.getLayerTree();
		// The subset is keyed by layer id, and the order of this map's entries becomes the child
		// order of the block.
		final Map<Integer, ConfigurableLayer> allBlocks = subset.buildLayerSubset(synIds, getSynInfos(), s);
		Set<Entry<Integer, ConfigurableLayer>> allSet = allBlocks.entrySet();
		List<ConfigurableLayer> filteredList = new ArrayList<>();
		for (Entry<Integer, ConfigurableLayer> allEntry : allSet) {
			// Example: if the subset holds keys 3, 5 and 8 and only 3 and 8 were registered, the
			// list holds those two layers in subset order.
			if (ids.contains(allEntry.getKey())) {
				filteredList.add(allEntry.getValue());
			}
		}
		return filteredList;
	}

}
