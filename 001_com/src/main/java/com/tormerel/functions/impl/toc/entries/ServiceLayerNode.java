/*
 * Represents one configured layer of a map service in the TOC. The constructor resolves the
 * configured layer against the service's layer hierarchy, tolerating a layer that no longer
 * exists, and attaches the config's elements as base layers. Later, applyLayerState or
 * applyGroupState finds the matching user TOC layer node and merges the configured statuses with
 * its state. It sets the node's label from the internationalized name and, in the normal tree
 * only, applies the thematic style. Both apply methods do nothing when the layer was not resolved
 * or the user node is missing.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.thematic.NoOpStyleUpdater;
import com.tormerel.functions.impl.thematic.ThematicStyleUpdater;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * MapService layer node
 */
public class ServiceLayerNode extends TocLayerNode {

	/** The map server layer */
	private final Layer2<?> resourceLayer;

	/** Whether the layer is expandable */
	private final boolean expandable;

	/** The internationalized name of the layer from the project configuration */
	private final Lyname_Config layerName;

	/** The thematic style mapping */
	private ThematicStyleUpdater thematicStyle;

	ServiceLayerNode(final TocEntry tocEntry, final ServiceSource<?> service, final LAYERGROUP_Config config,
			final String mapGroupId) {
		super(tocEntry, service, config.getLyvis(), config.getToc_Visible(), config.getLygroupisexpd(),
				config.getToc_Switchable(), config.isLegend_Visible(), mapGroupId);
		// The cast assumes the dispatcher's service implements ServiceLayers; otherwise it fails
		// here, before any layer lookup.
		final ServiceLayers<?> hierarchy = (ServiceLayers<?>) ServiceDispatcher.INSTANCE.getService(service);

		// The locals hold the results so that the final fields below are assigned exactly once,
		// whichever path the try takes.
		Layer2<?> foundLayer = null;
		boolean isExpandable = false;
		try {
			// The mapping built from the config is resolved against the service hierarchy to a
			// single layer.
			final Layer2<?> resolvedLayer = hierarchy.applyVersion(LayerMappingFactory.createMapping(config));
			isExpandable = config.isExpandable();
			foundLayer = resolvedLayer;

			addBaselayers(service, config.getElements());
		} catch (final UncheckedException error) {
			// Only the hierarchy-error and layer-not-found codes are tolerated, and any other
			// unchecked error aborts construction. A tolerated code thrown by addBaselayers inside
			// the try is handled the same way.
			if (!error.isCode(LOG_ERROR_CODE.MAP_SERVICE_LAYER_HIERARCHY_ERROR) && !error.isCode(LOG_ERROR_CODE.LAYER_NOT_FOUND)) {
				throw error;
			}
			// the referenced layer may have been removed from the map service
			ThrowableUtil.logWarning(Logs.CONFIG,
					"IGNORE :: LAYERGROUP_Config element :: references a mapservice layer that might be removed",
					error);
			// A null layer turns both apply methods into no-ops. Base layers are still added, and
			// expandable stays false unless it was set before the error.
			foundLayer = null;
			addBaselayers(service, config.getElements());
		}

		resourceLayer = foundLayer;
		expandable = isExpandable;
		layerName = config.getLyname();
		// It starts as the no-op updater, and the field is not final so that a failing style can
		// be replaced.
		thematicStyle = NoOpStyleUpdater.getInstance();
	}

	@Override
	public String getJsxId() {
		// The id depends on the map group and the service, not on the layer; the layer is found by
		// its own identifier beneath it.
		return TocUtils.joinIds(mapGroupId, getService().getIdentifier());
	}

	@Override
	public Layer2<?> getLayerResource() {
		return resourceLayer;
	}

	@Override
	public void applyLayerState(final UserTocSession toc) {
		if (resourceLayer == null) {
			return;
		}
		final String identifier = resourceLayer.getIdentifier();
		final UserTocNode2<?> layer = toc.findLayerNode(getJsxId(), identifier);
		if (layer == null) {
			return;
		}

		// Each flag pairs a configured status with a state read from the user node, while
		// expandable comes from config alone.
		final boolean visible = TocUtils.resolveStatus(getVisible2(), layer.isInScope(NodeScope.THIS_NODE_ONLY));
		final boolean visibleInToc = TocUtils.resolveStatus(getTocVisible(), layer.isEnabled());
		final boolean isChecked = TocUtils.resolveStatus(getExpanded(), layer.isChecked());
		final boolean isEnabled = TocUtils.resolveStatus(getSwitchable(), layer.isLoaded());

		layer.setLabel(TextUtil.getI18nString(layerName, null));
		layer.setFlags(visible, visibleInToc, isChecked, expandable, isEnabled, isSwitchable(), false);

		// Style failures do not abort the TOC update. They are logged and reported to the user
		// through the session status tracker, and the no-op updater is swapped in so that later
		// calls skip the style for this node.
		try {
			thematicStyle.updateStyle(layer);
		} catch (final Exception error) {
			ThrowableUtil.logWarning(Logs.CONFIG,
					"FAILED :: map view thematic style could not applied to TOC node (" + layer.toString()
							+ "), disabling thematic style for this toc node!",
					error);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.THEMATIC_MAPPING_FAILED);
			thematicStyle = NoOpStyleUpdater.getInstance();
		}
	}

	@Override
	void applyGroupState(final UserTocNode toc) {
		if (resourceLayer == null) {
			return;
		}
		final String identifier = resourceLayer.getIdentifier();
		// The basemap tree is keyed by the basemap form of the same id.
		final UserTocNode2<?> layer = toc.findLayerNode(BasemapUtils.toBasemapKey(getJsxId()), identifier);
		if (layer == null) {
			return;
		}

		final boolean visible = TocUtils.resolveStatus(getVisible2(), layer.isInScope(NodeScope.THIS_NODE_ONLY));
		final boolean visibleInToc = TocUtils.resolveStatus(getTocVisible(), layer.isEnabled());
		final boolean isChecked = TocUtils.resolveStatus(getExpanded(), layer.isChecked());
		// Basemap layers are never enabled, whatever the configuration or user setting says.
		final boolean isEnabled = false;

		layer.setLabel(TextUtil.getI18nString(layerName, null));
		layer.setFlags(visible, visibleInToc, isChecked, expandable, isEnabled, isSwitchable(), false);
	}

	@Override
	public Optional<Lyname_Config> getLynameConfig() {
		// This is empty when the config had no layer name.
		return Optional.ofNullable(layerName);
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("expandable", expandable);
		builder.append("i18nLyrName", layerName);
		return builder.toString();
	}
}
