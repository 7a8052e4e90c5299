package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the point collections: the points of each part and the spatial reference. Also parses
 * the client's geometry strings ("x y;x yGx y": values separated by blanks, points by ";", parts by
 * "G").
 */
public abstract class PointColl implements IPointColl
{
    /** Identifier of the coordinates that are points of the original geometry (not added ones). */
    public static final Object ORIGINAL_SEGMENT_MARKER = "ORIGINAL_SEGMENT";

    /** The points of each part. */
    protected final List<List<ICoordinate<Double>>> parts;
    /**
     * The spatial reference is fixed, while the part lists can still change through getPart and
     * getPointColl.
     */
    private final ISpatialReference spatialReference;

    protected PointColl(final List<? extends List<? extends ICoordinate<Double>>> parts, final ISpatialReference spatialReference)
    {
        // Each part is copied into a new list, so later changes to the caller's lists do not reach
        // this geometry; the points themselves are shared. A null list gives no parts, and a null
        // part becomes an empty part.
        this.parts = new ArrayList<>();
        if (parts != null)
        {
            for (final List<? extends ICoordinate<Double>> part : parts)
            {
                this.parts.add(part == null ? new ArrayList<>() : new ArrayList<>(part));
            }
        }
        this.spatialReference = spatialReference;
    }

    /** A collection of one part. */
    protected static List<List<ICoordinate<Double>>> onePart(final List<? extends ICoordinate> coords)
    {
        final List<List<ICoordinate<Double>>> result = new ArrayList<>();
        result.add(toDoubles(coords));
        return result;
    }

    /** The coordinates as Double coordinates (Integer ones are copied). */
    @SuppressWarnings("unchecked")
    protected static List<ICoordinate<Double>> toDoubles(final List<? extends ICoordinate> coords)
    {
        final List<ICoordinate<Double>> result = new ArrayList<>();
        if (coords != null)
        {
            for (final ICoordinate<?> c : coords)
            {
                // A coordinate with a Double x is used as it is, and null stays null. Any other
                // coordinate, e.g. one with Integer values, goes through Coordinate.of.
                result.add(c == null || c.getX() instanceof Double ? (ICoordinate<Double>) c : Coordinate.of(c));
            }
        }
        return result;
    }

    /** The parts of the given geometries, in order. */
    protected static List<List<ICoordinate<Double>>> partsOf(final List<? extends IPointColl> geometries)
    {
        final List<List<ICoordinate<Double>>> result = new ArrayList<>();
        if (geometries != null)
        {
            for (final IPointColl g : geometries)
            {
                // The parts of a PointColl are read directly and copied, while other geometries
                // give their copies through getPaths. Null geometries are skipped.
                if (g instanceof PointColl)
                {
                    for (final List<ICoordinate<Double>> part : ((PointColl) g).parts)
                    {
                        result.add(new ArrayList<>(part));
                    }
                }
                else if (g != null)
                {
                    result.addAll(g.getPaths());
                }
            }
        }
        return result;
    }

    @Override
    public EDimension getDimension()
    {
        switch (getPointCollType())
        {
            case POLYLINE:
                return EDimension.ONE_DIMENSION;
            case POLYGON:
            case MULTIPATCH:
                return EDimension.TWO_DIMENSION;
            default:
                return EDimension.ZERO_DIMENSION;
        }
    }

