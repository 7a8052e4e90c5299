/*
 * Rebuilds a user's TOC model when the map view, the basemap or its removal changes. onNameChanged
 * resolves a map view id and passes the view to onExtentChanged. That method resets the tree,
 * keeps user-added service nodes active, applies every map view node to its group, sets the
 * basemap from the view's reference and then applies the view. Each basemap handler first builds
 * the basemap node through createBasemapTree and then stores the basemap node and descriptor found
 * by the lookup; both lookups read the tree, so that order matters. Apart from onNameChanged, the
 * handlers are synchronized on this singleton, so those calls run one at a time for all trees.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.entries.TocNode;
import com.tormerel.functions.impl.toc.entries.ResourceLayerNode;
import com.tormerel.functions.impl.toc.entries.WmsServiceNode;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocNodeUpdater;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class UserTocBuilder implements UserTocChangeHandler {
	
	/**
	 * Used both to resolve basemap descriptors and to find existing basemap nodes in a tree.
	 */
	private final UserTocBasemapLookup basemapProvider;
	
	@Inject public UserTocBuilder(UserTocBasemapLookup basemapProvider) {
		this.basemapProvider = basemapProvider;
	}
	
	@Override 
	public void onNameChanged(UserTocModel tree, String mapViewId) {
		Validate.notNull(tree);
		Validate.notBlank(mapViewId);
		final TocConfigView view = ProjectSession.getCurrent().getMapViews().getMapView(mapViewId);
		// An unknown map view id is logged on the client log, and the error that logError returns
		// is thrown.
		if (view == null) {
			throw ThrowableUtil.logError(Logs.CLIENT, String.format("FAILED :: invalid map view ID: %s", mapViewId), null);
		}
		onExtentChanged(tree, view);
	}
	
	@Override 
	public synchronized void onExtentChanged(UserTocModel tree, TocConfigView mapView) {
		Validate.notNull(tree);
		Validate.notNull(mapView);
		// Reset and refresh run before any node is marked active, so every addition below is made
		// on the refreshed state.
		tree.resetState();
		tree.refreshState();
		
		/*
		 * Keep the user-added service nodes of the root groups active.
		 */
		for (final UserTocGroup<?, ?> group : tree.getRootGroups()) {
			final List<UserTocMapServiceRootNode> nodes = group.getNodeList();
			for (final UserTocMapServiceRootNode node : nodes) {
				// Only user-added service nodes are kept here. Other nodes become active only if
				// the map view lists them below.
				if (node.isUserAdded()) {
					tree.getActiveNodes().add(node);
				}
			}
		}
		
		if (Logs.USER.isDebugEnabled()) {
			Logs.USER.debug(String.format("TOC TREE :: MAP VIEW :: %s%s", mapView.getId(), FileUtil.LINE_SEPARATOR + mapView.toTreeString()));
		}
		
		for (final TocNode tnode : mapView.getNodes()) {
			final UserTocGroup<?, ?> group = tree.getOrCreateGroup(tnode.getJsxId());
			// For WMS service and resource layer nodes, every tree node sharing the group's jsx id
			// is reset first, before the view node is applied.
			if (tnode instanceof WmsServiceNode || 
				tnode instanceof ResourceLayerNode) {
				refreshMatchingNodes(tree, group.getJsxId());
			}
			tree.getActiveNodes().add(group);
			
			/*
			 * Apply the map view node to the tree, then its state to the group.
			 */
			tnode.applyToTree((UserTocSession) tree);
			// Group view nodes give their state to a group root node, and other nodes to a service
			// root node. The group must be of the matching kind, or the cast throws
			// ClassCastException.
			if (tnode.isGroup()) {
				final UserTocMapServiceGroupRootNode groupNode = (UserTocMapServiceGroupRootNode) group;
				if (groupNode != null) {
					TocStateHelper.applyGroupNode(groupNode, tnode);
				}
			} else {
				final UserTocMapServiceRootNode serviceNode = (UserTocMapServiceRootNode) group;
				if (serviceNode != null) {
					TocStateHelper.applyNode(serviceNode, tnode);
				}
			}
			
		}
		
		/*
		 * Update the basemap with the map view's basemap reference.
		 */
		onDescriptorChanged(tree, basemapProvider.findBasemapByConfig(mapView.getBasemapReference()).orElse(null));
		
		// The map view is applied only after the basemap from its reference has been set.
		tree.applyMapView(mapView);
	
		// Stores the tree's session key under the RESOURCE log key.
		LogKey.RESOURCE.put(tree.getSessionKey());
		
		if (Logs.USER.isDebugEnabled()) {
			Logs.USER.debug(String.format("TOC TREE :: USER :: %s", FileUtil.LINE_SEPARATOR + tree.describeTree()));
		}
	
	}
	
	@Override
	public synchronized void onIdentifierChanged(UserTocModel tree, String basemapId) {
		Validate.notNull(tree);
		Validate.notBlank(basemapId);
		// The id must exist in the registry; otherwise Optional.get throws NoSuchElementException.
		final ToggleableNode descriptor = ProjectSession.getCurrent().getBasemaps().getBasemapViewById(basemapId).get();
		tree.setCurrentBasemap(createBasemapTree(tree, descriptor));
		// Here the built tree becomes the current basemap and the primary is cleared. The node and
		// descriptor are looked up only after that, because both lookups read these fields.
		tree.setPrimaryBasemap((UserTocNode) null);
		tree.setBasemapNode(basemapProvider.findBasemapNode(tree).orElse(null));
		tree.setBasemapDescriptor(basemapProvider.findBasemapDescriptor(tree).orElse(null));
	}
	
	@Override
	public synchronized void onDescriptorChanged(UserTocModel tree, ToggleableNode basemapView) {
		Validate.notNull(tree);
		// A null view leaves the tree's basemap untouched. This happens in onExtentChanged when
		// the map view's reference resolves to nothing.
		if (basemapView == null) {
			return;
		}
		tree.setPrimaryBasemap(createBasemapTree(tree, basemapView));
		tree.setBasemapNode(basemapProvider.findBasemapNode(tree).orElse(null));
		tree.setBasemapDescriptor(basemapProvider.findBasemapDescriptor(tree).orElse(null));
	}
	
	@Override
	public synchronized void onRemoved(UserTocModel tree) {
		Validate.notNull(tree);
		// When the registry has no preferred view, createBasemapTree returns null and the primary
		// basemap is set to null. The node lookup may then return the fallback node.
		tree.setPrimaryBasemap(createBasemapTree(tree, basemapProvider.findBasemap().orElse(null)));
		tree.setBasemapNode(basemapProvider.findBasemapNode(tree).orElse(null));
		tree.setBasemapDescriptor(basemapProvider.findBasemapDescriptor(tree).orElse(null));
	}
	
	/**
	 * Creates a UserTocNode hierarchy from a basemap map view.
	 * 
	 * @param tree The toc tree.
	 * @param basemapView The basemap map view.
	 * @return A UserTocNode representing the basemap hierarchy, or null if no basemap view is given.
	 */
	private UserTocNode createBasemapTree(UserTocModel tree, ToggleableNode basemapView) {
		Validate.notNull(tree);
		if (basemapView == null) {
			return null;
		}
		// The node must already exist in the tree; the lookup throws otherwise. Its children are
		// cleared and rebuilt from the view on every call.
		final UserTocNode basemapNode = basemapProvider.createBasemapNode(tree, basemapView);
		basemapNode.clearChildren();
		basemapNode.setVisible(basemapView.isVisible());
		basemapNode.setExpanded(basemapView.isExpanded());
		for (final TocNode textNode : basemapView.getNodes()) {
			// Each child is found by the basemap key built from the view node's jsx id and is
			// appended in the view's node order.
			final UserTocGroup<?, ?> treeItem = basemapNode.findChildByKey(BasemapUtils.toBasemapKey(textNode.getJsxId()));
			basemapNode.getChildList().add(treeItem);
			
			/*
			 * Apply the basemap view node to the basemap node, then its state to the group.
			 */
			textNode.applyToTree(basemapNode);
			// Same split by node kind as in onExtentChanged, but the state is applied through
			// TocNodeUpdater.
			if (textNode.isGroup()) {
				final UserTocMapServiceGroupRootNode groupNode = (UserTocMapServiceGroupRootNode) treeItem;
				if (groupNode != null) {
					TocNodeUpdater.applyToGroup(groupNode, textNode);
				}
			} else {
				final UserTocMapServiceRootNode serviceNode = (UserTocMapServiceRootNode) treeItem;
				if (serviceNode != null) {
					TocNodeUpdater.apply(serviceNode, textNode);
				}
			}
			
		}
		if (Logs.USER.isDebugEnabled()) {
			Logs.USER.debug(String.format("TOC TREE :: USER :: BASEMAP :: %s%s", basemapNode.getDescription(), FileUtil.LINE_SEPARATOR + FileUtil.LINE_SEPARATOR + basemapNode.toTreeString()));
		}
		return basemapNode;
	}
	
	

	/**
	 * Resets every node in the model whose jsx id equals the given one. StringUtils.equals also
	 * matches two null ids.
	 */
	private static void refreshMatchingNodes(UserTocModel model, String jsxId) {
		for (final UserTocNode2<?> node : model.getAllNodes()) {
			if (StringUtils.equals(node.getJsxId(), jsxId)) {
				node.reset();
			}
		}
	}
	


}
