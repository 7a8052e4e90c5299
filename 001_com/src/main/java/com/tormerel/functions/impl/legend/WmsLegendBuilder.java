/*
 * Builds a legend entry for a WMS resource layer. createLegend hands off to buildLegend.
 * buildLegend takes the format URL from the layer definition and downloads the legend image using
 * the collection's authentication handler. It then pairs that image with a title built from the
 * session in a LegendItem. Any failure yields null instead of an element.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.wms.LegendController;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.PolygonFeature;

import java.util.List;

/**
 * Legend for a wms resource layer, drawn from the legend image downloaded for the layer.
 *
 * @param <T> The type of the resource layer
 */
public class WmsLegendBuilder<T extends ServiceType> extends LayerLegend<T, Layer2<T>> {

    public WmsLegendBuilder(final ServiceSource<T> serviceSource, final Layer2<T> layer, final String name) {
        super(serviceSource, layer, name);
    }

    /**
     * ANY matters for SelectionOrder.ORDERED_TYPEWISE, which compares ordinals, so this legend
     * joins a page early only when that page's last spec is also ANY.
     */
    @Override
    public SymbolType getSymbolType() {
        return SymbolType.ANY;
    }

    @Override
    public LegendElement createLegend(final UserTocSession session, final List<? extends PolygonFeature> geometries, final Resolution resolution,
            final LEGEND_DYNAMIC_SETTINGS_Config settings) {
        return this.buildLegend(session, geometries, resolution, settings);
    }

    public LegendItem buildLegend(final UserTocSession session, final List<? extends PolygonFeature> geometries, final Resolution resolution,
            final LEGEND_DYNAMIC_SETTINGS_Config locality) {
        final Layer2<T> layerDef = this.getLayerDef();
        // Only AResourceLayerWms definitions expose findFeature. Any other definition, including
        // null, gets no legend.
        if (layerDef instanceof AResourceLayerWms) {
            final WmsFormatUrl fUrl = ((AResourceLayerWms) layerDef).findFeature();
            // A null format URL means no legend image is available, so the method falls through to
            // return null without logging.
            if (fUrl != null) {
                try {
                    // The title and the download both sit inside the try. A failure in either is
                    // logged under GEOSERVER with the service identifier and layer name, and the
                    // caller receives null.
                    final String label = this.buildTitle(session, this.findAllowedQuery());
                    final ImageCanvas canvas = LegendController.downloadLegendImage(fUrl, ((AResourceLayerWms) layerDef).getCollection().getAuthenticationHandler());
                    // The settings argument, named locality here, sets the bold label font that
                    // LegendItem measures when it is constructed.
                    return new LegendItem(canvas, label, resolution, locality);
                } catch (final Exception e) {
                    ThrowableUtil
                            .logWarning(Logs.GEOSERVER, "failed to load wms layers legend image for service: " + this.getLayer().getIdentifier() + ", on layer: " + layerDef.getName(),
                                    e);
                }
            }
            // image could not be loaded, or some other error occurred
            return null;

        } else {
            return null; // not a wms layer
        }
    }
}
