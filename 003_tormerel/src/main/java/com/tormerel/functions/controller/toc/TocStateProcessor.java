/*
 * Builds the table-of-contents state sent to the client and applies client state changes.
 * applyStateChange delegates to the base class and then puts fresh tool and layer-filter states on
 * the response. getTocState takes the current TocFilter and prepares the state store with it and
 * the map's current scale. It then builds a TOC_5_NODE tree in full or compact mode, copies the
 * filter's flags onto the client state, and finally releases the store. The static helpers do the
 * tree building: buildNodeTree picks the mode, addNode collapses descendants into their top-level
 * ancestor, and updateLayerVisibility marks nodes as sole or shared.
 */
package com.tormerel.functions.controller.toc;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_TOC_STATECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_DISPLAY_TYPE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.controller.StateProcessorBase;
import com.tormerel.functions.controller.StateStore;
import com.tormerel.functions.impl.map.MapViewRegistry;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.functions.impl.toc.user.TocGroupNode;
import com.tormerel.functions.impl.toc.user.TocItemNode;
import com.tormerel.functions.impl.toc.user.TocNode;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.gui5.state.ToolStateFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TocStateProcessor extends StateProcessorBase {

	/**
	 * One store per processor instance; it is returned by getStateStore and bracketed by prepare
	 * and release in getTocState.
	 */
	private final StateStore stateStore = new TocStateStore();
	
	@Override
	public StateStore getStateStore() {
		return this.stateStore;
	}

	@Override
	public void applyStateChange(SET_TOC_STATECHANGE_Client request, RES_Client response) {
		super.applyStateChange(request, response);
		// Both states are created with false after the base change has been applied, so every
		// state change response carries them.
		response.setTOOL_STATE(ToolStateFactory.createToolState(false));
		response.setLYR_FILTER_STATE(ToolStateFactory.createLayerFilterState(false));
	}

	@Override
	public <T extends Request> TOC_STATE_Client getTocState(Class<T> requestType) {
		
		TOC_STATE_Client clientState = new TOC_STATE_Client();
		
		TocFilter runtime = getTocFilter();
		// Without a filter the returned state is empty: no node tree, and no flags set.
		if (runtime != null) {
			Center center = MapViewRegistry.getInstance().getCenter();
			this.stateStore.prepare(runtime, center.getScale());

			final boolean full = runtime.isFull();
			// The flag is only ever set to true; when false the setter is skipped and the bean
			// keeps its default.
			if (runtime.isParentGroupsVisible()) {
				clientState.setIs_Parent_Groups_Visible(true);
			}
			
			clientState.setTOC_5_NODE(buildNodeTree(clientState, runtime, full));
			clientState.setDynamic(TextUtil.toNumericString(runtime.getDynamicState()));
			clientState.setIs_Full(full);
			clientState.setHas_Dynamically_Rendered_Layers(runtime.hasDynamicallyRenderedLayers());
			
			// Release comes only after every value has been read from the filter and the tree is
			// built, so the prepared store stays valid for the whole build.
			this.stateStore.release(runtime);
		}

		return clientState;
	}
	
	@Override
	public TOC_DISPLAY_TYPE_Client getDisplayType() {
		TOC_DISPLAY_TYPE_Client client = new TOC_DISPLAY_TYPE_Client();
		client.setDisplay_Type(Display_Type_List.COMBINED);
		return client;
	}
	
	
	// tree building ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	private static TOC_5_NODE buildNodeTree(TOC_STATE_Client clientState, TocFilter runtime, boolean full) {

		// Synthetic root with a fixed ID and label; every real node is attached below it.
		TOC_5_NODE root = new TOC_5_NODE();
		root.setId("TOC_ROOT");
		root.setLabel("TOC_ROOT");

		// Full mode converts each visible root node and appends the group node last, and only if
		// it has visible children.
		if (full) {
			for (TocItemNode node : runtime.getRootNodes()) {
				if (node.isVisible()) {
					updateLayerVisibility(runtime, node);
					TOC_5_NODE tocNode = node.toTocNode(clientState, true);
					root.getTOC_5_NODES().add(tocNode);
				}
			}
			TocGroupNode groupNode = runtime.getGroupNode();
			if (groupNode != null && groupNode.hasVisibleChildren()) {
				root.getTOC_5_NODES().add(groupNode.toTocNode(clientState, full));
			}
		}
		else {
			// Compact mode works on a copy, so adding the group node's children does not alter the
			// filter's own list.
			List<TocNode> nodes = new ArrayList<>(runtime.getAllNodes());
			if (runtime.getGroupNode() != null && runtime.getGroupNode().getChildNodes() != null) {
				nodes.addAll(runtime.getGroupNode().getChildNodes());
			}
			// nodes below a parent are collected once per top-level ancestor
			Map<TocNode<?>, TOC_5_NODE> nodesByRoot = new HashMap<>();
			for (TocNode<?> node : nodes) {
				// Only nodes that are both active and visible are passed on; all others are
				// dropped silently.
				if (node.getState().isActive() && node.isVisible()) {
					updateLayerVisibility(runtime, node);
					addNode(clientState, root, node, nodesByRoot);
				}
			}
			// Ancestor entries follow directly added top-level nodes, in HashMap iteration order
			// rather than the order of the node list.
			root.getTOC_5_NODES().addAll(nodesByRoot.values());
		}

		return root;
	}

	/**
	 * Walks up the parent chain to the top-level node. A top-level node is converted with its own
	 * toggle value and appended to targetNode immediately. A descendant instead registers its
	 * visible ancestor once in nodesByRoot. For example, children A1 and A2 of top-level A: A1
	 * stores A's converted node, and A2 finds the key and adds nothing, so A appears once. A
	 * descendant of an invisible ancestor is dropped.
	 */
	private static void addNode(TOC_STATE_Client clientState, TOC_5_NODE targetNode, TocNode<?> sourceNode, Map<TocNode<?>, TOC_5_NODE> nodesByRoot) {
		TocNode tocRoot = sourceNode;
		while (tocRoot.getParent() != null) {
			tocRoot = tocRoot.getParent();
		}
		if (tocRoot == sourceNode) {
			TOC_5_NODE tocNode = tocRoot.toTocNode(clientState, tocRoot.getState().getToggleValue());
			targetNode.getTOC_5_NODES().add(tocNode);
		}
		else if (tocRoot.isVisible()) {
			if (nodesByRoot.containsKey(tocRoot) == false) {
				nodesByRoot.put(tocRoot, tocRoot.toTocNode(clientState, true));
			}
		}
	}
	
	/**
	 * With exactly one root node every processed node is marked sole; with zero or several,
	 * shared. For example, 3 root nodes lead to markSharedNode.
	 */
	private static void updateLayerVisibility(TocFilter runtime, TocNode<?> node) {
		if (runtime.getRootNodes().size() == 1) {
			node.markSoleNode();
		}
		else {
			node.markSharedNode();
		}
	}
	
	@Override
	public void process(Request request, RES_Client response) {
		// Requests of any other type throw ClassCastException at this cast.
		applyStateChange((SET_TOC_STATECHANGE_Client) request, response);
	}
}
