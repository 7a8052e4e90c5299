/*
 * Print field that draws a north arrow rotated to the map or feature rotation and returns the URL
 * of the stored image. resolveText delegates to the feature-aware variant with a null feature.
 * Jobs that have geometry get the shared ImageResource URL instead of an arrow.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.NORTHARROW_Config;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.impl.decoration.annotation.NorthArrow;
import com.tormerel.functions.impl.output.OutputJob;

import java.time.Duration;

public class NorthArrowField extends BasePrintField {

    public NorthArrowField(PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        return getValueFor(request, null);
    }

    @Override
    public String getValueFor(PlotPrintJob request, PolygonFeature feature) {
        if (request.hasGeometry()) {
            return OutputManager.getUrl(ImageResource.getInstance());
        }

        Project project = ProjectSession.getCurrent()
                .getProject();
        // The type starts from the config class's default and is replaced by the project's arrow
        // type when the project has one; the size always comes from a fresh default config, never
        // from the project.
        String arrow = new NORTHARROW_Config().getType();
        NorthArrowConfig projectArrow = project.getNorthArrowConfig();
        if (projectArrow != null) {
            arrow = projectArrow.getType();
        }
        NorthArrowConfig config = new NorthArrowConfig(arrow, new NORTHARROW_Config().getSize()
                .intValue());

        double rotation = 0;
        // With no feature, multi-index-line jobs use 0 and other jobs use the rotation of the
        // job's center; with a feature, the rotation of the feature's center is used.
        if (feature == null) {
            rotation = (request.isMultiIndexLine())
                    ? 0
                    : request.getCenter()
                            .getRotation();
        } else {
            rotation = feature.getCenter2().getRotation();
        }

        ImageCanvas arrowImage = NorthArrow.drawNorthArrow(config, request.getResolution(), rotation);
        // Copies the arrow onto a white canvas of the same size, so transparent areas come out
        // white in the PNG24 output.
        ImageCanvas canvas = new ImageCanvas(arrowImage.getWidth2(), arrowImage.getHeight2(), request.getResolution(), ArgbColor.WHITE);
        canvas.drawImage(arrowImage, 0, 0);

        // Duration.ofHours(1).toMillis() passes 3,600,000 ms to createImage together with the
        // output folder.
        return OutputManager.getUrl(OutputManager.createImage(canvas, EImageFormat.PNG24, 1.0f, Duration.ofHours(1)
                .toMillis(),
                OutputFolder.OUTPUT));
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
