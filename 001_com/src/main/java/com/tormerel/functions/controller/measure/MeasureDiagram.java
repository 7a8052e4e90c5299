/*
 * Builds the elevation chart for a measured terrain profile and turns it into a stored PNG image
 * on demand. The constructor reads the measure-line tool settings from the current project
 * session. It then creates the graph from the profile, those settings, the session's measure
 * precision, the display length unit and the terrain's layer count. The image is rendered only on
 * the first getImage call and then reused, so width, height and scale can be read without
 * rendering anything.
 */
package com.tormerel.functions.controller.measure;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MEASURE_LINE_Config;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.graph.ElevationGraph;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;

class MeasureDiagram {

    private final TimedAction logger;
    /**
     * Tool settings of the project in session when this diagram was created; they supply the chart
     * size and the scale divisions.
     */
    private final TOOL_MEASURE_LINE_Config config;

    /**
     * Null until getImage renders it; after that, the same resource is returned on every call.
     */
    private ImageResource image;

    private ElevationGraph graph;

    MeasureDiagram(final TerrainDescription terrainDescription,
                   final TerrainProfile profile,
                   final TimedAction logger) {

        this.logger = logger;
        this.config = ProjectSession.getCurrent().getProject()
                .getConfig(TOOL_MEASURE_LINE_Config.class);

        // Must run after config is assigned, because the graph size and scale divisions are read
        // from it.
        initGraph(terrainDescription, profile);
    }

    private void initGraph(final TerrainDescription terrainDescription,
                           final TerrainProfile profile) {
        logger.log("initializing graph...");
        final int layerCount = terrainDescription.getLayerCount();
        graph = new ElevationGraph(profile,
                getWidth(),
                getHeight(),
                getXScaleDivisions(),
                getYScaleDivisions(),
                getPrecision(),
                DisplayManager.getInstance().getLengthUnit2(),
                layerCount
        );
        logger.log("rendering the image...");
    }

    /**
     * Renders the graph as PNG24 into the output folder. Only getImage calls this, so each diagram
     * renders at most once.
     */
    private ImageResource renderImage() {
        return OutputManager.createImage(
                graph.render(),
                EImageFormat.PNG24,
                1F,
                3600000L,
                OutputFolder.OUTPUT);
    }

    int getWidth() {
        return config.getMeasure_Diagram_Width();
    }

    int getHeight() {
        return config.getMeasure_Diagram_Height();
    }

    ImageResource getImage() {
        // Lazy rendering keeps the cost of drawing and storing the PNG out of the constructor.
        if (image == null) {
            image = renderImage();
        }
        return image;
    }

    private int getXScaleDivisions() {
        return config.getX_Scaledivisions();
    }

    private int getYScaleDivisions() {
        return config.getY_Scaledivisions();
    }

    /**
     * Aspect ratio reported by the graph; the response sends it as the elevation exaggeration.
     */
    public double getScale() {
        return graph.getAspectRatio();
    }

    private static int getPrecision() {
        return ProjectSession.getCurrent().getProject().getPrecisionSettings()
                .getMeasurePrecision().getNumberOfDecimalDigits();
    }
}
