/*
 * Computes a preview of merging one client-selected feature with another feature found under the
 * selection geometry. execute checks that the request names exactly one feature id, then searches
 * the layer for a partner of a fitting geometry kind. It asks the geometry service for the merge
 * and fills a MERGE_PREVIEW response with both source geometries and the merged result.
 * Single-part and multipart requests share this flow and differ only in which candidates are
 * accepted and which service call merges them. Problems the user should see go through the
 * session's StatusTracker, while malformed requests throw.
 */
package com.tormerel.functions.controller.merge;

import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_MP_PREVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_PREVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Merge_Preview_Base;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.MERGE_PREVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.FeatureMergeResult;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.region.SymbolKind;

public class MergePreviewHandler extends EditProcessorBase<Edit_Merge_Preview_Base, MERGE_PREVIEW_Client> {
	private static final long serialVersionUID = 2757878539444078437L;

	@Override
	public <T extends ServiceType> void execute(final Edit_Merge_Preview_Base mergePreviewRequest,
			final RES_Client response, final EditLayer<T> stateEditLayer) {
		try {
			// Throws for malformed requests before any query runs.
			final String selectedFeatureId = getSingleFeatureId(mergePreviewRequest);
			final String otherFeatureId = findOtherFeatureId(mergePreviewRequest, stateEditLayer, selectedFeatureId);
			// No partner found: findOtherFeatureId has already set the user message, and the
			// response gets no MERGE_PREVIEW bean at all.
			if (null == otherFeatureId) {
				return;
			}

			final MERGE_PREVIEW_Client mergePreviewResponse = new MERGE_PREVIEW_Client();
			response.setMERGE_PREVIEW(mergePreviewResponse);

			@SuppressWarnings("rawtypes")
			final FeatureMergeResult result = performMerge(mergePreviewRequest, stateEditLayer, selectedFeatureId,
					otherFeatureId);
			// A null result is treated as a failed merge; the preview bean stays in the response
			// with success false and no MERGED geometry.
			if (null != result) {
				mergePreviewResponse.setMERGED(
						buildMergePreview(selectedFeatureId, otherFeatureId, mergePreviewResponse, result));

			} else {
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOMETRY_MERGE_FAILED);

				ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "failed to execute the merge operation", null);

				mergePreviewResponse.setSuccess(false);
			}

		} catch (final Throwable t) {
			throw ThrowableUtil.create("failed to process the edit operation", t);
		}
	}

	// finds a second feature at the selection that can be merged with the selected one
	private <T extends ServiceType> String findOtherFeatureId(final Edit_Merge_Preview_Base mergePreviewRequest,
			final EditLayer<T> stateEditLayer, final String selectedFeatureId) {
		// Runs a single-geometry spatial query with the selection geometry against the layer's
		// feature service. It returns the first other feature id whose geometry fits the request,
		// or null after setting a user message.
		final AbstractQueryFunction featureSetQuery = createFeatureSet(stateEditLayer,
				mergePreviewRequest.getSELECTION());
		final ServiceQueries serviceQueries = FeatureLayerResolver.getFeatureServiceOf(stateEditLayer);
		final SpatialQuery<AbstractQueryFunction<?>> runQuery = GeometryQuery.ofSingle(featureSetQuery);
		runQuery.setSelectionGeometry(
				ImageZoomResolver.parseGeometry(mergePreviewRequest.getSELECTION()));

		final Cursor secondFeatures = (Cursor) serviceQueries
				.queryFeatures(runQuery).get(featureSetQuery);
		// A size2 below 1 means nothing was hit, not even the selected feature.
		if (secondFeatures.size2() < 1) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			return null;

		}

		// Stays NO_FEATURES_FOUND when the only hit is the selected feature itself; it becomes
		// EDIT_OPERATION_SP_ONLY once a candidate of the wrong geometry kind has been seen.
		CLIENT_ERROR_CODE errorCode = CLIENT_ERROR_CODE.NO_FEATURES_FOUND;
		String otherFeatureId = null;

		// The cursor is rewound because the do-while reads the current row first and advances with
		// next2 only at the end.
		secondFeatures.reset();

		do {
			final DataRow secondRow = secondFeatures.getCurrent();
			if (secondRow instanceof FeatureGeometryProvider) {
				final FeatureDescription featureDescription = ((FeatureGeometryProvider) secondRow)
						.fetchFeatureDescription();

				// The selected feature can be among the hits and is skipped, so it is never paired
				// with itself.
				if (!selectedFeatureId.equals(featureDescription.getDescription())) {
					// only allow geometries that fit the requested merge type
					final IPointColl secondGeometry = stateEditLayer.getFeatureGeometry(featureDescription);
					// Single-part requests accept only IPartCollSingle partners, while multipart
					// requests accept single or multi. Example: hits 7 (selected) and 9
					// (multipart) on an EDIT_MERGE_PREVIEW_Client yield no partner and the SP_ONLY
					// message.
					if ((secondGeometry instanceof IPartCollSingle
							&& mergePreviewRequest instanceof EDIT_MERGE_PREVIEW_Client)
							|| ((secondGeometry instanceof IPartCollMulti
									|| secondGeometry instanceof IPartCollSingle)
											&& mergePreviewRequest instanceof EDIT_MERGE_MP_PREVIEW_Client)) {
						otherFeatureId = featureDescription.getDescription();
						// The first fitting candidate wins; later hits are not examined.
						break;
					}

					errorCode = CLIENT_ERROR_CODE.EDIT_OPERATION_SP_ONLY;

				}

			} else {
				// Every row must provide a feature description; any other row type aborts the
				// whole preview.
				throw ThrowableUtil.create(
						"HandlerEditMergePreview method, variable secondRow is not a feature (IFeature)!");
			}

		} while (secondFeatures.next2());

		if (null != otherFeatureId) {
			return otherFeatureId;
		}

		StatusTracker.getInstanceFromSession().setUserMessage(errorCode);
		return null;
	}

	private static String getSingleFeatureId(final Edit_Merge_Preview_Base mergePreviewRequest) {
		final SELECTION_Client selection = mergePreviewRequest.getSELECTION();
		final GEOMETRY mergeGeometry = mergePreviewRequest.getSELECTION().getGEOMETRY();
		final String[] featureIds = ImageZoomResolver.splitFidset(selection);

		// throw an exception, if the request is not valid: all of the following yield
		// errors!
		if (null == mergeGeometry || Objects.isVoid(featureIds)) {
			throw ThrowableUtil
					.create("request must contain both fidset (" + selection.getFidset() + ") and geometry ("
							+ selection.getGEOMETRY() + ")", null);
		}
		// Exactly one id is accepted, since the merge partner comes from the spatial query rather
		// than from the client.
		if ((featureIds.length != 1)) {
			throw ThrowableUtil
					.create("request must contain exactly one featureid to be valid (fidset: " + selection.getFidset()
							+ ")", null);
		}

		// OK, both geometry and a set containing just one feature id were provided, as
		// expected
		return featureIds[0];
	}

	private static <T extends ServiceType> FeatureMergeResult<?, ?> performMerge(
			final Edit_Merge_Preview_Base mergePreviewRequest, final EditLayer<T> stateEditLayer,
			final String selectedFeatureId, final String otherFeatureId) {
		FeatureMergeResult<?, ?> result = null;
		// The request class picks the service call: loadFeatureLayer for single-part previews and
		// loadFeatureTable for multipart; any other subclass throws.
		if (mergePreviewRequest instanceof EDIT_MERGE_PREVIEW_Client) {
			result = MapServiceContext.getCurrent().getVectorService().getGeometryService()
					.loadFeatureLayer(stateEditLayer, selectedFeatureId, otherFeatureId);

		} else if (mergePreviewRequest instanceof EDIT_MERGE_MP_PREVIEW_Client) {
			result = MapServiceContext.getCurrent().getVectorService().getGeometryService()
					.loadFeatureTable(stateEditLayer, selectedFeatureId, otherFeatureId);

		} else {
			throw ThrowableUtil
					.create("unexpected edit_merge_preview class (" + mergePreviewRequest.getClass() + ")", null);
		}
		return result;
	}

	private static GEOMETRY buildMergePreview(final String selectedFeatureId, final String otherFeatureId,
			final MERGE_PREVIEW_Client mergePreviewResponse,
			@SuppressWarnings("rawtypes") final FeatureMergeResult result) {
		// Features A and B are placed on the response directly, while the merged geometry is
		// returned for the caller to set as MERGED.
		final FEATURE_GEOMETRY featureA = new FEATURE_GEOMETRY();
		featureA.setFeatureid(selectedFeatureId);
		// All three geometries use default coordinate-string parameters with full coordinate
		// format, so the client receives them in one format.
		featureA.setGeometry(
				result.getFirstFeature().getPoints().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		// The feature beans take the string value of the comm type, whereas the merged GEOMETRY
		// bean below takes the type itself.
		featureA.setType(SymbolKind.commTypesOf(result.getFirstFeature().getPoints().getPointCollType()).value());

		mergePreviewResponse.setFEATURE_A(featureA);

		final FEATURE_GEOMETRY featureB = new FEATURE_GEOMETRY();
		featureB.setFeatureid(otherFeatureId);
		featureB.setGeometry(
				result.getSecondFeature().getPoints().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		featureB.setType(SymbolKind.commTypesOf(result.getSecondFeature().getPoints().getPointCollType()).value());

		mergePreviewResponse.setFEATURE_B(featureB);

		final GEOMETRY geometry = new GEOMETRY();
		geometry.setGeometry(result.getMergedGeometry().toCoordString(ECoordStringParams.DEFAULT,
				CoordFormat.full()));
		geometry.setType(SymbolKind.commTypesOf(result.getMergedGeometry().getPointCollType()));
		return geometry;
	}

}
