/*
 * Applies stored TOC selections to the user's WMS map service trees, finds repeated WMS services
 * among map service references, and restores saved node states. A selection is a TocItem whose
 * TocLayerNode children name a root node by TOC identifier. A matching child either lists WMS
 * layers, which are then shown level by level while the other layers are hidden unless flagged, or
 * lists none, which switches the root to the default visibility bounded by VISIBLE_LIMIT. Saved
 * states arrive paired with WMS layers, are matched to nodes by identifier and are applied top
 * down. WmsTocSelector reuses containsLayer and filterLayersByWms.
 */
package com.tormerel.functions.impl.toc.util;

import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_WMS_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.MapRequestSpec;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.toc.nodes.TocItem;
import com.tormerel.functions.impl.toc.nodes.TocLayerNode;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.flags.NodeFlag;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Utility class for making selections in the TOC(s).
 */
public final class TocSelectionHelper {

	/**
	 * Maximum number of top-level layers visible by default.
	 */
	private static final int VISIBLE_LIMIT = 10;

	private TocSelectionHelper() {
	}

	public static int getVisibleLimit() {
		return VISIBLE_LIMIT;
	}

	/**
	 * Applies all selections of the current project's TOC view to the given {@code treeRootNode}.
	 */
	public static void applyAllSelections(UserTocMapServiceRootNode treeRootNode) {
		Validate.notNull(treeRootNode);
		// Requires a group project in the session. Selections come from the TOC view keyed by
		// TocViewNode.getTocKey() and are applied in list order, so a later selection can
		// overwrite what an earlier one set.
		List<TocItem> defaultSelections = GroupProjectSession.requireGroupProject().getTocViews().getView(TocViewNode.getTocKey()).getSelections();
		for (TocItem selection : defaultSelections) {
			applyGroupSelection(treeRootNode, selection);
		}
	}

	/**
	 * Applies the given selection to the given {@code tree} in the GUI.
	 */
	public static void applySelection(UserTocMapServiceRootNode tree, TocItem selection) {
		Validate.notNull(tree);
		Validate.notNull(selection);
		applyGroupSelection(tree, selection);
	}

	/**
	 * Applies the given selection to the root nodes in this group.
	 */
	public static void applySelectionToGroup(UserTocMapServiceGroupRootNode group, TocItem selection) {
		Validate.notNull(group);
		Validate.notNull(selection);
		// Every service root in the group gets the same selection; roots not backed by WMS are
		// skipped inside applyGroupSelection.
		Collection<UserTocMapServiceRootNode> services = group.getServiceNodes();
		for (UserTocMapServiceRootNode service : services) {
			applyGroupSelection(service, selection);
		}
	}

	/**
	 * Returns the references whose resolved WMS service identifier was already seen in an earlier
	 * reference; the first reference for each identifier is left out. Example: three references
	 * resolving to "x" yield the second and third.
	 */
	public static Collection<Mapservice_Reference_Base> findDuplicateServices(Collection<Mapservice_Reference_Base> refs) {
		Validate.notNull(refs);
		Collection<Mapservice_Reference_Base> duplicates = new HashSet<>();
		Collection<String> ids = new HashSet<>();
		LayerSource<?> ls = null;
		for (Mapservice_Reference_Base ref : refs) {
			try {
				ls = MapServiceResolver.getMapServiceFromReference(ref);
			}
			catch (UncheckedException e) {
				ErrorLogger.log(e);
			}
			// By operator precedence, a reference is skipped when its source is not
			// WmsLayerOptions, or when it is neither a MAPSERVICE_REFERENCE_Config nor a
			// MAPSERVICE_REFERENCE_WMS_Config.
			if (!(ls instanceof  WmsLayerOptions) || !(ref instanceof MAPSERVICE_REFERENCE_Config) && !(ref instanceof MAPSERVICE_REFERENCE_WMS_Config)) {
				continue;
			}
			if (!ids.contains(ls.getIdentifier())) {
				ids.add(ls.getIdentifier());
				continue;
			}
			duplicates.add(ref);
		}
		// A HashSet, so the order of refs is not kept.
		return duplicates;
	}


