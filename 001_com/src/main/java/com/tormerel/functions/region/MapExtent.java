package com.tormerel.functions.region;

import com.tormerel.comm.beans.wocomm_cs.Request_Basic_Map;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygonSP;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.geometry.ExtentCorner;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.SpatialReferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents the extent of a map, including the resolution, center and size. The envelope is also
 * been represented by the four corner {@link com.tormerel.comm.geometry.coordinate.ICoordinate} of the map.
 */
public class MapExtent extends PointCollPolygonSP implements PolygonFeature
{
    /**
     * Shared sentinel with zero pixel size; isNullExtent compares by identity, so only this exact
     * instance counts as null.
     */
    private static final MapExtent NULL_EXTENT =
            new MapExtent(Center.getNullObject(), 0, 0, Resolution.LOW, LengthUnit.UNKNOWN);;

    private final double worldWidth;
    private final double worldHeight;
    private final double radAngle;
    private final double cosAngle;
    private final double sinAngle;

    private final Center center;
    private final ImageDimensions grid;
    private final LengthUnit unit;

    private static final int FIRST_INDEX = 0;
    private static final int SECOND_INDEX = 1;
    private static final int THIRD_INDEX = 2;

    private MapExtent replacement;

    public MapExtent(Center center, ImageDimensions dimensions, LengthUnit unit)
    {
        this(center, dimensions.getWidth2(), dimensions.getHeight2(), dimensions.getResolution(), unit);
    }

    /**
     * @param paraCenter the point coordinates of the map
     * @param paraWidthPx the width of the selection window of the image
     * @param paraHeightPx the height of the selection window of the image
     * @param paraResolution the DPI resolution of the image
     * @param paraUnit the unit that is used to define the center and the dimensions
     */
    public MapExtent(Center paraCenter, int paraWidthPx, int paraHeightPx, Resolution paraResolution, LengthUnit paraUnit)
    {
        // Corners are computed before super runs, so no instance field can be used here; cornersOf
        // must stay static.
        super(cornersOf(paraCenter, paraWidthPx, paraHeightPx, paraResolution, paraUnit), paraCenter.getSpatialReference());

        // A single point means a degenerate extent, for example zero pixel size, which has no
        // measurable width or height.
        if (getPointColl().size() == 1)
        {
            worldWidth = 0;
            worldHeight = 0;
        } else
        {
            // 0 = lower left corner
            // 1 = upper left corner
            // 2 = upper right corner
            worldWidth = PointToPointDistance.compute(getPointColl().get(1), getPointColl().get(2), null);
            // Width is the distance from upper left to upper right and height from lower left to
            // upper left, which keeps both correct when the map is rotated.
            worldHeight = PointToPointDistance.compute(getPointColl().get(FIRST_INDEX), getPointColl().get(SECOND_INDEX), null);
        }

        // The rotation is stored in degrees on the center; cosine and sine are cached once for the
        // fraction conversions.
        radAngle = AngleUnitConverter.degree2radian(paraCenter.getRotation());
        cosAngle = Math.cos(radAngle);
        sinAngle = Math.sin(radAngle);

        center = paraCenter;
        grid = new ImageDimensions(paraResolution, paraWidthPx, paraHeightPx);
        unit = paraUnit;
    }


    /**
     * Specific constructor to convert the provided {@link IPointCollPolygon} to a {@link MapExtent}
     *
     * @param paraPolygon the minimum bounding polygon for the map
     * @param paraScale the map scale
     * @param paraResolution the resolution for the image
     * @param paraUnit the unit at which the map is measured
     */
    protected MapExtent(IPointCollPolygon paraPolygon, double paraScale, Resolution paraResolution, LengthUnit paraUnit)
    {
        super(paraPolygon.getPointColl(), paraPolygon.getSpatialReference());
        // Taken from the axis-aligned envelope, which matches the polygon because this constructor
        // always uses a rotation of zero.
        worldWidth = paraPolygon.getEnvelope().getWidth();
        worldHeight = paraPolygon.getEnvelope().getHeight();

        radAngle = 0;
        cosAngle = Math.cos(radAngle);
        sinAngle = Math.sin(radAngle);

        center = new Center(paraPolygon.getEnvelope().getCenter(), paraScale, 0.0d, paraPolygon.getSpatialReference());

        // The pixel size is derived from the ground size. For example, 1000 units at 3 units per
        // dot gives 333.3, which rounds up to 334 pixels, so the image always covers the whole
        // envelope.
        double unitsPerDot = UnitUtil.getUnitsPerDot(paraResolution, paraUnit, paraScale);
        int width = (int) Math.ceil(worldWidth / unitsPerDot);
        int height = (int) Math.ceil(worldHeight / unitsPerDot);
        grid = new ImageDimensions(paraResolution, width, height);

        this.unit = paraUnit;
    }


