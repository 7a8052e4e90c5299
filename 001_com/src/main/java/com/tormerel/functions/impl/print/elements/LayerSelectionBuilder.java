package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.beans.plot.LAYER_SELECTION;
import com.tormerel.comm.beans.plot.SELECTION;
import com.tormerel.functions.geoserver.tasks.LayerInfoProvider;
import com.tormerel.functions.impl.output.PlotContent;

import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

/**
 * Builds the feature selection of a plot print job: for every output content (the plot and its
 * overview) the selected features of each layer, by the layer's title in the assembled document,
 * tagged with the data frame the content is printed into.
 */
final class LayerSelectionBuilder {

    private final PlotPrintJob job;

    private LayerSelectionBuilder(final PlotPrintJob job) {
        this.job = Validate.notNull(job);
    }

    static LayerSelectionBuilder of(final PlotPrintJob job) {
        return new LayerSelectionBuilder(job);
    }

    /**
     * Empty when no content has selected features, so no empty selection is sent.
     */
    Optional<SELECTION> buildSelection(final LayerInfoProvider<?> externalLayerNameInfo) {
        final SELECTION selection = new SELECTION();
        for (final PlotContent plotContent : job.getOutputContents()) {
            // Keys are layer titles in the assembled document and values are the selected feature
            // id sets. Contents are visited in output order.
            for (final Map.Entry<String, String> entry : plotContent.mapLayerSelections(externalLayerNameInfo).entrySet()) {
                final LAYER_SELECTION layerSelection = new LAYER_SELECTION();
                layerSelection.setLayerid(entry.getKey());
                layerSelection.setFidset(entry.getValue());
                // Every layer of a content gets the same focus map label. The same layer can
                // therefore appear twice, once for the plot and once for the overview.
                layerSelection.setFocus_Map(plotContent.getOutputTargetMap().getLabel());
                selection.getLAYER_SELECTIONS().add(layerSelection);
            }
        }
        // The outcome is empty when there are no entries, so the caller can skip sending a
        // selection.
        return CollectionUtils.isNotEmpty(selection.getLAYER_SELECTIONS()) ? Optional.of(selection) : Optional.empty();
    }
}
