/*
 * Maps a terrain profile, its diagram and optional statistics onto a MEASURE_3D_POLYLINE_Client.
 * Image size, image URL, elevation exaggeration and 2D distance are always filled. The 3D
 * distance, elevation, slope and terrain-layer-group fields are filled only when statistics are
 * present; otherwise the session status receives an incomplete-raster-data message. Every number
 * goes through MeasureFormatter with the project's measure precision, using the length unit label
 * for lengths and a degree sign for slope angles.
 */
package com.tormerel.functions.controller.measure;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYLINE_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.controller.format.MeasureFormatter;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.profile.stats.ProfileStatistics;

import java.util.Optional;
import java.util.stream.Collectors;

class PolylineMeasureResponse
        implements MeasureFormatter {

    /**
     * Unit label for slope angles; the climb sums use the length unit label instead.
     */
    protected static final String DEGREE_SIGN = "°";

    private PolylineMeasureResponse() {
    }

    static MEASURE_3D_POLYLINE_Client createResponse(final TerrainProfile profile,
                                                     final MeasureDiagram diagram,
                                                     final Optional<ProfileStatistics> statistics) {
        final MEASURE_3D_POLYLINE_Client client = new MEASURE_3D_POLYLINE_Client();
        // Asking the diagram for its image here triggers the one-time PNG rendering, so the chart
        // is stored before its URL is set.
        fillImage(diagram, client);
        client.setDistance_2D(MeasureFormatter.formatMeasure(profile.getLength(), getPrecision(), MeasureFormatter.unitLabel()));

        // The fillers below call get() on the elevation stats, elevation span and climb stats, so
        // all three must be present; Optional.get throws NoSuchElementException otherwise.
        if (statistics.isPresent()) {
            fillDistance3D(statistics.get(), client);
            fillElevation(statistics.get(), client);
            fillSlope(statistics.get(), client);
            fillTerrainLayerGroupAlias(profile, client);
        } else {
            // The client still carries the image and 2D distance; only the statistic fields stay
            // unset.
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
        }
        return client;
    }

    private static void fillDistance3D(final ProfileStatistics statistics,
                                       final MEASURE_3D_POLYLINE_Client client) {
        client.setDistance_3D(MeasureFormatter.formatMeasure(
                statistics.getDistance(),
                getPrecision(),
                MeasureFormatter.unitLabel())
        );
    }

    private static void fillElevation(final ProfileStatistics statistics,
                                      final MEASURE_3D_POLYLINE_Client client) {
        client.setElevation_Min(MeasureFormatter.formatMeasure(statistics.getElevationStats().get().getMinimum(), getPrecision(), MeasureFormatter.unitLabel()));
        client.setElevation_Max(MeasureFormatter.formatMeasure(statistics.getElevationStats().get().getMaximum(), getPrecision(), MeasureFormatter.unitLabel()));
        client.setElevation_Avg(MeasureFormatter.formatMeasure(statistics.getElevationStats().get().getAverage(), getPrecision(), MeasureFormatter.unitLabel()));
    }

    private static void fillSlope(final ProfileStatistics statistics,
                                  final MEASURE_3D_POLYLINE_Client client) {
        // Minimum, maximum and average slope come from the elevation span and are shown in
        // degrees.
        client.setSlope_Min(MeasureFormatter.formatMeasure(statistics.getElevationSpan().get().getMin(), getPrecision(), DEGREE_SIGN));
        client.setSlope_Max(MeasureFormatter.formatMeasure(statistics.getElevationSpan().get().getMax(), getPrecision(), DEGREE_SIGN));
        client.setSlope_Avg(MeasureFormatter.formatMeasure(statistics.getElevationSpan().get().getAngle(), getPrecision(), DEGREE_SIGN));
        // Total, downward and upward climb come from the climb stats and are lengths, so they
        // carry the length unit label.
        client.setSlope_Sum(MeasureFormatter.formatMeasure(statistics.getClimbStats().get().getSum(), getPrecision(), MeasureFormatter.unitLabel()));
        client.setSlope_Sum_Down(MeasureFormatter.formatMeasure(statistics.getClimbStats().get().getSumDown(), getPrecision(), MeasureFormatter.unitLabel()));
        client.setSlope_Sum_Up(MeasureFormatter.formatMeasure(statistics.getClimbStats().get().getSumUp(), getPrecision(), MeasureFormatter.unitLabel()));
    }

    private static void fillTerrainLayerGroupAlias(final TerrainProfile profile,
                                                   final MEASURE_3D_POLYLINE_Client client) {
        // Joins the group names of the profile's DTM group indices with semicolons, in list order.
        // For example, indices [0, 2] naming "Base" and "Detail" give "Base;Detail", and an empty
        // index list gives an empty string.
        client.setTerrainlayergroup_Alias(profile.getDtmGroupIndices().stream()
                .map(profile::getGroupName)
                .collect(Collectors.joining(";"))
        );
    }

    /**
     * Number of decimal digits from the current project's measure precision, read again on each
     * call.
     */
    private static int getPrecision() {
        return ProjectSession.getCurrent().getProject().getPrecisionSettings().getMeasurePrecision().getNumberOfDecimalDigits();
    }

    private static void fillImage(final MeasureDiagram diagram,
                                  final MEASURE_3D_POLYLINE_Client client) {
        client.setImage_Width(diagram.getWidth());
        client.setImage_Height(diagram.getHeight());
        client.setImage_Url(OutputManager.getUrl(diagram.getImage()));
        // The graph aspect ratio is a plain factor, so it is formatted with an empty unit label.
        client.setElevation_Exaggeration(MeasureFormatter.formatMeasure(diagram.getScale(), getPrecision(), ""));
    }
}