    @Override
    public ICoordinate<Double> getClosestPoint(final ICoordinate<?> point, final IContext context)
    {
        final double px = point.getX().doubleValue();
        final double py = point.getY().doubleValue();
        // For lines and areas the candidate is the nearest point on the segment from each point to
        // the next. For points and multipoints each point is its own candidate.
        final boolean lines = getDimension() != EDimension.ZERO_DIMENSION;
        final boolean rings = getDimension() == EDimension.TWO_DIMENSION;
        ICoordinate<Double> best = null;
        // Any finite distance is smaller than this start value. Where every distance is NaN, or
        // the geometry is empty, the result stays null.
        double bestDistance = Double.MAX_VALUE;
        for (final List<ICoordinate<Double>> part : parts)
        {
            final int n = part.size();
            for (int i = 0; i < n; i++)
            {
                final ICoordinate<Double> a = part.get(i);
                ICoordinate<Double> candidate = a;
                // Rings wrap around: the last point pairs with the first through (i + 1) % n, so
                // the closing segment is checked too. The last point of a polyline path, and any
                // one-point part, is only compared as a point.
                final boolean hasNext = i + 1 < n || (rings && n > 1);
                if (lines && hasNext)
                {
                    final ICoordinate<Double> b = part.get((i + 1) % n);
                    // t is the position along a to b given by PointCollPolyline.projectionFactor,
                    // and interpolate turns it into the point at that position.
                    final double t = PointCollPolyline.projectionFactor(a, b, px, py);
                    candidate = PointCollPolyline.interpolate(a, b, t);
                }
                final double d = Math.hypot(candidate.getX() - px, candidate.getY() - py);
                // The strict comparison keeps the earlier candidate on a tie.
                if (d < bestDistance)
                {
                    bestDistance = d;
                    best = candidate;
                }
            }
        }
        return best;
    }

    @Override
    public Double getMValueAtCoord(final ICoordinate<?> coord, final IContext context)
    {
        final ICoordinate<Double> closest = getClosestPoint(coord, context);
        // Gives the m value that interpolate put on the closest point, and null where that point
        // has no m.
        return closest != null && closest.hasAxisM() ? closest.getM() : null;
    }

