/*
 * Static helpers that resolve the single edited layer from the add, update and delete contexts
 * through EditorFactory. They then check whether that layer belongs to a feature service.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.edit.layer.EditableFeatureLayer;
import com.tormerel.functions.impl.editing.data.EditorFactory;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

public class FeatureServiceResolver {

    private FeatureServiceResolver() {
    }

    public static AgsFeatureService getFeatureService(
            final EditingContext<AbstractEditingQuery> addOperations, final EditingContext<AbstractEditingQuery> updateOperations,
            final EditingContext<AbstractEditingQuery> deleteOperations) {
        final EditableLayer<?> layer = EditorFactory.resolveEditedLayer(
                addOperations, updateOperations, deleteOperations);
        // The layer's feature service is cast to AgsFeatureService; an empty Optional stops the
        // edit with an exception.
        return (AgsFeatureService) layer.getFeatureService().orElseThrow(() -> UncheckedException.ns(
                "This method must only be called for edits on a FeatureLayer. No FeatureService could be determined, aborting edit operation."));
    }

    public static String getLayerId(
            final EditingContext<AbstractEditingQuery> addOperations, final EditingContext<AbstractEditingQuery> updateOperations,
            final EditingContext<AbstractEditingQuery> deleteOperations) {
        final EditableLayer<?> layer = EditorFactory.resolveEditedLayer(
                addOperations, updateOperations, deleteOperations);
        // Returns the identifier of the layer's service, not a layer number. An
        // EditableFeatureLayer passes this check even without a feature service, whereas
        // getFeatureService would throw for it.
        if (isFeatureLayer(layer)) {
            return layer.getService().getIdentifier();
        }
        throw UncheckedException.ns("This method must only be called for edits on a FeatureLayer. No layerId could be determined, aborting edit operation.");
    }

    public static boolean isFeatureLayer(final EditableLayer<?> layer) {
        // Short-circuits, so getFeatureService is called only for layers that are not
        // EditableFeatureLayer instances.
        return layer instanceof EditableFeatureLayer || layer.getFeatureService().isPresent();
    }
}
