/*
 * Leaf TOC node for a single map server layer, as created by WmsServiceNode for each WMS layer
 * with an ON or OFF status. It has no TOC key of its own, and both apply methods do nothing, so
 * its state is never merged with a user TOC.
 */
package com.tormerel.functions.impl.toc.entries;

import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A map service layer node
 */
public class ResourceLayerNode extends TocLayerNode {

	/** The map server layer */
	private final Layer2<?> resourceLayer;

	ResourceLayerNode(final TocEntry tocEntry, final ServiceSource<?> service, final Layer2<?> resourceLayer,
			final Status_On_Off_List status, final String mapGroupId) {
		// Only the visibility status comes from the caller; TOC visibility is fixed ON, expansion
		// OFF, switchable ON and the legend flag false.
		super(tocEntry, service, status, Status_On_Off_List.ON, Status_On_Off_List.OFF, Status_On_Off_List.ON, false,
				mapGroupId);

		this.resourceLayer = resourceLayer;
	}

	@Override
	public String getJsxId() {
		// no TOC key of its own
		return null;
	}

	@Override
	public Layer2<?> getLayerResource() {
		return resourceLayer;
	}

	@Override
	public void applyLayerState(final UserTocSession toc) {
	}

	@Override
	void applyGroupState(final UserTocNode toc) {
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
