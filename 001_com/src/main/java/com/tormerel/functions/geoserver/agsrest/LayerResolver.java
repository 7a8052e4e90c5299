package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;

/**
 * Utility class to resolve layers of {@link AbstractMapService} instances.
 */
class LayerResolver {

    /**
     * @param service
     *            {@link AbstractMapService} from which the layer should be returned.
     * @param layerId
     *            ID of the layer which has to be returned from the passed {@link AbstractMapService}.
     * @return If found a {@link AbstractRestTableLayer} instance which has the same id as the given layerId value. Else
     *         null.
     */
    public static AbstractRestTableLayer resolveLayer(final AbstractMapService service, final int layerId) {
        AbstractRestTableLayer restLayer = null;

        // The numeric layer lookup is tried first. The same id, as text, is then used as a layer
        // name.
        final TableLayer fs = service.getLayer(layerId);

        if (fs != null) {
            restLayer = fs;
        } else {
            final AResourceLayerRest layer = service.getNamedLayer(String.valueOf(layerId));

            // A named layer that is not a table layer counts as not found. A warning is logged and
            // null is returned, so callers must handle null.
            if (layer != null && layer instanceof AbstractRestTableLayer) {
                restLayer = (AbstractRestTableLayer) layer;
            } else {
                ThrowableUtil.logWarning(Logs.ENCODING, "The service '" + service.getIdentifier()
                        + "' does not contain a related layer or table with the id '" + layerId + "'", null);
            }
        }
        return restLayer;
    }

    private LayerResolver() {
        //
    }

}
