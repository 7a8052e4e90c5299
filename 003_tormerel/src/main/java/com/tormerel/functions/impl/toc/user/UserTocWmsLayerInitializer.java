package com.tormerel.functions.impl.toc.user;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.State_Layer_Reference;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.repmodel.access.RepmodelLookup;
import com.tormerel.core.client.gui.ClientGuiContext;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsLayerManager;
import com.tormerel.functions.geoserver.wms.WmsRootResource;
import com.tormerel.functions.impl.toc.config.TocLayerConfig;
import com.tormerel.functions.impl.toc.config.TocMapView;
import com.tormerel.functions.impl.toc.config.TocNode;
import com.tormerel.functions.impl.toc.config.TocWmsServiceNode;
import com.tormerel.functions.impl.toc.util.TocIdUtil;
import com.tormerel.functions.impl.toc.util.TocNodeUtil;
import com.tormerel.functions.impl.toc.user.visibility.MapVisibilityScope;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Initializes WMS layers in a user table of contents.
 */
@Singleton
public class UserTocWmsLayerInitializer implements UserTocInitializer {

	@Inject
	private ClientGuiContext clientGuiSettings;

	@Override
	public void initDefaultMapView(UserTocMapServiceRootNode mapServiceNode) {
		Validate.notNull(mapServiceNode);

		// Without a loaded repmodel there is no default view to apply, so initialization does
		// nothing. Once a repmodel is present, a missing default map view raises an exception.
		if (RepmodelLookup.getRepmodel() == null) {
			return;
		}

		RepmodelLookup.getRepmodel().findById(TocMapView.getDefaultId()).orElseThrow(() -> {
			return ThrowableUtil.createException(String.format("failed to find default map view for id (%s)", TocMapView.getDefaultId()));
		}).getLayers().forEach(serviceNode -> {
			initWmsServiceNode(mapServiceNode, serviceNode);
		});
	}

	@Override
	public void initMapServiceNode(UserTocMapServiceRootNode mapServiceNode, TocNode serviceNode) {
		Validate.notNull(mapServiceNode);
		Validate.notNull(serviceNode);

		initWmsServiceNode(mapServiceNode, serviceNode);
	}

	@Override
	public void initGroupNode(UserTocMapServiceGroupRootNode groupRootNode, TocNode serviceNode) {
		Validate.notNull(groupRootNode);
		Validate.notNull(serviceNode);

		// The same default service node is applied to every map service node of the group. Each
		// call skips services that do not match that node's ID.
		groupRootNode.getMapServiceNodes()
				.forEach(mapServiceNode -> initWmsServiceNode(mapServiceNode, serviceNode));
	}

	@Override
	public void refreshWmsLayer(AUserTocBaseLayerNode<?, ?> node) {
		Validate.notNull(node);
		((WmsLayerManager) node.getMapService().getResourceManager()).refresh(node.getLayerId());
	}

	@Override
	public void restoreSaveState(
			Map<UserTocMapServiceRootNode, Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>>> mapServiceNodeStates) {
		Validate.notNull(mapServiceNodeStates);

		// Each map service node gets only its own saved layer references.
		mapServiceNodeStates.entrySet().forEach(nodeState -> {
			findLayerNodeByConfig(nodeState.getKey(), nodeState.getValue());
		});
	}

