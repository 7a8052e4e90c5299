/*
 * Holds one user's session copy of a project table of contents: root groups of map-service nodes
 * and basemap trees built once from the project, a flat index of their descendant nodes, and an
 * ordered list of shown root groups that drives the client view and the map document queries. The
 * constructor builds the nodes through the injected node creator, fills the flat index and then
 * applies the default map view through the change handler. Most user actions are forwarded to
 * shared injected handlers, which receive this object and call back into it. An invalidated flag,
 * together with the dirty state of the service nodes, tells callers whether the client needs a
 * refresh. Several methods synchronize on the instance around the shown list.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.controller.jsp.JspUtil;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.LayerValidator.ValidationStatus;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.wms.WmsLayerDescription;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.upload.LayerPosition;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.BasemapNode;
import com.tormerel.functions.impl.toc.project.LayerGroupTocNode;
import com.tormerel.functions.impl.toc.project.MapServiceGroupTocNode;
import com.tormerel.functions.impl.toc.project.MapServiceTocGroup;
import com.tormerel.functions.impl.toc.project.TocContainer;
import com.tormerel.functions.impl.toc.project.TocGroupNode;
import com.tormerel.functions.impl.toc.nodes.TocDescriber;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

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
 * Implements both the session-facing and the model-facing interfaces, so many public methods are
 * aliases that funnel into a few real ones; to change a behaviour, change the method they delegate
 * to rather than each alias.
 */
class UserToc implements UserTocSession, UserTocModel {

    /**
     * Project tree this copy was built from; its children, basemaps and display settings are read
     * in the constructor, and toString prints it.
     */
    private final TocContainer project;

    /**
     * Flat index filled from getDescendants of every root group, shown or not, and used by the
     * identifier and client-id lookups. rebuildLayers replaces the whole set, so nodes added to
     * the tree stay invisible to lookups until it runs again.
     */
    private Set<UserTocNode2<?>> allNodes = new HashSet<>();
    /**
     * Every root group the creator returned for the project, shown or not; being a HashSet, its
     * iteration order is not the project order.
     */
    private Set<UserTocGroup<?, ?>> rootNodes;

    /**
     * Ordered root groups currently shown; the order is the drawing order used by
     * getMapDocumentsAt and the numbering order of reloadLayers. Inside this class the list is
     * only cleared and reordered, so it is filled through the live list that getRootNodes,
     * getActiveNodes and getGroups return.
     */
    private List<UserTocGroup<?, ?>> activeRootNodes;

    /**
     * One tree per project basemap, built in the constructor and exposed read-only through
     * getBasemapNodes.
     */
    private Set<UserTocNode> basemapTocs;

    /**
     * Basemap tree whose groups add map documents after the service groups; null means no basemap
     * is active, which hasActiveBasemapToc checks before any use.
     */
    private UserTocNode basemapTocActive;

    /**
     * Set by setPrimaryBasemap and read by getPrimaryBasemapNode; this class only stores it.
     */
    private UserTocNode basemapTocActiveMapView;

    /**
     * Set by setCurrentBasemap and read by getFallbackBasemapNode; this class only stores it.
     */
    private UserTocNode basemapTocActiveUser;

    /**
     * Captured once from JspUtil at construction and reported by the no-argument isVisible.
     */
    private final boolean legendResourceConfigured;

    /**
     * Starts from the project setting; setDynamic and setModus change it, and hasDynamicLayers
     * returns false while it is off.
     */
    private boolean dynamic;

    private boolean autoUpdateMap;

    private boolean tocRowHeightDynamic;

    private boolean showVisibleScaleLevels;

    /**
     * Set by markChangedByUser and beginUpdate, cleared by resetState; while set, getMapViewActive
     * returns null.
     */
    private boolean changedByUser;

    /**
     * True after construction, invalidate and every rebuildLayers; cleared only through
     * setInvalidated, which release and setDirty(false) call.
     */
    private boolean invalidated;

    /**
     * Set by markParentGroupsVisible and cleared at the end of expandAll.
     */
    private boolean parentGroupsVisibleHint;

    private boolean showTocMode;

    /**
     * Fixed project setting reported by isLoaded.
     */
    private final boolean mapViewActive;

    private final int autoUpdateTimeout;

    /**
     * Current map view; it must be set before getMapViewName or getMapViewIdentifier is called, as
     * both read it without a null check.
     */
    private TocConfigView mapViewConfig;

    /**
     * Basemap model returned by all the basemap-model getters; hasBasemapModel tests it for null.
     */
    private ToggleableNode basemapModelActive;

    /**
     * The current map scale (denominator) of the client, set before each TOC state is built.
     */
    private double scale;

    /**
     * The handlers are looked up in the application injector once, when the class is initialised,
     * so the injector must be ready before the first UserToc is created; every instance shares
     * them and passes itself as the first argument.
     */
    private static final UserTocChangeHandler changeHandler = ApplicationLifecycle.getInjector().getInstance(UserTocChangeHandler.class);

    private static final UserTocStateStore stateStore = ApplicationLifecycle.getInjector().getInstance(UserTocStateStore.class);

    private static final UserTocActionHandler actionHandler = ApplicationLifecycle.getInjector().getInstance(UserTocActionHandler.class);

    /**
     * Service manager that attaches, removes, renames and groups services and finds service nodes,
     * each time for the TOC it is given.
     */
    private static final UserTocServiceManager layerService = ApplicationLifecycle.getInjector().getInstance(UserTocServiceManager.class);

    /**
     * Only the constructor uses the node creator.
     */
    private static final UserTocNodeCreator nodeCreator = ApplicationLifecycle.getInjector().getInstance(UserTocNodeCreator.class);

