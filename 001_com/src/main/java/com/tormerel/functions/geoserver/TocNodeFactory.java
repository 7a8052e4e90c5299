/*
 * Creates four kinds of node objects from stack options, a user table-of-contents session and a
 * map extent. Each default returns a new instance of one fixed class built from those three
 * arguments. An implementation therefore overrides only the kinds it builds differently.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

public interface TocNodeFactory {
	default ServiceCollectionFlags newLayerNode(final MapStackOptions stackOptions,
				final UserTocSession session, final MapExtent mapExtent) {
		return new BasemapContent(stackOptions, session, mapExtent);
	}
	
	default RootServiceCollection newGroupNode(final MapStackOptions stackOptions,
				final UserTocSession session, final MapExtent mapExtent) {
		return new TileTocContent(stackOptions, session, mapExtent);
	}
	
	default ServiceCollection newSymbolNode(final MapStackOptions stackOptions,
				final UserTocSession session, final MapExtent mapExtent) {
		return new DynamicTocContent(stackOptions, session, mapExtent);
	}
	
	default ServiceFinder newTableNode(final MapStackOptions stackOptions,
				final UserTocSession session, final MapExtent mapExtent) {
		return new RenderableServiceFilter(stackOptions, session, mapExtent);
	}
}
