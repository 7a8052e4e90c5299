package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.nodes.keys.TocKeyBuilder;
import com.tormerel.functions.impl.toc.user.UserBasemapToc;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * MapService group node
 */
public class MapServiceGroupNode extends AbstractTocNode {

	/** The MapService group nodes */
	private List<TocNode> children;

	/** Whether the group is expandable */
	private final boolean expandable;

	MapServiceGroupNode(final TocEntry tocEntry, final String mapGroupId, final MAPSERVICE_GROUP_Config config,
			final List<TocNode> children) {
		// No service belongs to a group node; the boolean config flags are turned into on/off
		// statuses.
		super(tocEntry, null, TocUtils.toStatus(config.isVisible()), TocUtils.toStatus(config.isToc_Visible()),
				TocUtils.toStatus(config.isIsexpd()), TocUtils.toStatus(config.isToc_Switchable()), false, mapGroupId);
		this.children = children;
		this.expandable = config.isExpandable();
	}

	@Override
	public String getTocKey() {
		// The map group id itself is the key under which the user TOC stores this group.
		return mapGroupId;
	}

	@Override
	public boolean isServiceGroup() {
		return true;
	}

	@Override
	public List<TocNode> getChildren() {
		// Callers get a read-only view; the list is still the one passed to the constructor.
		return Collections.unmodifiableList(children);
	}

	@Override
	protected void applyUserSettings(final UserToc toc) {
		final String id = getTocKey();
		final UserTocNode toc_node = toc.findNode(id);
		// The user TOC must hold a map service group root node under this key; any other node
		// type, or none, is an error rather than skipped.
		if (toc_node instanceof UserTocMapServiceGroupRootNode) {

			final boolean show_on_map = TocUtils.resolveStatus(getShowOnMap(),
					toc_node.getShowOnMap(NodeScope.THIS_NODE_ONLY));
			final boolean visible = TocUtils.resolveStatus(getVisible(), toc_node.getVisible());
			final boolean show_in_toc = TocUtils.resolveStatus(getShowInToc(), toc_node.getShowInToc());
			final boolean switchable = TocUtils.resolveStatus(getSwitchable(), toc_node.getSwitchable());

			toc_node.applySettings(show_on_map, visible, show_in_toc, expandable, switchable, isLegendVisible(), false);

			// Children are applied only after the group's own settings, and only when the group
			// node was found.
			for (final TocNode child : children) {
				child.applyUserToc(toc);
			}

			return;
		}
		throw ThrowableUtil.createException(
				String.format("FAILED :: invalid TOC node found :: JSXID: %s :: mapservice group root node expected :: but was node: %s", id, toc_node));
	}

	@Override
	void applyBasemapSettings(final UserBasemapToc toc) {
		final String id = BasemapUtils.resolveBaseTocKey(getTocKey());
		final UserTocNode toc_node = toc.findNode(id);
		if (toc_node instanceof UserTocMapServiceGroupRootNode) {

			final boolean show_on_map = TocUtils.resolveStatus(getShowOnMap(),
					toc_node.getShowOnMap(NodeScope.THIS_NODE_ONLY));
			final boolean visible = TocUtils.resolveStatus(getVisible(), toc_node.getVisible());
			final boolean show_in_toc = TocUtils.resolveStatus(getShowInToc(), toc_node.getShowInToc());
			final boolean switchable = false;

			// Basemap groups are never switchable and pass null for legend visibility instead of
			// this node's setting.
			toc_node.applySettings(show_on_map, visible, show_in_toc, expandable, switchable, null, false);

			for (final TocNode child : children) {
				child.applyBasemapToc(toc);
			}

			return;
		}
		// Unlike the user TOC case, the message names the basemap rather than the node found.
		throw ThrowableUtil.createException(String.format(
				"FAILED :: invalid TOC node found :: JSXID: %s :: basemap: %s", id, toc.getIdentifier()));
	}

	@Override
	public String getKey() {
		// Key and group key are the same for a group node.
		return getGroupKey();
	}

	@Override
	public String getGroupKey() {
		return TocKeyBuilder.build(this);
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("expandable", expandable);
		builder.append("serviceNodes", children != null ? children.size() : 0);
		return builder.toString();
	}
}
