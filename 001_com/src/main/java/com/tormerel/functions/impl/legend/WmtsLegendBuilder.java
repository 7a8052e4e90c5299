/*
 * Builds a legend entry for a whole WMTS map service rather than a single layer, so it has no
 * layer definition. Visibility is decided from the session's node for the service. buildLegend,
 * reached through createLegend, downloads one legend image through the service's capabilities and
 * labels it with the node's title. It returns null when the download fails.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.wms.LegendController;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.toc.user.inscale.NodeScope;
import com.tormerel.functions.region.PolygonFeature;

import java.util.List;

/**
 * Legend for a wmts map service, drawn from the legend image of its capabilities.
 *
 * @param <T> The type of the resource layer
 */
public class WmtsLegendBuilder<T extends ServiceType> extends LayerLegend<T, Layer2<T>> {

    /**
     * The layer definition passed to LayerLegend is null; the service itself is reached through
     * getLayer.
     */
    protected WmtsLegendBuilder(final ServiceSource<T> serviceSource, final String name) {
        super(serviceSource, null, name);
    }

    /**
     * Always null, so callers get no per-layer definition from this builder; the service is
     * available through getLayer instead.
     */
    @Override
    public Layer2<T> getLayerDef() {
        return null;
    }

    @Override
    public boolean isVisibleIn(final UserTocSession session, final List<? extends PolygonFeature> geometries) {
        // Returns true as soon as one geometry's scale makes the service node visible while the
        // node and its parents are in scope. An empty list, or a session without the node, gives
        // false.
        for (final PolygonFeature g : geometries) {
            // The lookup does not depend on g, so the same node is tested against each geometry's
            // scale in turn.
            final UserTocMapServiceRootNode node = session.findServiceNode(this.getLayer());
            if (node != null) {
                final boolean visibale = node.isVisibleAt(g.getScale2(), NodeScope.THIS_NODE_ONLY);
                if (visibale && node.isInScope(NodeScope.THIS_NODE_AND_PARENT_NODES)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public SymbolType getSymbolType() {
        return SymbolType.ANY;
    }

    public LegendItem buildLegend(final UserTocSession session, final List<? extends PolygonFeature> geometries, final Resolution resolution,
            final LEGEND_DYNAMIC_SETTINGS_Config locality) {
        final ServiceDispatcher dispatcher = ServiceDispatcher.INSTANCE;
        // The cast and the capabilities creation run before the try block. A getLayer result that
        // is not a WmtsMapService therefore throws ClassCastException to the caller rather than
        // returning null.
        final WmtsMapService wmetsService = (WmtsMapService) this.getLayer();
        final WmtsCapabilitiesMapService translator = WmtsCapabilitiesMapService.create(wmetsService);
        try {
            String label = "";
            // The label comes from the service node's title; when the session has no node for this
            // service, the label keeps its initial value.
            final UserTocMapServiceRootNode node = session.findServiceNode(this.getLayer());
            if (node != null) {
                label = node.getTitle();
            }
            // The legend image comes from the capabilities service: its default format URL and root
            // layer, not a single layer.
            final ImageCanvas canvas = LegendController.downloadLegendImage(translator.getDefaultFormatUrl(), translator.getAuthenticationHandler());
            return new LegendItem(canvas, label, resolution, locality);
        } catch (final Exception e) {
            // The warning names only the service identifier, since this builder has no layer
            // definition whose name could follow.
            ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to load wms layers legend image for service: " + this.getLayer().getIdentifier() + ", on layer: ", e);
        }
        // image could not be loaded, or some other error occurred
        return null;
    }

    @Override
    public LegendElement createLegend(final UserTocSession session, final List<? extends PolygonFeature> geometries, final Resolution resolution,
            final LEGEND_DYNAMIC_SETTINGS_Config locality) {
        return this.buildLegend(session, geometries, resolution, locality);
    }
}
