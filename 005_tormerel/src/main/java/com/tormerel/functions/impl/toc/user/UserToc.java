/*
 * Holds one user's working copy of a project table of contents: the layer and map-service tree,
 * the basemap TOCs and the display flags, all built from a ProjectToc. The constructor creates the
 * service and layer-group nodes through a node factory, flattens every node into a lookup set, and
 * applies the default map view. Read methods walk the root groups and their service root nodes to
 * answer visibility and lookup questions, and to gather map descriptions per scale. Actions that
 * change state are passed to injected services, with this object as the first argument. The
 * invalidated flag is set by rebuilds, cleared by applyVisibility, and reported by needsUpdate and
 * hasFullTreeNode.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.wms.MapRequestSpec;
import com.tormerel.functions.geoserver.wms.WmsLayerEntry;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.querying.user.layer.WmsQueryLayer;
import com.tormerel.functions.impl.request.RequestContext;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.functions.impl.toc.project.BasemapTocConfig;
import com.tormerel.functions.impl.toc.project.GroupNode;
import com.tormerel.functions.impl.toc.project.GroupedLayerNode;
import com.tormerel.functions.impl.toc.project.LayerNode;
import com.tormerel.functions.impl.toc.project.MapServiceGroup;
import com.tormerel.functions.impl.toc.project.ProjectLayerGroup;
import com.tormerel.functions.impl.toc.project.ProjectToc;
import com.tormerel.functions.impl.toc.user.options.NodeFlag;
import com.tormerel.functions.impl.toc.user.options.TocRefreshType;
import com.tormerel.functions.impl.toc.util.TocLabels;
import com.tormerel.functions.impl.toc.util.TocSelectionHelper;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.functions.map.view.MapView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Several methods are synchronized on the instance so that lazily initialized root nodes are not
 * set up twice and reordering does not overlap with collecting descriptions; other methods read
 * the collections without a lock.
 */
class UserToc implements UserTocView, UserTocOperations {

	/**
	 * Project definition this copy was built from; it is read in the constructor and only printed
	 * afterwards.
	 */
	private final ProjectToc projectToc;
	/**
	 * Flat set of the children of every group in allRootNodes. rebuildNodes replaces it with a new
	 * set, so a reference or unmodifiable view taken earlier keeps the old contents.
	 */
	private Set<UserTocNode<?>> allNodes = new HashSet<>();
	/**
	 * Every root group, including ones that are no longer shown. Lookups by service and map
	 * description and the scale and status updates iterate this set.
	 */
	private Set<TocGroup<?, ?>> allRootNodes;
	/**
	 * Ordered root groups that are currently shown. Display order, reordering, visibility checks
	 * and most description gathering use this list rather than allRootNodes.
	 */
	private List<TocGroup<?, ?>> rootNodeList;
	/**
	 * Project basemap TOCs plus one created per basemap config in the constructor.
	 */
	private Set<BasemapToc> basemapTocs;
	/**
	 * Basemap TOC whose nodes are drawn; hasBasemapToc is just a null check on this field.
	 */
	private BasemapToc	basemapTocActive;
	private BasemapToc	basemapTocActiveMapView;
	private BasemapToc	basemapTocActiveUser;
	private final boolean legendResourceConfigured;
	private	boolean dynamic;
	private boolean autoUpdateMap;
	private boolean tocRowHeightDynamic;
	private boolean showVisibleScaleLevels;
	private boolean changedByUser;
	/**
	 * True after construction and rebuildNodes or invalidate; applyVisibility resets it to false.
	 */
	private boolean invalidated;
	private boolean parentGroupsVisibleHint;
	private boolean showTocMode;
	private final boolean  tocRowHeightFixed;
	private final int autoUpdateTimeout;
	/**
	 * View applied last; getProjectTocName and getDisplayName dereference it without a null check,
	 * so they need it set first.
	 */
	private TocViewNode	mapViewActive;
	private	BasemapModel basemapModelActive;

	/**
	 * Services are looked up once when the class loads and are shared by all instances; every call
	 * passes this object, so per-user state stays here.
	 */
	private static final BasemapRestorer tocService = ApplicationServer.getInjector().getInstance(BasemapRestorer.class);
	private static final UserTocStateService basemapService = ApplicationServer.getInjector().getInstance(UserTocStateService.class);
	private static final UserTocActionsApi nodeService = ApplicationServer.getInjector().getInstance(UserTocActionsApi.class);
	private static final UserTocLayerService layerService = ApplicationServer.getInjector().getInstance(UserTocLayerService.class);
	private static final UserTocNodeFactory nodeFactory = ApplicationServer.getInjector().getInstance(UserTocNodeFactory.class);

