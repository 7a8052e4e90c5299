/*
 * Converts one GeoBookmark into a Type_Bookmark and can reproject its envelope to WGS84 (wkid
 * 4326) first. Reprojection runs only when toWgs84 was called and the current map's spatial
 * reference is not geographic Mercator. It works on a copy of the bookmark. A failed reprojection
 * is logged and the bookmark keeps its original envelope, so build still returns a result.
 */
package com.tormerel.functions.impl.bookmark.build;

import com.tormerel.comm.beans.esri.Type_Bookmark;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.geobookmarks.GeoBookmark;
import com.tormerel.functions.impl.geobookmarks.convert.GeoBookmarkConverter;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class BookmarkBuilder {

	/**
	 * Holds a copy made in setBookmark, so replacing the envelope during reprojection never
	 * changes the caller's object.
	 */
	private GeoBookmark bookmark;
	private boolean wgs84;

	BookmarkBuilder setBookmark(final GeoBookmark bookmark) {
		Validate.notNull(bookmark, "Argument with bookmark must not be null!");
		this.bookmark = new GeoBookmark(bookmark);
		return this;
	}

	public BookmarkBuilder toWgs84() {
		this.wgs84 = true;
		return this;
	}

	public Type_Bookmark build() {
		// Without a prior setBookmark call, build returns an empty bookmark instead of failing.
		if (bookmark == null)
			return new Type_Bookmark();
		// Must run before conversion, because the converter reads the envelope that reprojection
		// may have replaced.
		reprojectIfNeeded();
		return GeoBookmarkConverter.toTypeBookmark(bookmark);
	}

	private void reprojectIfNeeded() {
		try {
			if (wgs84 == false)
				return;
			// A map already in geographic Mercator skips reprojection.
			if (isWgs84Mercator())
				return;
			reprojectEnvelope();
		} catch (final Exception ex) {
			Logs.GEOSERVER.error("failed to reproject extent ot wgs84", ex);
		}
	}

	private static boolean isWgs84Mercator() {
		return SpatialReferenceCompatibilityUtil
				.isGeographicMercator(MapContext.current().resolveSpatialReference());
	}

	private void reprojectEnvelope() {
		try {
			// The envelope is turned into a single-part polygon, reprojected, and its bounding
			// envelope is taken as the new extent.
			final EnvelopeSyn envelope = reproject(PointCollPolygon.singlepart(currentEnvelope())).getEnvelope();
			bookmark.setEnvelope(envelope);
		} catch (final Exception ex) {
			// On failure the envelope is not set, so the bookmark keeps its original coordinates.
			Logs.GEOSERVER.error("failed to reproject envelope to wgs84", ex);
		}
	}

	private EnvelopeSyn currentEnvelope() {
		return GeoBookmarkConverter.getEnvelope(bookmark);
	}

	private static IPointCollPolygon reproject(final IPointCollPolygon polygon) {
		final ISpatialReference reference = SpatialReferences.byWkid(4326);
		// The reprojection result is a pair; only its right element, the reprojected geometry, is
		// used.
		return (IPointCollPolygon) MapContext.current().getPrintOperations().reproject(polygon, reference).getRight();
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
