/*
 * Resolves the edit layer for a text identifier. The layer factory is asked first, and the loader
 * is used only when the factory returns null, so a layer the factory can build always takes
 * precedence over a loaded one.
 */
package com.tormerel.functions.impl.editing.data;

import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.editing.data.loading.DataLayerLoader;
import com.tormerel.functions.impl.editing.data.layer.DataLayerFactory;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

public class EditLayers {

    private EditLayers() {
        // no-op ctor
    }


    public static EditLayer<?> resolveLayer(final TextIdentifier layerIdentifier) {
        final EditLayer<?> lifecycleLayer = DataLayerFactory.create(layerIdentifier);

        if (lifecycleLayer != null) {
            return lifecycleLayer;

        } else {
            return DataLayerLoader.load(layerIdentifier);
        }
    }

}
