/*
 * Turns a map layer into a LayerWrapper, but only when the layer implements all four feature-layer
 * interfaces and its child config is not excluded; otherwise it returns null. For an accepted
 * layer it opens the layer's workspace, creates a LayerHandle from it, builds a LayerIndex with
 * that handle, and pairs the two in a LayerBundle. The workspace is closed once both are built.
 * Any exception is logged as a warning with the layer name and config identifier, and the caller
 * receives null.
 */
package com.tormerel.map.wrapper.layer.feature;

import com.esri.arcgis.carto.IDisplayRelationshipClass;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureSelection;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.geodatabase.ITableFields;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.map.config.LayerConfig;
import com.tormerel.map.wrapper.layer.LayerIndex;
import com.tormerel.map.wrapper.layer.LayerWrapper;
import com.tormerel.util.workspace.WorkspaceHandle;
import com.tormerel.util.workspace.access.WorkspaceOpener;

import java.io.IOException;

/**
 * Builds wrappers for feature layers.
 */
public final class LayerWrappers {

    public static LayerWrapper wrapLayer(final ILayer layer,
                                         final LayerConfig config,
                                         final ISoeContext context) {
        // Starts empty so the warning message has a value even when getName itself throws.
        String layerName = "";
        try {
            layerName = layer.getName();
            if (!isSupportedLayer(layer)) {
                return null;
            }
            LayerConfig child;
            // A null child config means no exclusion applies; only an explicitly excluded child
            // config suppresses the wrapper.
            if ((child = config.getChildConfig()) != null && child.isExcluded()) {
                return null;
            }
            // The layer has passed the support check above, so it is handed on as an
            // IFeatureLayer.
            return buildWrapper(isSupportedLayer(layer) ? (IFeatureLayer) layer : null, config, context);
        } catch (Exception e) {
            // The failure is converted and logged rather than thrown, so a layer that cannot be
            // wrapped yields null.
            RuntimeException re = context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES,
                    "failed to build feature layer wrapper for layer (layer name: %s, %s)",
                    layerName, config.getIdentifier());
            context.getLog().warn(ELogCategory.MAP, re);
        }
        return null;
    }

    private static LayerBundle buildWrapper(final IFeatureLayer basicLayer,
                                            final LayerConfig config,
                                            final ISoeContext context) throws IOException {
        // The workspace is closed when this block ends, so the handle and index must both be
        // created inside it; IOException and runtime failures propagate to wrapLayer.
        try (final WorkspaceHandle workspace = WorkspaceOpener.open(basicLayer, context)) {
            final LayerHandle handle = LayerHandleFactory.create(workspace, config, context);
            final LayerIndex index = LayerIndexer.build(workspace, handle, config, context);
            return new LayerBundle(handle, index);
        }
    }

    /**
     * All four interfaces are required; a layer that is only an IFeatureLayer is rejected.
     */
    private static boolean isSupportedLayer(ILayer layer) {
        if (layer instanceof IFeatureLayer &&
            layer instanceof ITableFields &&
            layer instanceof IDisplayRelationshipClass &&
            layer instanceof IFeatureSelection) {
            return true;
        }
        return false;
    }
}