	/**
	 * Initialize the WMS services on the first level of the passed user TOC map
	 * service node.
	 * 
	 * @param userMapServiceNode The user TOC map service node to initialize the WMS
	 *                           services on.
	 * @param defaultMapViewNode The default TOC map view node.
	 */
	private void initWmsServiceNode(UserTocMapServiceRootNode userMapServiceNode, TocNode defaultMapViewNode) {
		// Only WMS root resources are handled here. Other map service types return without any
		// change.
		if (!(userMapServiceNode.getResource() instanceof WmsRootResource)) {
			return; // mismatching map service type
		}

		int maxLevel = 1;
		int level = 1;
		String userNodeId = userMapServiceNode.getServiceId();

		try (var performance = new ExecutionLogger("INIT WMS LAYERS :: MAPVIEW ROOT NODE", Logs.CONFIG)) {
			for (var serviceNode : defaultMapViewNode.getChildren()) {
				if (!(serviceNode instanceof TocWmsServiceNode)) {
					continue;
				}

				// Node key style IDs are compared against the key form of the service name, and
				// plain IDs against the plain name, so both ID styles can match.
				var serviceName = !TocIdUtil.isNodeKey(userNodeId) ? serviceNode.getName()
						: TocIdUtil.toNodeKey(serviceNode.getName());
				var wmsServiceNode = (TocWmsServiceNode) serviceNode;

				// is user node a service node?
				if (!StringUtils.equals(userNodeId, serviceName)) {
					continue;
				}

				performance.info("WMS service node, initializing...");

				// default visibilities
				boolean isTocVisible = !wmsServiceNode.isTocHidden();
				// The service counts as map visible by default if at least one of its layer
				// configs is map visible by default.
				boolean isMapVisible = !wmsServiceNode.filterConfigs(TocLayerConfig::isDefaultMapVisible).isEmpty();

				performance.log("service URL: " + serviceNode.getService().getUrl());
				performance.log("user node ID: " + userNodeId);
				performance.log("default TOC visibility: " + isTocVisible);
				performance.log("default map visibility: " + isMapVisible);

				// recursively apply states
				applyNodeStates(userMapServiceNode, wmsServiceNode, isTocVisible, isMapVisible, performance, level);

				// order the map layers
				orderVisibleLayers(userMapServiceNode, wmsServiceNode);

				performance.finish("init WMS service node, done!");
			}
		}
	}

	/**
	 * Order the layers for map visibility depending on the TOC state.
	 * 
	 * @param userMapServiceNode The user TOC map service node to initialize the WMS
	 *                           services on.
	 * @param wmsServiceNode     The WMS service node.
	 */
	private static void orderVisibleLayers(UserTocMapServiceRootNode userMapServiceNode,
			TocWmsServiceNode wmsServiceNode) {
		// only order if the service is hidden in the TOC by default
		if (!wmsServiceNode.isTocHidden()) {
			return;
		}

		Optional<AUserTocBaseLayerNode<?, ?>> orderNode = Optional.empty();
		var maxPosition = Subaction_List.LAYER___POS___BOTTOM;

		// Each layer config that matches a node sets that node's position from a lookup that
		// starts at the bottom position. Configs that match nothing are skipped.
		for (var wmsLayerConfig : wmsServiceNode.getLayerConfigs()) {
			// lookup by config
			orderNode = findLayerNode(userMapServiceNode, wmsLayerConfig);
			if (orderNode.isPresent()) {
				int position = orderNode.get().getMapService().getLayerPosition(orderNode.get(), maxPosition);
				userMapServiceNode.getLayerOrder().setPosition(orderNode.get().getIdentifier(), position);
			}
		}
	}

