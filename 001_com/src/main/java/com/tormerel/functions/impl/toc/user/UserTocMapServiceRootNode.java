/*
 * Models one map service as a node in a user's table of contents, holding both group state (its
 * child layer nodes) and layer-like display state: visibility, transparency, timeout and scale
 * range. On construction it copies display defaults from its project node, loads the service's map
 * document and child layer nodes through ensureMapService, and resolves a legend resource path for
 * REST services. Visibility changes can flow upward to the parent group and down to child layers.
 * Scale changes arrive through setOpacity(double), which recomputes the cached inScale flag that
 * hasScope and flattenLayers rely on. Most changes set a TreeExpansion update hint so the client
 * tree is redrawn.
 */
package com.tormerel.functions.impl.toc.user;

import static com.tormerel.core.util.file.FileUtil.LINE_SEPARATOR;

import com.tormerel.comm.beans.wocomm_cs.Mapservice;
import com.tormerel.comm.beans.wocomm_cs.Mapservice_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Base_Reference;
import com.tormerel.comm.beans.wocomm_cs.State_Service_Reference;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.TOC_5_NODE;
import com.tormerel.comm.beans.wocomm_cs.TOC_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Type_Id_List;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.MultilangLegendResource;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.LegendHandler;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerValidator.ValidationStatus;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.WmsMapService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.Separator;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.project.MapServiceTocGroup;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

/**
 * <p>
 * Node that represents a map service within the user TOC model.
 * Note that it has also layer properties.
 */
