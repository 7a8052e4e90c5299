/*
 * Converts between map view descriptions (a center with scale and rotation plus a view size in
 * dots) and map-unit geometry such as corner coordinates, extents and envelopes. Corner positions
 * come from transformCorner, which getCornerCoordinatesFor, getCornerCoordinate and getViewExtent
 * all build on. fitCenterToEnvelope and toCenterFromExtent go the other way, deriving the scale at
 * which an envelope fits the view. adjustCenterToEnvelope combines both directions to lower the
 * scale of a center and shift it so the view stays on an envelope. resolveEnvelope and
 * getDefaultEnvelope read shared state from the DisplayManager singleton and the current
 * ProjectSession, falling back in a fixed order.
 */
package com.tormerel.functions.geometry;

import com.tormerel.comm.beans.plot.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Geometric helpers for map views: corners, extents, centers and envelopes.
 */
public final class MapViewGeometry {

    private MapViewGeometry() {
    }

    /**
     * Delegates with the extent's own center, view size in dots, resolution and unit.
     */
    public static Map<ExtentCorner, ICoordinate<Double>> getCornerCoordinates(final MapExtent mapExtent) {
        return getCornerCoordinatesFor(mapExtent.getCenter2(), mapExtent.getWidth2(), mapExtent.getHeight2(),
                mapExtent.getResolution(), mapExtent.getUnit());
    }

    public static Map<ExtentCorner, ICoordinate<Double>> getCornerCoordinatesFor(final Center center, final int width,
            final int height, final Resolution resolution, final LengthUnit unit) {
        // LinkedHashMap keeps ExtentCorner declaration order (upper left, upper right, lower left,
        // lower right) for callers that iterate the result.
        final Map<ExtentCorner, ICoordinate<Double>> result = new LinkedHashMap<>(4);
        for (final ExtentCorner corner : ExtentCorner.values()) {
            result.put(corner, transformCorner(corner, center, width, height, resolution, unit));
        }
        return result;
    }

    /**
     * Computes a single corner for a polygon feature with the same transform that the four-corner
     * map uses.
     */
    public static ICoordinate<Double> getCornerCoordinate(final ExtentCorner corner, final PolygonFeature polygon) {
        return transformCorner(corner, polygon.getCenter2(), polygon.getWidth2(), polygon.getHeight2(),
                polygon.getResolution(), polygon.getUnit());
    }

    public static Extent getViewExtent(final MapExtent mapExtent) {
        final Map<ExtentCorner, ICoordinate<Double>> corners = getCornerCoordinatesFor(mapExtent.getCenter2(),
                mapExtent.getWidth2(), mapExtent.getHeight2(), mapExtent.getResolution(), mapExtent.getUnit());
        final Extent extent = new Extent();
        extent.setUPPER_LEFT(toBeanCoordinate(corners.get(ExtentCorner.UPPER_LEFT)));
        extent.setUPPER_RIGHT(toBeanCoordinate(corners.get(ExtentCorner.UPPER_RIGHT)));
        extent.setLOWER_LEFT(toBeanCoordinate(corners.get(ExtentCorner.LOWER_LEFT)));
        extent.setLOWER_RIGHT(toBeanCoordinate(corners.get(ExtentCorner.LOWER_RIGHT)));
        // xmin/ymin come from the lower-left corner and xmax/ymax from the upper-right one; at
        // rotation 0 these are the axis-aligned bounds, while with a rotation they are the rotated
        // corner points themselves.
        extent.setXmin(extent.getLOWER_LEFT().getX());
        extent.setYmin(extent.getLOWER_LEFT().getY());
        extent.setXmax(extent.getUPPER_RIGHT().getX());
        extent.setYmax(extent.getUPPER_RIGHT().getY());
        extent.setRotation(mapExtent.getCenter2().getRotation());
        return extent;
    }

