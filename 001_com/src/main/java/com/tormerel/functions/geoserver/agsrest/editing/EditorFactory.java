package com.tormerel.functions.geoserver.agsrest.editing;

import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.editing2.AgsRestEditingService;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.editing.RestEditingService;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.editing.EditingService;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import org.apache.commons.lang3.Validate;

/** Helper for creating the appropriate version for editing using
 * the AGS REST protocol. The check takes the given parameters,
 * e.g. the reference to a layer to edit features, and resolves
 * the appropriate service implementation for the editing. */
class EditorFactory {

	/** Private since we only provide static methods for creating
	 * the services.*/
	private EditorFactory() {
		// do nothing
	}

	/** Creates an editor able to handle the provided data. */
	public static EditingService createEditor(final TokenServiceConnection service, final UserLayerEditQuery<EditDimensionQuery> data, final UserLayerEditQuery<EditDimensionQuery> newQuery, final UserLayerEditQuery<EditDimensionQuery> deleteQuery) {
		// The layer is resolved from all three queries together, so one editor serves create,
		// update and delete in a single batch.
		EditLayer<?> layerAdded = EditLayer.resolveApplyEditsLayer(data, newQuery, deleteQuery);
		boolean agsRestSupport = layerAdded instanceof AgsRestEditableLayer;
		if (agsRestSupport) {
			// editable AGS REST layers are handled by the shared editing service
			final EditingService editingService = AgsRestEditingService.getInstance();
			return editingService;
		} else {
			// Any layer that is not an AgsRestEditableLayer falls back to the REST editing
			// service; the cast throws ClassCastException if the connection is not a
			// MapServiceRest.
			return new RestEditingService((MapServiceRest) service);
		}
	}

	/** Creates an editor able to handle the provided data. */
	public static EditingService createEditor(TokenServiceConnection service, final EditDimensionQuery query) {
		// Fails with NullPointerException before any layer lookup when the service or query is
		// null.
		validateArguments(service, query);
		boolean agsRestSupport = supportsEditing(query);
		if (agsRestSupport) {
					// editable AGS REST layers are handled by the shared editing service
					final EditingService editingService = AgsRestEditingService.getInstance();
			return editingService;
			} else {
				// Each call creates a new RestEditingService, so grouping callers that key a map
				// by the returned service get one group per query on this path.
				return new RestEditingService((MapServiceRest) service);
			}
	}

	private static boolean supportsEditing(final EditDimensionQuery query) {
				// Only the layer type decides the editor; a null user layer yields false and so
				// the REST fallback.
				final EditLayer<?> layer = query.getUserLayer();
				boolean enterprisePortalSupport = layer instanceof AgsRestEditableLayer;
				return enterprisePortalSupport;
	}

	/** Preconditions for checking the values passed. */
	private static void validateArguments(TokenServiceConnection service, final AbstractFilterQuery<?> query) {
		Validate.notNull(service, "Argument with service must not be null!");
		Validate.notNull(query, "Argument with query description must not be null!");
	}

}