	/**
	 * Recursively apply configured WMS visibility states to the nodes in the user
	 * TOC map node.
	 * 
	 * @param rootNode           A user TOC map service group node or WMS map service
	 *                           node.
	 * @param wmsServiceNode     A WMS service node of the default,
	 *                           application-defined TOC.
	 * @param isDefaultTocState  Are the TOC sates shown by default?
	 * @param isDefaultMapState  Are the map states shown by default?
	 * @param executionLogger    The execution logger to use.
	 * @param maxStateLevelCount The current recursion level, starting with 1 at the
	 *                           root.
	 */
	private void applyNodeStates(AUserTocBaseNode<?> rootNode, TocWmsServiceNode wmsServiceNode,
			boolean isDefaultTocState, boolean isDefaultMapState, ExecutionLogger executionLogger,
			int maxStateLevelCount) {
		Validate.notNull(rootNode);
		Validate.notNull(wmsServiceNode);

		var layerConfigs = wmsServiceNode.getLayerConfigs();
		// only explicitly configured TOC layers can be turned map visible
		var mapVisibleConfigs = wmsServiceNode.filterConfigs(TocLayerConfig::isDefaultMapVisible);
		// only explicitly configured TOC layers can be configured user-queryable
		var userQueryableConfigs = wmsServiceNode.filterConfigs(TocLayerConfig::isUserQueryable);
		int mapVisibleCount = 0;

		// The recursion visits every descendant, and each step below runs for a node before its
		// own children are handled, so a parent's map visibility is already set when
		// applyDefaultMapVisible checks it for the children.
		for (var node : rootNode) {
			boolean isDetected = false;
			if (!layerConfigs.isEmpty()) {
				isDetected = applyConfiguredLayerState(node, layerConfigs, executionLogger, maxStateLevelCount);
			}
			// When the service has any default map visible config, only the explicit map visible
			// configs decide visibility. The default TOC branch, with its counted limit, runs only
			// when no layer is map visible by default.
			if (isDefaultMapState) {
				isDetected |= applyMapVisibleState(node, mapVisibleConfigs, maxStateLevelCount);
			} else if (isDefaultTocState) {
				// Take into account default map visibility of the configured map at startup and
				// apply a maximum limit.
				mapVisibleCount = applyDefaultMapVisible(rootNode, node, mapVisibleCount, maxStateLevelCount);
			}
			if (!userQueryableConfigs.isEmpty()) {
				isDetected |= applyQueryableState(node, userQueryableConfigs, maxStateLevelCount);
			}
			applyNodeStates(node, wmsServiceNode, isDefaultTocState, isDefaultMapState, executionLogger,
					maxStateLevelCount + 1);

			// do not show node in TOC if it has no sublayer configured
			if (!isDefaultTocState && !isDetected
					&& (clientGuiSettings.isReducedTocMode() || clientGuiSettings.isCompactTocMode()
							|| clientGuiSettings.isSimpleTocMode())) {
				var parentNode = node.getParent();
				// A child of a configured parent stays TOC visible, so configuring a group also
				// keeps its unconfigured sublayers in the TOC.
				if (parentNode.isRoot() || !hasConfiguredLayer(layerConfigs, parentNode)) {
					// only set default TOC visibility if the parent node is (also) not configured
					node.setTocVisible(false);
				}
			}
		}
	}

