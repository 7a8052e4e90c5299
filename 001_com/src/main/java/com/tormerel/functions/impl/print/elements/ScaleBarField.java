/*
 * Print field that renders a scale bar for the job's map center and returns it as an image URL. It
 * copies the project's scale bar style into a fresh config with a fixed screen length of 100. It
 * then builds a map extent from the page size scaled by an integer resolution factor, renders the
 * bar, centers it on a white page-sized canvas and stores it as PNG24. Any exception, or an empty
 * render result, gives the shared ImageResource URL.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.impl.image.ScaleBarImageSource;
import com.tormerel.functions.impl.output.OutputJob;

import java.time.Duration;

public class ScaleBarField extends BasePrintField {

    public ScaleBarField(PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        try {
            ProjectSession session = ProjectSession.getCurrent();
            Project project = session.getProject();
            SCALEBAR_Config baseConfig = project.getScalebar();
            // A project without scale bar settings falls back to the config class defaults.
            if (baseConfig == null) {
                baseConfig = new SCALEBAR_Config();
            }

            // Copying field by field into a new object keeps the screen-length override from
            // changing the project's own scale bar config.
            SCALEBAR_Config cloned = new SCALEBAR_Config();
            cloned.setBackcolor(baseConfig.getBackcolor());
            cloned.setBarcolor1(baseConfig.getBarcolor1());
            cloned.setBarcolor2(baseConfig.getBarcolor2());
            cloned.setBarheight(baseConfig.getBarheight());
            cloned.setFont_Color(baseConfig.getFont_Color());
            cloned.setFont_Family(baseConfig.getFont_Family());
            cloned.setFont_Size(baseConfig.getFont_Size());
            cloned.setFont_Style(baseConfig.getFont_Style());
            cloned.setMargin(baseConfig.getMargin());
            cloned.setScreenlength(Double.valueOf(100));
            cloned.setUnit(baseConfig.getUnit());
            cloned.setUnit_Label(baseConfig.getUnit_Label());

            Center center = request.getCenter();
            // Example: if the requested DPI is three times the low DPI, a 200 by 100 page becomes
            // a 600 by 300 extent.
            int resfactor = (int) Math.round(request.getResolution()
                    .getDPI() / Resolution.LOW.getDPI());

            MapExtent extent = new MapExtent(center, getPageWidth() * resfactor, getPageHeight() * resfactor,
                    request.getResolution(), request.getLengthUnit());

            // getImage yields an Optional; an empty result goes straight to orElse, whose
            // placeholder URL is computed even when an image exists.
            return new ScaleBarImageSource(cloned, extent, false).createImage()
                    .getImage()
                    .map(image -> centerOnCanvas(image, request))
                    .map(image -> toImage(image))
                    .orElse(OutputManager.getUrl(ImageResource.getInstance()));
        } catch (Exception e) {
            // Catching every exception keeps a scale bar problem from failing the whole print; the
            // field then shows the placeholder image.
            ThrowableUtil.logWarning(Logs.CONFIG, "failed to create scalebar for print output", e);
            return OutputManager.getUrl(ImageResource.getInstance());
        }
    }

    private String toImage(ImageCanvas image) {
        return OutputManager.getUrl(OutputManager.createImage(image, EImageFormat.PNG24, 1.0f, Duration.ofHours(1)
                .toMillis(), OutputFolder.OUTPUT));
    }

    /**
     * Recomputes the same rounded factor as resolveText, so the canvas matches the extent size.
     */
    private ImageCanvas centerOnCanvas(ImageCanvas image, PlotPrintJob request) {
        int resfactor = (int) Math.round(request.getResolution()
                .getDPI() / Resolution.LOW.getDPI());
        ImageCanvas canvas = new ImageCanvas(getPageWidth() * resfactor, getPageHeight() * resfactor, request.getResolution(),
                ArgbColor.WHITE);
        // Integer halving centers the bar: with a canvas 600 wide and a bar 401 wide, x is 99 and
        // the right gap is 100.
        int x = (canvas.getWidth2() - image.getWidth2()) / 2;
        int y = (canvas.getHeight2() - image.getHeight2()) / 2;
        canvas.setAlpha(1.0f);
        canvas.drawImage(image, x, y);
        return canvas;
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
