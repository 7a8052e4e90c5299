/*
 * Builds an applyEdits request that updates existing features in one layer, then reads back the
 * update results. Its public fetchLayerIdentifier is also used by MergeFeatures.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.feat.Type_Request_ApplyEdits;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

public class UpdateFeatures
extends EditOperation {
	private final String layerId;

	@Deprecated
	public UpdateFeatures(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
		super(restfeatureservice);
		// Replaces the request created by the superclass with one that carries only updates.
		this.editRequest = UpdateFeatures.buildRequest(usereditlayer);
		this.layerId = UpdateFeatures.fetchLayerIdentifier(usereditlayer);
	}

	/**
	 * Any exception on the way to the identifier, such as a NullPointerException when a link in
	 * the chain is null, is logged and turned into an empty string. Construction then goes on with
	 * an empty layer id.
	 */
	public static String fetchLayerIdentifier(UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
		try {
			return usereditlayer.getUserLayer().getFeatureLayer().getIdentifier();
		}
		catch (Exception e) {
			Logs.FUNCTIONS_EDITING.error(String.format("layer identifier cannot be set from edit description: %s", e));
			return "";
		}
	}

	private static Type_Request_ApplyEdits buildRequest(UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
		Type_Request_ApplyEdits type_Request_ApplyEdits = new Type_Request_ApplyEdits();
		type_Request_ApplyEdits.setUpdates(ApplyEditsOperation.buildFeatures(usereditlayer));
		return type_Request_ApplyEdits;
	}

	protected CommApplyEdits processResponse() {
		return this.getApplyEdits(this.layerId);
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.UpdateFeatures;
	}

	@Override
	protected void parseResponse() {
		Type_Response_ApplyEdits type_Response_ApplyEdits = this.processResponse().getResponseREST();
		// Update results are checked before any null test. editResults is set only when update
		// results exist.
		this.checkEditResults(type_Response_ApplyEdits.getUpdateResults());
		if (type_Response_ApplyEdits.getUpdateResults() != null) {
			this.editResults = type_Response_ApplyEdits.getUpdateResults().getEdit_Results();
		}
	}

	@Override
	protected ACommREST createRest() {
		return this.processResponse();
	}

}
