/*
 * Builds one bookmark bean from a BookmarkEntry, optionally reprojecting its extent to WGS84
 * first. withEntry stores a new entry built from the argument, and withReprojection sets a flag.
 * build reprojects that entry when asked, then converts it with BookmarkConverter. Reprojection is
 * skipped when SpatialReferenceCompatibilityUtil.isGeographicMercator accepts the current map's
 * spatial reference. Failures are only logged, so the bookmark keeps its original extent.
 */
package com.tormerel.functions.impl.webmap.export.bookmark;

import com.tormerel.comm.beans.esri.Type_Bookmark;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkConverter;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class BookmarkBuilder {

	private BookmarkEntry entry;
	private boolean reproject;

	BookmarkBuilder withEntry(final BookmarkEntry entry) {
		Validate.notNull(entry, "Argument with bookmark must not be null!");

		// build later sets the reprojected extent on this new entry.
		this.entry = new BookmarkEntry(entry);

		return this;
	}

	public BookmarkBuilder withReprojection() {
		reproject = true;

		return this;
	}

	public Type_Bookmark build() {
		// Without withEntry, build returns an empty bookmark instead of failing.
		if (entry == null) {
			return new Type_Bookmark();
		}

		reprojectIfNeeded();

		return BookmarkConverter.toTypeBookmark(entry);
	}

	private void reprojectIfNeeded() {
		try {
			if (!reproject) {
				return;
			}

			if (isGeographicMercatorMap()) {
				return;
			}

			reprojectEnvelope();
		} catch (final Exception e) {
			// This catch covers failures in the spatial-reference check; reprojectEnvelope catches
			// its own errors.
			Logs.GEOSERVER.error("failed to reproject extent ot wgs84", e);
		}
	}

	private static boolean isGeographicMercatorMap() {
		return SpatialReferenceCompatibilityUtil.isGeographicMercator(MapServiceContext.getCurrent()
				.resolveSpatialReference());
	}

	private void reprojectEnvelope() {
		try {
			// The envelope is turned into a polygon for reprojection, and the new extent is the
			// bounding box of the reprojected shape.
			final IPointCollPolygon polygon = PointCollPolygon.singlepart(getEnvelope());
			final IPointCollPolygon polygonWgs84 = reprojectToWgs84(polygon);
			final EnvelopeSyn envelopeWgs84 = polygonWgs84.getEnvelope();

			entry.setExtentFromEnvelope(envelopeWgs84);
		} catch (final Exception e) {
			Logs.GEOSERVER.error("failed to reproject envelope to wgs84", e);
		}
	}

	private EnvelopeSyn getEnvelope() {
		return BookmarkConverter.toEnvelope(entry);
	}

	private static IPointCollPolygon reprojectToWgs84(final IPointCollPolygon polygon) {
		// 4326 is the WKID of WGS84
		final ISpatialReference wgs84 = SpatialReferences.fromWkid(4326);
		// reprojectSingle returns a pair, and only its right element, the reprojected polygon, is
		// used.
		final IPointCollPolygon polygonWgs84 = MapServiceContext.getCurrent()
				.getVectorService().reprojectSingle(polygon, wgs84).getRight();
		return polygonWgs84;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