    /**
     * Derives a center whose scale fits the extent into a view of width by height dots.
     * unitsPerDot is taken at scale 1, so the extent size divided by the view size in map units
     * gives the scale. Example: an extent of 1000 by 500 with no rotation, unitsPerDot 0.001,
     * width 800 and height 600 gives worldWidth 0.8 and worldHeight 0.6, zooms 1250 and 833.3, and
     * scale 1250.
     */
    public static Center toCenterFromExtent(final Extent extent, final ISpatialReference spatialReference,
            final Resolution resolution, final LengthUnit unit, final int width, final int height) {
        // Optional.of throws NullPointerException when extent is null, so a null extent fails here
        // before any arithmetic.
        final Extent ext = Optional.of(extent).get();
        final double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, unit, 1);
        final double worldWidth = unitsPerDot * width;
        final double worldHeight = unitsPerDot * height;
        final double envelopeWidth = ext.getXmax() - ext.getXmin();
        final double envelopeHeight = ext.getYmax() - ext.getYmin();
        double angle = 0;
        double sinAngle = 0;
        double cosAngle = 1;
        // Without a rotation the angle stays 0 with sin 0 and cos 1, so the zoom formulas reduce
        // to plain width and height ratios; with one, the negated angle projects the envelope onto
        // the view axes.
        if (ext.getRotation() != null) {
            angle = ext.getRotation();
            final double rad = AngleUnitConverter.degree2radian(-ext.getRotation());
            sinAngle = Math.sin(rad);
            cosAngle = Math.cos(rad);
        }
        final double zoom1 = (envelopeWidth * cosAngle + envelopeHeight * sinAngle) / worldWidth;
        final double zoom2 = (-envelopeWidth * sinAngle + envelopeHeight * cosAngle) / worldHeight;
        // The larger ratio is used so that both dimensions fit inside the view.
        final double scale = Math.max(zoom1, zoom2);
        // The center is the midpoint of the xmin/xmax and ymin/ymax bounds, whatever the rotation.
        final double centerX = ext.getXmin() + envelopeWidth / 2;
        final double centerY = ext.getYmin() + envelopeHeight / 2;
        // Rounds the scale to six decimal digits via NumberParser.Precision.D6;
        // fitCenterToEnvelope does no such rounding.
        final double normalizedScale = NumberParser.round(scale, NumberParser.Precision.D6);
        return new Center(Coordinate.xy(centerX, centerY), normalizedScale, angle, spatialReference);
    }

    /**
     * Returns null when the client bean or either coordinate is missing; scale and rotation are
     * passed through unchanged.
     */
    public static Center toCenterFromClient(final CENTERPOINT_SCALE_Client centerPointScale,
            final ISpatialReference spatialReference) {
        if (centerPointScale == null) {
            return null;
        }
        if (centerPointScale.getX() == null || centerPointScale.getY() == null) {
            return null;
        }
        return new Center(Coordinate.xy(centerPointScale.getX(), centerPointScale.getY()),
                centerPointScale.getScale(), centerPointScale.getRotation(), spatialReference);
    }

    /**
     * Centers on the envelope and picks the smallest scale at which the envelope, viewed at angle
     * degrees, fits the view. For a nonzero angle, width and height become those of the rotated
     * envelope's bounding box, built from absolute sin and cos terms. Example: a 100 by 100
     * envelope stays 100 by 100 at 90 degrees and grows to about 141.4 by 141.4 at 45 degrees.
     */
    public static Center fitCenterToEnvelope(final EnvelopeSyn envelopeSyn, final double angle,
            final Resolution resolution, final LengthUnit unit, final int width, final int height) {
        final EnvelopeSyn env = Optional.of(envelopeSyn).get();
        double envelopeWidth = env.getWidth();
        double envelopeHeight = env.getHeight();
        if (angle != 0) {
            final double rad = AngleUnitConverter.degree2radian(angle);
            final double sinAngle = Math.sin(rad);
            final double cosAngle = Math.cos(rad);
            envelopeWidth = Math.abs(cosAngle * env.getWidth()) + Math.abs(sinAngle * env.getHeight());
            envelopeHeight = Math.abs(sinAngle * env.getWidth()) + Math.abs(cosAngle * env.getHeight());
        }
        final double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, unit, 1);
        final double worldWidth = unitsPerDot * width;
        final double worldHeight = unitsPerDot * height;
        final double zoom1 = envelopeWidth / worldWidth;
        final double zoom2 = envelopeHeight / worldHeight;
        // Taking the larger ratio makes both dimensions fit; the center and spatial reference come
        // from the envelope itself.
        final double scale = Math.max(zoom1, zoom2);
        return new Center(env.getCenter(), scale, angle, env.getSpatialReference());
    }

    /**
     * Copies the center with its scale rounded to the nearest whole number by Math.round; a null
     * source throws NullPointerException from Optional.of.
     */
    public static Center roundedCenter(final Center source) {
        final Center center = Optional.of(source).get();
        return new Center(center.getCoordinate(), Math.round(center.getScale()), center.getRotation(),
                center.getSpatialReference());
    }

    /**
     * Computes the axis-aligned bounding box of all feature envelopes. A null or empty collection
     * throws IllegalArgumentException. When spatialReference is null, the first non-null reference
     * found among the features is used.
     */
    public static EnvelopeSyn unionEnvelope(final Collection<? extends PolygonFeature> mapViews,
            final ISpatialReference spatialReference) {
        if (CollectionUtils.isEmpty(mapViews)) {
            throw new IllegalArgumentException("mapViews");
        }
        ISpatialReference sr = Optional.ofNullable(spatialReference).orElse(null);
        // The bounds start inverted (min 1e+300, max -1e+300), so the first envelope replaces all
        // four of them.
        double minX = 1e+300, maxX = -1e+300, minY = 1e+300, maxY = -1e+300;
        Resolution resolution = null;
        for (final PolygonFeature mapView : mapViews) {
            resolution = resolution == null ? mapView.getResolution() : resolution;
            sr = sr == null ? mapView.getSpatialReference() : sr;
            final double mapViewMinX = mapView.getEnvelope().getMin().getX();
            final double mapViewMaxX = mapView.getEnvelope().getMax().getX();
            final double mapViewMinY = mapView.getEnvelope().getMin().getY();
            final double maPViewMaxY = mapView.getEnvelope().getMax().getY();
            if (mapViewMinX < minX) {
                minX = mapViewMinX;
            }
            if (mapViewMaxX > maxX) {
                maxX = mapViewMaxX;
            }
            if (mapViewMinY < minY) {
                minY = mapViewMinY;
            }
            if (maPViewMaxY > maxY) {
                maxY = maPViewMaxY;
            }
        }
        final ICoordinate min = Coordinate.xy(minX, minY);
        final ICoordinate max = Coordinate.xy(maxX, maxY);
        return new EnvelopeSyn(min, max, sr);
    }

    /**
     * Shifts a center by an offset in dots, using the DisplayManager's resolution and length unit
     * at the center's scale. X moves opposite to deltaX, while the extra factor -1 makes Y move
     * with deltaY. Example: unitsPerDot 2, deltaX 10 and deltaY 10 from (100, 100) give (80, 120).
     */
    public static ICoordinate<Double> offsetCoordinate(final Center source, final double deltaX, final double deltaY) {
        final DisplayManager display = DisplayManager.getInstance();
        final double unitsPerDot = UnitUtil.getUnitsPerDot(display.getResolution(), display.getLengthUnit2(),
                source.getScale());
        final double offsetX = source.getCoordinate().getX() - deltaX * unitsPerDot;
        final double offsetY = source.getCoordinate().getY() - deltaY * unitsPerDot * -1;
        return Coordinate.xy(offsetX, offsetY);
    }

    /**
     * Returns null for a null extent; otherwise builds an envelope from the config extent's min
     * and max with the given spatial reference.
     */
    public static EnvelopeSyn toEnvelope(final com.tormerel.core.config.project.Extent extent,
            final ISpatialReference spatialReference) {
        if (extent == null) {
            return null;
        }
        final ICoordinate min = Coordinate.xy(extent.getXmin(), extent.getYmin());
        final ICoordinate max = Coordinate.xy(extent.getXmax(), extent.getYmax());
        return new EnvelopeSyn(min, max, spatialReference);
    }

    /**
     * Writes the envelope bounds into the config extent in place, and does nothing when either
     * argument is null.
     */
    public static void copyToExtent(final com.tormerel.core.config.project.Extent target,
            final EnvelopeSyn source) {
        if (target == null || source == null) {
            return;
        }
        final ICoordinate<Double> min = source.getMin();
        target.setXmin(min.getX());
        target.setYmin(min.getY());
        final ICoordinate<Double> max = source.getMax();
        target.setXmax(max.getX());
        target.setYmax(max.getY());
    }

    /**
     * Copies coordinate, scale and rotation into a plot bean; there is no null check, so a null
     * source throws NullPointerException.
     */
    public static CENTERPOINT_SCALE toCenterPointScale(final Center source) {
        final CENTERPOINT_SCALE owcDto = new CENTERPOINT_SCALE();
        owcDto.setX(source.getCoordinate().getX());
        owcDto.setY(source.getCoordinate().getY());
        owcDto.setScale(source.getScale());
        owcDto.setRotation(source.getRotation());
        return owcDto;
    }

    /**
     * Fills the epaper bean with the center of interest rather than the center coordinate, as
     * strings from String.valueOf; rotation is not carried over.
     */
    public static com.tormerel.comm.beans.epaper.CENTERPOINT_SCALE toCenterOfInterestScale(final Center source) {
        final com.tormerel.comm.beans.epaper.CENTERPOINT_SCALE owcDto = new com.tormerel.comm.beans.epaper.CENTERPOINT_SCALE();
        owcDto.setX(String.valueOf(source.getCenterOfInterest().getX()));
        owcDto.setY(String.valueOf(source.getCenterOfInterest().getY()));
        owcDto.setScale(String.valueOf(source.getScale()));
        return owcDto;
    }

    /**
     * Falls back in order to the display's visible extent, the session's initial extent, and then
     * the map document's envelope; returns null when none is available.
     */
    public static EnvelopeSyn resolveEnvelope(final MapDocument<?> mapDocument) {
        final DisplayManager displayManager = DisplayManager.getInstance();
        if (displayManager.getVisibleExtent() != null) {
            return displayManager.getVisibleExtent();
        }
        final ProjectSession session = ProjectSession.getCurrent();
        if (session.getInitialExtent() != null) {
            return session.getInitialExtent();
        }
        if (mapDocument != null) {
            return mapDocument.getEnvelope();
        }
        return null;
    }

    /**
     * Falls back from the display's extent to the session's full extent, and returns null when
     * neither is set.
     */
    public static EnvelopeSyn getDefaultEnvelope() {
        final DisplayManager displayManager = DisplayManager.getInstance();
        if (displayManager.getExtent() != null) {
            return displayManager.getExtent();
        }
        final ProjectSession session = ProjectSession.getCurrent();
        if (session.getFullExtent() != null) {
            return session.getFullExtent();
        }
        return null;
    }

    /**
     * Squares the reciprocal of the unit's millimeters; for example, a unit of 1000 millimeters
     * gives 0.001, squared 1e-6.
     */
    public static double squaredUnitsPerDot(final LengthUnit displayUnit) {
        final double unitsPerDot = 1. / displayUnit.getMillimeters();
        return unitsPerDot * unitsPerDot;
    }

    /**
     * Returns a center that keeps the view on the envelope, or null when no adjustment applies.
     * The scale is lowered to the fit-to-envelope scale if that is smaller. The envelope corners
     * are then expressed as fractions of the view frame, and the center is shifted along the
     * rotated view axes. A null return also covers the case where the result equals the given
     * center.
     */
    public static Center adjustCenterToEnvelope(final Center center, final int width, final int height,
            final EnvelopeSyn envelopeSyn, final boolean considerEnvelope, final Resolution resolution,
            final LengthUnit unit) {
        // A null envelope, considerEnvelope false or a non-positive view size all yield null,
        // meaning no adjustment.
        if (envelopeSyn == null || !considerEnvelope) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        EnvelopeSyn envelope = envelopeSyn;
        // Works on a clone so the caller's center is not changed; the original is still needed for
        // the final comparison.
        final Center oldCenter = center.clone();
        final Center intermediateNewCenter = MapViewGeometry.fitCenterToEnvelope(envelope, oldCenter.getRotation(),
                resolution, unit, width, height);
        // Only zooms in: the scale is lowered to the fitting scale, but an existing smaller scale
        // is kept.
        if (intermediateNewCenter.getScale() < oldCenter.getScale()) {
            oldCenter.setScale(intermediateNewCenter.getScale());
        }
        // This frame, built from the possibly rescaled center, is the reference against which
        // envelope points are measured as fractions.
        final MapExtent se = new MapExtent(oldCenter, width, height, resolution, unit);
        // safely extend to extent on mobile and synServe
        if (ClientFacade.isMobile() || ClientFacade.isSynservice()) {
            // Grows the envelope by half the view size on each side, so the view center can reach
            // the original envelope's edge but not go past it. Example: an envelope 100 wide with
            // a view 40 wide becomes 140 wide around the same center.
            final ICoordinate<Double> envelopeCenter = envelope.getCenter();
            final double widthGap = envelope.getWidth() / 2 + se.getWorldWidth() / 2;
            final double heightGap = envelope.getHeight() / 2 + se.getWorldHeight() / 2;
            final ICoordinate min = Coordinate.xy(envelopeCenter.getX() - widthGap, envelopeCenter.getY() - heightGap);
            final ICoordinate max = Coordinate.xy(envelopeCenter.getX() + widthGap, envelopeCenter.getY() + heightGap);
            envelope = new EnvelopeSyn(min, max, envelope.getSpatialReference());
        } // done safely extend to extent
        // Maps the corners of the possibly enlarged envelope to view fractions, where the code
        // treats 0 and 1 as the view edges and 0.5 as its middle; the loop keeps the min and max
        // per axis.
        final IPointCollPolygon polygon = PointCollPolygon.singlepart(envelope);
        double fractionMinX = 1e+300;
        double fractionMinY = 1e+300;
        double fractionMaxX = -1e+300;
        double fractionMaxY = -1e+300;
        for (final Iterator<ICoordinate> iter = polygon.getPointCollIterator(); iter.hasNext();) {
            final ICoordinate coord = iter.next();
            final double[] fractions = se.pointToFractions(coord);
            if (fractions[0] < fractionMinX) {
                fractionMinX = fractions[0];
            }
            if (fractions[0] > fractionMaxX) {
                fractionMaxX = fractions[0];
            }
            if (fractions[1] < fractionMinY) {
                fractionMinY = fractions[1];
            }
            if (fractions[1] > fractionMaxY) {
                fractionMaxY = fractions[1];
            }
        }
        double deltaX = 0;
        double deltaY = 0;
        // If the envelope spans no more than the view width, the view moves to the fitted center's
        // position along x; otherwise it is pushed so that the envelope reaches both edges. Shifts
        // along the view's x axis are turned into map x and y with the view's cos and sin.
        if (fractionMaxX - fractionMinX <= 1) {
            final double[] fractionsOfCenter = se.pointToFractions(intermediateNewCenter.getCoordinate());
            deltaX += (fractionsOfCenter[0] - 0.5) * se.getWorldWidth() * se.getCosAngle();
            deltaY -= (fractionsOfCenter[0] - 0.5) * se.getWorldWidth() * se.getSinAngle();
        } else {
            // The envelope starts inside the left edge, so the center moves by that fraction of
            // the view width. Example: fractionMinX 0.1 with a 200-unit view and no rotation moves
            // it 20 units in +x.
            if (fractionMinX > 0) {
                deltaX += fractionMinX * se.getWorldWidth() * se.getCosAngle();
                deltaY -= fractionMinX * se.getWorldWidth() * se.getSinAngle();
            }
            // The envelope ends before the right edge; fractionMaxX - 1 is negative, so the center
            // moves back toward -x.
            if (fractionMaxX < 1) {
                deltaX += (fractionMaxX - 1) * se.getWorldWidth() * se.getCosAngle();
                deltaY -= (fractionMaxX - 1) * se.getWorldWidth() * se.getSinAngle();
            }
        }

        // Same logic along the view's y axis, projected with sin and cos in the other combination
        // and added to the same deltas.
        if (fractionMaxY - fractionMinY <= 1) {
            final double[] fractionsOfCenter = se.pointToFractions(intermediateNewCenter.getCoordinate());
            deltaX -= (fractionsOfCenter[1] - 0.5) * se.getWorldHeight() * se.getSinAngle();
            deltaY -= (fractionsOfCenter[1] - 0.5) * se.getWorldHeight() * se.getCosAngle();
        } else {
            if (fractionMinY > 0) {
                deltaX -= fractionMinY * se.getWorldHeight() * se.getSinAngle();
                deltaY -= fractionMinY * se.getWorldHeight() * se.getCosAngle();
            }
            if (fractionMaxY < 1) {
                deltaX -= (fractionMaxY - 1) * se.getWorldHeight() * se.getSinAngle();
                deltaY -= (fractionMaxY - 1) * se.getWorldHeight() * se.getCosAngle();
            }
        }
        // The clone is kept when no shift is needed, so a lowered scale still comes through.
        Center newCenter = oldCenter;
        if (deltaX != 0 || deltaY != 0) {
            newCenter = new Center(Coordinate.xy(newCenter.getCoordinate().getX() + deltaX,
                    newCenter.getCoordinate().getY() + deltaY), newCenter.getScale(), newCenter.getRotation(),
                    newCenter.getSpatialReference());
        }

        // When Center.compareValues with these zero arguments reports a match against the caller's
        // center, null is returned.
        if (Center.compareValues(newCenter, center, 0, 0, 0)) {
            return null;
        }
        return newCenter;
    }

    /**
     * Builds the same bounding box as unionEnvelope but without argument checks. The spatial
     * reference ends up as the last feature's, and an empty list yields the inverted start bounds
     * with a null reference.
     */
    public static EnvelopeSyn unionEnvelopeOfList(final List<? extends PolygonFeature> mfs) {
        double minX = 1e+300, maxX = -1e+300, minY = 1e+300, maxY = -1e+300;
        ISpatialReference sr = null;
        for (final Iterator<? extends PolygonFeature> iter = mfs.iterator(); iter.hasNext();) {
            final PolygonFeature mf = iter.next();
            final EnvelopeSyn env = mf.getEnvelope();
            sr = mf.getSpatialReference();
            final double mapFeatureMinX = env.getMin().getX();
            final double mapFeatureMaxX = env.getMax().getX();
            final double mapFeatureMinY = env.getMin().getY();
            final double mapFeatureMaxY = env.getMax().getY();
            if (mapFeatureMinX < minX) {
                minX = mapFeatureMinX;
            }
            if (mapFeatureMaxX > maxX) {
                maxX = mapFeatureMaxX;
            }
            if (mapFeatureMinY < minY) {
                minY = mapFeatureMinY;
            }
            if (mapFeatureMaxY > maxY) {
                maxY = mapFeatureMaxY;
            }
        }

        final ICoordinate min = Coordinate.xy(minX, minY);
        final ICoordinate max = Coordinate.xy(maxX, maxY);
        return new EnvelopeSyn(min, max, sr);
    }

    /**
     * Computes the map coordinate of one corner of the view frame: the corner
     * offset is scaled to the view size in map units, rotated by the center's
     * rotation and translated to the center point.
     *
     * @param extentCorner the corner to compute
     * @param center the view center with scale and rotation
     * @param width the view width in dots
     * @param height the view height in dots
     * @param resolution the output resolution
     * @param lengthUnit the length unit of the map
     * @return the corner coordinate, with the corner's name as id
     */
    private static ICoordinate<Double> transformCorner(final ExtentCorner extentCorner, final Center center,
            final int width, final int height, final Resolution resolution, final LengthUnit lengthUnit) {
        // get the units per dot at the current scale to calculate
        // the envelope
        final double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, lengthUnit, center.getScale());
        // get the envelope complete dimensions
        final double worldWidth = unitsPerDot * width;
        final double worldHeight = unitsPerDot * height;
        // The center's rotation is in degrees and is converted to radians for the matrix.
        final double rotationRadians = AngleUnitConverter.degree2radian(center.getRotation());
        // Offsets are half the world size, with signs taken from the corner; for example,
        // UPPER_LEFT with worldWidth 800 and worldHeight 600 gives (-400, 300).
        final double offsetXMeters = worldWidth * extentCorner.getXOffset();
        final double offsetYMeters = worldHeight * extentCorner.getYOffset();
        return MatrixTransform.instance().translate(center.getCoordinate().getX(), center.getCoordinate().getY())
                .rotate(rotationRadians).translate(offsetXMeters, offsetYMeters)
                .transform(CoordinateBuilder.xy(Double.valueOf(0), Double.valueOf(0)).id(extentCorner.name()).build());
    }

    // make new bean coordinate
    private static com.tormerel.comm.beans.wocomm_cs.Coordinate toBeanCoordinate(
            final ICoordinate<Double> source) {
        // Copies only x and y, so the corner id set in transformCorner is not carried into the
        // bean.
        final com.tormerel.comm.beans.wocomm_cs.Coordinate coordinate = new com.tormerel.comm.beans.wocomm_cs.Coordinate();
        coordinate.setX(source.getX());
        coordinate.setY(source.getY());
        return coordinate;
    }

}
