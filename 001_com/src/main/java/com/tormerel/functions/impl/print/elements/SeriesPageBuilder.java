package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.beans.plot.SERIES_PAGE;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Validate;

/**
 * Builds the series pages of a plot print job with more than one map view: one page per view, in
 * the order of the views, each carrying the center and scale of its view. The page numbers are set
 * by the job once the legend pages are appended.
 */
final class SeriesPageBuilder {

    private final PlotPrintJob job;

    private SeriesPageBuilder(final PlotPrintJob job) {
        this.job = Validate.notNull(job);
    }

    static SeriesPageBuilder of(final PlotPrintJob job) {
        return new SeriesPageBuilder(job);
    }

    /**
     * One page per map view. The layer names of the external request do not change the pages: a
     * series page holds only the view's center and scale, the layers are those of the whole layout.
     */
    List<SERIES_PAGE> buildSeriesPages(final LayerInfoProvider<?> externalLayerNameInfo,
                                       final List<SelectablePointColl> mapViews) {
        // An empty view list yields an empty page list.
        final List<SERIES_PAGE> pages = new ArrayList<>(mapViews.size());
        for (final SelectablePointColl mapView : mapViews) {
            final SERIES_PAGE page = new SERIES_PAGE();
            // Only center and scale are set; the print page and page number are left for the job.
            page.setCENTERPOINT_SCALE(MapViewGeometry.toCenterPointScale(mapView.getCenter2()));
            pages.add(page);
        }
        return pages;
    }
}
