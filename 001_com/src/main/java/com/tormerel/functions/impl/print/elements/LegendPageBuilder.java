package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.beans.plot.SERIES_PAGE;
import com.tormerel.comm.beans.plot.SET_DYNAMIC_ELEMENTS;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.Validate;

/**
 * Builds the legend pages of a plot print job whose template prints the dynamic legend on pages
 * of their own (the template's "_legend" companion layout): the legend of the printed views is
 * rendered into page images, and each image becomes a series page of the legend layout that
 * follows the map pages.
 */
final class LegendPageBuilder {

    private final PlotPrintJob job;

    private LegendPageBuilder(final PlotPrintJob job) {
        this.job = Validate.notNull(job);
    }

    static LegendPageBuilder of(final PlotPrintJob job) {
        return new LegendPageBuilder(job);
    }

    /**
     * The URLs of the rendered legend page images; empty when the template has no separate legend
     * pages or the user switched the dynamic legend off.
     */
    List<String> legendTexts(final List<SelectablePointColl> mapViews) {
        final DynamicLegendField dynamicLegend = job.getElementType().getDynamicLegend();
        // When there are no map views, nothing is rendered, even if the template has a dynamic
        // legend.
        if (dynamicLegend == null || mapViews.isEmpty()) {
            return Collections.emptyList();
        }
        return dynamicLegend.renderLegends(job, mapViews);
    }

    /**
     * One page of the legend layout per legend image, in order; the image fills the layout's
     * dynamic legend element. Page numbers are set by the job.
     */
    List<SERIES_PAGE> createLegendPages(final List<?> legendImages) {
        // Page numbers are not set here; the job numbers the pages after appending them.
        final List<SERIES_PAGE> pages = new ArrayList<>(legendImages.size());
        for (final Object legendImage : legendImages) {
            final SERIES_PAGE page = new SERIES_PAGE();
            // Every legend page uses the same companion layout: the base identifier plus
            // LEGEND_SUFFIX.
            page.setPrintpage(job.getElementType().getBaseIdentifier() + PrintTemplate.LEGEND_SUFFIX);
            final SET_DYNAMIC_ELEMENTS elements = new SET_DYNAMIC_ELEMENTS();
            // Each image is written through String.valueOf, so a null entry becomes the text
            // "null".
            elements.getSET_DYNAMIC_ELEMENTS().add(DynamicElementsBuilder.createElement(PrintTemplate.SYN_DYN_LEGEND_ID,
                    String.valueOf(legendImage), ElementTypeMapping.IMAGE));
            page.setSET_DYNAMIC_ELEMENTS(elements);
            pages.add(page);
        }
        return pages;
    }
}