    @Override
    public IPointColl getSubcurveBetweenMs(final double fromM, final double toM, final IContext context)
    {
        // The bounds may come in either order.
        final double low = Math.min(fromM, toM);
        final double high = Math.max(fromM, toM);
        final List<List<ICoordinate<Double>>> paths = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            List<ICoordinate<Double>> path = new ArrayList<>();
            // Works on segments from each point to the next, so a part of one point yields
            // nothing.
            for (int i = 1; i < part.size(); i++)
            {
                final ICoordinate<Double> a = part.get(i - 1);
                final ICoordinate<Double> b = part.get(i);
                double t0 = 0;
                double t1 = 1;
                // A segment with an end that has no m lies outside the range and ends the current
                // path.
                boolean inside = a.hasAxisM() && b.hasAxisM();
                // With equal m at both ends the division below would be by zero, so the whole
                // segment is in or out by that single m.
                if (inside && a.getM().doubleValue() == b.getM().doubleValue())
                {
                    inside = a.getM() >= low && a.getM() <= high;
                }
                else if (inside)
                {
                    // the part of the segment (as fraction 0..1) where m lies between the bounds
                    final double tLow = (low - a.getM()) / (b.getM() - a.getM());
                    final double tHigh = (high - a.getM()) / (b.getM() - a.getM());
                    // Example: a.m 0, b.m 10, low 2 and high 5 give tLow 0.2 and tHigh 0.5, so the
                    // segment is kept from 0.2 to 0.5. Where m falls along the segment tLow
                    // exceeds tHigh, which is why min and max are taken.
                    t0 = Math.max(0, Math.min(tLow, tHigh));
                    t1 = Math.min(1, Math.max(tLow, tHigh));
                    // The interval is empty, e.g. when both bounds lie beyond the m of b.
                    inside = t0 <= t1;
                }
                // Entering the range inside the segment means the curve was outside just before,
                // so the path so far ends and a new one begins.
                if (!inside || t0 > 0)
                {
                    path = closePath(path, paths);
                }
                if (!inside)
                {
                    continue;
                }
                // A new path starts at the entry point, while a continuing path already ends with
                // a.
                if (path.isEmpty())
                {
                    path.add(t0 == 0 ? a : PointCollPolyline.interpolate(a, b, t0));
                }
                path.add(t1 == 1 ? b : PointCollPolyline.interpolate(a, b, t1));
                // Leaving the range before b ends the path, so the next stretch inside the range
                // starts a new one.
                if (t1 < 1)
                {
                    path = closePath(path, paths);
                }
            }
            // The last open path of the part is kept where it has two points. Paths never run
            // across parts.
            closePath(path, paths);
        }
        // Always a multi-part polyline, even for one path or none.
        return new PointCollPolylineMP(paths, getSpatialReference());
    }

    /** Keeps a path of two points or more; @return a new empty path to go on with. */
    private static List<ICoordinate<Double>> closePath(final List<ICoordinate<Double>> path, final List<List<ICoordinate<Double>>> paths)
    {
        // A path of a single point, where the range touched one m only, is dropped and its list
        // reused. A kept path is now held by paths, so a new list is returned.
        if (path.size() > 1)
        {
            paths.add(path);
            return new ArrayList<>();
        }
        path.clear();
        return path;
    }

    /** @return the number of parts */
    public int getPartCount()
    {
        return parts.size();
    }

    /**
     * @return the points of the part with the given index (the list of the geometry)
     */
    public List<ICoordinate<Double>> getPart(final int index)
    {
        // Returns the live list of the geometry. An index out of range throws
        // IndexOutOfBoundsException.
        return parts.get(index);
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        return spatialReference;
    }

    @Override
    public List<ICoordinate<Double>> getPointColl()
    {
        // With one part this is the live list, and changes go into the geometry. Otherwise it is a
        // read-only concatenation whose changing methods throw UnsupportedOperationException.
        if (parts.size() == 1)
        {
            return parts.get(0);
        }
        final List<ICoordinate<Double>> all = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            all.addAll(part);
        }
        return Collections.unmodifiableList(all);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <C extends ICoordinate> Iterator<C> getPointCollIterator()
    {
        // Iterates over a copy, so changes to the geometry during iteration do not disturb it. The
        // cast is unchecked, so the caller's C must fit the stored coordinates.
        return (Iterator<C>) (Iterator) new ArrayList<>(getPointColl()).iterator();
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <C extends ICoordinate> Iterator<C> getDrawablePointCollIterator(final IContext context)
    {
        final boolean rings = getDimension() == EDimension.TWO_DIMENSION;
        final List<ICoordinate<Double>> points = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            points.addAll(part);
            // A ring is closed only where its first and last points differ by equals; a ring of
            // one point is left as it is.
            if (rings && part.size() > 1 && !part.get(0).equals(part.get(part.size() - 1)))
            {
                points.add(part.get(0));
            }
        }
        return (Iterator<C>) (Iterator) points.iterator();
    }

    @Override
    public int getPointCount()
    {
        int count = 0;
        for (final List<ICoordinate<Double>> part : parts)
        {
            count += part.size();
        }
        return count;
    }

    @Override
    public ICoordinate<Double> getFirstNode()
    {
        for (final List<ICoordinate<Double>> part : parts)
        {
            if (!part.isEmpty())
            {
                return part.get(0);
            }
        }
        return null;
    }

    @Override
    public ICoordinate<Double> getLastNode()
    {
        for (int i = parts.size() - 1; i >= 0; i--)
        {
            final List<ICoordinate<Double>> part = parts.get(i);
            if (!part.isEmpty())
            {
                return part.get(part.size() - 1);
            }
        }
        return null;
    }

    @Override
    public Double getMinValue(final EAxis axis)
    {
        Double min = null;
        for (final ICoordinate<Double> c : getPointColl())
        {
            final Number v = c.getValue(axis);
            // NaN values are skipped, so the NaN m values added by addMValues do not count. The
            // result is null where no point has a value.
            if (v != null && !Double.isNaN(v.doubleValue()) && (min == null || v.doubleValue() < min))
            {
                min = v.doubleValue();
            }
        }
        return min;
    }

    @Override
    public Double getMaxValue(final EAxis axis)
    {
        Double max = null;
        for (final ICoordinate<Double> c : getPointColl())
        {
            final Number v = c.getValue(axis);
            if (v != null && !Double.isNaN(v.doubleValue()) && (max == null || v.doubleValue() > max))
            {
                max = v.doubleValue();
            }
        }
        return max;
    }

    @Override
    public EnvelopeSyn getEnvelope()
    {
        final Double minX = getMinValue(EAxis.X);
        // Null where there is no x value, i.e. no points or only NaN x values.
        if (minX == null)
        {
            return null;
        }
        return new EnvelopeSyn(minX, getMinValue(EAxis.Y), getMaxValue(EAxis.X), getMaxValue(EAxis.Y), spatialReference);
    }

    private EGeometryStatus status(final boolean z)
    {
        int with = 0;
        final int count = getPointCount();
        for (final ICoordinate<Double> c : getPointColl())
        {
            // For z, each point must itself report complete values; for m, having the axis is
            // enough, even with a NaN m.
            if (z ? c.getZStatus() == EGeometryStatus.HAS_COMPLETE_VALUES : c.hasAxisM())
            {
                with++;
            }
        }
        // All points give complete values and some give UNKNOWN. None gives no values, which also
        // covers the empty geometry, since count is then 0.
        if (count > 0 && with == count)
        {
            return EGeometryStatus.HAS_COMPLETE_VALUES;
        }
        return with == 0 ? EGeometryStatus.HAS_NO_VALUES : EGeometryStatus.UNKNOWN;
    }

    @Override
    public EGeometryStatus getZStatus()
    {
        return status(true);
    }

    @Override
    public EGeometryStatus getMStatus()
    {
        return status(false);
    }

    private interface CoordChange
    {
        ICoordinate<Double> apply(Coordinate<Double> c);
    }

    private void changeAll(final CoordChange change)
    {
        for (final List<ICoordinate<Double>> part : parts)
        {
            for (int i = 0; i < part.size(); i++)
            {
                // Points of another class are converted through Coordinate.of first. The result
                // replaces the point in the part list, so the geometry itself changes.
                final Coordinate<Double> c = part.get(i) instanceof Coordinate ? (Coordinate<Double>) part.get(i) : Coordinate.of(part.get(i));
                part.set(i, change.apply(c));
            }
        }
    }

    @Override
    public void addZValues()
    {
        // Adds z only where it is missing and keeps existing z values.
        changeAll(c -> c.hasAxisZ() ? c : c.withZ(0.0d));
    }

    @Override
    public void dropZValues()
    {
        changeAll(c -> c.withZ(null));
    }

    @Override
    public void addMValues()
    {
        // NaN stands for "no measure", so getMinValue and getMaxValue ignore these added values.
        changeAll(c -> c.hasAxisM() ? c : c.withM(Double.NaN));
    }

    @Override
    public void dropMValues()
    {
        changeAll(c -> c.withM(null));
    }

    @Override
    public boolean containsInvalidCoordinate()
    {
        for (final ICoordinate<Double> c : getPointColl())
        {
            if (c == null || !c.isSet() || Double.isInfinite(c.getX()) || Double.isInfinite(c.getY()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public IPointColl getAsPartColl()
    {
        // This class already holds its parts, so it serves as its own part collection.
        return this;
    }

    @Override
    public List<List<ICoordinate<Double>>> getPaths()
    {
        final List<List<ICoordinate<Double>>> result = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            // The lists are copied, but the points are shared with the geometry.
            result.add(new ArrayList<>(part));
        }
        return result;
    }

    @Override
    public String toCoordString(final ECoordStringParams params, final ICoordFormat format)
    {
        final StringBuilder sb = new StringBuilder();
        for (int p = 0; p < parts.size(); p++)
        {
            if (p > 0)
            {
                sb.append(params.getPartSeparator());
            }
            final List<ICoordinate<Double>> part = parts.get(p);
            for (int i = 0; i < part.size(); i++)
            {
                if (i > 0)
                {
                    sb.append(params.getPointSeparator());
                }
                final ICoordinate<Double> c = part.get(i);
                // Only x and y are written; z, m and the identifier are lost in the text. Example
                // with DEFAULT and full(): parts [(1,2),(3,4)] and [(5,6)] give "1 2;3 4G5 6".
                sb.append(format.getValueString(c.getX())).append(params.getValueSeparator()).append(format.getValueString(c.getY()));
            }
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return getPointCollType() + "[" + toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()) + "]";
    }

    /**
     * Splits a text of numbers, e.g. "1.5;2;3" with separator ";".
     *
     * @return the numbers in order; empty for empty text
     * @throws NumberFormatException where a value is no number
     */
    public static List<Double> processDoubleCsvString(final String text, final String separator)
    {
        final List<Double> result = new ArrayList<>();
        if (text == null || text.trim().isEmpty())
        {
            return result;
        }
        // Pattern.quote makes a separator such as "." or "|" literal. Empty values are skipped, so
        // "1;;2" gives [1.0, 2.0].
        for (final String value : text.split(java.util.regex.Pattern.quote(separator)))
        {
            if (!value.trim().isEmpty())
            {
                // Double.valueOf also accepts "NaN" and "Infinity".
                result.add(Double.valueOf(value.trim()));
            }
        }
        return result;
    }

    /**
     * The area a query with the geometry searches when a margin is wanted: for a point or a line the
     * envelope of the geometry grown by the margin on each side, as rectangle (so that a click or a
     * thin geometry still hits nearby features); a polygon covers its own area and is searched as it
     * is, not by its envelope.
     *
     * @param geometry the geometry
     * @param margin the margin in map units (e.g. the units of one pixel)
     * @param context the context of the call
     * @return the area, null for no geometry
     */
    public static IPointCollPolygon getMarginPointColl(final IPointColl geometry, final double margin, final IContext context)
    {
        // An empty geometry has no envelope and so gives no area.
        if (geometry == null || geometry.getEnvelope() == null)
        {
            return null;
        }
        // A polygon is returned as it is, and the margin is ignored.
        if (geometry instanceof IPointCollPolygon)
        {
            return (IPointCollPolygon) geometry;
        }
        final EnvelopeSyn envelope = geometry.getEnvelope().copy();
        envelope.expandBy(margin);
        return PointCollPolygon.singlepart(envelope);
    }

    /**
     * Parses the client's geometry (x and y of each point).
     *
     * @param geometry the geometry of the message
     * @param sr the spatial reference of its coordinates
     * @param context the context of the call
     * @return the geometry, null where the message holds none
     */
    public static IPointColl parseCommGeometry(final GEOMETRY geometry, final ISpatialReference sr, final IContext context)
    {
        // No z, m or identifier is expected, so any values after x and y are ignored.
        return parseCommGeometry(geometry, false, false, false, sr, context);
    }

    /**
     * Parses the client's geometry whose points carry, after x and y, a z value, an m value and an
     * identifier where expected.
     *
     * @return the geometry, null where the message holds none
     * @throws IllegalArgumentException where the text is no geometry
     */
    public static IPointColl parseCommGeometry(final GEOMETRY geometry, final boolean expectZ, final boolean expectM,
            final boolean expectId, final ISpatialReference sr, final IContext context)
    {
        if (geometry == null || geometry.getGeometry() == null || geometry.getGeometry().trim().isEmpty())
        {
            return null;
        }
        final List<List<ICoordinate<Double>>> parsed = parseParts(geometry.getGeometry(), expectZ, expectM, expectId);
        // A missing type is read as POINT.
        final Geometry_Type_List type = geometry.getType() != null ? geometry.getType() : Geometry_Type_List.POINT;
        switch (type)
        {
            case LINE:
                return parsed.size() == 1 ? PointCollPolyline.singlepart(parsed.get(0), sr) : new PointCollPolylineMP(parsed, sr);
            case RECTANGLE:
                // Only the first part counts. Two points are opposite corners of an envelope; any
                // other number of points is taken as a ring as given.
                final List<ICoordinate<Double>> corners = parsed.get(0);
                if (corners.size() == 2)
                {
                    return PointCollPolygon.singlepart(new EnvelopeSyn(corners.get(0), corners.get(1), sr));
                }
                return PointCollPolygon.singlepart(corners, sr);
            case POLYGON:
                return parsed.size() == 1 ? PointCollPolygon.singlepart(parsed.get(0), sr) : new PointCollPolygonMP(parsed, sr);
            case POINT:
            default:
                final List<ICoordinate<Double>> points = new ArrayList<>();
                for (final List<ICoordinate<Double>> part : parsed)
                {
                    points.addAll(part);
                }
                // All parts are flattened: exactly one point gives a single point, and any other
                // count gives a multipoint.
                return points.size() == 1 ? PointCollPoint.singlepart(points.get(0), sr) : PointCollPoint.multipart(points, sr);
        }
    }

    private static List<List<ICoordinate<Double>>> parseParts(final String text, final boolean expectZ, final boolean expectM,
            final boolean expectId)
    {
        final List<List<ICoordinate<Double>>> result = new ArrayList<>();
        // Parts are split on the letter G. Empty parts, e.g. from "GG" or a trailing G, are
        // dropped below.
        for (final String partText : text.trim().split("G"))
        {
            final List<ICoordinate<Double>> part = new ArrayList<>();
            for (final String pointText : partText.split(";"))
            {
                if (pointText.trim().isEmpty())
                {
                    continue;
                }
                // Any run of blanks and commas separates values, so "1,2", "1 2" and "1, 2" all
                // give two values.
                final String[] values = pointText.trim().split("[\\s,]+");
                if (values.length < 2)
                {
                    throw new IllegalArgumentException("no point: '" + pointText + "'");
                }
                // Optional values are read in the fixed order z, m, identifier, each only where
                // expected. Without z expected, the third value is the m: "1 2 5" with only m
                // expected gives m 5.
                int index = 2;
                // x and y must be numbers; text such as "null" throws NumberFormatException here,
                // unlike for z and m.
                final CoordinateBuilder builder = CoordinateBuilder.xy(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
                if (expectZ && values.length > index)
                {
                    builder.z(parseOptional(values[index++]));
                }
                if (expectM && values.length > index)
                {
                    builder.m(parseOptional(values[index++]));
                }
                if (expectId && values.length > index)
                {
                    builder.id(values[index]);
                }
                part.add(builder.build());
            }
            if (!part.isEmpty())
            {
                result.add(part);
            }
        }
        // Text without any point is an error, while a null or blank text already returned null.
        if (result.isEmpty())
        {
            throw new IllegalArgumentException("no geometry: '" + text + "'");
        }
        return result;
    }

    private static Double parseOptional(final String value)
    {
        // "NaN" and "null" in any case mean no value and become NaN.
        if (value.isEmpty() || "NaN".equalsIgnoreCase(value) || "null".equalsIgnoreCase(value))
        {
            return Double.NaN;
        }
        // Any other text must be a number, or NumberFormatException is thrown.
        return Double.valueOf(value);
    }

    /** Planar distance of two points. */
    protected static double distance(final ICoordinate<?> a, final ICoordinate<?> b)
    {
        // Uses x and y only; z is ignored.
        return Math.hypot(b.getX().doubleValue() - a.getX().doubleValue(), b.getY().doubleValue() - a.getY().doubleValue());
    }
}
