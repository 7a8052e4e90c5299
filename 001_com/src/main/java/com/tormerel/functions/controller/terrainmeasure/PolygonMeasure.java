/*
 * Builds the client polygon measure from a LayerGroupMeasure whose statistics and interpolation
 * requests have run. It always sets 2D area and elevation min, max and average, and sets the group
 * alias when it is not blank. The interpolated boundary heights feed a terrain profile that gives
 * the 2D and 3D perimeter distance. When slope and aspect are both enabled, it adds 3D area, the
 * slope range and average, and average exposition. Numbers use the project's decimal precision and
 * unit label; missing elevation statistics give a null result, while other missing parts are
 * logged and left unset.
 */
package com.tormerel.functions.controller.terrainmeasure;

import com.tormerel.comm.beans.ssc.Type_CircularStatistics;
import com.tormerel.comm.beans.ssc.Type_TerrainStatistics;
import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYGON_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.format.MeasureFormatter;
import com.tormerel.functions.distance.GeoDistance;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.profile.stats.ProfileStatistics;
import com.tormerel.functions.impl.profile.stats.ProfileStatisticsCalculator;

import org.apache.commons.lang3.StringUtils;

/**
 * Assembles the measure result for a polygon from the terrain data of a layer group.
 * Elevation and distance values are derived from the DTM layer. If slope and aspect are enabled for the layer group,
 * the 3D (surface) area, slope and exposition values are added as well.
 */
class PolygonMeasure implements MeasureFormatter {

    /**
     * Unit suffix for slope and exposition values, which are angles rather than lengths.
     */
    protected static final String DEGREE = "°";

    private PolygonMeasure() {
        //hidden
    }

    /**
     * Returns null with user message INCOMPLETE_RASTER_DATA when no elevation statistics exist;
     * the caller wraps the result with Optional.ofNullable.
     */
    static MEASURE_3D_POLYGON_Client measure(LayerGroupMeasure layerGroup, IPointCollPolygon polygon, TimedAction do_log) {
        if (layerGroup.getTerrainStatistics() == null) {
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
            do_log.log("No elevation statistics available.");
            return null;
        }
        MEASURE_3D_POLYGON_Client mp = new MEASURE_3D_POLYGON_Client();
        // Planar polygon area, used both for the 2D area field and to scale the 3D area below.
        double area = GeoDistance.area(polygon);

        // Decimal digits come from the current project's measure precision and are read once for
        // all fields.
        int round = getRoundingDigits();
        applyArea2D(area, round, mp);
        applyElevation(layerGroup, round, mp);
        applyTerrainLayerAlias(layerGroup, mp);

        if (layerGroup.getInterpolatedPoints() != null) {
            // Distances are set only when the interpolated result is a polyline; other types skip
            // them without a warning.
            if (layerGroup.getInterpolatedPoints() instanceof IPointCollPolyline) {
                IPointCollPolyline interpolated = (IPointCollPolyline) layerGroup.getInterpolatedPoints();
                // handle distance calculation
                if (interpolated.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
                    // The profile is built on the densified boundary, whose point count is the
                    // reference for the closing check below.
                    TerrainProfile p = new TerrainProfile(layerGroup.getDensifiedBoundary());
                    // if the count of points in the initial densified polygon and result has one point difference, the polygon wasn't properly closed
                    // we cannot use the client side geometry here, but the interpolated one!
                    int diff = layerGroup.getDensifiedBoundary().getPointCount() - interpolated.getPointCount();
                    // Example: 101 densified points against 100 interpolated points gives a
                    // difference of 1, so the first interpolated point is appended as the closing
                    // point, making 101; any other difference leaves the points as they are.
                    if (diff == 1) {
                        // closing by adding the first point
                        interpolated.getPointColl().add(interpolated.getPointColl().get(0));
                    }
                    // Attaches the interpolated heights as the profile's DTM layer at index 0,
                    // tied to this layer group.
                    p.addDtmLayer(0, interpolated, layerGroup.getLayerGroup());

                    // The profile length goes into the 2D distance, and the calculated distance
                    // over the terrain heights goes into the 3D distance.
                    ProfileStatistics calculated = ProfileStatisticsCalculator.calculate(p);
                    mp.setDistance_2D(MeasureFormatter.formatMeasure(p.getLength(), round, MeasureFormatter.unitLabel()));
                    mp.setDistance_3D(MeasureFormatter.formatMeasure(calculated.getDistance(), round, MeasureFormatter.unitLabel()));
                } else {
                    ThrowableUtil.logWarning(Logs.CLIENT, "incomplete z-values from terrain measure, skipping distance evaluation for polygon", null);
                }
            }
        } else {
            ThrowableUtil.logWarning(Logs.CLIENT, "no valid response from terrain measure for elevation, skipping distance evaluation for polygon", null);
        }

        // getLayerStatistics may lack the slope or aspect entry when that layer did not cover the
        // polygon; extractStatistics then returns null and this block logs a warning.
        if (layerGroup.getLayerGroup().getMode().hasSlope() && layerGroup.getLayerGroup().getMode().hasAspect()) {
            /*
             * this data is only computed when both slope and aspect are enabled
             */
            Type_TerrainStatistics slope = TerrainStatisticsExtractor.extractStatistics(layerGroup.getLayerStatistics().get(layerGroup.getLayerGroup().getSlopeLayer()));
            Type_TerrainStatistics aspect = TerrainStatisticsExtractor.extractStatistics(layerGroup.getLayerStatistics().get(layerGroup.getLayerGroup().getAspectLayer()));

            // 3D area is the transformed slope area scaled by polygon area over slope area, e.g.
            // transformed 1100, slope area 1000 and polygon area 950 give 1100 × 0.95 = 1045.
            if (slope != null && aspect != null) {
                // calculate 3d area from the transformed slope area, scaled by the ratio of feature area to slope map area
                double area3d = slope.getAreaTransformed() * (area / slope.getArea());

                mp.setArea_3D(MeasureFormatter.formatMeasure(area3d, round, areaUnitSuffix()));
                mp.setSlope_Min(MeasureFormatter.formatMeasure(slope.getMinValue(), round, DEGREE));
                mp.setSlope_Max(MeasureFormatter.formatMeasure(slope.getMaxValue(), round, DEGREE));
                mp.setSlope_Avg(MeasureFormatter.formatMeasure(slope.getAvgValue(), round, DEGREE));

                String avg = null;
                // Circular statistics are preferred because aspect is an angle; the plain average
                // is used only when the service supplied none.
                if (aspect.getCircularStatistics() != null) {
                    avg = describeCircularStatistics(aspect.getCircularStatistics(), round);
                } else {
                    avg = MeasureFormatter.formatMeasure(aspect.getAvgValue(), round, DEGREE);
                }
                mp.setExposition_Avg(avg);
            } else {
                ThrowableUtil.logWarning(Logs.CLIENT, "failed to resolve either slope (" + slope + ") or aspect (" + aspect + ") results, " +
                        "skipping values for those results", null);
            }
        }
        return mp;
    }

