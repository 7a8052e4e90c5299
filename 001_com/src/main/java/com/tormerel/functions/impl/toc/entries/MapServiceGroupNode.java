/*
 * Represents a configured group of map services in the TOC and pushes its configured state onto
 * the matching node of a user TOC tree. The config booleans are turned into statuses at
 * construction. During applyLayerState or applyGroupState the node finds its user node by id and
 * merges each status with that node's current state through TocUtils.resolveStatus. It then sets
 * the flags and hands the same tree to every child through applyToTree. The group has no service
 * of its own, and its id is the map group id.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.toc.nodes.TocDescriber.TocKeyBuilder;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceGroupRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * MapService group node
 */
public class MapServiceGroupNode extends TocNodeBase {

	/** The MapService group nodes */
	private List<TocNode> children;

	/** Whether the group is expandable */
	private final boolean expandable;

	MapServiceGroupNode(final TocEntry tocEntry, final String mapGroupId, final MAPSERVICE_GROUP_Config config,
			final List<TocNode> children) {
		// No service is passed, since the group spans several; the config booleans become statuses
		// so they can be resolved against the user state later.
		super(tocEntry, null, TocUtils.toStatus(config.isVisible()), TocUtils.toStatus(config.isToc_Visible()),
				TocUtils.toStatus(config.isIsexpd()), TocUtils.toStatus(config.isToc_Switchable()), false, mapGroupId);
		this.children = children;
		this.expandable = config.isExpandable();
	}

	@Override
	public String getJsxId() {
		return mapGroupId;
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public List<TocNode> getChildren() {
		// Callers get a read-only view; the list given to the constructor is kept as is, so
		// changes made to it through another reference still show through.
		return Collections.unmodifiableList(children);
	}

	@Override
	void applyLayerState(final UserTocSession toc) {
		final String id = getJsxId();
		final UserTocNode2 toc_node = toc.findNode(id);
		if (toc_node instanceof UserTocMapServiceGroupRootNode) {

			// Each flag combines a configured status with one state read from the user node, while
			// the expandable flag comes straight from config.
			final boolean visible = TocUtils.resolveStatus(getVisible2(), toc_node.isInScope(NodeScope.THIS_NODE_ONLY));
			final boolean visibleInToc = TocUtils.resolveStatus(getTocVisible(), toc_node.isEnabled());
			final boolean isChecked = TocUtils.resolveStatus(getExpanded(), toc_node.isChecked());
			final boolean isEnabled = TocUtils.resolveStatus(getSwitchable(), toc_node.isLoaded());

			toc_node.setFlags(visible, visibleInToc, isChecked, expandable, isEnabled, isSwitchable(), false);

			// Children are applied only after the group's own flags are set, and only when the
			// group node was found with the expected type.
			for (final TocNode child : children) {
				child.applyToTree(toc);
			}

			return;
		}
		// A missing node also ends here, because instanceof is false for null.
		throw ThrowableUtil.create(
				String.format("FAILED :: invalid TOC node found :: JSXID: %s :: mapservice group root node expected :: but was node: %s", id, toc_node));
	}

	@Override
	void applyGroupState(final UserTocNode toc) {
		// In the basemap tree the group is looked up under its basemap key rather than the plain
		// id.
		final String id = BasemapUtils.toBasemapKey(getJsxId());
		final UserTocNode2 toc_node = toc.findNode(id);
		if (toc_node instanceof UserTocMapServiceGroupRootNode) {

			final boolean visible = TocUtils.resolveStatus(getVisible2(), toc_node.isInScope(NodeScope.THIS_NODE_ONLY));
			final boolean visibleInToc = TocUtils.resolveStatus(getTocVisible(), toc_node.isEnabled());
			final boolean isChecked = TocUtils.resolveStatus(getExpanded(), toc_node.isChecked());

			// Basemap groups are never enabled, whatever the switchable config says.
			toc_node.setFlags(visible, visibleInToc, isChecked, expandable, false, isSwitchable(), false);

			for (final TocNode child : children) {
				child.applyToTree(toc);
			}

			return;
		}
		throw ThrowableUtil.create(String.format(
				"FAILED :: invalid TOC node found :: JSXID: %s :: basemap: %s", id, toc.getIdentifier()));
	}

	@Override
	public String getTocId() {
		// Key and label are the same for a group node.
		return getLabel();
	}

	@Override
	public String getLabel() {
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
