/*
 * Applies a stored TOC selection to WMS map service trees whose root TOC identifiers carry the
 * basemap prefix. It matches items the way TocSelectionHelper does and reuses its containsLayer
 * and filterLayersByWms. It differs in four ways: it prefixes each item's layer identifier with
 * "bm_" before comparing, it passes false instead of null as the fifth setState argument, it calls
 * update() on every child it visits, and its default visibility shows the first VISIBLE_LIMIT
 * children of any root regardless of flags.
 */
package com.tormerel.functions.impl.toc.util;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.functions.impl.toc.nodes.TocLayerNode;
import com.tormerel.functions.impl.toc.user.flags.NodeFlag;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Utility class for making selections in the TOC(s).
 */
public final class WmsTocSelector {

	/**
	 * Maximum number of top-level layers visible by default.
	 */
	private static final int VISIBLE_LIMIT = 10;

	/**
	 * Applies the given selection to the given {@code tree} in the GUI.
	 */
	public static void applyWmsSelection(UserTocMapServiceRootNode tree, TocItem selection) {
		Validate.notNull(tree);
		Validate.notNull(selection);
		applySelectionToNode(tree, selection);
	}


	/**
	 * Applies the given selection to the root nodes in this group.
	 */
	public static void applyWmsSelectionToGroup(UserTocMapServiceGroupRootNode group, TocItem selection) {
		Validate.notNull(group);
		Validate.notNull(selection);
		Collection<UserTocMapServiceRootNode> services = group.getServiceNodes();
		for (UserTocMapServiceRootNode service : services) {
			// Each service root in the group gets the same selection; roots not backed by WMS
			// return early in applySelectionToNode.
			applySelectionToNode(service, selection);
		}
	}

	private static void applySelectionToNode(UserTocMapServiceRootNode node, TocItem selection) {
		if (!(node.getLayerSource() instanceof WmsLayerOptions)) {
			return;
		}
		final String nodeId = node.getTocIdentifier();
		boolean defaultSelection = false;
		for (TocItem layer : selection.getChildItems()) {
			if (!(layer instanceof TocLayerNode)) {
				continue;
			}
			// prefixIdentifier throws on a blank layer identifier, which aborts the whole
			// selection. Example: item id "wms1" is compared as "bm_wms1".
			String selectedLayerId = BasemapIdentifiers.prefixIdentifier(layer.getLayerIdentifier());
			TocLayerNode layerNode = (TocLayerNode) layer;
			if (!StringUtils.equals(nodeId, selectedLayerId)) {
				continue;
			}
			// Explicit selections keep the scan going; the first matching item without one stops
			// it and triggers default visibility.
			if (layerNode.hasSelectedLayers()) {
				applyLayerSelection(node, layerNode.getSelectedLayers(), 1);
				continue;
			}
			defaultSelection = true;
			break;
		}
		if (defaultSelection) {
			// No explicit layer selection: fall back to the default visibility
			applyVisibilityByPosition(node);
		}
	}

	private static void applyLayerSelection(UserTocNode<?> parentNode, Collection<AResourceLayerWms<?, ?>> selection, int depth) {
		for (UserTocNode<?> child : parentNode) {
			List<UserTocNode<?>> matchesWms = TocSelectionHelper.filterLayersByWms(selection, child.getChildNodes());
			if (TocSelectionHelper.containsLayer(selection, child)) {
				child.setState(true, (Boolean) null, false, (Boolean) null, false, null, false);

				Logs.CONFIG.debug(String.format("Configured WMS layer :: select node @ level %s: %s", depth, child.getName()));

				if (matchesWms.isEmpty()) {
					child.selectAllSublayers();
				}
				else { // apply visibility of related layers
					child.clearSublayers(); // clear
					for (UserTocNode<?> match : matchesWms) {
						child.addSublayer(match.getIdentifier());
					}
				}
			}
			else { // Hide that layer
				if (!child.hasFlag(NodeFlag.THIS_NODE_ONLY)) {
					child.setState(false, (Boolean) null, false, (Boolean) null, false, null, true);
					child.clearSublayers();
					for (UserTocNode<?> match : matchesWms) {
						child.addSublayer(match.getIdentifier());
					}
				}
			}
			// Runs for every child after its state and sublayers are set, including flagged
			// children left unchanged, and before descending into that child's children.
			child.update();
			applyLayerSelection(child, selection, depth + 1);
		}
	}

	private static void applyVisibilityByPosition(UserTocMapServiceRootNode parent) {
		int n = 0;
		for (UserTocNode<?> child : parent) {
			// Counts only this root's direct children: the first 10 become visible with all
			// sublayers, and later ones are hidden and emptied.
			boolean visible = VISIBLE_LIMIT > n++;
			child.setState(visible, (Boolean) null, false, (Boolean) null, false, null, false);
			if (visible) {
				child.selectAllSublayers();
			}
			else {
				child.clearSublayers();
			}
			child.update();
		}
	}

}
