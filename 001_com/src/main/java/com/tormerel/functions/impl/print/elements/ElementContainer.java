package com.tormerel.functions.impl.print.elements;

import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.region.PolygonFeature;

import java.util.List;

/**
 * A print template entry: one field or a caption and value pair. It lists the single print fields
 * that the layout receives and resolves its texts for a print job.
 */
public interface ElementContainer extends PrintTask {

    /**
     * Validates the configured values once; an invalid value throws.
     */
    void reset();

    /**
     * The single print fields of this entry, as they are handed to the layout.
     */
    List<BasePrintField> getItems();

    /**
     * Whether the user sees (and may change) this entry.
     */
    boolean isEnabled();

    /**
     * The value text while the given polygon (e.g. a series page) is rendered.
     */
    String getValueFor(PlotPrintJob printJob, PolygonFeature polygonFeature);

    /**
     * The value text for the given print job.
     */
    String getValueFor(OutputJob outputJob);

    /**
     * The caption text (or the layout's own value) for the given print job.
     */
    String resolveValue(OutputJob outputJob);

    /**
     * The kind of layout element (text or image) this entry fills.
     */
    default ElementTypeMapping getType() {
        // This is the same as getElementType; it is kept under this name for callers of the
        // container.
        return getElementType();
    }

    @Override
    default String getCaption(final PlotPrintJob printJob) {
        // The caption comes from resolveValue, while getValue goes through getValueFor, so caption
        // and value can differ for the same job.
        return resolveValue(printJob);
    }

    @Override
    default String getValue(final PlotPrintJob printJob) {
        return getValueFor((OutputJob) printJob);
    }

    @Override
    default String getValueWithContext(final PlotPrintJob printJob, final PolygonFeature polygon) {
        // When a polygon is given, the polygon-aware overload is used, e.g. a series page gets its
        // own value.
        return getValueFor(printJob, polygon);
    }
}