    /**
     * Constructs a map extent based on a request previously received
     *
     * @param paraCenter the center of the map
     * @param paraRequest the request object specifying the dimensions of the map
     *
     * @return a {@link com.tormerel.functions.region.MapExtent} which specifies the area and size of the map
     */
    public static MapExtent fromRequest(Center paraCenter, Request_Basic_Map paraRequest)
    {
        // A missing width or height in the request becomes 0.
        int width = 0;
        if (paraRequest.getWidth_Px() != null)
        {
            width = paraRequest.getWidth_Px().intValue();
        }

        int height = 0;
        if (paraRequest.getHeight_Px() != null)
        {
            height = paraRequest.getHeight_Px().intValue();
        }

        return MapExtent.fromSize(paraCenter, width, height);
    }


    public static MapExtent fromCenter(Center paraCenter)
    {
        return MapExtent.fromSize(paraCenter, 0, 0);
    }

    public static MapExtent fromSize(Center paraCenter, int paraWidthPx, int paraHeightPx)
    {
        // Always uses the LOW resolution and the length unit of the center's spatial reference.
        return new MapExtent(paraCenter, paraWidthPx, paraHeightPx, Resolution.LOW, paraCenter.getSpatialReference().getLengthUnit());
    }

    /**
     * Lowers the extent in the height. result= original - deltaY
     *
     * @param paraDeltaY decrement
     *
     * @return new object, if shrank. Otherwise: the current object..
     */
    public MapExtent shrink(int paraDeltaY)
    {
        // Only the height changes; the width stays as it is. A positive delta reduces the height.
        return paraDeltaY == 0 ? this : new MapExtent(getCenter2(), getWidth2(), getHeight2() - paraDeltaY, getResolution(), getUnit());
    }


    /**
     * Grows the extent in width and height. result= original + deltaY
     *
     * @param paraDeltaY increment
     *
     * @return new object, if grown. Otherwise: the current object.
     */
    public MapExtent grow(int paraDeltaY)
    {
        // Both width and height grow by the same delta.
        return paraDeltaY == 0 ? this : new MapExtent(getCenter2(), getWidth2() + paraDeltaY, getHeight2() + paraDeltaY, getResolution(), getUnit());
    }


    public MapExtent withResolution(Resolution paraResolution)
    {
        // The ratio is relative to this extent's current resolution. For example, a target of
        // twice the current DPI turns 400x300 into 800x600.
        final double resRatio = paraResolution.getDPI() / getResolution().getDPI();
        if (resRatio == 1.0)
        {
            return this;
        }
        int newWidth = (int) Math.round(getWidth2() * resRatio);
        int newHeight = (int) Math.round(getHeight2() * resRatio);
        return new MapExtent(getCenter2(), newWidth, newHeight, paraResolution, getUnit());
    }

    /**
     * Sets a replacement extent.
     *
     * @param paraReplacement the extent to be returned by {@link #getReplacement()}
     */
    public void setReplacement(MapExtent paraReplacement)
    {
        replacement = paraReplacement;
    }

    /**
     * returns the replacement extent. may be myself, if no replacement was ever provided.
     *
     * @return replacement, or myself if no replacement exists.
     */
    public MapExtent getReplacement()
    {
        // Returns this extent when no replacement has been set, so callers always get a non-null
        // value.
        if (replacement != null)
        {
            return replacement;
        }
        return this;
    }

    @Override
    public boolean isClosed()
    {
        return false;
    }


    @Override
    public IPointCollPolygon getRing(int paraSegments)
    {

        // Each edge is divided by the segment count, so zero is rejected before any division
        // happens.
        if (paraSegments == 0)
        {
            throw new IllegalArgumentException("segments = 0 causes devision through zero");
        }

        List<ICoordinate> collClosed = new ArrayList<ICoordinate>();
        collClosed.addAll(getPointColl());
        // Repeats the first corner so the last edge leads back to the start.
        collClosed.add(getPointColl().get(FIRST_INDEX));

        List<ICoordinate<Double>> collByLine = new ArrayList<ICoordinate<Double>>(collClosed.size() * paraSegments);

        ICoordinate<Double> coordStart = collClosed.get(FIRST_INDEX);
        for (int idx = 1; idx < collClosed.size(); idx++)
        {
            ICoordinate<Double> coordEnd = collClosed.get(idx);
            double xDelta = (coordEnd.getX() - coordStart.getX()) / paraSegments;
            double yDelta = (coordEnd.getY() - coordStart.getY()) / paraSegments;

            // Both endpoints of every edge are included, so shared corners appear twice. With 4
            // corners and 2 segments the result has 4 x 3 = 12 points.
            for (int counter = 0; counter <= paraSegments; counter++)
            {
                Double newX = coordStart.getX() + xDelta * counter;
                Double newY = coordStart.getY() + yDelta * counter;
                collByLine.add(Coordinate.xy(newX, newY));
            }
            coordStart = coordEnd;
        }

        return PointCollPolygon.singlepart(collByLine, getSpatialReference());
    }


    @Override
    public Resolution getResolution()
    {
        return grid.getResolution();
    }


    @Override
    public int getWidth2()
    {
        return grid.getWidth2();
    }


    @Override
    public int getHeight2()
    {
        return grid.getHeight2();
    }


    @Override
    public ICoordinate<Double> getCentroid()
    {
        return center.getCoordinate();
    }


    @Override
    public boolean isSelfIntersecting()
    {
        return false;
    }


