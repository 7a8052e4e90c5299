/*
 * Groups any number of block sources under one root group layer, in the order they were added.
 * Each buildBlock call creates a new root with its own name and asks every child to build again.
 */
package com.tormerel.block;

import com.esri.arcgis.carto.IGroupLayer;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.tree.NodeFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class RootSynBlock implements SynBlockSource {

	private final List<SynBlockSource> children = new ArrayList<>();

	//
	//
	//
	// - Builder

	public final void addChild(SynBlockSource child) {
		children.add(child);
	}

	//
	//
	//
	// - Creator

	@Override
	public final ConfigurableLayer buildBlock(ISoeContext s) {
		final String rootName = StringUtil.getMessage("%s_%s", new Object[] { "SYN_ROOT", StringUtil.createUID() });
		IGroupLayer groupLayer = GroupLayerFactory.createGroupLayer(rootName, s);
		ConfigurableLayer result = new ConfigurableLayer(NodeFactory.newNode(), rootName, groupLayer, s);
		// collect & attach children
		for (SynBlockSource child : children) {
			// Each child's result is attached as returned, so a source that returns a cached tree
			// hands over that same object.
			result.addChild(child.buildBlock(s));
		}
		return result;
	}

}
