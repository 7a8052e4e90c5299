/*
 * Builds an elevation profile chart for a polyline measurement and renders it into a cached image.
 * The constructor reads the project's measure-line tool configuration and builds the
 * ElevationGraph immediately, taking its size and scale divisions from that config. The PNG image
 * is produced on the first getImage call and reused after that, and it is kept in ImageCache for
 * one hour. getResult reads a value back from the built graph.
 */
package com.tormerel.functions.controller.measure.polyline;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.cache.CacheDuration;
import com.tormerel.core.util.image.ImageCache;
import com.tormerel.core.util.image.model.CachedImage;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.impl.elevation.chart.ElevationGraph;
import com.tormerel.functions.impl.elevation.layers.TerrainDescription;
import com.tormerel.functions.impl.elevation.measure.polyline.PolylineElevationResult;
import com.tormerel.functions.impl.mapview.MapViewRegistry;

/**
 * Builds the elevation chart of a polyline measurement and renders it as an image.
 */
class ElevationChart {
    private final ExecutionLogger log;
    private final TOOL_MEASURE_LINE_Config measureLineConfig;
    
    private ElevationGraph chart;
    /**
     * This stays null until getImage renders the image for the first time.
     */
    private CachedImage chartImage; // lazy init

    ElevationChart(final TerrainDescription terrainLayer, final  PolylineElevationResult measureResult, final ExecutionLogger logger) {
        log = logger;
        final Project project = AuthorizationContext.current().getProject();
        // The config must be read before initGraph runs, because the graph's width, height and
        // scale divisions are all taken from it.
        measureLineConfig = project.getConfig(TOOL_MEASURE_LINE_Config.class);
        initGraph(terrainLayer, measureResult);
    }

    private void initGraph(final TerrainDescription terrainElevationLayers, final PolylineElevationResult measureResult) {
        log.log("initializing graph...");

        // The terrain's data-source count is passed to the graph together with the measured
        // result.
        final int terrainDataSourceCount = terrainElevationLayers.getDataSourceCount();

        chart = new ElevationGraph(
            measureResult,
            getWidth(), getHeight(),
            getXScaleDivisions(),
            getYScaleDivisions(),
            getUnitCode(),
            MapViewRegistry.getInstance().getLengthUnit(),
            terrainDataSourceCount);
        log.log("rendering the image...");
    }

    private CachedImage renderImage() {
        // Each call draws the graph and stores a new cache entry, which is why getImage calls this
        // only once.
        return ImageCache.put(chart.draw(),
            EImageFormat.PNG24,
            1.0f,
            CacheDuration.ONE_HOUR,
            "chart");
    }

    int getWidth() {
        return measureLineConfig.getMeasure_Diagram_Width();
    }

    int getHeight() {
        return measureLineConfig.getMeasure_Diagram_Height();
    }

    /**
     * Only the first call renders; later calls return the same CachedImage.
     */
    CachedImage getImage() {
        if (chartImage == null) {
            chartImage = renderImage();
        }
        return chartImage;
    }

    private int getXScaleDivisions() {
        return measureLineConfig.getX_Scaledivisions();
    }

    private int getYScaleDivisions() {
        return measureLineConfig.getY_Scaledivisions();
    }

    public double getResult() {
        return chart.getResult();
    }

    /**
     * The unit code comes from the project's area unit setting, separately from the map view
     * length unit that is also passed to the graph.
     */
    private static int getUnitCode() {
        return AuthorizationContext.current().getProject().getUnitSettings().getAreaUnit().getCode();
    }
}