    /**
     * Gets the number of units on the ground per pixel for the current map
     */
    public double getUnitsPerDot()
    {
        return UnitUtil.getUnitsPerDot(getResolution(), getUnit(), getScale2());
    }


    @Override
    public double getOffset()
    {
        return getCenter2().getRotation();
    }


    @Override
    public double getScale2()
    {
        return getCenter2().getScale();
    }


    @Override
    public Center getCenter2()
    {
        return center;
    }


    @Override
    public LengthUnit getUnit()
    {
        return unit;
    }


    /**
     * @see #worldWidth
     */
    public double getWorldWidth()
    {
        return worldWidth;
    }


    /**
     * @see #worldHeight
     */
    public double getWorldHeight()
    {
        return worldHeight;
    }


    /**
     * @see #cosAngle
     */
    public double getCosAngle()
    {
        return cosAngle;
    }

    /**
     * @see #sinAngle
     */
    public double getSinAngle()
    {
        return sinAngle;
    }

    /**
     * Converts a fraction array to point coordinates.
     *
     * @return map point coordinates for the valid fractions calculated by <code>pointToFractions()</code>
     *
     * @see #pointToFractions(ICoordinate)
     */
    public ICoordinate<Double> fractionsToPoint(double[] paraFractions)
    {
        // Exactly two values are required: the x fraction and the y fraction.
        if (ArrayUtils.isEmpty(paraFractions) || paraFractions.length != 2)
        {
            throw new IllegalArgumentException("fractions array is not valid");
        } else
        {
            // Measured from the upper-left corner, with y increasing downward and rotated by the
            // map angle. This is the inverse of pointToFractions.
            return Coordinate.xy(
                    getPointColl().get(SECOND_INDEX).getX() + paraFractions[0] * worldWidth * cosAngle - paraFractions[1] * worldHeight * sinAngle,
                    getPointColl().get(SECOND_INDEX).getY() - paraFractions[1] * worldHeight * cosAngle - paraFractions[0] * worldWidth * sinAngle);
        }
    }


    /**
     * Calculates a pair of offsets ratios from the 2d points in the coordinate system of this map extent
     *
     * @return an offset ratio from the X and Y fraction of a point, so it is then part of the map area
     */
    //<editor-fold defaultstate="collapsed" desc="localize Coordinate">
    public double[] pointToFractions(ICoordinate<? extends Number> paraCoord)
    {
        // The upper-left corner is the origin, and the y difference is flipped so that fractions
        // grow downward like image rows.
        ICoordinate<Double> start = getPointColl().get(SECOND_INDEX);
        double x = paraCoord.getX().doubleValue() - start.getX();
        double y = start.getY() - paraCoord.getY().doubleValue();

        double xRot = x * cosAngle + y * sinAngle;
        double yRot = -x * sinAngle + y * cosAngle;

        // A zero world width or height, as in the degenerate extent, makes these divisions
        // infinite or NaN.
        return new double[]
                {
                    xRot / worldWidth, yRot / worldHeight
                };
    }
    //</editor-fold>


    /**
     * Calculates the bounding box for this map extent point list
     *
     * @return 4 geometry corner points
     */
    private static List<ICoordinate<Double>> cornersOf(Center paraCenter, int paraWidthPx, int paraHeightPx, Resolution paraResolution, LengthUnit paraUnit)
    {
        Map<ExtentCorner, ICoordinate<Double>> coord = MapViewGeometry.getCornerCoordinatesFor(paraCenter, paraWidthPx, paraHeightPx, paraResolution, paraUnit);

        // The order lower left, upper left, upper right, lower right is relied on by the
        // index-based width, height and fraction calculations.
        List<ICoordinate<Double>> retval = new ArrayList<ICoordinate<Double>>(4);
        retval.add(coord.get(ExtentCorner.LOWER_LEFT));
        retval.add(coord.get(ExtentCorner.UPPER_LEFT));
        retval.add(coord.get(ExtentCorner.UPPER_RIGHT));
        retval.add(coord.get(ExtentCorner.LOWER_RIGHT));

        return retval;
    }


    /**
     * Checks whether this object is the null extent.
     *
     * @return true, if this object is the null extent.
     */
    public boolean isNullExtent()
    {
        return this == NULL_EXTENT;
    }

    /**
     * Provides a single instance of the nullextent object
     *
     * @return [<b>nullExtent</b>]
     */
    public static MapExtent getNullExtent()
    {
        return NULL_EXTENT;
    }

    @Override
    public String toString()
    {
        ToStringBuilder trans = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

        trans.append("xCenter", center.getCoordinate().getX());
        trans.append("yCenter", center.getCoordinate().getY());
        trans.append("rotation", center.getRotation());
        trans.append("scale", center.getScale());
        trans.append("worldHeight", worldHeight);
        trans.append("worldWidth", worldWidth);
        trans.append("radAngle", radAngle);
        trans.append("xUnit", cosAngle);
        trans.append("yUnit", sinAngle);
        trans.append("sr", SpatialReferences.cacheKey(getSpatialReference()));
        return trans.toString();
    }
}
