/*
 * Represents one layer of a grouped-layer configuration as a table-of-contents node and copies its
 * configured state onto the matching node of a user's tree. The constructor resolves the layer
 * resource through the service dispatcher and reads visibility, legend and switch settings from
 * the config. applyLayerState works on a user session and applyGroupState on a basemap user node.
 * Both locate the user node by this node's client id plus the layer identifier, and do nothing
 * when the layer or that node is missing. The thematic style updater is the only mutable state; it
 * is swapped for a no-op after its first failure.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.Lyname_Config;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.Optional;

// BELONGS TO: TocLayerNode
public class GroupedLayerNode extends TocLayerNode {

	/**
	 * Layer resolved once in the constructor from the service and the config's layer mapping; when
	 * it is null, both apply methods return without doing anything.
	 */
	private final Layer2<?> layer;
	private final boolean expandable;
	private final Lyname_Config lyname;
	/**
	 * Not final because applyLayerState replaces it with a no-op updater once an update throws, so
	 * later calls on this node skip thematic styling.
	 */
	private com.tormerel.functions.impl.thematic.ThematicStyleUpdater thematicStyle;

	GroupedLayerNode(final TocEntry tocEntry, final ServiceSource<?> service, final GROUPEDLAYER_Config config, final String mapGroupId) {
		// The legend-expanded flag becomes the node's expanded status: ON when true, OFF when
		// false.
		super(
				tocEntry,
				service,
				config.getLyvis(),
				config.getToc_Visible(),
				config.isLegend_Expanded() ? Status_On_Off_List.ON : Status_On_Off_List.OFF,
						config.getToc_Switchable(),
						config.isLegend_Visible(),
						mapGroupId);
		this.layer = ((ServiceLayers)com.tormerel.functions.geoserver.ServiceDispatcher.INSTANCE.getService(service)).applyVersion(com.tormerel.functions.layermapping.LayerMappingFactory.createMapping(config));
		// Always true here, so every user node this class updates is flagged as expandable.
		this.expandable = true;
		this.lyname = config.getLyname();
		this.thematicStyle = com.tormerel.functions.impl.thematic.ThematicStyleUpdater.forGroupedLayer(config);
	}

	@Override
	public String getJsxId() {
		// Group id first, then service id. applyGroupState passes this same id through
		// toBasemapKey, so both lookups depend on this format.
		return com.tormerel.functions.impl.toc.nodes.TocUtils.joinIds(this.mapGroupId, this.getService().getIdentifier());
	}

	@Override
	public Layer2<?> getLayerResource() {
		return this.layer;
	}

	@Override
	public void applyLayerState(final UserTocSession session) {
		if (this.layer == null) {
			return;
		}
		final String layer = this.layer.getIdentifier();
		final UserTocNode2 node = session.findLayerNode(this.getJsxId(), layer);
		if (node != null) {
			// Each flag combines a configured status with one value read from the user node:
			// visibility with scope, TOC visibility with enabled, expanded with checked, and
			// switchable with loaded. The four results are handed to setFlags in that order.
			final boolean visible = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getVisible2(), node.isInScope(com.tormerel.functions.impl.toc.user.inscale.NodeScope.THIS_NODE_ONLY));
			final boolean visibleInToc = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getTocVisible(), node.isEnabled());
			final boolean isChecked = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getExpanded(), node.isChecked());
			final boolean isEnabled = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getSwitchable(), node.isLoaded());
			// The label is refreshed from the layer name config on every call.
			node.setLabel(TextUtil.getI18nString(this.lyname, null));
			node.setFlags(visible, visibleInToc, isChecked, this.expandable, isEnabled, this.isSwitchable(), false);
			// This runs after the label and flags are set, so a styling failure leaves them
			// already applied.
			try {
				thematicStyle.updateStyle(node);
			}
			catch (Exception ex) {
				com.tormerel.core.util.ThrowableUtil.logWarning(com.tormerel.core.util.logging.Logs.CONFIG, "FAILED :: map view thematic style could not applied to TOC node (" + node.toString() + "), disabling thematic style for this toc node!", ex);
				// Besides the log entry, the user is told through the session's status tracker
				// that thematic mapping failed.
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.THEMATIC_MAPPING_FAILED);
				thematicStyle = com.tormerel.functions.impl.thematic.NoOpStyleUpdater.getInstance();
			}
		}
	}

	@Override
	void applyGroupState(final UserTocNode userNode) {
		if (this.layer == null) {
			return;
		}
		final String layer = this.layer.getIdentifier();
		final UserTocNode2 node = userNode.findLayerNode(com.tormerel.functions.impl.toc.nodes.BasemapUtils.toBasemapKey(this.getJsxId()), layer);
		if (node != null) {
			final boolean visible = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getVisible2(), node.isInScope(com.tormerel.functions.impl.toc.user.inscale.NodeScope.THIS_NODE_ONLY));
			final boolean visibleInToc = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getTocVisible(), node.isEnabled());
			final boolean isChecked = com.tormerel.functions.impl.toc.nodes.TocUtils.resolveStatus(this.getExpanded(), node.isChecked());
			// Basemap nodes are never enabled, whatever the switchable status or loaded state.
			// Thematic styling is not applied on this path.
			final boolean isEnabled = false;
			node.setLabel(TextUtil.getI18nString(this.lyname, null));
			node.setFlags(visible, visibleInToc, isChecked, this.expandable, isEnabled, this.isSwitchable(), false);
		}
	}

	@Override
	public Optional<Lyname_Config> getLynameConfig() {
		// Empty when the config has no layer name.
		return Optional.ofNullable(this.lyname);
	}

	@Override
	public String toString() {
		final org.apache.commons.lang3.builder.ToStringBuilder builder = new org.apache.commons.lang3.builder.ToStringBuilder(this, org.apache.commons.lang3.builder.ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("expandable", this.expandable);
		builder.append("i18nLyrName", this.lyname);
		return builder.toString();
	}

}
