/*
 * Base for blocks that collect syn entries by layer id and wrap the layers chosen by a subclass in
 * a new group layer. Callers register entries with addSyn before buildBlock, and collectBlocks
 * reads them through the protected getters.
 */
package com.tormerel.block;

import com.esri.arcgis.carto.IGroupLayer;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.StringUtil;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SynBlockBuilder implements SynBlockSource {

	private final MapWrapper resolver;
	/**
	 * Both maps are keyed by layer id and keep insertion order; addSyn writes to both, so their
	 * key sets stay equal.
	 */
	private final Map<Integer, String> synIds;
	private final Map<Integer, SynLayerInfo> synInfos;

	//
	//
	//
	// - Init

	protected SynBlockBuilder(MapWrapper resolver) {
		this.resolver = resolver;
		this.synIds = new LinkedHashMap<>();
		this.synInfos = new LinkedHashMap<>();
	}

	//
	//
	//
	// - Builder

	public final void addSyn(int layerId, Type_Dynamic_Layer_Syn value) {
		String synId = value.getSyn_Id();
		// Adding a layer id again replaces both its syn id and its info, but the id keeps its
		// first position in the order.
		synIds.put(layerId, synId);
		synInfos.put(layerId, new SynLayerInfo(value));
	}

	//
	//
	//
	// - Getters and Setters

	protected final MapWrapper getResolver() {
		return resolver;
	}

	/**
	 * Returns the live map, not a copy, so subclasses see all entries added before the build.
	 */
	protected final Map<Integer, String> getSynIds() {
		return synIds;
	}

	protected final Map<Integer, SynLayerInfo> getSynInfos() {
		return synInfos;
	}

	//
	//
	//
	// - Methods

	protected abstract Collection<ConfigurableLayer> collectBlocks(ISoeContext s);

	@Override
	public final ConfigurableLayer buildBlock(ISoeContext s) {
		final String blockName = StringUtil.getMessage("%s_%s", new Object[] { "SYN_BLOCK", StringUtil.createUID() });
		IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer(blockName, s);
		ConfigurableLayer result = new ConfigurableLayer(NodeFactory.newNode(), blockName, groupLayer, s);
		// The child order follows the collection returned by the subclass.
		for (ConfigurableLayer block : collectBlocks(s)) {
			result.addChild(block);
		}
		return result;
	}

}
