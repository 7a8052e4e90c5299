/*
 * Produces debug overlays: red corner marks drawn straight onto a canvas, and lists of map
 * features that outline an extent and label it with its description and corner coordinates.
 * mapOverlays and extentOverlays gather outlines for the display's or the project's extents. All
 * of them end in envelopeOverlays, which reads the current display state to size the label offset.
 */
package com.tormerel.functions.impl.decoration.frame;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.drawing.feature.GraphicPointFeature;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Render sub-overlays
 */
public class FrameOverlays {

    /** length of the corner marks */
    private static final int margin = 20;

    // prevent creation
    private FrameOverlays() {
    }

    /**
     * draw red corner marks around image
     * @param canvas image canvas to draw the marks on
     */
    public static void drawFrame(ImageCanvas canvas) {
        // Each corner gets two 20-pixel strokes along its edges, using the last pixel row and
        // column: on a 100 x 80 canvas the bottom-right strokes run from (99, 79) to (79, 79) and
        // to (99, 59).
        int l = margin;
        // on top-left
        canvas.drawLine(ArgbColor.RED,
                0, 0, l, 0);
        canvas.drawLine(ArgbColor.RED,
                0, 0, 0, l);
        // on bottom-left
        canvas.drawLine(ArgbColor.RED,
                0, canvas.getHeight2() - 1, l, canvas.getHeight2() - 1);
        canvas.drawLine(ArgbColor.RED,
                0, canvas.getHeight2() - 1, 0, canvas.getHeight2() - 1 - l);
        // on bottom-right
        canvas.drawLine(ArgbColor.RED,
                canvas.getWidth2() - 1, canvas.getHeight2() - 1, canvas.getWidth2() - 1 - l, canvas.getHeight2() - 1);
        canvas.drawLine(ArgbColor.RED,
                canvas.getWidth2() - 1, canvas.getHeight2() - 1, canvas.getWidth2() - 1, canvas.getHeight2() - 1 - l);
        // on top-right
        canvas.drawLine(ArgbColor.RED,
                canvas.getWidth2() - 1, 0, canvas.getWidth2() - 1 - l, 0);
        canvas.drawLine(ArgbColor.RED,
                canvas.getWidth2() - 1, 0, canvas.getWidth2() - 1, l);
    }

    /**
     * Returns the visible-extent outline only when one is set, followed by the main map's full
     * extent and its replacement's envelope, both in dark green.
     */
    public static List<Feature2<?>> mapOverlays(DisplayManager dm) {

        List<Feature2<?>> overlays = new ArrayList<>();

        // draw overlay for external call
        if (dm.getVisibleExtent() != null) {
            overlays.addAll(envelopeOverlays(dm.getVisibleExtent(), ArgbColor.DARK_BLUE, "external call"));
        }

        // draw overlay for main map (full)
        overlays.addAll(geometryOverlays(dm.getCurrentMapContent(), ArgbColor.DARK_GREEN, "main map (full)"));

        // draw overlay for main map (visible)
        overlays.addAll(envelopeOverlays(dm.getCurrentMapContent().getReplacement().getEnvelope(), ArgbColor.DARK_GREEN, "main map (visible)"));

        return overlays;
    }

    /**
     * Returns two features per extent: the initial extent in dark blue first, then the full extent
     * in red.
     */
    public static List<Feature2<?>> extentOverlays(ProjectSession projectSession) {

        List<Feature2<?>> overlays = new ArrayList<>();

        // draw overlay for initial extent
        overlays.addAll(envelopeOverlays(projectSession.getInitialExtent(), ArgbColor.DARK_BLUE, "initial extent"));

        // draw overlay for full extent
        overlays.addAll(envelopeOverlays(projectSession.getFullExtent(), ArgbColor.RED, "full extent"));

        return overlays;
    }

    /**
     * Uses only the extent's envelope.
     */
    public static List<Feature2<?>> geometryOverlays(MapExtent extent, ArgbColor color, String description) {

        return envelopeOverlays(extent.getEnvelope(), color, description);
    }

    /**
     * Returns exactly two features, both in the given colour: the envelope as a hollow polygon
     * with a solid outline, and a text label near its minimum corner.
     */
    public static List<Feature2<?>> envelopeOverlays(EnvelopeSyn envelope, ArgbColor color, String description) {

        // Units per dot come from the shared DisplayManager's resolution, length unit and current
        // map scale, not from the envelope, so the label offset depends on the current map
        // display.
        DisplayManager dm = DisplayManager.getInstance();
        // --> units per dot
        double stepMuSize = UnitUtil.getUnitsPerDot(dm.getResolution(),
                dm.getLengthUnit2(),
                dm.getCurrentMapContent().getScale2());

        // Each coordinate gets width 8 and two decimals in the default locale: full extent with
        // min (1, 2) and max (3, 4) gives "full extent [    1.00/    2.00 >     3.00/    4.00]".
        String text = String.format("%s [%8.2f/%8.2f > %8.2f/%8.2f]",
                description,
                envelope.getMin().getX(),
                envelope.getMin().getY(),
                envelope.getMax().getX(),
                envelope.getMax().getY());

        // envelope
        IPointCollPolygon polygon = PointCollPolygon.singlepart(envelope);
        // text element
        IPointCollSinglepoint basepoint = PointCollPoint.singlepart(
                Coordinate.xy(envelope.getMin().getX() + 12 * stepMuSize,
                        envelope.getMin().getY() + 12 * stepMuSize),
                envelope.getSpatialReference());

        //featureCollection
        List<Feature2<?>> featureList = new ArrayList<>();
        featureList.add(new GenericFeature(polygon,
                new SimpleFillSymbol(
                        FillPattern.HOLLOW,
                        color,
                        LineStyle.SOLID,
                        color,
                        5)));
        // The label is anchored 12 dots along each axis from the minimum corner, converted to map
        // units, in the envelope's spatial reference.
        featureList.add(new GraphicPointFeature(basepoint,
                TextSymbol.ofText(text, color, 12)));
        return featureList;
    }
}
