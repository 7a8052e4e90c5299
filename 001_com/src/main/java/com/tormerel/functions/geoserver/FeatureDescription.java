/*
 * Describes a feature set through its name, description, points, extent, centre and
 * QueryGeometryMode, and creates a GenericFeature query for a symbol renderer. The Cached
 * annotation marks it for a session-scoped cache.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.Cached;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;

@Cached(type = Cached.CacheType.SESSION, name = "Feature descriptions", weight = 10000)
public interface FeatureDescription {
	String getName();
	String getDescription();
	GenericFeature createFeatureQuery(final SymbolRenderer<?, ?> layer);
	IPointColl getPoints();
	void applyQuery(IPointColl points, QueryGeometryMode queryType);
	EnvelopeSyn getExtent();
	ICoordinate<Double> getCenter();
	
	/**
	 * The default returns null, so implementations that do not override it give no centre in
	 * another spatial reference.
	 */
	default ICoordinate<Double> getCenterIn(ISpatialReference spatialRef) {
		return null;
	}
	
	void refresh();
	boolean isLoaded();
	QueryGeometryMode getQuery();
}
