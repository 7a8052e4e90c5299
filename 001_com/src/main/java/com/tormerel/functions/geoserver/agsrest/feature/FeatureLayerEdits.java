package com.tormerel.functions.geoserver.agsrest.feature;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

/**
 * Resolves the feature service and layer of edits on a FeatureServer.
 */
public class FeatureLayerEdits {
	
    private FeatureLayerEdits() {
    }

    /**
     * Both lookups resolve the layer the same way through EditLayer.resolveApplyEditsLayer. A layer
     * that is not an AgsRestEditableLayer, including null, fails with an UncheckedException.
     */
    public static RestFeatureService getFeatureService(UserLayerEditQuery<EditDimensionQuery> sourceRef,
			UserLayerEditQuery<EditDimensionQuery> targetRef, UserLayerEditQuery<EditDimensionQuery> mergeLayerRef) {

		EditLayer editLayer = EditLayer.resolveApplyEditsLayer(sourceRef, targetRef, mergeLayerRef);

		if (editLayer instanceof AgsRestEditableLayer) {

			// getFeatureService is used as the source of the feature service for the layer.
			return ((AgsRestEditableLayer) editLayer).getFeatureService();

		} else {
			throw UncheckedException.ns("This method must only be called for edits on a FeatureLayer. No FeatureService could be determined, aborting edit operation.");
		}
	}

	public static String getLayerId(UserLayerEditQuery<EditDimensionQuery> sourceRef,
			UserLayerEditQuery<EditDimensionQuery> targetRef, UserLayerEditQuery<EditDimensionQuery> mergeLayerRef) {

		EditLayer editLayer = EditLayer.resolveApplyEditsLayer(sourceRef, targetRef, mergeLayerRef);

		if (editLayer instanceof AgsRestEditableLayer) {

			// The layer id is the identifier of the backing feature layer.
			return ((AgsRestEditableLayer) editLayer).getFeatureLayer().getIdentifier();

		} else {
			throw UncheckedException.ns("This method must only be called for edits on a FeatureLayer. No layerId could be determined, aborting edit operation.");
		}
	}
	}
