/*
 * Group node holding the service nodes of one configured map service group. Its key comes from
 * BasemapUtils.getBasemapGroupKey on the parent and group config. Its visibility, TOC, switch and
 * expansion flags are read once from the config at construction and never change. The child list
 * is fixed by the constructor, since addChild and markReadOnly do nothing. The display name is the
 * localized group name, falling back to the identifier.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MapServiceGroupTocNode extends TocGroupNode<MapServiceTocGroup> {

	private static final long serialVersionUID = 4726240530678039102L;

	/**
	 * The list is stored as passed by the factory, not copied. getLayerEntries maps a null or
	 * empty list to an empty list, while iterator() uses the field directly.
	 */
	private List<MapServiceTocGroup> mapserviceNodes;
	private final RESOURCE_BUNDLE groupName;
	private final boolean visible;
	private final boolean tocVisible;
	private final boolean tocSwitchable;
	private final boolean expanded;
	private final boolean expandable;

	MapServiceGroupTocNode(final LocalizedConfigParameter parent, final MAPSERVICE_GROUP_Config configParameter,
			final List<MapServiceTocGroup> serviceTocItems) {
		// Unpacks the group config into the private constructor. Here parent is the factory's
		// project parameter, which is null when nodes are built through createTocNodes.
		this(BasemapUtils.getBasemapGroupKey(parent, configParameter), serviceTocItems,
				configParameter.getMapservice_Group_Name(),
				configParameter.isVisible(), configParameter.isToc_Visible(), configParameter.isToc_Switchable(),
				configParameter.isIsexpd(), configParameter.isExpandable());
	}

	private MapServiceGroupTocNode(final String groupKey, final List<MapServiceTocGroup> serviceTocItems,
			final RESOURCE_BUNDLE groupName,
			final boolean visible, final boolean tocVisible, final boolean tocSwitchable, final boolean expanded,
			final boolean expandable) {
		super(groupKey);

		this.mapserviceNodes = serviceTocItems;
		this.groupName = groupName;
		this.visible = visible;
		this.tocVisible = tocVisible;
		this.tocSwitchable = tocSwitchable;
		this.expanded = expanded;
		this.expandable = expandable;
	}

	@Override
	public Iterator<MapServiceTocGroup> iterator() {
		return this.mapserviceNodes.iterator();
	}

	@Override
	public List<MapServiceTocGroup> getLayerEntries() {
		return CollectionUtils.isNotEmpty(this.mapserviceNodes) ? this.mapserviceNodes : Collections.emptyList();
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public boolean isVisibleInToc() {
		return this.tocVisible;
	}

	@Override
	public boolean isExpanded2() {
		return this.expanded;
	}

	@Override
	public boolean isExpandable() {
		return this.expandable;
	}

	@Override
	void markReadOnly() {
	}

	@Override
	public boolean isSwitchable() {
		return this.tocSwitchable;
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public boolean isLazy() {
		return false;
	}

	@Override
	void addChild(final MapServiceTocGroup child) {
	}

	public RESOURCE_BUNDLE getLabelBundle() {
		return null;
	}

	/**
	 * A missing group name, or one that localizes to blank text such as "  ", falls back to the
	 * node identifier, so the TOC never shows an empty label.
	 */
	@Override
	public String getDisplayName() {
		if (this.groupName != null) {
			final String text = TextUtil2.localize(this.groupName);
			if (StringUtils.isNotBlank(text)) {
				return text;
			}
		}

		return getIdentifier();
	}

	/**
	 * No label or icon bundle is kept, so the ValuePair accessors below both return null.
	 */
	public RESOURCE_BUNDLE getIconBundle() {
		return null;
	}

	@Override
	public Object getSecondValue() {
		return getIconBundle();
	}

	@Override
	public Object getFirstValue() {
		return getLabelBundle();
	}
}
