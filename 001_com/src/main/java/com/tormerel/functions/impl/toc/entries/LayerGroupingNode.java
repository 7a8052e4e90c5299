/*
 * Wraps a map service reference as a non-group TOC node and, when the reference carries a layer
 * grouping, attaches that grouping's elements as base layers through the inherited addBaselayers.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.LAYERGROUPING_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Map service reference node with its layer grouping
 */
class LayerGroupingNode extends MapServiceNode<MAPSERVICE_REFERENCE_Config> {

	LayerGroupingNode(final TocEntry tocEntry, final ServiceSource<?> service, final MAPSERVICE_REFERENCE_Config config,
			final String mapGroupId) {
		// The reference is paired with false, and legend visibility is taken from the reference
		// config itself.
		super(tocEntry, service, Pair.of(config, false), config.isLegend_Visible(), mapGroupId);

		final LAYERGROUPING_Config layergroup = config.getLAYERGROUPING();
		// Without a layer grouping this node gets no base layers from here.
		if (layergroup != null) {
			addBaselayers(service, layergroup.getElements());
		}
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