    /**
     * Builds in a fixed order: root groups, basemap trees, display settings, the flat index, and
     * last the default map view, so the change handler works on nodes that already exist and are
     * indexed. The timed action only receives progress marks. A current session user and a current
     * project session are required.
     */
    UserToc(final TocContainer project, final TimedAction timedAction) {
        this.project = project;
        rootNodes = new HashSet<>(this.project.getChildren().size());
        activeRootNodes = new ArrayList<>(this.project.getChildren().size());
        basemapTocs = new HashSet<>(this.project.getBasemaps().size());
        legendResourceConfigured = JspUtil.appHasMultilanguageLegend();

        // Service sources the current user may display, passed unchanged to every node creator
        // call.
        final List servicesSource = SessionUserResolver.getCurrentUserOrThrow()
            .getAllowed(ServiceSource.class, EAuthorizableAction.DISPLAY);

        // Iterating the project yields its group nodes; only the two kinds below are handled and
        // any other kind fails with an AssertionError. Null results from the creator are skipped,
        // so rootNodes can hold fewer groups than the project has.
        for (final TocGroupNode projectNode : this.project) {
            if (projectNode instanceof MapServiceGroupTocNode) {
                CollectionUtils.addIgnoreNull(rootNodes, nodeCreator.createMapServiceGroupRootNode(this, (MapServiceGroupTocNode) projectNode, servicesSource, timedAction));
            } else if (projectNode instanceof MapServiceTocGroup) {
                CollectionUtils.addIgnoreNull(rootNodes, nodeCreator.createMapServiceRootNodeChecked(this, (MapServiceTocGroup) projectNode, null, servicesSource, timedAction));
            } else {
                throw new AssertionError("projectNode");
            }
        }

        for (final BasemapNode basemapNode : this.project.getBasemaps()) {
            // Basemap results are added as returned, with no null check, unlike the root groups
            // above.
            basemapTocs.add(nodeCreator.createRootNode(this, basemapNode, servicesSource, timedAction));
        }
        autoUpdateMap = this.project.isAutoUpdateMap();
        tocRowHeightDynamic = this.project.isTocRowHeightDynamic();
        dynamic = this.project.isDynamic();
        showVisibleScaleLevels = this.project.isShowVisibleScaleLevels();
        mapViewActive = this.project.isMapViewActive();
        showTocMode = this.project.isShowTocMode();
        autoUpdateTimeout = this.project.getAutoUpdateTimeout();
        timedAction.mark("Rebuild nodes");
        // Fills the flat index from the groups just built; it must run before the map view is
        // applied so that lookups by id find the new nodes.
        rebuildLayers();
        invalidated = true;

        timedAction.mark("Apply DEFAULT MAP VIEW ...");
        // The project's default map view is applied through the same change handler path as any
        // later view change.
        changeHandler.onExtentChanged(this, ProjectSession.getCurrent().getMapViews().getDefaultMapView());
    }