	UserToc(ProjectToc p, ProgressLog log) {
		this.projectToc = p;
		// Two separate copies of the project roots: the set below also receives the
		// factory-created groups, while this loop leaves the list untouched.
		this.allRootNodes = new HashSet<>(projectToc.getRootNodes());
		this.rootNodeList = new ArrayList<>(projectToc.getRootNodes());
		this.basemapTocs = new HashSet<>(projectToc.getBasemapTocs());
		this.legendResourceConfigured = JspUtil.appHasMultilanguageLegend();
		// Only map services the current user may display are passed to the factory;
		// getCurrentUserOrThrow fails when no user is bound to the session.
		final List<LayerSource<?>> allMapServices =
		SessionUserResolver.getCurrentUserOrThrow()
		.getAuthorized(LayerSource.class, EAuthorizableAction.DISPLAY);
		for (GroupNode n : projectToc)
		{
			if (n instanceof MapServiceGroup)
			{
				final TocGroup<?, ?> node = nodeFactory.createMapServiceGroupNode(this, (MapServiceGroup)n, allMapServices, log);
				// The factory may return null for a group, for example when none of its services
				// is authorized; addIgnoreNull skips such results.
				CollectionUtils.addIgnoreNull(allRootNodes, node);
			}
			else if (n instanceof ProjectLayerGroup)
			{
				final TocGroup<?, ?> node = nodeFactory.createLayerGroupNode(this, (ProjectLayerGroup)n, null, allMapServices, log);
				CollectionUtils.addIgnoreNull(allRootNodes, node);
			}
			else
				throw new AssertionError("projectNode");
		}
		for (BasemapTocConfig en : projectToc.getBasemapTocConfigs())
		{
			final BasemapToc bt = nodeFactory.createBasemapToc(this, en, allMapServices, log);
			this.basemapTocs.add(bt);
		}
		this.autoUpdateMap = projectToc.isAutoUpdateMap();
		this.tocRowHeightDynamic = projectToc.isTocRowHeightDynamic();
		this.dynamic = projectToc.isDynamic();
		this.showVisibleScaleLevels = projectToc.isShowVisibleScaleLevels();
		this.tocRowHeightFixed = projectToc.isTocRowHeightFixed();
		this.showTocMode = projectToc.isShowTocMode();
		this.autoUpdateTimeout = projectToc.getAutoUpdateTimeout();
		log.step("Rebuild nodes");
		// Fills allNodes from the just-built roots, so node lookups work once the default view is
		// applied below.
		this.rebuildNodes();
		this.invalidated = true;

		log.step("Apply DEFAULT MAP VIEW ...");	//	apply DEFAULT MAP (VIEW)!!!
		tocService.applyMapView(this, GroupProjectSession.requireGroupProject().getMapViewRegistry().find(TocViewNode.getTocKey()));
	}

