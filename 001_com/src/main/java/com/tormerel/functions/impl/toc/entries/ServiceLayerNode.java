package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.M;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.config.layer.LayerReferenceFactory;
import com.tormerel.functions.geoserver.LayerHierarchy;
import com.tormerel.functions.geoserver.LayerHierarchyRegistry;
import com.tormerel.functions.geoserver.MapService;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.thematic.ThematicStyleFactory;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.user.UserBasemapToc;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * MapService layer node
 */
public class ServiceLayerNode extends AbstractLayerNode {

	/** The map server layer */
	private final ResourceLayer<?> resourceLayer;

	/** Whether the layer is expandable */
	private final boolean expandable;

	/** The internationalized name of the layer from the project configuration */
	private final Lyname_Config layerName;

	/** The thematic style mapping */
	private ThematicStyle thematicStyle;

	ServiceLayerNode(final TocEntry tocEntry, final MapService<?> service, final LAYERGROUP_Config config,
			final String mapGroupId) {
		super(tocEntry, service, config.getLyvis(), config.getToc_Visible(), config.getLygroupisexpd(),
				config.getToc_Switchable(), config.isLegend_Visible(), mapGroupId);
		// The cast assumes the registry holds a LayerHierarchy for every service; a missing or
		// other entry fails here, before any layer lookup.
		final LayerHierarchy hierarchy = (LayerHierarchy) LayerHierarchyRegistry.INSTANCE.get(service);

		ResourceLayer<?> foundLayer = null;
		boolean isExpandable = false;
		try {
			final ResourceLayer<?> resolvedLayer = hierarchy.getLayer(LayerReferenceFactory.create(config));
			// Read only after the layer resolved, so a node without a layer is never expandable.
			isExpandable = config.isExpandable();
			foundLayer = resolvedLayer;

			addChildren(service, config.getElements());
		} catch (final UncheckedException error) {
			if (!error.isCode(LOG_ERROR_CODE.MAP_SERVICE_LAYER_HIERARCHY_ERROR)) {
				throw error;
			}
			// the referenced layer may have been removed from the map service
			ThrowableUtil.logWarning(Logs.CONFIG,
					"IGNORE :: LAYERGROUP_Config element :: references a mapservice layer that might be removed",
					error);
			// Children are still added so configured sub-elements stay in the TOC even when this
			// group's own layer is gone; the node then has a null layer and expandable stays
			// false.
			foundLayer = null;
			addChildren(service, config.getElements());
		}

		resourceLayer = foundLayer;
		expandable = isExpandable;
		layerName = config.getLyname();
		thematicStyle = ThematicStyleFactory.create();
	}

	@Override
	public String getTocKey() {
		return TocUtils.createKey(mapGroupId, getService().getIdentifier());
	}

	@Override
	public ResourceLayer<?> getLayer() {
		return resourceLayer;
	}

	@Override
	public void applyUserSettings(final UserToc toc) {
		// A node whose layer could not be resolved keeps no user settings; the user TOC entry is
		// left untouched.
		if (resourceLayer == null) {
			return;
		}
		final String identifier = resourceLayer.getIdentifier();
		final UserTocNode layer = toc.findLayerNode(getTocKey(), identifier);
		if (layer == null) {
			return;
		}

		// Each flag combines the configured status with the user's stored value through
		// resolveStatus.
		final boolean show_on_map = TocUtils.resolveStatus(getShowOnMap(),
				layer.getShowOnMap(NodeScope.THIS_NODE_ONLY));
		final boolean visible = TocUtils.resolveStatus(getVisible(), layer.getVisible());
		final boolean show_in_toc = TocUtils.resolveStatus(getShowInToc(), layer.getShowInToc());
		final boolean switchable = TocUtils.resolveStatus(getSwitchable(), layer.getSwitchable());

		// The label always comes from the project configuration, overriding any label held by the
		// user node.
		layer.setLabel(TextUtil.getI18nString(layerName, null));
		layer.applySettings(show_on_map, visible, show_in_toc, expandable, switchable, isLegendVisible(), false);

		// A failing thematic style must not break the TOC: it is logged, the user is told, and the
		// style is replaced with a fresh one so later calls start over.
		try {
			thematicStyle.apply(layer);
		} catch (final Exception error) {
			ThrowableUtil.logWarning(Logs.CONFIG,
					"FAILED :: map view thematic style could not applied to TOC node (" + layer.toString()
							+ "), disabling thematic style for this toc node!",
					error);
			M.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.THEMATIC_MAPPING_FAILED);
			thematicStyle = ThematicStyleFactory.create();
		}
	}

	@Override
	void applyBasemapSettings(final UserBasemapToc toc) {
		if (resourceLayer == null) {
			return;
		}
		final String identifier = resourceLayer.getIdentifier();
		// Basemap entries are looked up under the base form of this node's TOC key rather than the
		// key itself.
		final UserTocNode layer = toc.findLayerNode(BasemapUtils.resolveBaseTocKey(getTocKey()), identifier);
		if (layer == null) {
			return;
		}

		final boolean show_on_map = TocUtils.resolveStatus(getShowOnMap(),
				layer.getShowOnMap(NodeScope.THIS_NODE_ONLY));
		final boolean visible = TocUtils.resolveStatus(getVisible(), layer.getVisible());
		final boolean show_in_toc = TocUtils.resolveStatus(getShowInToc(), layer.getShowInToc());
		// Basemap layers are never switchable, whatever the configuration or user setting says.
		final boolean switchable = false;

		layer.setLabel(TextUtil.getI18nString(layerName, null));
		layer.applySettings(show_on_map, visible, show_in_toc, expandable, switchable, isLegendVisible(), false);
	}

	@Override
	public Optional<Lyname_Config> getLayerName() {
		// The configured name may be absent, hence Optional.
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