    /**
     * Output is the formatted mean angle with a degree sign, then " r = " and the formatted mean
     * radius with no unit.
     */
    protected static String describeCircularStatistics(Type_CircularStatistics aspect, int round) {
        String avg;
        StringBuilder rtnStr = new StringBuilder(64);
        rtnStr.append(MeasureFormatter.formatMeasure(aspect.getCircularMeanAngle(), round, DEGREE));

        String radius = MeasureFormatter.formatMeasure(aspect.getCircularMeanRadius(), round, "");
        rtnStr.append(" r = ").append(radius);

        avg = rtnStr.toString();
        return avg;
    }

    private static void applyArea2D(final double area, final int round, MEASURE_3D_POLYGON_Client mp) {
        mp.setArea_2D(MeasureFormatter.formatMeasure(area, round, areaUnitSuffix()));
    }

    /**
     * Relies on terrainStatistics being non-null, which the first check in measure ensures.
     */
    private static void applyElevation(LayerGroupMeasure layerGroup, final int round, MEASURE_3D_POLYGON_Client mp) {
        mp.setElevation_Min(MeasureFormatter.formatMeasure(layerGroup.getTerrainStatistics().getMinValue(), round, MeasureFormatter.unitLabel()));
        mp.setElevation_Max(MeasureFormatter.formatMeasure(layerGroup.getTerrainStatistics().getMaxValue(), round, MeasureFormatter.unitLabel()));
        mp.setElevation_Avg(MeasureFormatter.formatMeasure(layerGroup.getTerrainStatistics().getAvgValue(), round, MeasureFormatter.unitLabel()));
    }

    private static void applyTerrainLayerAlias(LayerGroupMeasure layerGroup, MEASURE_3D_POLYGON_Client mp) {
        String name = layerGroup.getLayerGroup().getAlias();
        // A blank or null alias leaves the alias field unset.
        if (StringUtils.isNotBlank(name)) {
            mp.setTerrainlayergroup_Alias(name);
        }
    }

    private static int getRoundingDigits() {
        return ProjectSession.getCurrent().getProject().getPrecisionSettings().getMeasurePrecision().getNumberOfDecimalDigits();
    }

    /**
     * Unit label for areas
     * @return the unit label followed by a superscript 2
     */
    private static String areaUnitSuffix() {
        return MeasureFormatter.unitLabel() + '\u00B2';
    }
}
