/*
 * Supplies MapDisplayList, through its constructor and the createLayers override, with the
 * per-scale basemap list. It also marks itself as a RootServiceCollection without adding any
 * members.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Display list holding only the session's basemap layers for a scale, with services that cannot
 * render removed.
 */
class TileTocContent extends MapDisplayList implements RootServiceCollection {

	TileTocContent(MapStackOptions options, UserTocSession userTocSession, MapExtent renderContext) {
		super(options, userTocSession, renderContext);
	}

	@Override
	List<MapDocument<?>> createLayers(UserTocSession userTocSession, double scale) {
		return filterRenderable(userTocSession.getBasemapLayers(scale));
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