public class UserTocMapServiceRootNode extends UserTocGroup<AUserTocBaselayer<?, ?>, MapServiceTocGroup>
	implements UserTocServiceAccess {

	/**
	 * Serialization id.
	 */
	private static final long serialVersionUID = 2350974831607886941L;

	/**
	 *  Logger
	 */
	private static final Logger logger = Logs.USER;

	/**
	 * Visibility of the service itself; isInScope returns false for every scope while this is
	 * false.
	 */
	private boolean mapVisible;

	/**
	 * Fraction scaled by 100 and rounded when written to the state reference, so 0.35 becomes 35.
	 */
	private float transparency;

	/**
	 * Seconds, taken from the project node's getTimeoutSec.
	 */
	private int timeout;

	/**
	 * Starts VALID; setMapExportStatus raises an update hint only when the value changes.
	 */
	private ValidationStatus mapExportStatus;

	/**
	 * View of the service created by loadMapService; stays null until the service is first
	 * available, so most uses check for null.
	 */
	private MapDocument<?> mapDescription;

	/**
	 * Whether the last applied map scale lies within the effective scale range
	 */
	private boolean inScale;

	/**
	 * Configured scaleRange for the map service
	 */
	private Range<Double> configScaleRange;

	/**
	 * Scale range determined from the effective service definition
	 */
	private Range<Double> cacheScaleRange;

	/**
	 * Indicates where this tree node is generated based on a user-added layer
	 */
	private final boolean userAdded;

	/**
	 * Identifier given by a rename; null while the node keeps the project node's identifier
	 */
	private String identifier;

	/**
	 * Path to legend resource
	 */
	private Path legendResourcePath;

	/**
	 * Injected node factory
	 */
	private static final UserTocNodeCreator baselayerFactory = ApplicationLifecycle.getInjector().getInstance(UserTocNodeCreator.class);

	/**
	 * Injected element factory
	 */
	private static final UserTocElementVisitor tocElementFactory = ApplicationLifecycle.getInjector().getInstance(UserTocElementVisitor.class);

	/**
	 * Injected node visitor
	 */
	private static final UserTocNodeVisitor tocNodeFactory = ApplicationLifecycle.getInjector().getInstance(UserTocNodeVisitor.class);

	/**
	 * Package-private; the node's children are created here, through ensureMapService, before
	 * legendResourcePath is set.
	 */
	UserTocMapServiceRootNode(UserTocModel context, MapServiceTocGroup projectNode,
		UserTocMapServiceGroupRootNode parent, boolean userAdded) {
		// The superclass receives the project node that getProjectNode returns everywhere below.
		super(context, parent, projectNode);

		this.mapVisible = projectNode.isVisible();
		this.transparency = projectNode.getTransparency3();
		this.timeout = projectNode.getTimeoutSec();
		this.configScaleRange = projectNode.getScaleRange();
		this.mapExportStatus = ValidationStatus.VALID;
		this.userAdded = userAdded;

		// Loads the map document and child layer nodes now if the service is already available;
		// otherwise later calls retry.
		ensureMapService();

		// Stays null unless the context is visible, the source is a REST layer and its endpoint
		// has a localized legend, so hasLegendResource is false in every other case.
		Path legendResourcePath = null;
		if (context.isVisible()) {
			if (projectNode.getSource() instanceof AbstractRestLayer) {
				// The endpoint is what legend localization and legend paths are keyed by.
				MapServiceEndpoint serviceEndpoint = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) projectNode.getSource()).getServer();

				// A missing localized legend is only logged at debug level on the config log;
				// construction goes on without a legend path.
				if (!LegendHandler.isLocalized(serviceEndpoint)) {
					Language currentLanguage = Language.getCurrent();

					StringBuilder message = new StringBuilder();
					message.append("Application is enabled for Multi-Language but no Legend Resource is available...").append(LINE_SEPARATOR);
					message.append("Service: ").append(getServiceSource().toString()).append(LINE_SEPARATOR);
					message.append("Language: ").append(currentLanguage).append(LINE_SEPARATOR);
					// The reported file name is the resource name for the current language plus
					// the resource extension.
					String legendResourceName = MultilangLegendResource.legendResourceName(serviceEndpoint, currentLanguage);
					legendResourceName = legendResourceName + MultilangLegendResource.extension();
					message.append("Missing File: ").append(legendResourceName).append(LINE_SEPARATOR);
					ThrowableUtil.logDebug(Logs.CONFIG, message.toString(), null);
				} else {
					legendResourcePath = LegendHandler.getLegendPath(serviceEndpoint);
				}
			}
		}

		this.legendResourcePath = legendResourcePath;
	}

	@Override
	public UserTocMapServiceRootNode getRootNode() {
		return this;
	}

	@Override
	public String getIdentifier() {
		return identifier != null ? identifier : super.getIdentifier();
	}

	void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public boolean isInScope(NodeScope nodeScope) {
		if (!mapVisible) {
			return false;
		}
		if (nodeScope == NodeScope.THIS_NODE_AND_PARENT_NODES) {
			if (getParentGroup() != null) {
				return getParentNodes().contains(getParentGroup()) && getParentGroup().isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES);
			} else {
				return getParentNodes().contains(this);
			}
		}
		return true;
	}

	@Override
	public boolean isWritable() {
		if (!isEnabled()) {
			return false;
		}

		if (!ensureMapService()) {
			return true;
		}

		if (!this.getMapService().isEmpty() && getChildren().size() <= 0) {
			return false;
		}

		return context.isEnabled() ? hasScope(NodeScope.THIS_NODE_AND_PARENT_NODES) : true;
	}

	@Override
	public List<UserTocMapServiceRootNode> getNodeList() {
		List<UserTocMapServiceRootNode> retval = new ArrayList<>(1);
		retval.add(this);
		return retval;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public void reset() {
		Boolean expanded = getProjectNode().isExpandable();
		Boolean visible = getProjectNode().isVisible();
		Boolean switchable = getProjectNode().isVisibleInToc();
		Boolean expandable = getProjectNode().isSwitchable();
		Boolean allowLegend = getProjectNode().isExpanded2();
		Boolean enabled = getProjectNode().isGroup();
		Float transparency = getProjectNode().getTransparency3();
		Integer timeout = getProjectNode().getTimeoutSec();
		Range<Double> scaleRange = getProjectNode().getScaleRange();

		setFlags(visible, switchable, allowLegend, expanded, expandable, enabled, false);
		applyDisplaySettings(transparency, timeout, scaleRange);

		for (AUserTocBasenode child : this) {
			child.reset();
		}
	}

	@Override
	public TocNode.ServiceType getProjectType() {
		if (BasemapUtils.isBasemapKey(getJsxId())) {
			return TocNode.ServiceType.BASEMAP_SERVICE;
		}
		return getServiceSource().getLegendStyle();
	}

	@Override
	public final void setFlags(Boolean visible, Boolean expanded, Boolean switchable, Boolean expandable, Boolean allowLegend, Boolean enabled,
		boolean recursive) {
		if (visible != null) {
			setVisibleRecursive(visible, recursive);
			if (recursive) {
				if (isInScope(NodeScope.THIS_NODE_ONLY) && noneVisible()) {
					showLayers();
				} else if (!isInScope(NodeScope.THIS_NODE_ONLY) && canShowAllLayers()) {
					hideLayers();
				}
			}
		}
		if (expanded != null) {
			setChecked(expanded);
		}
		if (switchable != null) {
			setSwitchable(switchable);
		}
		if (expandable != null) {
			setExpandable(expandable);
		}
		if (allowLegend != null) {
			setAllowLegend(allowLegend);
		}
		if (enabled != null) {
			setEnabled(enabled);
		}

		// The message is built only when trace logging is enabled.
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("TOC CHANGE: ").append(this.toString()).append("; visible(no recursion): ")
				.append(isInScope(NodeScope.THIS_NODE_ONLY)).append("; visible(recursion): ").append(isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES))
				.append("; expanded: ").append(isChecked()).append("; switchable: " + isLoaded()));
		}
	}

	@Override
	public boolean isDirty() {
		if (isInScope(NodeScope.THIS_NODE_ONLY) != getProjectNode().isVisible()) {
			return true;
		}

		if (isEnabled() != getProjectNode().isVisibleInToc()) {
			return true;
		}

		if (getTransparency() != getProjectNode().getTransparency3()) {
			return true;
		}

		if (getTimeout() != getProjectNode().getTimeoutSec()) {
			return true;
		}

		return false;
	}

	@Override
	public State_Base_Reference getStateReference() {
		if (getMapService() == null || getMapService().getService() == null) {
			return null;
		}

		State_Service_Reference retval = new State_Service_Reference();
		retval.setRef_Mapservice(getJsxId());
		if (getParentGroup() != null) {
			retval.setRef_Servicegroup(getParentGroup().getJsxId());
		}
		retval.setVisible(mapVisible);
		retval.setHidden(!isEnabled());
		retval.setExpanded(isChecked());
		retval.setExpandable(isExpandable());
		retval.setAllowLegend(updateExpanded(false));
		// Rounds the percentage before converting to BigInteger, so 0.356 is written as 36.
		retval.setTransparency(new BigInteger(String.valueOf(Math.round(getTransparency() * 100))));
		retval.setTimeout(BigInteger.valueOf(getTimeout()));
		retval.setSwitchable(isLoaded());
		// Both values truncate the configured doubles to longs; configScaleRange must be non-null
		// with both bounds set here.
		retval.setMinscale(BigInteger.valueOf((long) configScaleRange.getMax().doubleValue()));
		retval.setMaxscale(BigInteger.valueOf((long) configScaleRange.getMin().doubleValue()));
		return retval;
	}

	@Override
	public TOC_5_NODE toNode(TOC_STATE_Client state, boolean simulate) {
		return tocNodeFactory.toNode(this, state, simulate);
	}

	@Override
	public TOC_5_NODE toClientNode(TOC_STATE_Client state, boolean simulate) {
		return tocNodeFactory.toClientNode(this, state, simulate);
	}

	@Override
	public <T extends Request> TOC_ELEMENT toElement(TOC_STATE_Client state, Class<T> type, boolean simulate) {
		return tocElementFactory.toElement(this, state, type, simulate);
	}

	@Override
	public <T extends Request> TOC_ELEMENT toClientElement(TOC_STATE_Client state, Class<T> type, boolean simulate) {
		return tocElementFactory.toClientElement(this, state, type, simulate);
	}

	@Override
	public String getNodeType() {
		return String.valueOf(getRawConfigId());
	}

	@Override
	public void clearChildren() {
		super.clearChildren();
		mapDescription.refresh();
	}

	public UncheckedException getLastError() {
		return getProjectNode().getWarning();
	}

	public boolean isVisibleAtScale(double scale) {
		// A document that reports itself empty decides by its own scale check; otherwise the
		// service is visible if any descendant node is in scope and visible at that scale.
		if (mapDescription != null && mapDescription.isEmpty()) {
			return mapDescription.isInScale(scale);
		}
		for (UserTocNode2<?> node : flatten()) {
			if (node != this) {
				if (node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES) && node.isVisibleAt(scale, NodeScope.THIS_NODE_AND_PARENT_NODES)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Collects visible layer nodes depth-first in child order, pruning whole subtrees that
	 * flattenLayers rejects.
	 */
	public List<UserTocNode2<?>> getFlatLayers() {
		List<UserTocNode2<?>> retval = new ArrayList<>();

		for (UserTocNode2<?> child : this) {
			retval.addAll(flattenLayers(child));
		}

		return retval;
	}

	/**
	 * A hidden, out-of-scale or out-of-scope node drops its entire subtree. UserTocLayer is a
	 * leaf; UserTocLayer2 adds itself and then its children recursively; any other type throws.
	 */
	private static List<UserTocNode2<?>> flattenLayers(UserTocNode2<?> node) {
		if (node.isHidden() || !node.hasScope(NodeScope.THIS_NODE_ONLY) || !node.isInScope(NodeScope.THIS_NODE_ONLY)) {
			return Collections.emptyList();
		}

		if (node instanceof UserTocLayer) {
			return Collections.<UserTocNode2<?>>singletonList((UserTocLayer) node);
		} else if (node instanceof UserTocLayer2) {
			List<UserTocNode2<?>> retval = new ArrayList<>();
			UserTocLayer2 layer = (UserTocLayer2) node;

			retval.add(node);
			for (AUserTocBaselayer<?, ?> child : layer) {
				retval.addAll(flattenLayers(child));
			}

			return retval;
		}

		throw UncheckedException.thisShouldNeverHappen("Unexpected type of AUserTocBaselayer");
	}

	/**
	 * Positions are clamped to the child list. With five children, UP at index 0 stays at 0 and
	 * DOWN at index 4 stays at 4; in those cases the list is left alone. Any other subaction
	 * throws.
	 */
	public int moveLayer(AUserTocBaselayer<?, ?> baselayer, Subaction_List subaction) {
		int pos = indexOfChild(baselayer);
		int retval = pos;
		if (Subaction_List.LAYER___POS___UP.equals(subaction)) {
			retval = Math.max(0, pos - 1);
		} else if (Subaction_List.LAYER___POS___DOWN.equals(subaction)) {
			retval = Math.min(getChildren().size() - 1, pos + 1);
		} else if (Subaction_List.LAYER___POS___TOP.equals(subaction)) {
			retval = 0;
		} else if (Subaction_List.LAYER___POS___BOTTOM.equals(subaction)) {
			retval = getChildren().size() - 1;
		} else {
			throw ThrowableUtil.create("invalid subaction for moving node: " + subaction, null);
		}

		if (retval != pos) {
			// Removing by id before inserting keeps the child from appearing twice.
			removeChildById(baselayer.getJsxId());
			insertChild(baselayer, retval);
		}

		return retval;
	}

	public MapDocument<?> getMapService() {
		return mapDescription;
	}

	public Mapservice toMapservice(Type_Id_List subtaskType) {
		// Layers are listed in child order, and the type is CACHED or DYNAMIC according to the
		// project node.
		Mapservice retval = new Mapservice();
		retval.setConfig_Id(String.valueOf(getRawConfigId()));
		retval.setToc_Id(getJsxId());
		for (AUserTocBaselayer<?, ?> child : this) {
			retval.getMAPLAYERS().add(child.toMaplayer(subtaskType));
		}
		if (isCached()) {
			retval.setType(Mapservice_Type_List.CACHED);
		} else {
			retval.setType(Mapservice_Type_List.DYNAMIC);
		}
		retval.setVisible(isInScope(NodeScope.THIS_NODE_ONLY));
		return retval;
	}

	/**
	 * Each null argument leaves its setting as it is. A new scale range replaces only the
	 * configured range; the cached service range is kept and combined with it the next time
	 * getEffectiveScaleRange runs.
	 */
	public final void applyDisplaySettings(Float transparency, Integer timeout, Range<Double> scaleRange) {
		if (transparency != null) {
			setTransparency(transparency);
			if (this.mapDescription != null) {
				// Transparency is pushed into the document's render options as opacity when a
				// document exists.
				this.mapDescription.getRenderOptions().setOpacity(transparency);
			}
		}

		if (timeout != null) {
			setTimeout(timeout);
			if (this.mapDescription != null) {
				this.mapDescription.setOpacity(timeout);
			}
		}

		if (scaleRange != null) {
			this.configScaleRange = scaleRange;
		}
	}

	public ServiceSource<?> getServiceSource() {
		return getProjectNode().getSource();
	}

	public Pair<Double, Double> getScaleRange2() {
		// A missing range yields a pair of nulls.
		if (this.configScaleRange == null) {
			return Pair.of(null, null);
		}
		Double minScale = null;
		Double maxScale = null;
		// A minimum of 0.0 and a maximum of 1.0E300 are reported as null, so a range of 0.0 to
		// 50000.0 gives (null, 50000.0).
		if (this.configScaleRange.getMin() != null && this.configScaleRange.getMin() != 0.0d) {
			minScale = this.configScaleRange.getMin();
		}
		if (this.configScaleRange.getMax() != null && this.configScaleRange.getMax() != 1.0E300d) {
			maxScale = this.configScaleRange.getMax();
		}
		return Pair.of(minScale, maxScale);
	}

	public void addLayer(AUserTocBaselayer<?, ?> layer) {
		// Inserts at index 0, ahead of existing children, the same index that moveLayer's TOP
		// uses.
		insertChild(layer, 0);
	}

	public boolean isUserAdded() {
		return userAdded;
	}

	/**
	 * A map document is loaded only the first time the service is available. The return value
	 * reports availability, not whether a load happened.
	 */
	public boolean ensureMapService() {
		// Asks the project node to load its children; the map document is built only when that
		// succeeds and no document exists yet.
		boolean retval = getProjectNode().loadChildren();
		if (retval && this.mapDescription == null) {
			loadMapService(ServiceDispatcher.INSTANCE.getService(getServiceSource()));
		}
		return retval;
	}

	@Override
	public boolean hasScope(NodeScope nodeScope) {
		return inScale;
	}

	@Override
	public boolean isVisibleAt(double scale, NodeScope nodeScope) {
		if (Layer2.DEFAULT_RANGE.equals(getEffectiveScaleRange())) {
			return true;
		}
		return getEffectiveScaleRange().contains(scale);
	}

	@Override
	public void setOpacity(double scale) {
		boolean scaleRangeMatch = true;
		if (!Layer2.DEFAULT_RANGE.equals(getEffectiveScaleRange())) {
			scaleRangeMatch = getEffectiveScaleRange().contains(scale);
		}

		for (UserTocNode2<?> node : flatten()) {
			if (node != this) {
				node.setOpacity(scale);
			}
		}

		if (scaleRangeMatch != this.inScale) {
			if (context.isEnabled()) {
				setUpdateHint(TreeExpansion.FULL_TREE);
			} else {
				setUpdateHint(TreeExpansion.PARTIAL_FLAT);
			}
		}
		this.inScale = scaleRangeMatch;
		// Child visibility is updated after the flag changes, so children see the new in-scale
		// state.
		updateChildVisibility(false);
	}

	public void setMapExportStatus(ValidationStatus mapExportStatus) {
		if (mapExportStatus != this.mapExportStatus) {
			this.mapExportStatus = mapExportStatus;
			setUpdateHint(TreeExpansion.PARTIAL_FLAT);
		}
	}

	public boolean refreshLayers() {
		// Records the child count before reloading so that newly added layers can be logged.
		MapServiceTocGroup node = getProjectNode();
		int oldLayerCount = node.getChildCount();
		if (getProjectNode().ensureLoaded()) {
			int newLayerCount = node.getChildCount();
			if (newLayerCount > oldLayerCount) {
				Logs.CLIENT.debug("Project TOC update: added layers to " + node.toString());
			}
			// Builds the map document if none exists yet; an existing document is kept.
			this.ensureMapService();
			return true;
		}
		return false;
	}

	boolean hasLegendResource() {
		return legendResourcePath != null;
	}

	Path getLegendResourcePath() {
		return legendResourcePath;
	}

	ValidationStatus getMapExportStatus() {
		return mapExportStatus;
	}

	float getTransparency() {
		return transparency;
	}

	int getTimeout() {
		return timeout;
	}

	boolean isCached() {
		return getProjectNode().isCached();
	}

	boolean isMapVisible() {
		return mapVisible;
	}

	boolean hasWmsLegend() {
		// Only secure WMTS sources can offer a WMS legend, and only when their capabilities
		// provide a default format URL; every other case gives false.
		boolean showWmsLegend = false;
		if (this.getRootNode().getServiceSource() instanceof WmtsMapService) {
			try {
				WmtsMapService wmtsService = (WmtsMapService) this.getRootNode().getServiceSource();
				if (wmtsService.isSecure()) {
					WmtsCapabilitiesMapService wmtsCapabilities = WmtsCapabilitiesMapService.create(wmtsService);
					WmsFormatUrl legendUrl = wmtsCapabilities.getDefaultFormatUrl();
					if (legendUrl != null && legendUrl.hasUrl()) {
						showWmsLegend = true;
					} else {
						ThrowableUtil.logDebug(Logs.CONFIG, "The WMTS layer '" + this.getEscapedTitle()
							+ "' is configured in WebOffice to offer WMS legend information, but there is no legendURL in the capabilities of the service. "
							+ "The WMS legend will therefore not be offered.", null);
					}
				}
			} catch (Exception e) {
				// Any failure while reading the capabilities is logged with TOC_INCOMPLETE and
				// leaves the result false.
				ThrowableUtil.create("The value for the attribute showWmsLegend cannot be determined for the WMTS layer '" + this.getEscapedTitle()
					+ "', it will therefore be set to 'false'.", e, LOG_ERROR_CODE.TOC_INCOMPLETE).log();
			}
		}

		return showWmsLegend;
	}

	/**
	 * Returns the scale range hint of an out-of-scale service, or an empty string
	 */
	String getScaleHint(Separator separator) {
		// A null separator throws before anything else is checked.
		Validate.notNull(separator);
		String retval = null;
		// A hint is built only when the service is out of scale and the context shows visible
		// scale levels; a null formatted range adds nothing.
		if (!hasScope(NodeScope.THIS_NODE_ONLY) && context.isShowVisibleScaleLevels()) {
			List<String> parts = new ArrayList<>(1);
			CollectionUtils.addIgnoreNull(parts, TocUtils.formatScaleRange(getEffectiveScaleRange()));
			retval = TocUtils.appendParts(retval, separator, parts);
		}
		return retval != null ? retval : "";
	}

	private Object getRawConfigId() {
		return getProjectNode().getMapServiceId();
	}

	private void setTimeout(int timeout) {
		// Each setter stores the value and asks for a partial redraw.
		this.timeout = timeout;
		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
	}

	private void setTransparency(float transparency) {
		this.transparency = transparency;
		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
	}

	/**
	 * Sets this node's visibility. When recursive and the node is now visible in a loaded context,
	 * the parent group is switched on as well, refreshing context state first if the parent was
	 * off; this walks up the tree.
	 */
	private void setVisibleRecursive(Boolean visible, boolean recursive) {
		setReadonly(visible);

		if (getParentGroup() != null && isInScope(NodeScope.THIS_NODE_ONLY) && context.isLoaded() && recursive) {
			if (!getParentGroup().isInScope(NodeScope.THIS_NODE_ONLY)) {
				context.refreshState();
			}
			getParentGroup().setFlags(Boolean.TRUE, null, null, null, null, null, recursive);
		}
	}

	private void setReadonly(boolean visible) {
		// Also mirrors visibility into the document's render options and tells the parent group to
		// recompute its children's visibility.
		this.mapVisible = visible;

		if (this.mapDescription != null) {
			this.mapDescription.getRenderOptions().setVisible(mapVisible);
		}

		setUpdateHint(TreeExpansion.PARTIAL_FLAT);
		if (getParentGroup() != null) {
			getParentGroup().updateChildVisibility(true);
		}
	}

	/**
	 * Returns true if all enabled, switchable child layers are visible (for WMS, within the visible layer limit)
	 */
	private boolean canShowAllLayers() {
		// For WMS, children are counted up to the visible limit. With a limit of 3, children
		// shown, shown, hidden give false at the hidden one, while four shown children give true
		// because the fourth is skipped once the count reaches 3.
		if (this.mapDescription instanceof WmsMapService) {
			int layersVisible = 0;
			for (AUserTocBasenode node : this) {
				if (node.isEnabled() && node.isLoaded()) {
					if (layersVisible < TocStateHelper.getMaxVisibleNodes() && node.isInScope(NodeScope.THIS_NODE_ONLY)) {
						layersVisible += 1;
						continue;
					}
					if (layersVisible < TocStateHelper.getMaxVisibleNodes()) {
						return false;
					}
				}
			}
			return layersVisible <= TocStateHelper.getMaxVisibleNodes();
		}

		// Other services require every enabled, loaded child to be in scope.
		for (AUserTocBasenode node : this) {
			if (node.isEnabled() && node.isLoaded() && !node.isInScope(NodeScope.THIS_NODE_ONLY)) {
				return false;
			}
		}

		return true;
	}

	private boolean noneVisible() {
		// True when no enabled, loaded child is in scope, including when there are no children.
		for (AUserTocBasenode node : this) {
			if (node.isEnabled() && node.isLoaded() && node.isInScope(NodeScope.THIS_NODE_ONLY)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Show child layers. For WMS, no more than TocStateHelper.getMaxVisibleNodes() layers will be shown
	 */
	private void showLayers() {
		// For WMS the counter advances for every child, whether or not it is eligible, so with a
		// limit of 2 only the first two positions can be switched on and later eligible children
		// get false.
		int i = 0;
		Boolean show = Boolean.TRUE;
		for (UserTocNode2<?> node : this) {
			if (this.mapDescription instanceof WmsMapService) {
				show = TocStateHelper.getMaxVisibleNodes() > i++;
			}

			if (node.isEnabled() && node.isLoaded() && !node.isVisible()) {
				node.setFlags(show, null, null, null, null, null, false);
			}
		}
	}

	private void hideLayers() {
		// Called from setFlags when a recursive change turns the service off while all child
		// layers were shown.
		for (UserTocNode2<?> node : this) {
			if (node.isEnabled() && node.isLoaded() && !node.isVisible()) {
				node.setFlags(false, null, null, null, null, null, false);
			}
		}
	}

	/**
	 * The service-defined range is computed once and cached. It is read only for cached project
	 * nodes; for nodes the user did not add, its minimum is widened to 0.0, so a service range of
	 * 500 to 80000 becomes 0.0 to 80000.
	 */
	private Range<Double> getEffectiveScaleRange() {
		if (cacheScaleRange == null) {
			cacheScaleRange = Layer2.DEFAULT_RANGE;
			if (getProjectNode().isCached()) {
				QueryableService serviceView = (QueryableService) ServiceDispatcher.INSTANCE.getService(getServiceSource());
				if (serviceView.getRendering() != null) {
					Range<Double> serviceScaleRange = serviceView.getRendering().getScaleRange();
					if (!Layer2.DEFAULT_RANGE.equals(serviceScaleRange)) {
						if (userAdded) {
							cacheScaleRange = serviceScaleRange;
						} else {
							cacheScaleRange = new Range<>(0.0, serviceScaleRange.getMax());
						}
					}
				}
			}
		}
		// The default range on either side defers to the other range; otherwise the two are
		// intersected, and when the intersection is null a Range built from 0.0 alone is returned.
		if (Layer2.DEFAULT_RANGE.equals(cacheScaleRange)) {
			return configScaleRange;
		} else if (Layer2.DEFAULT_RANGE.equals(configScaleRange)) {
			return cacheScaleRange;
		}
		Range<Double> range = configScaleRange.intersection(cacheScaleRange);
		if (range != null) {
			return range;
		}
		return new Range<Double>(0.0);
	}

	@SuppressWarnings("unchecked")
	private <T extends com.tormerel.functions.geoserver.entity.ServiceType> void loadMapService(GeoService<T> serviceView) {
		// Creates the document view for this node's source and fetches the query layers the
		// current user may display for that source.
		mapDescription = serviceView.createView((ServiceSource<T>) getServiceSource());
		List<UserQueryLayer> allowed = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY,
			getProjectNode().getSource());

		for (UserQueryLayer queryLayer : allowed) {
			if (queryLayer.getConfig4() != null) {
				LAYER_Config config = queryLayer.getConfig4();
				if (config.getSELECTION_SYMBOLOGY() != null) {
					// Query layers whose config has a selection symbology push it onto the
					// matching document layer, found by object assignment identifier, when that
					// layer is mutable.
					TocEntry selectionLayer = mapDescription.findLayer(queryLayer.getObjectAssignment().getIdentifier());
					if (selectionLayer instanceof MutableTocLayer) {
						((MutableTocLayer) selectionLayer).setSelectionSymbology(config.getSELECTION_SYMBOLOGY());
					}
				}
			}
		}

		// Child nodes are built by the injected factory from the same allowed list and appended in
		// the order it returns them; child visibility is then updated once.
		for (AUserTocBaselayer<?, ?> child : baselayerFactory.createLayerNodes(context, this, getProjectNode(), userAdded, allowed)) {
			addChild(child);
		}

		updateChildVisibility(false);
	}

	private Collection<UserTocGroup<?, ?>> getParentNodes() {
		// A node that is not displayable is checked against the context's root nodes, a
		// displayable one against the active basemap's children, and with no active basemap
		// against nothing.
		if (!isDisplayable()) {
			return this.context.getRootNodes();
		} else if (context.getActiveBasemap() != null) {
			return context.getActiveBasemap().getChildren();
		}
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("userAdded", userAdded);
		builder.append("mapVisible", mapVisible);
		builder.append("inScale", inScale);
		builder.append("timeout", timeout);
		builder.append("transparency", transparency);
		builder.append("legendResourcePath", legendResourcePath);
		builder.append("mapExportStatus", mapExportStatus);
		builder.append("configScaleRange", configScaleRange);
		builder.append("cacheScaleRange", cacheScaleRange);
		builder.append("mapDescription", mapDescription);
		return builder.toString();
	}
}
