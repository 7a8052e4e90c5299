/*
 * Resolves the FeatureEditor for an editing layer by trying three sources in order. The first is
 * the layer's adapter, when it is a MapServiceRest that reports the EDITING capability. The second
 * is the feature service of an AgsRestEditableLayer, when that service reports EDITING. The last
 * is the context's configured edit service, looked up through ServiceDispatcher. The first two are
 * tried only when the adapter is a MapServiceRest, and a missing or wrongly typed fallback ends in
 * an exception built by ThrowableUtil.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

/**
 *
 * Resolves the feature editor used to edit a given editing layer.
 *
 */
public final class EditServiceResolver<T extends ServiceType> {
    /**
     * Supplies the fallback edit service and the global tool error whose id goes into the failure
     * message.
     */
    private final MapServiceContext<T> serviceProvider;

    public EditServiceResolver(final MapServiceContext<T> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * A null layer or a non-map adapter skips straight to the configured edit service; the method
     * either returns an editor or throws.
     */
    public FeatureEditor<T> resolveEditor(final EditLayer<?> editingLayer) {
        if (isMapEditContext(editingLayer)) {
            // The cast holds because isMapEditContext has just checked the adapter's type.
            MapServiceRest caps = (MapServiceRest) editingLayer.getAdapter();

            // When the adapter itself reports EDITING, it is returned directly as the editor,
            // ahead of any feature service.
            if (caps.findCapability(CapabilityType.EDITING) != null) {
                return (FeatureEditor<T>) caps;
            }

            if (hasEditingOperations(editingLayer)) {
                // toEditingMapService is called again here, after hasEditingOperations has already
                // called it twice; each call reads the layer's feature service.
                return (FeatureEditor<T>) toEditingMapService(editingLayer);
            }
        }

        // Reached when the layer is not a map edit context, or when neither the adapter nor its
        // feature service reports editing.
        if (serviceProvider.getEditService() == null) {
            UncheckedException ex = serviceProvider.getToolError(Functionality.GLOBAL);
            // "NA" goes into the message when the context has recorded no global tool error.
            String errorId = ex != null ? ex.getId() : "NA";

            throw ThrowableUtil.create("edit context failed to provide operation service (errorID: " + errorId + ")");
        }

        GisService s = ServiceDispatcher.INSTANCE.resolveService(serviceProvider.getEditService());

        // Only a service implementing FeatureEditor is accepted; any other type falls through to
        // the exception below, which names its class.
        if (s instanceof FeatureEditor<?>) {
            return (FeatureEditor<T>) s;
        }

        throw ThrowableUtil.create("serviceConfig (" + serviceProvider.getEditService() + ") is pointing to an invalid service type (expected: "
                + ManagedService.class.getSimpleName() + ", found: " + s.getClass().getSimpleName() + "), no editing will be possible", null);
    }

    private static boolean isMapEditContext(final EditLayer<?> serviceConfig) {
        return serviceConfig != null && serviceConfig.getAdapter() instanceof MapServiceRest;
    }

    /**
     * True only when the layer is an AgsRestEditableLayer whose feature service is non-null and
     * reports EDITING.
     */
    private static boolean hasEditingOperations(final EditLayer<?> serviceConfig) {
        return toEditingMapService(serviceConfig) != null
                && toEditingMapService(serviceConfig).findCapability(CapabilityType.EDITING) != null;
    }

    /**
     * A null argument also returns null, because instanceof is false for null.
     */
    private static RestFeatureService toEditingMapService(final EditLayer<?> editingTemplate) {
        if (!(editingTemplate instanceof AgsRestEditableLayer)) {
            return null;
        }

        return ((AgsRestEditableLayer) editingTemplate).getFeatureService();
    }
}