	/**
	 * Re-requests the {@link AUserTocBaselayer}'s {@link MapRequestSpec}.
	 */
	public static void refreshBaselayer(AUserTocBaselayer<?, ?> baselayer) {
		// After validation, the service node's request spec is cast to MapRequestSpec (throwing
		// ClassCastException otherwise) and reloaded for the baselayer's basemap model.
		Validate.notNull(baselayer);
		((MapRequestSpec) baselayer.getServiceNode().getRequestSpec()).reload(baselayer.getBasemapModel());
	}

	/**
	 * Restores the saved states of the TOC nodes in the given {@link UserTocMapServiceRootNode} trees.
	 */
	public static void restoreAllSaveStates(Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>> saveStateLayerMap) {
		Validate.notNull(saveStateLayerMap);
		for (Map.Entry<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>> entry : saveStateLayerMap.entrySet()) {
			// Each tree is restored on its own, starting with the root's child nodes; the root's
			// own state is left unchanged.
			restoreSaveState(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Returns {@code true} if one of the given {@link AResourceLayerWms}s has the same identifier as the given
	 * {@code node}.
	 */
	static boolean containsLayer(Collection<AResourceLayerWms<?, ?>> layers, UserTocNode<?> node) {
		// Linear scan comparing identifiers with StringUtils.equals, so a null node id matches a
		// layer with a null id.
		for (AResourceLayerWms<?, ?> layer : layers) {
			if (!StringUtils.equals(node.getIdentifier(), layer.getIdentifier())) {
				continue;
			}
			return true;
		}
		return false;
	}

	static List<UserTocNode<?>> filterLayersByWms(Collection<AResourceLayerWms<?, ?>> selectionWms, Collection<UserTocNode<?>> tocNodes) {
		// Empty or null input returns the immutable Collections.emptyList(), so callers must only
		// read the result. Otherwise the order of tocNodes is kept.
		if (CollectionUtils.isEmpty(selectionWms) || CollectionUtils.isEmpty(tocNodes)) {
			return Collections.emptyList();
		}
		List<UserTocNode<?>> matchingTocNodes = new ArrayList<>();
		for (UserTocNode<?> node : tocNodes) {
			if (!containsLayer(selectionWms, node)) {
				continue;
			}
			matchingTocNodes.add(node);
		}
		return matchingTocNodes;
	}

	private static void applyGroupSelection(UserTocMapServiceRootNode node, TocItem selection) {
		// Only roots whose layer source offers WMS options take selections; other roots keep their
		// state.
		if (!(node.getLayerSource() instanceof WmsLayerOptions)) {
			return;
		}
		// Compared against each item's raw layer identifier, without the basemap prefix that
		// WmsTocSelector adds.
		final String nodeId = node.getTocIdentifier();
		boolean defaultSelection = false;
		for (TocItem layer : selection.getChildItems()) {
			if (!(layer instanceof TocLayerNode)) {
				continue;
			}
			String selectedLayerId = layer.getLayerIdentifier();
			TocLayerNode layerNode = (TocLayerNode) layer;
			if (!StringUtils.equals(nodeId, selectedLayerId)) {
				continue;
			}
			// Items with an explicit layer list are applied and the scan goes on, so several
			// matching items apply in turn. The first matching item without such a list ends the
			// scan and asks for default visibility.
			if (layerNode.hasSelectedLayers()) {
				applyLayerSelection(node, layerNode.getSelectedLayers(), 1);
				continue;
			}
			defaultSelection = true;
			break;
		}
		if (defaultSelection) {
			// No explicit layer selection: fall back to the default visibility
			applyVisibilityByLimit(node);
		}
	}

	private static void applyLayerSelection(UserTocNode<?> parentNode, Collection<AResourceLayerWms<?, ?>> selection, int depth) {
		for (UserTocNode<?> child : parentNode) {
			// matchesWms holds those of the child's own child nodes that the selection names; they
			// become the child's sublayer list.
			List<UserTocNode<?>> matchesWms = filterLayersByWms(selection, child.getChildNodes());
			if (containsLayer(selection, child)) {
				// The first argument is visibility, as restoreSaveState shows. A selected child
				// shows all its sublayers when none of its children is named, and otherwise
				// exactly the named ones.
				child.setState(true, (Boolean) null, false, (Boolean) null, (Boolean) null, null, false);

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
				// Children flagged THIS_NODE_ONLY keep their state. Others are made invisible, but
				// their sublayer list is still reset to the named children.
				if (!child.hasFlag(NodeFlag.THIS_NODE_ONLY)) {
					child.setState(false, (Boolean) null, false, (Boolean) null, (Boolean) null, null, true);
					child.clearSublayers();
					for (UserTocNode<?> match : matchesWms) {
						child.addSublayer(match.getIdentifier());
					}
				}
			}
			// Recurses for every child, selected or not, so a named layer deep in a hidden branch
			// is still selected; depth is used only in the log line.
			applyLayerSelection(child, selection, depth + 1);
		}
	}

	private static void applyVisibilityByLimit(UserTocMapServiceRootNode parent) {
		// A flagged root shows its first VISIBLE_LIMIT children with all sublayers; any other root
		// gets every child hidden with no sublayers.
		if (parent.hasFlag(NodeFlag.THIS_NODE_ONLY)) {
			int n = 0;
			for (UserTocNode<?> child : parent) {
				// Post-increment compares before counting: with 12 children, positions 0 to 9 pass
				// 10 > n and are visible, while positions 10 and 11 are hidden.
				boolean visible = VISIBLE_LIMIT > n++;
				child.setState(visible, (Boolean) null, false, (Boolean) null, (Boolean) null, null, false);
				if (visible) {
					child.selectAllSublayers();
				}
				else {
					child.clearSublayers();
				}
			}
		}
		else {
			for (UserTocNode<?> child : parent) {
				child.setState(false, (Boolean) null, false, (Boolean) null, (Boolean) null, null, false);
				child.clearSublayers();
			}
		}
	}

	private static void restoreSaveState(UserTocNode<?> parentNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> saveStates) {
		// A child with no saved state is skipped together with its whole subtree, because the
		// recursion only follows restored nodes.
		for (UserTocNode<?> node : parentNode.getChildNodes()) {
			Optional<State_Layer_Reference> opp = findSaveState(saveStates, node);
			if (!opp.isPresent()) {
				continue;
			}
			State_Layer_Reference state = opp.get();
			// Saved visibility comes first; the second argument is the inverse of the saved hidden
			// flag.
			node.setState(state.isVisible(), (Boolean) !state.isHidden(), state.isExpanded(), state.isExpandable(), state.isSwitchable(), state.isAllowLegend(), false);
			restoreSaveState(node, saveStates);
		}
	}

	private static Optional<State_Layer_Reference> findSaveState(Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> saveStates, UserTocNode<?> node) {
		for (Pair<State_Layer_Reference, AResourceLayerWms<?, ?>> state : saveStates) {
			// The first pair whose WMS layer shares the node's identifier supplies the state. A
			// null state in that pair gives an empty result without the warning below.
			String identifier = state.getRight().getIdentifier();
			if (!StringUtils.equals(node.getIdentifier(), identifier)) {
				continue;
			}
			return Optional.ofNullable(state.getLeft());
		}
		Logs.UTIL.warn(String.format("RESTORE SAVE STATE WMS :: node ID: %s | name: %s :: no WMS layer reference found in save state", node.getIdentifier(), node.getName()));
		return Optional.empty();
	}

}
