/*
 * Renders the dynamic legend of a print job as image URLs, either spread over several pages for
 * all printable features or as one page for a single feature. Both entry points first check the
 * job's dynamic-legend option and stop early when it is false. Otherwise they build legend
 * settings and a canvas sized from the page scaled to the job's resolution, then pass these with
 * the job's TOC session to the DynamicLegend renderer. LegendUtil turns the result into URLs with
 * the prefix "dl2_".
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.config.project.PRINT_DYNAMIC_LEGEND_Config;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.legend.DynamicLegend;
import com.tormerel.functions.impl.legend.LegendBuilder;
import com.tormerel.functions.impl.legend.LegendUtil;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.ArrayList;
import java.util.List;

public class DynamicLegendField extends BasePrintField {

    /**
     * Built once in the constructor from the builder and print config, and shared by the
     * multi-page and single-page paths.
     */
    private final DynamicLegend renderer;

    public DynamicLegendField(PrintTask printTask, LegendBuilder legendBuilder, PRINT_DYNAMIC_LEGEND_Config config) {
        super(printTask, null, null, null);
        this.renderer = new DynamicLegend(legendBuilder, config);
    }

    @Override
    public int getPageWidth() {
        // Adds one pixel to the inherited width; createCanvas reads this overridden value, so the
        // legend canvas is one unit wider than the base page before scaling.
        return super.getPageWidth() + 1;
    }

    @Override
    public int getPageHeight() {
        return super.getPageHeight() + 1;
    }

    /**
     * Returns the renderer's minimal flag; no separate dynamic switch is consulted.
     */
    public boolean isDynamicEnabled() {
        return renderer.isMinimal();
    }

    /**
     * Starts from default settings and overrides the minimal flag only when the job carries that
     * option; an absent option leaves the default.
     */
    private static LEGEND_DYNAMIC_SETTINGS_Config createSettings(PlotPrintJob request) {
        LEGEND_DYNAMIC_SETTINGS_Config settings = new LEGEND_DYNAMIC_SETTINGS_Config();
        if (request.getMinimalLegendOption()
                .isPresent()) {
            settings.setIs_Minimal(request.getMinimalLegendOption()
                    .get());
        }
        return settings;
    }

    private DisplayInfo createCanvas(PlotPrintJob request) {
        // scale the page size from the base (low) resolution to the requested one
        double factor = request.getResolution()
                .getDPI() / Resolution.LOW.getDPI();
        // Example: if the requested DPI is twice the low DPI and the overridden page width is 300,
        // the canvas is 600 wide.
        int width = (int) Math.round(getPageWidth() * factor);
        int height = (int) Math.round(getPageHeight() * factor);
        return new ImageDimensions(request.getResolution(), width, height);
    }

    public List<String> renderLegends(PlotPrintJob request, List<? extends PolygonFeature> printableFeatures) {
        // Only a present false option disables the legend; an absent option or true goes on to
        // rendering. A disabled legend gives an empty list, not null.
        if (request.getDynamicLegendOption()
                .isPresent()
                && request.getDynamicLegendOption()
                        .get() == Boolean.FALSE) {
            return new ArrayList<>();
        }

        LEGEND_DYNAMIC_SETTINGS_Config settings = createSettings(request);
        DisplayInfo canvas = createCanvas(request);
        UserTocSession session = request.getPosition()
                .getTocModel();
        return LegendUtil.renderPages(renderer.createMultiPageLegend(canvas, session, printableFeatures, settings), "dl2_");
    }

    @Override
    public String getValueFor(PlotPrintJob request, PolygonFeature feature) {
        // Same check as renderLegends, but a disabled legend returns the URL of the shared
        // ImageResource instance, so the template slot still receives an image.
        if (request.getDynamicLegendOption()
                .isPresent()
                && request.getDynamicLegendOption()
                        .get() == Boolean.FALSE) {
            return OutputManager.getUrl(ImageResource.getInstance());
        }

        LEGEND_DYNAMIC_SETTINGS_Config settings = createSettings(request);
        DisplayInfo canvas = createCanvas(request);
        UserTocSession session = request.getPosition()
                .getTocModel();
        // Renders only the given feature's page, unlike renderLegends, which passes all printable
        // features.
        return LegendUtil.renderPage(renderer.createSinglePageLegend(canvas, session, feature, settings), "dl2_");
    }

}