	/**
	 * Apply the configured layer visibility state on the user-defined map service
	 * node.
	 * 
	 * @param userNode        The user-defined map service node to apply the
	 *                        configured visibility to.
	 * @param layerConfigs    The configured WMS layer configurations.
	 * @param executionLogger The execution logger to use.
	 * @param levelCount      The count of recursion levels.
	 * 
	 * @return True if the user node or any child of the user node is configured.
	 */
	private boolean applyConfiguredLayerState(AUserTocBaseNode<?> userNode, Collection<TocLayerConfig> layerConfigs,
			ExecutionLogger executionLogger, int levelCount) {
		try {
			// first check if userNode matches configured layer
			var wmsLayerConfig = findConfiguredLayer(layerConfigs, userNode);
			if (wmsLayerConfig.isPresent()) {
				// The localized name is set only when the config has an i18n bundle, and the
				// existing name is kept otherwise.
				wmsLayerConfig.get().getI18nBundle()
						.ifPresent(bundle -> userNode.setI18nName(TextUtil.getI18nString(bundle, null)));

				executionLogger.log("*********************************************************************");
				executionLogger.log("apply configured layer state...");

				// The state from the config is applied first, and the map visibility is refreshed
				// from it before parents are propagated.
				userNode.setState(wmsLayerConfig.get().isVisible(), wmsLayerConfig.get().isTocVisible(),
						wmsLayerConfig.get().isExpanded(), wmsLayerConfig.get().isExpandable(),
						wmsLayerConfig.get().isSwitchable(), null, false);

				// refresh map visibility
				userNode.refreshMapVisible();
				// set all parents map visible if top level layer needs to be turned on
				setMapVisibleToParents(userNode, wmsLayerConfig.get(), wmsLayerConfig.get().getResource(), levelCount);
				// Querying needs three things: querying is not disabled globally, the layer config
				// allows it and the WMS resource reports itself queryable. Only layer nodes can be
				// refreshed.
				var queryable = false;
				if ((userNode instanceof AUserTocBaseLayerNode) && !clientGuiSettings.isQueryDisabled() // querying allowed?
						&& wmsLayerConfig.get().isQueryable() // is the layer configured to be queryable?
						&& wmsLayerConfig.get().getResource().isQueryable()) // is the WMS resource queryable?
				{
					// refresh layer node
					refreshWmsLayer((AUserTocBaseLayerNode<?, ?>) userNode);
					queryable = true;
				}

				executionLogger.log("resource: nativeName: " + wmsLayerConfig.get().getResource().getNativeName());
				executionLogger.log("resource: displayName: " + wmsLayerConfig.get().getResource().getName());
				executionLogger.log("user node: ID: " + userNode.getIdentifier());
				executionLogger.log("user node: i18nName: " + userNode.getI18nName());
				executionLogger.log("user node: nodeType: " + userNode.getNodeType());
				executionLogger.log("user node: childCount: " + userNode.getChildCount());
				executionLogger.log(
						"user node: mapVisible: " + userNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY));
				executionLogger.log("user node: tocVisible: " + userNode.isTocVisible());
				executionLogger.log("user node: tocSwitchable: " + userNode.isTocSwitchable());
				executionLogger.log("user node: queryable: " + queryable);
				executionLogger.log("user node: expandable: " + userNode.isExpandable());
				executionLogger.log("user node: expanded: " + userNode.isExpanded());

				return true;
			} else { // user node is not configured
				// A node is reset only when it is already not map visible on its own. The final
				// true flag in setState sets this reset apart from the configured state applied
				// above.
				if (!userNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) {
					// make non configured user node non map visible
					userNode.setState(false, null, false, null, null, null, true);
					userNode.refreshMapVisible();
				}
			}

			// check for configured child nodes
			var configuredChildren = filterNodesByConfig(layerConfigs, userNode.getChildren());

			return !configuredChildren.isEmpty();
		} catch (Exception e) {
			// Any failure is wrapped, so the caller sees one failure for the whole node state
			// step.
			throw ThrowableUtil.wrapException("FAILED :: apply WMS layer state", e);
		}
	}

	/**
	 * Apply the default map visible state on the map service node.
	 * 
	 * @param previousUserNode The user-defined node that is the parent node of the
	 *                         userNode.
	 * @param userNode         The user-defined map service node to apply the
	 *                         configured visibility to.
	 * @param mapVisibleCount  The count of map visible layers at the default map
	 *                         view.
	 * @param levelCount       The count of recursion levels.
	 * 
	 * @return The accumulated map visible count.
	 */
	private static int applyDefaultMapVisible(AUserTocBaseNode<?> previousUserNode, AUserTocBaseNode<?> userNode,
			int mapVisibleCount, int levelCount) {
		try {
			// A parent that is not map visible hides the whole subtree, and the 0 it returns
			// resets the sibling count.
			if (!previousUserNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) { // already hidden
				userNode.setState(false, null, false, null, null, null, false); // hide
				userNode.refreshMapVisible();
				return 0;
			}

			// limit the number of default map visible nodes
			boolean isExtent = UserTocInitializer.getMaxLevel() > mapVisibleCount;

			// Nodes that are neither TOC visible nor map visible are left unchanged and do not
			// count toward the limit.
			if (userNode.isTocVisible() || userNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) {
				userNode.setState(isExtent, null, false, null, null, null, false);
				setMapVisible(userNode, isExtent);
				return mapVisibleCount + 1;
			}
			return mapVisibleCount;
		} catch (Exception e) {
			throw ThrowableUtil.wrapException("FAILED :: set WMS layer default map visible", e);
		}
	}

	/**
	 * Set the map visible layer of the passed map service node to the given state.
	 * 
	 * @param mapServiceNode The user TOC map service node to set the map visible
	 *                       state to.
	 * @param mapVisible     The map visibility state to set.
	 */
	public static void setMapVisible(AUserTocBaseNode<?> mapServiceNode, boolean mapVisible) {
		// Showing forces the node visible, while false only refreshes the map visibility from the
		// node's current state.
		if (mapVisible) {
			mapServiceNode.showMapVisible(); // make layer visible
		} else {
			mapServiceNode.refreshMapVisible();
		}
	}

	/**
	 * Apply the save state to the layer nodes in the layer tree that have a
	 * matching layer reference.
	 * 
	 * @param userNode     A user-defined TOC map stub node.
	 * @param stateConfigs The configured save state.
	 */
	private static void findLayerNodeByConfig(AUserTocBaseNode<?> userNode,
			Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> stateConfigs) {
		for (var child : userNode.getChildren()) {
			var stateReference = findSaveStateReference(stateConfigs, child);
			// Recursion goes only into children that have a saved reference. Unmatched children
			// and their subtrees keep their current state and log a warning.
			if (stateReference.isPresent()) {
				// The saved state stores a hidden flag, so TOC visibility is its negation.
				child.setState(stateReference.get().isVisible(), !stateReference.get().isHidden(),
						stateReference.get().isExpanded(), stateReference.get().isExpandable(),
						stateReference.get().isSwitchable(), stateReference.get().isAllowLegend(), false);

				findLayerNodeByConfig(child, stateConfigs);
			}
		}
	}

	/**
	 * Recursively set the map visible state on all parents.
	 * 
	 * @param userNode     The current TOC map stub node.
	 * @param configNode   The current layer configuration.
	 * @param layerConfig  The current WMS layer resource.
	 * @param parentLevels The count of levels to set the map visible state on.
	 */
	private static void setMapVisibleToParents(AUserTocBaseNode<?> userNode, TocLayerConfig configNode,
			AResourceLayerWms<?, ?> layerConfig, int parentLevels) {
		if (!configNode.isVisible()) {
			return;
		}

		var parentNode = userNode.getParent();
		if (parentNode == null || parentNode.isRoot() || parentNode.isLocked()
				|| parentNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) {
			return;
		}

		var parentResource = layerConfig.getParentResource();
		if (parentResource != null) {
			parentNode.setState(true, null, false, null, null, null, false);
			Logs.CONFIG.debug(
					String.format("Propergated WMS layer map visible state for user node @ level %s: %s",
							(parentLevels - 1), parentNode.getI18nName()));
			setMapVisibleToParents(parentNode, configNode, parentResource, parentLevels - 1);
		}
	}

	/**
	 * Find the save state layer reference matching the passed user node.
	 * 
	 * @param stateConfigs The saved state to look up the layer reference in.
	 * @param userNode     The user TOC map service node.
	 * 
	 * @return The matching layer reference.
	 */
	private static Optional<State_Layer_Reference> findSaveStateReference(
			Collection<Pair<State_Layer_Reference, AResourceLayerWms<?, ?>>> stateConfigs, AUserTocBaseNode<?> userNode) {
		for (var state : stateConfigs) {
			// The first saved pair whose WMS resource identifier equals the node ID wins. A null
			// reference on that pair gives an empty result without the warning.
			var layerIdentifier = state.getRight().getIdentifier();
			if (StringUtils.equals(userNode.getIdentifier(), layerIdentifier)) {
				return Optional.ofNullable(state.getLeft());
			}
		}

		Logs.UTIL.warn(String.format(
				"RESTORE SAVE STATE WMS :: node ID: %s | name: %s :: no WMS layer reference found in save state",
				userNode.getIdentifier(), userNode.getI18nName()));

		return Optional.empty();
	}

	/**
	 * Get a list of layer nodes that match the configured layers.
	 * 
	 * @param layerConfigs The configured WMS layer configurations.
	 * @param userNodes    The TOC user nodes.
	 * 
	 * @return A list of TOC user nodes that match the configured layers.
	 */
	private static List<AUserTocBaseNode<?>> filterNodesByConfig(Collection<TocLayerConfig> layerConfigs,
			Collection<AUserTocBaseNode<?>> userNodes) {
		return userNodes.stream().filter(userNode -> {
			return hasConfiguredLayer(layerConfigs, userNode);
		}).collect(Collectors.toList());
	}

	/**
	 * Check if the configured layers contain a layer matching the passed user node.
	 * 
	 * @param layerConfigs The configured WMS layer configurations.
	 * @param userNode     The user node.
	 */
	private static boolean hasConfiguredLayer(Collection<TocLayerConfig> layerConfigs, AUserTocBaseNode<?> userNode) {
		// A node matches when its identifier equals the identifier of the config's WMS resource. A
		// null identifier on both sides also counts as a match, since StringUtils.equals treats
		// two nulls as equal.
		return layerConfigs.stream().filter(layerConfig -> {
			return StringUtils.equals(userNode.getIdentifier(), layerConfig.getResource().getIdentifier());
		}).findFirst().isPresent();
	}

	/**
	 * Get the configured layer matching the passed user node.
	 * 
	 * @param layerConfigs The configured WMS layer configurations.
	 * @param userNode     The user node.
	 * 
	 * @return The configured layer.
	 */
	private static Optional<TocLayerConfig> findConfiguredLayer(Collection<TocLayerConfig> layerConfigs,
			AUserTocBaseNode<?> userNode) {
		return layerConfigs.stream().filter(layerConfig -> {
			return StringUtils.equals(userNode.getIdentifier(), layerConfig.getResource().getIdentifier());
		}).findFirst();
	}

	/**
	 * Find a specific user TOC layer node by its TOC configuration in the layer
	 * tree.
	 * 
	 * @param userNode  The user node to start from.
	 * @param tocConfig The service layer configuration.
	 * 
	 * @return The user TOC layer node.
	 */
	private static Optional<AUserTocBaseLayerNode<?, ?>> findLayerNode(AUserTocBaseNode<?> userNode,
			TocLayerConfig tocConfig) {
		Optional<AUserTocBaseLayerNode<?, ?>> layerNode = Optional.empty();

		for (var child : userNode.getChildren()) {
			// A child that matches this config must be a layer node, or the cast throws a
			// ClassCastException. The search is depth first and stops at the first match in child
			// order.
			if (StringUtils.equals(child.getIdentifier(), tocConfig.getResource().getIdentifier())) {
				layerNode = Optional.of((AUserTocBaseLayerNode<?, ?>) child);
			}
			if (!layerNode.isPresent() && child.getChildCount() > 0) {
				layerNode = findLayerNode(child, tocConfig);
			}
			if (layerNode.isPresent()) {
				// The node returned is the one from TocNodeUtil.getRoot, not the matching node
				// itself.
				return Optional.of((AUserTocBaseLayerNode<?, ?>) TocNodeUtil.getRoot(layerNode.get()));
			}
		}

		return Optional.empty();
	}

	/**
	 * Apply the configured user-queryable state to the matching user map service
	 * tree nodes.
	 * 
	 * @param userNode      The user-defined map service node to apply the configured
	 *                      queryable state to.
	 * @param layerConfigs  The user-queryable layer configurations.
	 * @param maxLevelCount The current recursion level.
	 * 
	 * @return True if the node or child node configurations were found.
	 */
	private static boolean applyQueryableState(AUserTocBaseNode<?> userNode,
			Collection<TocLayerConfig> layerConfigs, int maxLevelCount) {
		// The static method reads the GUI settings from the injector, because it cannot use the
		// injected field.
		ClientGuiContext clientGuiSettings = AppContainer.getInjector()
				.getInstance(ClientGuiContext.class);
		// When querying is disabled, nothing is made queryable and the node never counts as
		// configured by this check.
		if (clientGuiSettings.isQueryDisabled()) {
			return false;
		}

		try {
			var matchingConfig = findMatchingConfig(layerConfigs, userNode);
			if (matchingConfig.isPresent()) {
				// A match on a non-layer node still returns true, which keeps the node in the TOC
				// without making it queryable.
				if (userNode instanceof AUserTocBaseLayerNode) {
					if (Logs.CONFIG.isDebugEnabled()) {
						Logs.CONFIG.debug(String.format("Configured WMS layer :: queryable node @ level %s: %s",
								maxLevelCount, userNode.getI18nName()));
					}

					TocNodeUtil.makeQueryable((AUserTocBaseLayerNode<?, ?>) userNode);
				}

				return true;
			}

			// check for configured child nodes
			var children = filterNodesByConfig(layerConfigs, userNode.getChildren());

			return !children.isEmpty();
		} catch (Exception e) {
			throw ThrowableUtil.wrapException("FAILED :: set WMS layer configured user-queryable", e);
		}
	}

	/**
	 * Apply map visible states to the matching map user map service tree nodes.
	 * 
	 * @param userNode      The user-defined map service node to apply the configured
	 *                      visibility to.
	 * @param layerConfigs  The user layer configurations.
	 * @param maxLevelCount The current recursion level.
	 * 
	 * @return True if the node or child node configurations were found.
	 */
	private static boolean applyMapVisibleState(AUserTocBaseNode<?> userNode,
			Collection<TocLayerConfig> layerConfigs, int maxLevelCount) {
		try {
			var matchingConfig = findMatchingConfig(layerConfigs, userNode);
			if (matchingConfig.isPresent()) {
				final var config = matchingConfig.get();

				var autoExpand = config.isExpanded();

				// A matching config always makes the node map visible. Only the expanded flag
				// comes from the config, and the other state values are passed as null.
				userNode.setState(true, null, autoExpand, null, null, null, false);

				Logs.CONFIG.debug(String.format("Explicitly configured WMS layer :: map visible node @ level %s: %s",
						maxLevelCount, userNode.getI18nName()));
				// propagate map visible to the parent nodes
				setImplicitMapVisible(userNode, config.getResource(), maxLevelCount);

				userNode.refreshMapVisible();

				return true;
			}

			// Unmatched nodes that are not yet map visible are hidden, and any visible state they
			// already have is kept.
			if (!userNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) {
				// make non configured user node non map visible
				userNode.setState(false, null, false, null, null, null, true);
				userNode.refreshMapVisible();
			}

			// check for configured child nodes
			var children = filterNodesByConfig(layerConfigs, userNode.getChildren());

			return !children.isEmpty();
		} catch (Exception e) {
			throw ThrowableUtil.wrapException("FAILED :: set WMS layer configured map-visible", e);
		}
	}

	/**
	 * Recursively propagate the map visible state on all parent WMS map service
	 * tree layer nodes.
	 * 
	 * @param userNode    The current user map service tree node.
	 * @param layerConfig The current WMS layer resource.
	 * @param levelCount  The count of parental map visible nodes.
	 */
	private static void setImplicitMapVisible(AUserTocBaseNode<?> userNode, AResourceLayerWms<?, ?> layerConfig,
			int levelCount) {
		var parentNode = userNode.getParent();
		// Stopping at an already map visible parent also ends the walk early, because its
		// ancestors were handled when that parent was made visible.
		if (parentNode == null || parentNode.isRoot() || parentNode.isLocked()
				|| parentNode.isMapVisible(MapVisibilityScope.THIS_NODE_ONLY)) {
			return; // root, locked node or parent node is already map visible
		}

		var parentResource = layerConfig.getParentResource();
		// Only parent resources without a native name are switched on. A parent with a native name
		// stops the upward walk, so the walk stays within unnamed grouping layers.
		if (parentResource != null && parentResource.getNativeName() == null) {
			parentNode.setState(true, null, false, null, null, null, false);

			Logs.CONFIG.debug(String.format("Implicitly configured WMS layer :: map visible node @ level %s: %s",
					(levelCount - 1), parentNode.getI18nName()));

			setImplicitMapVisible(parentNode, parentResource, levelCount - 1);
		}
	}

	/**
	 * Search for configured layers that match the passed map service tree node.
	 * 
	 * @param layerConfigs The configuration of the WMS layers.
	 * @param userNode     A user map service tree node.
	 * 
	 * @return The matching configured layer or an empty optional if no match was
	 *         found.
	 */
	private static Optional<TocLayerConfig> findMatchingConfig(Collection<TocLayerConfig> layerConfigs,
			AUserTocBaseNode<?> userNode) {
		// The first config in iteration order wins when several configs share a resource
		// identifier.
		for (var config : layerConfigs) {
			if (StringUtils.equals(userNode.getIdentifier(), config.getResource().getIdentifier())) {
				return Optional.of(config);
			}
		}
		return Optional.empty();
	}

}
