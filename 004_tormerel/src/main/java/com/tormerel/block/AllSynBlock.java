/*
 * Wraps all layers that the layer tree builds for the registered syn ids and infos into one block,
 * with no filtering by id.
 */
package com.tormerel.block;

import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.LayerSubsetBuilder;
import com.tormerel.layer.MapWrapper;
import com.tormerel.handler.ISoeContext;

import java.util.Collection;

public final class AllSynBlock extends SynBlockBuilder {

	public AllSynBlock(MapWrapper layerTree) {
		super(layerTree);
	}

	@Override
	protected final Collection<ConfigurableLayer> collectBlocks(ISoeContext s) {
		LayerSubsetBuilder subset = getResolver().getLayerTree();
		return subset.buildLayerList(getSynIds(), getSynInfos(), s);
	}

}
