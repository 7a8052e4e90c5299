/*
 * Layer node whose children are legend nodes. ProjectTocFactoryImpl.createLayer builds one for
 * each non-group layer and adds a LegendTocNode per symbol when the layer info is a
 * ConfigurableLayer.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.impl.thematic.ThematicStyleUpdater;

public class LayerGroupTocNode extends AbstractLayerNode<LegendTocNode> {

	private static final long serialVersionUID = 8975422999906980604L;

	LayerGroupTocNode(final TocEntry<?> tocEntry, final RESOURCE_BUNDLE labelBundle,
			final RESOURCE_BUNDLE iconBundle, final RESOURCE_BUNDLE legendBundle,
			final Status_On_Off_List mapVisibility, final Status_On_Off_List tocVisibility,
			final Status_On_Off_List tocSwitchable, final boolean expanded, final boolean legendControl,
			final boolean readOnlyTab, final ThematicStyleUpdater styleUpdater) {
		// The node identifier is taken from the entry. Boolean.FALSE is always passed as the
		// expandable argument, whatever the caller supplies.
		super(tocEntry.getIdentifier(), tocEntry, labelBundle, iconBundle, legendBundle, mapVisibility, tocVisibility,
				tocSwitchable, expanded, Boolean.FALSE, legendControl, readOnlyTab, styleUpdater);
	}

	/**
	 * True as soon as the iterator yields a first child. No count is needed, so a layer without
	 * legend symbols answers false.
	 */
	public boolean hasChildren() {
		return this.iterator().hasNext();
	}
}
