/*
 * Builds a single applyEdits request that adds copies of source features, built by
 * CopyFeatures.buildAdds, and deletes the features named by the query's field names. The add
 * results are appended to editResults with their syn type set to EDIT. The delete results go to a
 * separate list that findTokenAuthority returns.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.core.util.TextUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.List;

public class MergeFeatures
extends EditOperation {
	private final String layerId;
	/**
	 * Holds the delete results gathered by parseResponse; it starts empty rather than null.
	 */
	private List<Type_Edit_Result> deleteResults = new ArrayList<>();

	@Deprecated
	public MergeFeatures(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer,
			String s, List<Feature> list) {
		super(restfeatureservice);
		// When the layer cannot be reached, fetchLayerIdentifier logs the problem and yields an
		// empty string instead of throwing.
		this.layerId = UpdateFeatures.fetchLayerIdentifier(usereditlayer);
		Array_Of_Feature array_Of_Feature = CopyFeatures.buildAdds(restfeatureservice, usereditlayer, s, list);
		this.editRequest.setAdds(array_Of_Feature);
		this.editRequest.setDeletes(TextUtil.concat(usereditlayer.getQuery().getFieldNames(), ","));
	}

	protected CommApplyEdits processResponse() {
		return this.getApplyEdits(this.layerId);
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.MergeFeatures;
	}

	@Override
	protected void parseResponse() {
		Type_Response_ApplyEdits type_Response_ApplyEdits = this.processResponse().getResponseREST();
		// Checks the add and delete results that this request carries.
		this.checkEditResults(type_Response_ApplyEdits.getAddResults());
		this.checkEditResults(type_Response_ApplyEdits.getDeleteResults());
		if (type_Response_ApplyEdits.getAddResults() != null) {
			for (Type_Edit_Result type_Edit_Result : type_Response_ApplyEdits.getAddResults().getEdit_Results()) {
				type_Edit_Result.setSyn_Type("EDIT");
			}
			// Results are appended, not assigned, so results from an earlier parse stay in the
			// list.
			this.editResults.addAll(type_Response_ApplyEdits.getAddResults().getEdit_Results());
		}

        if (type_Response_ApplyEdits.getDeleteResults() != null) {
            this.deleteResults.addAll(type_Response_ApplyEdits.getDeleteResults().getEdit_Results());
        }
	}

	/**
	 * Returns the field itself, not a copy, so the caller sees later additions and any change it
	 * makes shows up here.
	 */
	public List<Type_Edit_Result> findTokenAuthority() {
		return this.deleteResults;
	}

	@Override
	protected ACommREST createRest() {
		return this.processResponse();
	}

}