	@Override
	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}
	@Override
	public void markParentGroupsVisible() {
		this.parentGroupsVisibleHint = true;
	}
	@Override
	public void markChangedByUser() {
		this.changedByUser = true;
	}

	@Override
	public void applyScale(double scale) {
		// Checks the scale on every service root node of every root group, including groups not in
		// rootNodeList.
		for (TocGroup<?, ?> f : allRootNodes)
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				g.validateScale(scale);			//	VALIDATE (VISIBLE) SCALE!!!
			}
		}
	}

	@Override
	public void setRefreshType(TocRefreshType type) {
		for (UserTocNode<?> g : getAllNodesView())
		{
			g.setRefreshType(type);
		}
	}

	@Override
	public void applyServiceStatuses(Map<LayerSource<?>, LayerValidity.ValidityState> state) {
		for (TocGroup<?, ?> f : allRootNodes)
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				// A service missing from the map, or an empty or null map, resets the node to
				// VALID. Example: a map holding only service A marked invalid leaves A invalid and
				// sets every other service node to VALID.
				if (MapUtils.isNotEmpty(state) && state.containsKey(g.getMapService()))
					g.setValidityState(state.get(g.getMapService()));
				else
					g.setValidityState(LayerValidity.ValidityState.VALID);
			}
		}
	}

	@Override
	public boolean isDynamic() {
		return this.dynamic;
	}
	@Override
	public boolean isLegendResourceConfigured() {
		return this.legendResourceConfigured;
	}
	@Override
	public boolean isChangedByUser() {
		return this.changedByUser;
	}
	@Override
	public boolean isAutoUpdateMap() {
		return this.autoUpdateMap;
	}
	@Override
	public boolean isTocRowHeightDynamic() {
		return this.tocRowHeightDynamic;
	}

	@Override
	public boolean hasActiveLayer() {
		for (UserTocNode<?> g : getAllNodesView())
		{
			if (g.isActiveLayer())
				return true;
		}
		return false;
	}
	@Override
	public boolean hasFullTreeNode() {
		// An invalidated TOC always needs a full tree refresh; otherwise any node, the active
		// basemap TOC or one of its nodes asking for FULL_TREE is enough.
		if (this.invalidated)
			return true;
		for (UserTocNode<?> h : getAllNodesView())
		{
			if (h.getRefreshType() == TocRefreshType.FULL_TREE)
				return true;
		}
		// Without an active basemap TOC, getBasemapTocActive would return null, so the check stops
		// here.
		if (!hasBasemapToc())
			return false;
		if (getBasemapTocActive().getRefreshType() == TocRefreshType.FULL_TREE)
			return true;
		for (UserTocNode<?> g : getBasemapTocActive().getNodes())
		{
			if (g.getRefreshType() == TocRefreshType.FULL_TREE)
				return true;
			
		}
		return false;
	}
	@Override
	public boolean isTocRowHeightFixed() {
		return this.tocRowHeightFixed;
	}
	@Override
	public boolean isParentGroupsVisibleHint() {
		return this.parentGroupsVisibleHint;
	}
	@Override
	public boolean isLayerVisible(LAYER_Config L, double scale) {
		if (L == null)
			return false;
		// Maps the layer config to its resource and layer; an unknown layer counts as not visible
		// instead of failing.
		final LayerMapping layerM = LayerMappingFactory.create(L);
		final BaseLayer<?> layer = LayerLookup.findLayer(layerM);
		if (layer == null)
			return false;
		final LayerSource<?> mapService = MapServiceResolver.getMapServiceFromResource(layerM);
		return isLayerVisibleAtScale(mapService, layer, scale);
	}
	@Override
	public boolean isLayerVisibleAtScale(LayerSource<?> mapService, BaseLayer<?> layer, double scale) {
		if (layer == null)
			return false;
		// The layer's own scale range is checked first; only then is the TOC searched for a
		// matching node.
		if (!layer.isVisible(scale))
			return false;
		// Only nodes under rootNodeList are searched, so a layer inside a hidden root group is
		// reported invisible.
		final List<UserTocNode<?>> nodes = findNodesByService(mapService);
		for (UserTocNode<?> baseLayerToc : nodes)
		{
			if (baseLayerToc instanceof AUserTocBaselayer)
			{
				final AUserTocBaselayer f = (AUserTocBaselayer)baseLayerToc;
				@SuppressWarnings("rawtypes")
				final BaseLayer bm = ((LayerNode<?>)f.getProjectNode()).getLayer();
				// Match is by layer identifier; the node and all of its parents must be active and
				// visible at the scale.
				if (bm.getIdentifier().equals(layer.getIdentifier()) && baseLayerToc.isActive(NodeFlag.THIS_NODE_AND_PARENT_NODES) &&
						(baseLayerToc.isVisibleAtScale(scale, NodeFlag.THIS_NODE_AND_PARENT_NODES)))
				{
					return true;	//	check if TOC node (base layer) is (still) active and visible at this scale!
				}
			}
		}
		return false;
	}
	@Override
	public boolean hasBaselayer(LayerSource<?> mp, BaseLayer<?> layer) {
		if (layer == null)
			return false;
		final List<UserTocNode<?>> nodes = findNodesByService(mp);
		for (UserTocNode<?> baseLayerToc : nodes)
		{
			if (baseLayerToc instanceof AUserTocBaselayer)
			{
				final AUserTocBaselayer f = (AUserTocBaselayer)baseLayerToc;
				@SuppressWarnings("rawtypes")
				final BaseLayer bl = ((LayerNode<?>)f.getProjectNode()).getLayer();
				// Same search as isLayerVisibleAtScale without the scale test, so a node hidden at
				// the current scale still counts when it and its parents are active.
				if (bl.getIdentifier().equals(layer.getIdentifier()) && baseLayerToc.isActive(NodeFlag.THIS_NODE_AND_PARENT_NODES))
					return true;	//	check if TOC node (base layer) is (still) active!
			}
		}
		return false;
	}
	@Override
	public boolean hasLayer(LayerSource<?> mapService, String layerId) {
		boolean active = false;
		final List<UserTocNode<?>> nodes = findNodesByService(mapService);
		for (UserTocNode<?> layerToc : nodes)
		{
			// Only UserTocLayer nodes are compared here, and their project node is read as a
			// grouped layer node; base layer nodes are ignored.
			if (layerToc instanceof UserTocLayer)
			{
				final UserTocLayer f = (UserTocLayer)layerToc;
				final BaseLayer<?> layer = ((GroupedLayerNode<?>)f.getProjectNode()).getLayer();
				if (layer.getIdentifier().equals(layerId) && layerToc.isActive(NodeFlag.THIS_NODE_AND_PARENT_NODES))
				{
					active = true;	//	check if TOC node (layer) is (still) active!
					break;
				}
			}
		}
		return active;
	}
	@Override
	public boolean hasBasemapToc() {
		return this.basemapTocActive != null;
	}
	@Override
	public UserTocNode<?> findNodeByIdentifier(String s) {
		for (UserTocNode<?> h : allNodes)
		{
			// StringUtils.equals is null-safe, so a null argument matches a node whose identifier
			// is also null. With duplicate identifiers, the node returned depends on HashSet
			// iteration order.
			if (StringUtils.equals(s, h.getIdentifier()))
				return h;
		}
		return null;
	}
	@Override
	public UserTocNode<?> findNodeByServiceAndLayer(String f, String layer) {
		for (UserTocNode<?> h : allNodes)
		{
			// Nodes without a service node, such as plain groups, cannot match a service and are
			// skipped.
			if (h.getServiceNode() == null)
				continue;
			else if (h.getServiceNode().getIdentifier().equals(f) && h.getIdentifier().equals(layer))
				return h;
		}
		return null;
	}
	@Override
	public UserTocNode<?> findNodeByJsxId(String s) {
		// Searches every node in allNodes, including nodes under roots that are not in
		// rootNodeList.
		return TocUtils.findNodeById(allNodes, s);
	}
	@Override
	public TocGroup<?, ?> getRootNode(String jsxId) {
		// Searches allRootNodes, so it also finds root groups that are not shown; a missing id is
		// an error rather than null.
		final TocGroup<?, ?> node = TocUtils.findBaseNodeById(allRootNodes, jsxId);
		if (node == null)
			throw ThrowableUtil.newException(
					String.format("FAILED :: root TOC node with JSXID %s does NOT exist.", jsxId));
		return node;
	}
	@Override
	public UserTocMapServiceRootNode getServiceNode(String jsxId) {
		// Throws for an unknown id and for an id that belongs to a node that is not a service root
		// node; it never returns null.
		final UserTocNode<?> n = this.findNodeByJsxId(jsxId);
		if (n == null)
			throw ThrowableUtil.newException(
					String.format("FAILED :: service TOC node with JSXID %s does NOT exist.", jsxId));
		else if (n instanceof UserTocMapServiceRootNode)
			return (UserTocMapServiceRootNode)n;
		else
			throw ThrowableUtil.newException(
					String.format("FAILED :: node with JSXID %s does NOT refer a service TOC node.", jsxId));
	}
	@Override
	public UserTocNode<?> findNodeInRoots(String jsxId) {
		// A blank id is rejected before the search; any other id with no match returns null.
		if (StringUtils.isBlank(jsxId)) {
			throw new IllegalArgumentException("jsxId");
		}
		// Searches only the shown roots in list order, checking each root before its children, so
		// the first match in display order wins.
		for (TocGroup<?, ?> r : rootNodeList)
		{
			if (r.getJsxId().equals(jsxId))
			{
				return r;
			}
			for (UserTocNode<?> h : r.getAllChildren())
			{
				if (h.getJsxId().equals(jsxId))
				{
					return h;
				}
			}
		}
		return null;
	}
	@Override
	public Set<UserTocNode<?>> getAllNodes() {
		// Returns the live set; callers that change it change this TOC's lookup set directly.
		return allNodes;
	}
	@Override
	public Collection<UserTocNode<?>> getAllNodesView() {
		return Collections.unmodifiableCollection(allNodes);
	}
	@Override
	public Set<TocGroup<?, ?>> getRootNodes() {
		return allRootNodes;
	}
	@Override
	public List<TocGroup<?, ?>> getRootNodeList() {
		return rootNodeList;
	}
	@Override
	public Collection<TocGroup<?, ?>> getActiveRootNodes() {
		// Snapshot copy, so callers can iterate while reorderServiceNode or clearRootNodes changes
		// rootNodeList.
		final List<TocGroup<?, ?>> l = new ArrayList<>(rootNodeList.size());
		l.addAll(this.rootNodeList);
		return Collections.unmodifiableCollection(l);
	}
	@Override
	public Collection<BasemapToc> getBasemapTocs() {
		return Collections.unmodifiableCollection(this.basemapTocs);
	}
	@Override
	public BasemapToc getBasemapTocActive() {
		return this.basemapTocActive;
	}
	@Override
	public BasemapToc getBasemapTocActiveMapView() {
		return this.basemapTocActiveMapView;
	}
	@Override
	public BasemapToc getBasemapTocActiveUser() {
		return this.basemapTocActiveUser;
	}
	@Override
	public synchronized List<MapDescription<?>> getMapDescriptions(List<? extends MapView> l) {
		//	synchronized: root nodes may be initialized lazily, so prevent concurrent (double) initialization
		final double[] scales = new double[l.size()];
		for (int i = 0; i< scales.length; i++)
			scales[i] = l.get(i).getScale();
		return this.collectMapDescriptions(scales);
	}
	@Override
	public synchronized List<MapDescription<?>> getMapDescriptions(double scale) {
		//	synchronized: root nodes may be initialized lazily, so prevent concurrent (double) initialization
		return this.collectMapDescriptions(scale);
	}
	@Override
	public List<MapDescription<?>> getMapDescriptionsAtScale(double scale) {
		// Returns basemap descriptions only; no project service is included.
		return this.collectBasemapMapDescriptions(scale);
	}
	@Override
	public synchronized List<MapDescription<?>> getMapDescriptionsForScale(double scale) {
		//	synchronized: root nodes may be initialized lazily, so prevent concurrent (double) initialization
		return this.collectRootMapDescriptions(scale);
	}
	@Override
	public synchronized List<MapDescription<?>> getMapDescriptions() {
		// Calls the varargs collector with no scales, so it receives an empty array.
		return this.collectMapDescriptions();
	}
	@Override
	public MapDescription<?> getMapDescription(ServiceConfig<?> t) {
		if (Logs.THREAD.isDebugEnabled() && CollectionUtils.isEmpty(this.allRootNodes)) {
			Logs.THREAD.debug(String.format("FAILED :: mantis 41840 :: GET MapDescription :: no nodes available in TOC :: service config: %s", t));
		}
		MapDescription<?> r = null;
		boolean nodeAvailable = false;
		// Searches allRootNodes by service identifier. An inactive matching service throws at
		// once; with several active matches, the last one visited wins because r is overwritten.
		for (TocGroup<?, ?> f : allRootNodes)
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				if (Logs.THREAD.isDebugEnabled()) {
					Logs.THREAD.debug(String.format("mantis 41840 :: root node service ID: %s :: requested service ID: %s", g.getMapService().getIdentifier(), t.getIdentifier()));
				}
				if (g.getMapService().getIdentifier().equals(t.getIdentifier()))
				{
					nodeAvailable = true;
					if (g.isServiceActive())
						r = g.getMapDescription();
					else
						throw ThrowableUtil.newException(String.format("FAILED :: service '%s' not available.", t), null);
					if (Logs.THREAD.isDebugEnabled() && r == null) {
						Logs.THREAD.debug(String.format("FAILED :: mantis 41840 :: GET MapDescription :: no MapDescription available in TOC for node: %s :: service config: %s", g.toString(), t));
					}
				}
			}
		}
		if (Logs.THREAD.isDebugEnabled() && !nodeAvailable) {
			Logs.THREAD.debug(String.format("FAILED :: mantis 41840 :: GET MapDescription :: no node available in TOC :: service config: %s", t));
		}
		// Reached both when no node matches and when the matching active node has no description;
		// in both cases the result is an exception, never null.
		if (r == null)
			throw ThrowableUtil.newException(String.format("FAILED :: service '%s' not available in the TOC.", t), null);
		return r;
	}

	@Override
	public void setMapViewActive(TocViewNode h) {
		this.mapViewActive = h;
	}
	@Override
	public void setBasemapModelActive(BasemapModel basemapModel) {
		this.basemapModelActive = basemapModel;
	}
	@Override
	public void setBasemapTocActive(BasemapToc k) {
		this.basemapTocActive = k;
	}
	@Override
	public void setBasemapTocActiveUser(BasemapToc k) {
		this.basemapTocActiveUser = k;
	}
	@Override
	public void setBasemapTocActiveMapView(BasemapToc k) {
		this.basemapTocActiveMapView = k;
	}

	@Override
	public BasemapModel getBasemapModelActive() {
		return this.basemapModelActive;
	}
	@Override
	public TocViewNode getMapViewActiveIfUnchanged() {
		// Once the user has changed the TOC, the stored view no longer describes it, so null is
		// returned until clearChangedByUser.
		return changedByUser ? null : mapViewActive;
	}
	@Override
	public TocViewNode getMapViewActive() {
		return this.mapViewActive;
	}
	@Override
	public String getProjectTocName() {
		return mapViewActive.getName();
	}
	@Override
	public String getDisplayName() {
		// Fallback chain: title, then name, then the global TOC key when both are blank.
		String s = this.mapViewActive.getTitle();
		if (StringUtils.isBlank(s))
		{
			s = this.mapViewActive.getName();
		}
		if (StringUtils.isBlank(s))
		{
			s = TocViewNode.getTocKey();
		}
		return s;
	}
	@Override
	public UserTocMapServiceRootNode findRootNodeByService(LayerSource<?> mapService) {
		for (TocGroup<?, ?> f : getActiveRootNodes())
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				// Compares LayerSource objects with equals, unlike findNodesByService, which
				// compares identifiers; only shown roots are searched, in display order.
				if (g.getMapService().equals(mapService))
					return g;
			}
		}
		return null;
	}
	@Override
	public List<WmsQueryLayer> getWmsLayers() {
		final List<WmsQueryLayer> wmsLayers = new ArrayList<WmsQueryLayer>();
		for (TocGroup<?, ?> f : allRootNodes)
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				// Only active services whose source also implements WmsLayerOptions are included;
				// their description is expected to be a MapRequestSpec, or the cast fails.
				if (g.isServiceActive() && (g.getMapService() instanceof WmsLayerOptions))
				{
					final MapRequestSpec spec = (MapRequestSpec)g.getMapDescription();
					for (WmsLayerEntry f1 : spec.getLayers())
					{
						wmsLayers.add(f1.getQueryLayer());
					}
				}
			}
		}
		return Collections.unmodifiableList(wmsLayers);
	}
	@Override
	public int getAutoUpdateTimeout() {
		return this.autoUpdateTimeout;
	}
	@Override
	public void clearChangedByUser() {
		this.changedByUser = false;
	}
	@Override
	public synchronized void clearRootNodes() {
		// Empties only the shown list; allRootNodes and allNodes remain, so lookups still find the
		// nodes while collectRootMapDescriptions returns nothing.
		this.rootNodeList.clear();
	}
	@Override
	public void resetNodes() {
		for (UserTocNode<?> h : getAllNodesView())
		{
			h.reset();
		}
		// The active basemap TOC is reset along with its nodes, and so is the hint flag; other
		// basemap TOCs keep their state.
		if (this.hasBasemapToc())
		{
			final BasemapToc k = getBasemapTocActive();
			k.resetState();
			for (UserTocNode<?> h : k.getNodes())
			{
				h.reset();
			}
		}
		this.parentGroupsVisibleHint = false;
	}
	@Override
	public void refreshLayers() {
		// getActiveMapDescriptions covers active services in all root groups, shown or not.
		for (MapDescription<?> layer : getActiveMapDescriptions())
		{
			layer.forceRefresh();	//	force complete layer refresh!
		}
		for (UserTocNode<?> h : this.allNodes)
		{
			if (h instanceof UserTocLayer)
			{
				final UserTocLayer ftoc = (UserTocLayer)h;
				ftoc.resetLayerState();
			}
		}
	}
	@Override
	public void refreshNodes() {
		for (UserTocNode<?> h : this.allNodes)
		{
			h.refresh();
		}
	}
	@Override
	public void rebuildNodes() {
		// A new set is built instead of clearing the old one, so earlier views and references keep
		// the previous nodes. Marking invalidated makes needsUpdate and hasFullTreeNode report a
		// pending update.
		allNodes = new HashSet<>();
		for (TocGroup<?, ?> r : allRootNodes)
		{
			allNodes.addAll(r.getAllChildren());
		}
		invalidated = true;
	}
	@Override
	public synchronized void reorderServiceNode(String jsxId, Subaction_List p) {
		final UserTocMapServiceRootNode n = getServiceNode(jsxId);
		// Example for [A, B, C]: B UP gives 1 to 0, result [B, A, C]; C DOWN gives min(2, 3) = 2,
		// no change. After remove the list is one shorter, so the largest newPos, size - 1 of the
		// original, appends at the end.
		final int currentPos = rootNodeList.indexOf(n);
		final int newPos;
		if (Subaction_List.SERVICE___POS___UP.equals(p))
		{
			newPos = Math.max(0, currentPos - 1);
		}
		else if (Subaction_List.SERVICE___POS___DOWN.equals(p))
		{
			newPos = Math.min(rootNodeList.size() - 1, currentPos + 1);
		}
		else if (Subaction_List.SERVICE___POS___TOP.equals(p))
		{
			newPos = 0;
		}
		else if (Subaction_List.SERVICE___POS___BOTTOM.equals(p))
		{
			newPos = rootNodeList.size() - 1;
		}
		else
		{
			// Only the four position subactions are valid here; any other value, including null,
			// is an error.
			throw ThrowableUtil.newException(String.format("FAILED :: invalid operation '%s' for reorder mapservice node", p), null);
		}

		// Moving the first node up or the last node down leaves the list unchanged and returns
		// early.
		if (newPos == currentPos)
		{
			return;
		}

		rootNodeList.remove(n);
		rootNodeList.add(newPos, n);
	}
	@Override
	public void updateNodeOrder() {
		// Every node first gets -1, so nodes not under a shown root keep -1 after numbering.
		this.resetNodeOrder();
		int order = 0;
		for (TocGroup<?, ?> r : this.rootNodeList)
		{
			// Each group numbers its subtree starting at the counter and returns the next free
			// number. Example: groups of 3 and 2 nodes starting at 0 return 3 and then 5.
			order = r.assignOrder(order);
		}
	}
	@Override
	public boolean isShowTocMode() {
		return this.showTocMode;
	}
	@Override
	public boolean isShowVisibleScaleLevels() {
		return showVisibleScaleLevels;
	}
	@Override
	public int countNodesByName(String h) {
		int c = 0;
		for (TocGroup<?, ?> f : getActiveRootNodes())
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				// Counts matching service root nodes in shown roots only; a result above one means
				// the name is used more than once.
				if (g.getName().equals(h))
					c++;
			}
		}
		return c;
	}

	@Override
	public boolean needsUpdate() {
		// An invalidated TOC needs an update even when no description is flagged.
		if (invalidated)
			return true;
		for (MapDescription<?> layer : getActiveMapDescriptions())
		{
			if (layer.isInvalid())
				return true;
		}
		return false;
	}
	@Override
	public void applyVisibility(boolean refresh) {
		if (refresh)
		{
			for (MapDescription<?> layer : this.getActiveMapDescriptions())
			{
				if (layer.isInvalid())	//	when 'invalidated', all layers will be flagged as 'invalid'!!!
				{
					layer.update(refresh);
				}
			}
		}
		// Cleared last so that if an update above throws, invalidated stays set and needsUpdate
		// still reports the TOC. Without refresh, the flag is cleared with no update done.
		invalidated = false;	/* call after above lines !!! */
	}
	@Override
	public void invalidate() {
		this.invalidated = true;
	}
	@Override
	public void applyMapView(TocViewNode view) {
		// The map view, basemap and state methods below pass this TOC to the injected services,
		// which read and change it through the UserTocView and UserTocOperations methods.
		tocService.applyMapView(this, view);
	}
	@Override
	public void applyMapViewByKey(String key) {
		tocService.applyMapViewByKey(this, key);
	}
	@Override
	public void refreshBasemap() {
		tocService.refreshBasemap(this);
	}
	@Override
	public void applyBasemap(String key) {
		tocService.applyBasemap(this, key);
	}
	@Override
	public State_Basemap_Model getBasemapModelState() {
		return basemapService.getBasemapModelState(this);
	}
	@Override
	public State_Repmodel getRepmodelState() {
		return basemapService.getRepmodelState(this);
	}
	@Override
	public void applyBasemapModelState(State_Basemap_Model model) {
		basemapService.applyBasemapModelState(this, model);
	}
	@Override
	public boolean applyRepmodelState(String d, State_Repmodel repmodel) {
		return basemapService.applyRepmodelState(this, d, repmodel);
	}
	@Override
	public void activateNode(String jsxId, Boolean includeLegend, Boolean includeSections) {
		// Node actions are passed by jsx id to the actions service; that service changes nodes and
		// flags here, so callers should not hold the allNodes set across these calls.
		nodeService.activateNode(this, jsxId, includeLegend, includeSections);
	}
	@Override
	public void deactivateNode(String jsxId, Boolean includeLegend, Boolean includeSections) {
		nodeService.deactivateNode(this, jsxId, includeLegend, includeSections);
	}
	@Override
	public void expandNode(String jsxId) {
		nodeService.expandNode(this, jsxId);
	}
	@Override
	public void collapseNode(String jsxId) {
		nodeService.collapseNode(this, jsxId);
	}
	@Override
	public void applyNodeSubaction(String jsxId, Subaction_List p) {
		nodeService.applyNodeSubaction(this, jsxId, p);
	}
	@Override
	public void applyServiceSubaction(String jsxId, Subaction_List p) {
		nodeService.applyServiceSubaction(this, jsxId, p);
	}
	@Override
	public void applyServiceProperties(String jsxId, SERVICE_PROPERTIES p) {
		nodeService.applyServiceProperties(this, jsxId, p);
	}
	@Override
	public void saveToc(boolean useInEverySession) {
		nodeService.saveToc(this, useInEverySession);
	}
	@Override
	public void resetToc() {
		nodeService.resetToc(this);
	}
	@Override
	public void applyUserScale(double scale) {
		nodeService.applyUserScale(this, scale);
	}
	@Override
	public void showAllNodes() {
		nodeService.showAllNodes(this);
	}
	@Override
	public void hideAllNodes() {
		nodeService.hideAllNodes(this);
	}
	@Override
	public void restoreDefaultToc() {
		nodeService.restoreDefaultToc(this);
	}
	@Override
	public void updateServiceStatuses(Map<LayerSource<?>, LayerValidity.ValidityState> l) {
		nodeService.updateServiceStatuses(this, l);
	}
	@Override
	public void reloadToc() {
		nodeService.reloadToc(this);
	}

	@Override
	public void addLayer(LayerSource<?> w, MapDescription<?> layer, LayerRenderer<?> feature,
			RequestContext context) {
		// Service and layer additions, removals and renames go to the layer service, which changes
		// this TOC's root nodes.
		layerService.addLayer(this, w, layer, feature, context);
	}
	@Override
	public void removeService(LayerSource<?> w) {
		layerService.removeService(this, w);
	}
	@Override
	public MapDescription<?> addService(LayerSource<?> w, String name, Boolean useInEverySession, int order) {
		return layerService.addService(this, w, name, useInEverySession, order);
	}
	@Override
	public void renameService(LayerSource<?> w, String d) {
		layerService.renameService(this, w, d);
	}
	@Override
	public UserTocMapServiceRootNode resolveServiceNode(String serviceId) {
		return layerService.resolveServiceNode(this, serviceId);
	}

	private synchronized List<MapDescription<?>> collectMapDescriptions(double... scales) {
		// Shown root groups come first in display order, then the active basemap descriptions, so
		// basemaps follow the project services in the result.
		final List<MapDescription<?>> l = new ArrayList<MapDescription<?>>();
		for (TocGroup<?, ?> r : getActiveRootNodes())
		{
			l.addAll(collectGroupMapDescriptions(r, scales));
		}
		l.addAll(collectBasemapMapDescriptions(scales));
		return Collections.unmodifiableList(l);
	}
	private synchronized List<MapDescription<?>> collectBasemapMapDescriptions(double... scales) {
		final List<MapDescription<?>> l = new ArrayList<MapDescription<?>>();
		// Without an active basemap TOC the result is empty.
		if (this.hasBasemapToc())
		{
			for (TocGroup<?, ?> r : this.basemapTocActive.getRootNodes())
			{
				l.addAll(collectGroupMapDescriptions(r, scales));
			}
		}
		return Collections.unmodifiableList(l);
	}
	private synchronized List<MapDescription<?>> collectRootMapDescriptions(double... scales) {
		final List<MapDescription<?>> l = new ArrayList<MapDescription<?>>();
		for (TocGroup<?, ?> r : getActiveRootNodes())
		{
			l.addAll(collectGroupMapDescriptions(r, scales));
		}
		return Collections.unmodifiableList(l);
	}
	
	@Override
	public Set<String> getLayerJsxIds() {
		return this.streamOperationalServiceNodes()
				.flatMap(f -> f.getLayerNodes().stream())
				.map(h -> h.getJsxId())
				.collect(Collectors.toSet());
	}
	
	private Stream<UserTocMapServiceRootNode> streamOperationalServiceNodes()
	{
		// Same rules as collectGroupMapDescriptions, plus pending services, non-operational
		// services and services not active themselves are skipped; scale is not checked.
		return getActiveRootNodes().stream()
			.filter(h -> (!h.isGroup() || h.isActive(NodeFlag.THIS_NODE_ONLY))) //	when GROUP: only consider when group itself or parent group is (still) active!
			.flatMap(h -> h.getServiceRootNodes().stream())
			.filter(g -> g.isServiceActive()) //	consider ONLY active mapservice nodes!
			.filter(g -> !g.isPending())
			.filter(g -> g.isOperational(NodeFlag.THIS_NODE_AND_PARENT_NODES)) //	consider ONLY OPERATIONAL mapservice nodes, aka SKIP invalid nodes!
			.filter(g -> g.isActive(NodeFlag.THIS_NODE_ONLY));
	}
	
	/**
	 * Static synchronized locks the class, not the instance, so calls from separate UserToc
	 * objects run one at a time here.
	 */
	private static synchronized List<MapDescription<?>> collectGroupMapDescriptions(TocGroup<?, ?> groupNode, double... scales) {
		final List<MapDescription<?>> l = new ArrayList<MapDescription<?>>();
		// An inactive group contributes nothing, whatever the state of its services.
		if (groupNode.isGroup() && !groupNode.isActive(NodeFlag.THIS_NODE_ONLY)) //	when GROUP: only consider when group itself or parent group is (still) active!
			return l;	//	EMPTY!!!
		final List<UserTocMapServiceRootNode> n = groupNode.getServiceRootNodes();
		for (UserTocMapServiceRootNode g : n)
		{
			if (!g.isServiceActive())	//	consider ONLY active mapservice nodes!
				continue;
			else if (TocUtils.isNodeVisibleAtScales(g, scales))
				l.add(g.getMapDescription());
		}
		return Collections.unmodifiableList(l);
	}
	private List<UserTocNode<?>> findNodesByService(LayerSource<?> mapService) {
		final List<UserTocNode<?>> result = new LinkedList<>();
		// Searches only shown roots and matches by service identifier; the null check skips nodes
		// with no service node.
		for (UserTocNode<?> r : rootNodeList)	//	ROOT NODES!!!
		{
			for (UserTocNode<?> h : r.getAllChildren())
			{
				if (h.getServiceNode() == null)
					continue;
				else if (h.getServiceNode().getMapService().getIdentifier().equals(mapService.getIdentifier()))
					result.add(h);
			}
		}
		return result;
	}
	private List<MapDescription<?>> getActiveMapDescriptions() {
		final List<MapDescription<?>> layers = new ArrayList<MapDescription<?>>();
		// Unlike the collect methods, this uses allRootNodes and ignores scale and group activity;
		// only inactive services are left out.
		for (TocGroup<?, ?> f : allRootNodes)
		{
			final List<UserTocMapServiceRootNode> n = f.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				if (g.isServiceActive())
					layers.add(g.getMapDescription());
			}
		}
		return layers;
	}
	private void resetNodeOrder() {
		for (UserTocNode<?> h : allNodes)
		{
			h.assignOrder(-1);
		}
	}


	/**
	 * Package-private step for callers that need root nodes initialized; it is synchronized with
	 * the description methods so no node is initialized twice.
	 */
	synchronized void lateInitializeNodes() {
		final List<UserTocMapServiceRootNode> lateInitializedRootNodes = new ArrayList<>();
		for (TocGroup<?, ?> r : rootNodeList)
		{
			final List<UserTocMapServiceRootNode> n = r.getServiceRootNodes();
			for (UserTocMapServiceRootNode g : n)
			{
				// initializeIfNeeded returns true only for nodes it actually initialized now;
				// already initialized nodes are not collected.
				if (g.initializeIfNeeded())
				{
					lateInitializedRootNodes.add(g);
				}
			}
		}
		if (!lateInitializedRootNodes.isEmpty())
		{
			Logs.CLIENT.debug("Mapservice node(s) late initialized: " + lateInitializedRootNodes.toString());
			// Rebuild comes first so the new children are in allNodes, and invalidated is set,
			// before the stored selections are applied to each newly initialized service.
			this.rebuildNodes();
			for (UserTocMapServiceRootNode node : lateInitializedRootNodes)
			{
				TocSelectionHelper.applyAllSelections(node);
			}
		}
	}

	@Override
	public String getTocTitle() {
		return TocLabels.title(this);
	}
	@Override
	public String getTocSubtitle() {
		return TocLabels.subtitle(this);
	}
	@Override
	public String getTocCaption() {
		return TocLabels.caption(this);
	}

	@Override
	public String toString() {
		final ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// The "allRootNodesActive" entry is the size of the shown list, rootNodeList, not of the
		// full root set.
		b.append("allRootNodesActive", this.rootNodeList.size());
		b.append("allRootNodes", this.allRootNodes.size());
		b.append("allNodes", this.allNodes.size());
		b.append("basemapTocs", this.basemapTocs.size());
		b.append("basemapTocActive", this.basemapTocActive);
		b.append("basemapTocActiveMapView", this.basemapTocActiveMapView);
		b.append("basemapTocActiveUser", this.basemapTocActiveUser);
		b.append("basemapModelActive", this.basemapModelActive);
		b.append("autoUpdateTimeout", this.autoUpdateTimeout);
		b.append("autoUpdateMap", this.autoUpdateMap);
		b.append("dynamic", this.dynamic);
		b.append("invalidated", this.invalidated);
		b.append("legendResourceConfigured", this.legendResourceConfigured);
		b.append("parentGroupsVisibleHint", this.parentGroupsVisibleHint);
		b.append("tocRowHeightDynamic", this.tocRowHeightDynamic);
		b.append("changedByUser", this.changedByUser);
		b.append("showVisibleScaleLevels", this.showVisibleScaleLevels);
		b.append("showTocMode", this.showTocMode);
		b.append("mapViewActive", this.mapViewActive);
		b.append("projectToc", this.projectToc);
		return b.toString();
	}

}
