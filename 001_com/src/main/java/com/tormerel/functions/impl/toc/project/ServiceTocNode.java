/*
 * Container layer node whose children are other layer nodes. createLayer builds one for each
 * NestedGroupLayer and fills it by recursing into the group's children.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.impl.thematic.NoOpStyleUpdater;

public class ServiceTocNode extends AbstractLayerNode<AbstractLayerNode<?>> {

	private static final long serialVersionUID = -2387729316273696156L;

	ServiceTocNode(final TocContainer<?> container, final RESOURCE_BUNDLE labelBundle,
			final RESOURCE_BUNDLE iconBundle, final RESOURCE_BUNDLE legendBundle,
			final Status_On_Off_List mapVisibility, final Status_On_Off_List tocVisibility,
			final Status_On_Off_List tocSwitchable, final boolean expanded, final Boolean expandable,
			final boolean legendControl, final boolean readOnlyTab) {
		// The identifier comes from the container, and the style updater is always the no-op
		// instance. Unlike LayerGroupTocNode, the caller's expandable value is passed through
		// unchanged.
		super(container.getIdentifier(), container, labelBundle, iconBundle, legendBundle, mapVisibility, tocVisibility,
				tocSwitchable, expanded, expandable, legendControl, readOnlyTab, NoOpStyleUpdater.getInstance());
	}

}