    public void setDynamic(final boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void markParentGroupsVisible() {
        parentGroupsVisibleHint = true;
    }

    public void markChangedByUser() {
        changedByUser = true;
    }

    @Override
    public void setOpacity(final double opacity) {
        // Every service node of every root group, shown or not, gets the same opacity value.
        for (final UserTocGroup<?, ?> userTocRootNode : rootNodes) {
            for (final UserTocMapServiceRootNode serviceNode : userTocRootNode.getNodeList()) {
                serviceNode.setOpacity(opacity);
            }
        }
    }

    @Override
    public void setUpdateHint(final TreeExpansion treeExpansion) {
        // The hint is stored on each indexed node; hasFullTreeExpansion reads it back to decide
        // between a partial and a full update.
        for (final UserTocNode2<?> userTocNode2 : getNodes()) {
            userTocNode2.setUpdateHint(treeExpansion);
        }
    }

    @Override
    public void applyServiceMap(final Map<ServiceSource<?>, ValidationStatus> services) {
        for (final UserTocGroup<?, ?> userTocRootNode : rootNodes) {
            for (final UserTocMapServiceRootNode serviceNode : userTocRootNode.getNodeList()) {
                if (MapUtils.isNotEmpty(services) && services.containsKey(serviceNode.getServiceSource())) {
                    serviceNode.setMapExportStatus(services.get(serviceNode.getServiceSource()));
                } else {
                    serviceNode.setMapExportStatus(ValidationStatus.VALID);
                }
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return dynamic;
    }

    /**
     * Reports the legend setting captured at construction, not the visibility of any node; the
     * overloads below answer per-layer visibility.
     */
    @Override
    public boolean isVisible() {
        return legendResourceConfigured;
    }

    public boolean isChangedByUser() {
        return changedByUser;
    }

    @Override
    public boolean isAutoUpdate() {
        return autoUpdateMap;
    }

    @Override
    public boolean isTocRowheightDynamic() {
        return tocRowHeightDynamic;
    }

    public boolean hasHiddenNodes() {
        for (final UserTocNode2<?> userTocNode2 : getNodes()) {
            if (userTocNode2.isHidden()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether the next client update must carry the whole tree: always while invalidated,
     * otherwise when any indexed node, the active basemap itself or one of its layer nodes asks
     * for FULL_TREE. Without an active basemap the basemap checks are skipped and the answer rests
     * on the indexed nodes alone.
     */
    public boolean hasFullTreeExpansion() {
        if (invalidated) {
            return true;
        }

        for (final UserTocNode2<?> userTocNode2 : getNodes()) {
            if (userTocNode2.getUpdateHint() == TreeExpansion.FULL_TREE) {
                return true;
            }
        }
        if (!this.hasActiveBasemapToc()) {
            return false;
        }
        if (this.getActiveBasemap().getTreeExpansion() == TreeExpansion.FULL_TREE) {
            return true;
        }

        for (final UserTocNode2<?> userTocNode2 : this.getActiveBasemap().getLayerNodes()) {
            if (userTocNode2.getUpdateHint() == TreeExpansion.FULL_TREE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        return mapViewActive;
    }

    @Override
    public boolean hasParentGroupsVisible() {
        return parentGroupsVisibleHint;
    }

    /**
     * Resolves the configured layer and its service, then defers to the three-argument check; a
     * null config or a layer that cannot be resolved gives false before the service lookup runs.
     */
    @Override
    public boolean isVisible(final LAYER_Config layerCfg, final double scale) {
        if (layerCfg == null) {
            return false;
        }

        final LayerMapping layerMapping = LayerMappingFactory.createMapping(layerCfg);
        final Layer2<?> layer = FeatureLayerResolver.resolveLayer(layerMapping);
        if (layer == null) {
            return false;
        }

        final ServiceSource<?> service = MapServiceLookup.fromProjectConfig(layerMapping);
        return isVisible(service, layer, scale);
    }

    @Override
    public boolean isVisible(final ServiceSource<?> service, final Layer2<?> baseLayer, final double scale) {
        if (baseLayer == null) {
            return false;
        }

        // layer default scale settings
        if (!baseLayer.isVisible(scale)) {
            return false;
        }

        // findNodesByService walks only shown root groups, so layers of groups not shown never
        // make a layer visible.
        for (final UserTocNode2<?> node : findNodesByService(service)) {
            if (!(node instanceof AUserTocBaselayer)) {
                continue;
            }

            final AUserTocBaselayer tocBaselayer = (AUserTocBaselayer) node;
            // The baselayer's project node is cast to AbstractLayerNode; any other node type there
            // makes the cast throw.
            final String layerIdentifier = ((AbstractLayerNode) tocBaselayer.getProjectNode()).getLayerDescriptor().getIdentifier();
            if (layerIdentifier.equals(baseLayer.getIdentifier())
                && node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)
                && node.isVisibleAt(scale, NodeScope.THIS_NODE_AND_PARENT_NODES)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isLayerVisible(final ServiceSource<?> service, final Layer2<?> layer) {
        if (layer == null) {
            return false;
        }

        for (final UserTocNode2<?> node : findNodesByService(service)) {
            if (!(node instanceof AUserTocBaselayer)) {
                continue;
            }

            final AUserTocBaselayer tocBaselayer = (AUserTocBaselayer) node;
            final String layerIdentifier = ((AbstractLayerNode) tocBaselayer.getProjectNode()).getLayerDescriptor().getIdentifier();
            if (layerIdentifier.equals(layer.getIdentifier())
                && node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAllowed(final ServiceSource<?> service, final String layerIdentifier) {
        boolean result = false;

        for (final UserTocNode2<?> node : findNodesByService(service)) {
            if (!(node instanceof UserTocLayer)) {
                continue;
            }

            final UserTocLayer tocLayer = (UserTocLayer) node;
            final String nodeLayerIdentifier = tocLayer.getProjectNode().getLayerDescriptor().getIdentifier();
            if (nodeLayerIdentifier.equals(layerIdentifier)
                && node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public boolean hasActiveBasemapToc() {
        return basemapTocActive != null;
    }

    /**
     * Linear scan of the flat index; if several nodes share an identifier, which one is returned
     * depends on HashSet iteration order. Returns null on a miss, and a null identifier matches a
     * node whose identifier is null.
     */
    public UserTocNode2<?> findNodeByIdentifier(final String identifier) {
        for (final UserTocNode2<?> userTocNode2 : allNodes) {
            if (StringUtils.equals(identifier, userTocNode2.getIdentifier())) {
                return userTocNode2;
            }
        }
        return null;
    }

    @Override
    public UserTocNode2<?> findNode(final String parentIdentifier, final String identifier) {
        for (final UserTocNode2<?> node : allNodes) {
            if (node.getRootNode() == null) {
                continue;
            }
            if (node.getRootNode().getIdentifier().equals(parentIdentifier) && node.getIdentifier().equals(identifier)) {
                return node;
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <N extends UserTocNode2<?>> N findNode(final String jsxId) {
        // by client id first, else by identifier (service nodes are also looked up by their service id)
        for (final UserTocNode2<?> node : allNodes) {
            if (StringUtils.equals(jsxId, node.getJsxId())) {
                return (N) node;
            }
        }
        return (N) findNodeByIdentifier(jsxId);
    }

    /**
     * Searches all root groups, not only shown ones, and throws instead of returning null;
     * getOrCreateGroup delegates here.
     */
    public UserTocGroup<?, ?> getRootNodeByJsxId(final String jsxId) {
        final UserTocGroup<?, ?> rootNode = TocUtils.findBaseLayerById(rootNodes, jsxId);
        if (rootNode == null) {
            throw ThrowableUtil.create(String.format("FAILED :: root TOC node with JSXID %s does NOT exist.", jsxId));
        }
        return rootNode;
    }

    /**
     * Throws both for an unknown id and for a node that is not a service root node, so callers
     * never receive null.
     */
    public UserTocMapServiceRootNode getServiceNodeByJsxId(final String jsxId) {
        final UserTocNode2<?> node = findNode(jsxId);
        if (node == null) {
            throw ThrowableUtil.create(String.format("FAILED :: service TOC node with JSXID %s does NOT exist.", jsxId));
        }
        if (node instanceof UserTocMapServiceRootNode) {
            return (UserTocMapServiceRootNode) node;
        }
        throw ThrowableUtil.create(String.format("FAILED :: node with JSXID %s does NOT refer a service TOC node.", jsxId));
    }

    /**
     * Only the shown tree is searched, group by group in list order, checking each group before
     * its descendants; blank ids are rejected up front and a miss throws.
     */
    public UserTocNode2<?> getActiveNodeByJsxId(final String jsxId) {
        if (StringUtils.isBlank(jsxId)) {
            throw new IllegalArgumentException("jsxId");
        }

        for (final UserTocGroup<?, ?> userTocRootNode : activeRootNodes) {
            if (userTocRootNode.getJsxId().equals(jsxId)) {
                return userTocRootNode;
            } else {
                for (final UserTocNode2<?> userTocNode2 : userTocRootNode.getDescendants()) {
                    if (userTocNode2.getJsxId().equals(jsxId)) {
                        return userTocNode2;
                    }
                }
            }
        }

        throw ThrowableUtil.create(String.format("FAILED :: node with JSXID %s does NOT refer an active TOC node.", jsxId));
    }

    @Override
    public Set<UserTocNode2<?>> getAllNodes() {
        return allNodes;
    }

    /**
     * The read-only wrapper is bound to the set present at call time; after rebuildLayers assigns
     * a new set, a wrapper taken earlier still shows the old one.
     */
    @Override
    public Collection<UserTocNode2<?>> getNodes() {
        return Collections.unmodifiableCollection(allNodes);
    }

    @Override
    public Set<UserTocGroup<?, ?>> getRootGroups() {
        return rootNodes;
    }

    @Override
    public List<UserTocGroup<?, ?>> getRootNodes() {
        return activeRootNodes;
    }

    /**
     * A snapshot, so callers can iterate while moveService or refreshState change the live list;
     * the nodes inside are still shared.
     */
    public Collection<UserTocGroup<?, ?>> getActiveRootNodesCopy() {
        final List<UserTocGroup<?, ?>> result = new ArrayList<>(activeRootNodes.size());
        result.addAll(activeRootNodes);
        return Collections.unmodifiableCollection(result);
    }

    @Override
    public Collection<UserTocNode> getBasemapNodes() {
        return Collections.unmodifiableCollection(basemapTocs);
    }

    @Override
    public UserTocNode getActiveBasemap() {
        return basemapTocActive;
    }

    @Override
    public UserTocNode getPrimaryBasemapNode() {
        return basemapTocActiveMapView;
    }

    @Override
    public UserTocNode getFallbackBasemapNode() {
        return basemapTocActiveUser;
    }

    @Override
    public synchronized List<MapDocument<?>> findMapDocuments(final List<? extends PolygonFeature> polygons) {
        final double[] scales = new double[polygons.size()];
        for (int i = 0; i < polygons.size(); i++) {
            final PolygonFeature polygonFeature = polygons.get(i);
            scales[i] = polygonFeature.getScale2();
        }
        return getMapDocumentsAt(scales);
    }

    @Override
    public synchronized List<MapDocument<?>> getTileLayers(final double scale) {
        return getMapDocumentsAt(new double[] { scale });
    }

    @Override
    public List<MapDocument<?>> getBasemapLayers(final double scale) {
        return getActiveMapDocumentsAt(new double[] { scale });
    }

    @Override
    public synchronized List<MapDocument<?>> getDynamicLayers(final double scale) {
        return getVisibleMapDocumentsAt(new double[] { scale });
    }

    @Override
    public synchronized List<MapDocument<?>> getLayers() {
        return getMapDocumentsAt(new double[0]);
    }

    @Override
    public MapDocument<?> findMapDocument(final ServiceDefinition<?> service) {
        MapDocument<?> doc = null;
        for (final UserTocGroup<?, ?> userTocRootNode : rootNodes) {
            for (final UserTocMapServiceRootNode serviceNode : userTocRootNode.getNodeList()) {
                if (serviceNode.getServiceSource().getIdentifier().equals(service.getIdentifier())) {
                    if (serviceNode.ensureMapService()) {
                        doc = serviceNode.getMapService();
                    } else {
                        throw ThrowableUtil.create(String.format("FAILED :: service '%s' not available.", service), null);
                    }
                }
            }
        }
        if (doc != null) {
            return doc;
        } else {
            throw ThrowableUtil.create(String.format("FAILED :: service '%s' not available in the TOC.", service), null);
        }
    }

    public void setMapViewConfig(final TocConfigView mapViewConfig) {
        this.mapViewConfig = mapViewConfig;
    }

    @Override
    public void setActiveMapView(final TocConfigView view) {
        setMapViewConfig(view);
    }

    @Override
    public void setBasemapDescriptor(final ToggleableNode basemapModelActive) {
        this.basemapModelActive = basemapModelActive;
    }

    @Override
    public void setBasemapNode(final UserTocNode basemapTocActive) {
        this.basemapTocActive = basemapTocActive;
    }

    @Override
    public void setCurrentBasemap(final UserTocNode basemapTocActiveUser) {
        this.basemapTocActiveUser = basemapTocActiveUser;
    }

    @Override
    public void setPrimaryBasemap(final UserTocNode basemapTocActiveMapView) {
        this.basemapTocActiveMapView = basemapTocActiveMapView;
    }

    @Override
    public ToggleableNode getBasemapModel() {
        return basemapModelActive;
    }

    public TocConfigView getMapViewActive() {
        // Returns null once the user has changed the TOC, so callers can tell that the stored view
        // no longer describes the shown state.
        return !changedByUser ? mapViewConfig : null;
    }

    @Override
    public TocConfigView getConfigView() {
        return mapViewConfig;
    }

    @Override
    public String getMapViewName() {
        return this.mapViewConfig.getName();
    }

    public String getMapViewIdentifier() {
        // Falls back to the project's default map view when the current view's identifier is
        // blank.
        String result = this.mapViewConfig.getIdentifier();
        if (StringUtils.isBlank(result)) {
            result = ProjectSession.getCurrent().getMapViews().getDefaultMapView().getIdentifier();
        }
        return result;
    }

    @Override
    public UserTocMapServiceRootNode findServiceNode(final ServiceSource<?> service) {
        for (final UserTocGroup<?, ?> activeToc : getActiveRootNodesCopy()) {
            for (final UserTocMapServiceRootNode trackSystem : activeToc.getNodeList()) {
                if (trackSystem.getServiceSource().equals(service)) {
                    return trackSystem;
                }
            }
        }
        return null;
    }

    @Override
    public List<UserQueryLayer> getIdentifyLayers() {
        final List<UserQueryLayer> result = new ArrayList<>();
        for (final UserTocGroup<?, ?> tocRoot : rootNodes) {
            for (final UserTocMapServiceRootNode tocNode : tocRoot.getNodeList()) {
                if (!tocNode.ensureMapService()) {
                    continue;
                }
                // Only available WMS services contribute. The cast to WmsMapService relies on WMS
                // services always carrying such a document.
                if (!(tocNode.getServiceSource() instanceof WmsService)) {
                    continue;
                }
                for (final WmsLayerDescription wmsLayer : ((WmsMapService) tocNode.getMapService()).getVisibleLayerDescriptions()) {
                    result.add(wmsLayer.getUserLayer());
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public int getAutoUpdateTimeout() {
        return autoUpdateTimeout;
    }

    @Override
    public void resetState() {
        changedByUser = false;
    }

    @Override
    public synchronized void refreshState() {
        activeRootNodes.clear();
    }

    @Override
    public void expandAll() {
        for (final UserTocNode2<?> node : getNodes()) {
            node.expandAll();
        }

        if (this.hasActiveBasemapToc()) {
            final UserTocNode basemapTocActive = this.getActiveBasemap();
            basemapTocActive.setExpanded(true);

            for (final UserTocNode2<?> node : basemapTocActive.getLayerNodes()) {
                node.expandAll();
            }
        }
        parentGroupsVisibleHint = false;
    }

    @Override
    public void collapseAll() {
        for (final UserTocGroup<?, ?> tocRoot : rootNodes) {
            tocRoot.collapse();
        }
        for (final UserTocNode2<?> node : allNodes) {
            if (node instanceof UserTocLayer) {
                ((UserTocLayer) node).collapse();
            }
        }
    }

    @Override
    public void clearLayers() {
        for (final UserTocNode2<?> node : allNodes) {
            node.reset();
        }
    }

    @Override
    public void rebuildLayers() {
        allNodes = new HashSet<>();
        for (final UserTocGroup<?, ?> rootNode : rootNodes) {
            allNodes.addAll(rootNode.getDescendants());
        }
        invalidated = true;
    }

    @Override
    public synchronized void moveService(final String jsxId, final Subaction_List pos) {
        final UserTocMapServiceRootNode serviceNode = getServiceNodeByJsxId(jsxId);
        int newPos = 0;
        final int oldPos = activeRootNodes.indexOf(serviceNode);
        if (Subaction_List.SERVICE___POS___UP.equals(pos)) {
            newPos = Math.max(0, oldPos - 1);
        } else if (Subaction_List.SERVICE___POS___DOWN.equals(pos)) {
            newPos = Math.min(activeRootNodes.size() - 1, oldPos + 1);
        } else if (Subaction_List.SERVICE___POS___TOP.equals(pos)) {
            newPos = 0;
        } else if (Subaction_List.SERVICE___POS___BOTTOM.equals(pos)) {
            newPos = activeRootNodes.size() - 1;
        } else {
            throw ThrowableUtil.create(String.format("FAILED :: invalid operation '%s' for reorder mapservice node", pos), null);
        }
        // Removing first shifts later entries down, and newPos was computed with the node still
        // present, so it lands exactly one step away. Example: [a,b,c] with a moved DOWN gives
        // oldPos 0 and newPos 1, the remove leaves [b,c], and the insert yields [b,a,c]; BOTTOM on
        // c gives newPos 2, which appends after the remove.
        if (newPos != oldPos) {
            activeRootNodes.remove(serviceNode);
            activeRootNodes.add(newPos, serviceNode);
        }
    }

    @Override
    public void reloadLayers() {
        resetLayerIndices();
        int startIndex = 0;
        for (final UserTocGroup<?, ?> tocRoot : activeRootNodes) {
            startIndex = tocRoot.indexOf(startIndex);
        }
    }

    public boolean isShowTocMode() {
        return showTocMode;
    }

    public boolean isShowVisibleScaleLevels() {
        return showVisibleScaleLevels;
    }

    public int countByName(final String serviceName) {
        // Counts service nodes in shown groups whose title equals the name exactly; 0 means no
        // shown service uses it.
        int result = 0;
        for (final UserTocGroup<?, ?> rootNode : getActiveRootNodesCopy()) {
            for (final UserTocMapServiceRootNode mapServiceNode : rootNode.getNodeList()) {
                if (mapServiceNode.getTitle().equals(serviceName)) {
                    ++result;
                }
            }
        }
        return result;
    }

    public boolean isInvalidated() {
        // True when the TOC flag is set, or when any service node of any root group has an ensured
        // map service and reports itself dirty; ensureMapService runs first, so isDirty is asked
        // only of nodes with a document.
        if (invalidated) {
            return true;
        }

        for (final UserTocGroup<?, ?> tocRoot : rootNodes) {
            for (final UserTocMapServiceRootNode tocNode : tocRoot.getNodeList()) {
                if (tocNode.ensureMapService() && tocNode.isDirty()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setInvalidated(final boolean invalidated) {
        // Map documents hold no invalidation flag of their own (the service nodes report changes
        // through isDirty), so only the TOC's own flag is kept; it ends up false whatever the
        // argument was.
        this.invalidated = false;
    }

    public void invalidate() {
        invalidated = true;
    }

    @Override
    public void setConfigView(final TocConfigView mapView) {
        changeHandler.onExtentChanged(this, mapView);
    }

    @Override
    public void selectRepmodel(final String name) {
        changeHandler.onNameChanged(this, name);
    }

    public void onRemoved() {
        changeHandler.onRemoved(this);
    }

    @Override
    public void selectBasemap(final String newIdentifier) {
        changeHandler.onIdentifierChanged(this, newIdentifier);
    }

    @Override
    public State_Basemap_Model getBasemapState() {
        return stateStore.getBasemapState(this);
    }

    @Override
    public State_Repmodel getRepmodelState() {
        return stateStore.getRepmodelState(this);
    }

    @Override
    public void updateBasemapState(final State_Basemap_Model model) {
        stateStore.updateBasemapState(this, model);
    }

    @Override
    public boolean updateRepmodelState(final String componentId, final State_Repmodel state) {
        return stateStore.updateRepmodelState(this, componentId, state);
    }

    @Override
    public void setVisibility(final String jsxId, final Boolean mapdocumentActive, final Boolean legendActive) {
        actionHandler.applyVisibility(this, jsxId, mapdocumentActive, legendActive);
    }

    @Override
    public void setBasemapState(final String jsxId, final Boolean mapdocumentActive, final Boolean legendActive) {
        actionHandler.applyVisibilityAll(this, jsxId, mapdocumentActive, legendActive);
    }

    public void applyExpand(final String jsxId) {
        actionHandler.applyVisibility(this, jsxId, null, true);
    }

    public void applyCollapse(final String jsxId) {
        actionHandler.applyVisibility(this, jsxId, null, false);
    }

    public void applyAddSubactions(final String jsxId, final Subaction_List requestType) {
        actionHandler.applyAddSubactions(this, jsxId, requestType);
    }

    public void applySubactions(final String jsxId, final Subaction_List requestType) {
        actionHandler.applySubactions(this, jsxId, requestType);
    }

    @Override
    public void setServiceProperties(final String jsxId, final SERVICE_PROPERTIES requestType) {
        actionHandler.applyServiceProperties(this, jsxId, requestType);
    }

    @Override
    public void setFlag(final boolean checked) {
        actionHandler.applyFlag(this, checked);
    }

    public void applyReset() {
        actionHandler.applyReset(this);
    }

    public void applyRefresh() {
        actionHandler.applyRefresh(this);
    }

    public void applyRebuild() {
        actionHandler.applyRebuild(this);
    }

    public void applyRemoval() {
        actionHandler.applyCollapse(this);
    }

    public void applyOpacityAll(final double opacity) {
        actionHandler.applyOpacity(this, opacity);
    }

    @Override
    public void updateServiceMap(final Map<ServiceSource<?>, ValidationStatus> serviceMap) {
        actionHandler.applyServiceMap(this, serviceMap);
    }

    public void applyCollapseAll() {
        actionHandler.applyRebuild(this);
    }

    @Override
    public void attachService(final ServiceSource<?> service, final MapDocument<?> mapDocument, final HierarchicalLayer<?> parentLayer, final LayerPosition insertPosition) {
        layerService.attachService(this, service, mapDocument, parentLayer, insertPosition);
    }

    @Override
    public void removeService(final ServiceSource<?> serviceSource) {
        layerService.removeService(this, serviceSource);
    }

    @Override
    public MapDocument<?> createServiceGroup(final ServiceSource<?> service, final String mapId, final Boolean addLayer, final int position) {
        return layerService.createServiceGroup(this, service, mapId, addLayer, position);
    }

    @Override
    public void renameService(final ServiceSource<?> serviceSource, final String newName) {
        layerService.renameService(this, serviceSource, newName);
    }

    @Override
    public UserTocMapServiceRootNode findServiceNodeByJsxId(final String serviceProjectNodeJsxId) {
        return layerService.findServiceNode(this, serviceProjectNodeJsxId);
    }

    @Override
    public UserTocNode2<?> getNode(final String jsxId) {
        return getActiveNodeByJsxId(jsxId);
    }

    @Override
    public UserTocMapServiceRootNode getMapServiceNode(final String jsxId) {
        return getServiceNodeByJsxId(jsxId);
    }

    @Override
    public UserTocNode2<?> findLayerById(final String identifier) {
        return findNodeByIdentifier(identifier);
    }

    @Override
    public UserTocGroup<?, ?> getOrCreateGroup(final String jsxId) {
        return getRootNodeByJsxId(jsxId);
    }

    @Override
    public List<UserTocGroup<?, ?>> getActiveNodes() {
        return activeRootNodes;
    }

    @Override
    public List<UserTocGroup<?, ?>> getGroups() {
        return activeRootNodes;
    }

    @Override
    public Set<UserTocGroup<?, ?>> getAllGroups() {
        return rootNodes;
    }

    @Override
    public Set<UserTocGroup<?, ?>> getServiceNodes() {
        return rootNodes;
    }

    @Override
    public Set<UserTocNode2<?>> getFlatLayers() {
        return allNodes;
    }

    @Override
    public UserTocNode getCurrentBasemapNode() {
        return basemapTocActive;
    }

    @Override
    public ToggleableNode getBasemap() {
        return basemapModelActive;
    }

    @Override
    public void applyMapView(final TocConfigView mapView) {
        setMapViewConfig(mapView);
    }

    @Override
    public void addSubactions(final String jsxId, final Subaction_List subactions) {
        // service nodes move among the root groups, layer nodes inside their service
        if (findNode(jsxId) instanceof UserTocMapServiceRootNode) {
            moveService(jsxId, subactions);
        } else {
            moveLayer(jsxId, subactions);
        }
    }

    @Override
    public void setAllFlag(final boolean flag) {
        // Only the last argument carries the flag; the other six arguments are passed as null.
        for (final UserTocNode2<?> node : allNodes) {
            node.setFlags(null, null, null, null, null, null, flag);
        }
    }

    @Override
    public void reset() {
        // drops the user's changes and applies the current map view again
        resetState();
        changeHandler.onExtentChanged(this, mapViewConfig);
    }

    @Override
    public void notifyChanged() {
        invalidate();
    }

    @Override
    public String getSessionKey() {
        return getTocId();
    }

    @Override
    public String describeTree() {
        return toString();
    }

    @Override
    public boolean isEmpty() {
        return rootNodes.isEmpty();
    }

    @Override
    public void load() {
        lateInitializeNodes();
    }

    @Override
    public void updateSession() {
        lateInitializeNodes();
        reloadLayers();
    }

    @Override
    public void beginUpdate() {
        markChangedByUser();
    }

    @Override
    public void release() {
        // the state has been handed to the client
        setInvalidated(false);
    }

    @Override
    public boolean isRefreshRequested() {
        return isInvalidated();
    }

    @Override
    public boolean isDisplayChanged() {
        return isInvalidated();
    }

    @Override
    public boolean isFull() {
        return hasFullTreeExpansion();
    }

    @Override
    public boolean hasDynamicLayers() {
        return dynamic && !getDynamicLayers(scale).isEmpty();
    }

    @Override
    public boolean getDynamic() {
        return dynamic;
    }

    @Override
    public void setModus(final Boolean dynamic) {
        setDynamic(Boolean.TRUE.equals(dynamic));
    }

    @Override
    public String getTocmodeShow() {
        return TextUtil.toNumericString(showTocMode);
    }

    @Override
    public String getSessionName() {
        return getTocId();
    }

    @Override
    public String getResource() {
        return getTocId();
    }

    @Override
    public void setScale(final double scale) {
        this.scale = scale;
        // the service nodes take the scale through setOpacity (their in-scale state)
        setOpacity(scale);
    }

    @Override
    public UserTocSession getParent() {
        // a TOC built from the project TOC derives from no other TOC
        return null;
    }

    @Override
    public Collection<UserTocNode2<?>> getLayerNodes() {
        return getNodes();
    }

    @Override
    public UserTocNode getOverviewNode() {
        return basemapTocActive;
    }

    @Override
    public Set<String> getActiveKeys() {
        final Set<String> keys = new HashSet<>();
        for (final UserTocGroup<?, ?> rootNode : activeRootNodes) {
            keys.add(rootNode.getJsxId());
            for (final UserTocNode2<?> node : rootNode.getDescendants()) {
                keys.add(node.getJsxId());
            }
        }
        return keys;
    }

    @Override
    public UserTocNode2<?> getNodeByKey(final String key) {
        return findNode(key);
    }

    @Override
    public UserTocNode2<?> findLayerNode(final String id) {
        // the client names a layer by its node's client id (GET_LEGEND: service id, "_", layer id)
        return findNode(id);
    }

    @Override
    public UserTocNode2<?> findLayerNode(final String parentNodeID, final String layerId) {
        for (final UserTocNode2<?> node : allNodes) {
            if (node.getParentGroup() != null
                && StringUtils.equals(parentNodeID, node.getParentGroup().getJsxId())
                && StringUtils.equals(layerId, node.getIdentifier())) {
                return node;
            }
        }
        return null;
    }

    @Override
    public boolean isVisibleFor(final ServiceSource<?> service, final Layer2<?> layer) {
        return isLayerVisible(service, layer);
    }

    @Override
    public boolean hasBasemapModel() {
        return basemapModelActive != null;
    }

    @Override
    public ToggleableNode getBasemapSettings() {
        return getBasemapModel();
    }

    @Override
    public ToggleableNode getSelectedBasemap() {
        return getBasemapModel();
    }

    @Override
    public ToggleableNode getSelectedBasemapModel() {
        return getBasemapModel();
    }

    @Override
    public ToggleableNode getBasemapNode() {
        return getBasemapModel();
    }

    @Override
    public void selectBasemapModel(final String basemapId) {
        selectBasemap(basemapId);
    }

    @Override
    public void setBasemapModel(final String basemapId) {
        selectBasemap(basemapId);
    }

    @Override
    public void setRepresentationModel(final String mapViewId) {
        selectRepmodel(mapViewId);
    }

    @Override
    public void setRepmodelId(final String mapViewId) {
        selectRepmodel(mapViewId);
    }

    @Override
    public void moveLayer(final String jsxId, final Subaction_List position) {
        actionHandler.applySubactions(this, jsxId, position);
    }

    @Override
    public void expandSymbology(final String basemapKey) {
        // the symbology of a basemap layer is toggled in the active basemap tree
        actionHandler.applyClear(this, basemapKey);
    }

    @Override
    public void collapseSymbology(final String jsxId) {
        actionHandler.applyRemoval(this, jsxId);
    }

    @Override
    public void addService(final ServiceSource<?> service) {
        createServiceGroup(service, null, null, 0);
    }

    @Override
    public void addServiceNode(final ServiceSource<?> service) {
        // UserTocManager.removeService builds the fresh root node of the service (states ON, no
        // children) and puts it first
        layerService.removeService(this, service);
    }

    @Override
    public void removeLayerNode(final ServiceSource<?> service, final String layerIdentifier) {
        final UserTocNode2<?> node = findNode(service.getIdentifier(), layerIdentifier);
        if (node != null) {
            allNodes.remove(node);
            invalidate();
        }
    }

    @Override
    public boolean isDirty() {
        return isInvalidated();
    }

    @Override
    public void setDirty(final boolean needsReload) {
        if (needsReload) {
            invalidate();
        } else {
            setInvalidated(false);
        }
    }

    @Override
    public void reload() {
        rebuildLayers();
    }

    private synchronized List<MapDocument<?>> getMapDocumentsAt(final double... scales) {
        // Drawing order is the shown groups in list order followed by the active basemap's groups;
        // getGroupDocuments decides what each group contributes.
        final List<MapDocument<?>> documents = new ArrayList<>();
        for (final UserTocGroup<?, ?> groupNode : getActiveRootNodesCopy()) {
            documents.addAll(getGroupDocuments(groupNode, scales));
        }
        documents.addAll(getActiveMapDocumentsAt(scales));
        return Collections.unmodifiableList(documents);
    }

    // documents of the active basemap TOC
    private synchronized List<MapDocument<?>> getActiveMapDocumentsAt(final double... scales) {
        final List<MapDocument<?>> documents = new ArrayList<>();
        if (hasActiveBasemapToc()) {
            for (final UserTocGroup<?, ?> groupNode : basemapTocActive.getGroups()) {
                documents.addAll(getGroupDocuments(groupNode, scales));
            }
        }
        return Collections.unmodifiableList(documents);
    }

    private synchronized List<MapDocument<?>> getVisibleMapDocumentsAt(final double... scales) {
        final List<MapDocument<?>> documents = new ArrayList<>();
        for (final UserTocGroup<?, ?> groupNode : getActiveRootNodesCopy()) {
            documents.addAll(getGroupDocuments(groupNode, scales));
        }
        return Collections.unmodifiableList(documents);
    }

    /**
     * Client ids of the basemap nodes found by flattening each visible service root.
     */
    public Set<String> getBasemapIdentifiers() {
        return getVisibleServiceRoots()
            .flatMap(serviceNode -> serviceNode.flatten().stream().filter(UserTocNode2::isBasemap))
            .map(node -> node.getJsxId())
            .collect(Collectors.toSet());
    }

    private Stream<UserTocMapServiceRootNode> getVisibleServiceRoots() {
        // Uses the same group rule as getGroupDocuments, where an unloaded group always passes and
        // a loaded one must be in scope; service nodes then also need an ensured map service, must
        // be enabled and must be in scope.
        return getActiveRootNodesCopy()
            .stream()
            .filter(group -> !group.isLoaded()
                          || group.isInScope(NodeScope.THIS_NODE_ONLY))
            .flatMap(group -> group.getNodeList().stream())
            .filter(serviceNode -> serviceNode.ensureMapService())
            .filter(serviceNode -> serviceNode.isEnabled())
            .filter(serviceNode -> (serviceNode.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)))
            .filter(serviceNode -> (serviceNode.isInScope(NodeScope.THIS_NODE_ONLY)));
    }

    /**
     * A loaded group that is out of scope contributes nothing, while an unloaded group is always
     * scanned; inside it, service nodes without an ensured document or failing the TocUtils scale
     * test are skipped. Being static and synchronized, it locks the class rather than the calling
     * instance.
     */
    private static synchronized List<MapDocument<?>> getGroupDocuments(final UserTocGroup<?, ?> groupNode, final double... scales) {
        final List<MapDocument<?>> documents = new ArrayList<>();
        if (groupNode.isLoaded() && !groupNode.isInScope(NodeScope.THIS_NODE_ONLY)) {
            return documents;
        }
        for (final UserTocMapServiceRootNode mapServiceNode : groupNode.getNodeList()) {
            if (!mapServiceNode.ensureMapService()) {
                continue;
            }
            if (!TocUtils.isVisibleAtScales(mapServiceNode, scales)) {
                continue;
            }
            documents.add(mapServiceNode.getMapService());
        }
        return Collections.unmodifiableList(documents);
    }

    private List<UserTocNode2<?>> findNodesByService(final ServiceSource<?> service) {
        // Compares service identifiers rather than source objects, so two source instances for the
        // same service match; only descendants of shown groups are searched and nodes without a
        // root node are skipped.
        final List<UserTocNode2<?>> result = new LinkedList<>();

        for (final UserTocNode2<?> userTocGroupNode : activeRootNodes) {
            for (final UserTocNode2<?> node : userTocGroupNode.getDescendants()) {
                if (node.getRootNode() != null
                    && node.getRootNode().getServiceSource().getIdentifier().equals(service.getIdentifier())) {
                    result.add(node);
                }
            }
        }

        return result;
    }

    /**
     * Documents of the service nodes of every root group whose map service could be ensured,
     * whether shown or not and at any scale.
     */
    private List<MapDocument<?>> getAllMapDocumentsHolders() {
        final List<MapDocument<?>> documents = new ArrayList<>();
        for (final UserTocGroup<?, ?> tocRoot : rootNodes) {
            for (final UserTocMapServiceRootNode tocNode : tocRoot.getNodeList()) {
                if (!tocNode.ensureMapService()) {
                    continue;
                }
                documents.add(tocNode.getMapService());
            }
        }
        return documents;
    }

    private void resetLayerIndices() {
        for (final UserTocNode2<?> allNode : allNodes) {
            allNode.indexOf(-1);
        }
    }

    /**
     * load and updateSession call this. Each service node in a shown group is asked to refresh its
     * layers, and those returning true are collected; only when any did is the index rebuilt, and
     * that happens before TocStateHelper applies state to them, so lookups already see their
     * current nodes.
     */
    synchronized void lateInitializeNodes() {
        final List<UserTocMapServiceRootNode> lazyInits = new ArrayList<>();
        for (final UserTocGroup<?, ?> activeRootNode : activeRootNodes) {
            for (final UserTocMapServiceRootNode serviceNode : activeRootNode.getNodeList()) {
                if (serviceNode.refreshLayers()) {
                    lazyInits.add(serviceNode);
                }
            }
        }
        if (!lazyInits.isEmpty()) {
            Logs.CLIENT.debug("Mapservice node(s) late initialized: " + lazyInits.toString());
            rebuildLayers();
            for (final UserTocMapServiceRootNode serviceNode : lazyInits) {
                TocStateHelper.applyAll(serviceNode);
            }
        }
    }

    @Override
    public String getTocId() {
        return TocDescriber.identifierOf(this);
    }

    @Override
    public String getCode() {
        return TocDescriber.jsxIdOf(this);
    }

    @Override
    public String getLabel() {
        return TocDescriber.titleOf(this);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("allRootNodesActive", activeRootNodes.size());
        builder.append("allRootNodes", rootNodes.size());
        builder.append("allNodes", allNodes.size());
        builder.append("basemapTocs", basemapTocs.size());
        builder.append("basemapTocActive", basemapTocActive);
        builder.append("basemapTocActiveMapView", basemapTocActiveMapView);
        builder.append("basemapTocActiveUser", basemapTocActiveUser);
        builder.append("basemapModelActive", basemapModelActive);
        builder.append("autoUpdateTimeout", autoUpdateTimeout);
        builder.append("autoUpdateMap", autoUpdateMap);
        builder.append("dynamic", dynamic);
        builder.append("invalidated", invalidated);
        builder.append("legendResourceConfigured", legendResourceConfigured);
        builder.append("parentGroupsVisibleHint", parentGroupsVisibleHint);
        builder.append("tocRowHeightDynamic", tocRowHeightDynamic);
        builder.append("changedByUser", changedByUser);
        builder.append("showVisibleScaleLevels", showVisibleScaleLevels);
        builder.append("showTocMode", showTocMode);
        builder.append("mapViewActive", mapViewConfig);
        builder.append("projectToc", project);
        return builder.toString();
    }
}
