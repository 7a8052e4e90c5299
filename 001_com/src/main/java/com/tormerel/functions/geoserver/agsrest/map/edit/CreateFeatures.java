/*
 * Builds one create request from the first edit description, delegating feature construction to
 * ApplyEditsRequest.buildCreates. After the request runs, the add results become this operation's
 * edit results.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Edit operation "create".
 */
public class CreateFeatures extends EditResultBase {

	@Deprecated
	public CreateFeatures(TokenServiceConnection mapService, List<UserLayerEditQuery<EditDimensionQuery>> layers) {
		super(mapService, layers);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		// A null or empty list fails fast, before any request is built.
		if (CollectionUtils.isEmpty(getLayers())) {
			throw new IllegalArgumentException("There are no edit descriptions set, for the create feature operation!");
		}

		// Further edit descriptions beyond the first are ignored.
		final UserLayerEditQuery<EditDimensionQuery> editDescription = getLayers().get(0);

		final Type_Subrequest_Edit_Create_Features request = new Type_Subrequest_Edit_Create_Features();
		request.setLayer_Info_Remote(toLayerInfo(editDescription.getUserLayer()));

		final Array_Of_Feature features = new Array_Of_Feature();
		// Features are built by ApplyEditsRequest.buildCreates, the builder from the apply-edits
		// path, so create encoding lives in one place.
		features.getFeatures().addAll(ApplyEditsRequest.buildCreates(editDescription));

		request.setFeatures(features);

		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Edit_Create_Features response = findSubresponse(
				Type_Subresponse_Edit_Create_Features.class, subresponses);
		
		// An error in the response is raised before any result is stored, so the edit results stay
		// unchanged on failure.
		throwOnError(response);

		// The results are taken from the add results of the response.
		setEditResults(response.getAddResults().getEdit_Results());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CreateFeatures;
	}

}
