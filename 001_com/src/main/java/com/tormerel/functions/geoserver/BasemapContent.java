package com.tormerel.functions.geoserver;

import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Display list of the map service stack with the basemap included. Its three flags are derived from a
 * separately created group node (the basemap layers) rather than from the layers themselves.
 */
class BasemapContent extends MapDisplayList implements TocNodeFactory, ServiceCollectionFlags {

	private final RootServiceCollection basemapFlags;

	BasemapContent(MapStackOptions options, UserTocSession userTocSession, MapExtent renderContext) {
		super(options, userTocSession, renderContext);
		// The group node is built from the same options, session and extent as this list, once at
		// construction.
		basemapFlags = newGroupNode(options, userTocSession, renderContext);
	}

	@Override
	List<MapDocument<?>> createLayers(UserTocSession userTocSession, double scale) {
		return filterRenderable(userTocSession.getTileLayers(scale));
	}

	@Override
	public boolean isPrintable() {
		return !basemapFlags.isEditable();
	}

	@Override
	public boolean isExportable() {
		return basemapFlags.isSecured();
	}

	@Override
	public boolean isSearchable() {
		return basemapFlags.isTimeAware();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		// The labels written here differ from the method names they come from; keep them in step
		// if either changes.
		builder.append("containsBasemapContent", isPrintable());
		builder.append("containsBasemapContentDynamic", isExportable());
		builder.append("containsBasemapContentCached", isSearchable());
		return builder.toString();
	}
}
