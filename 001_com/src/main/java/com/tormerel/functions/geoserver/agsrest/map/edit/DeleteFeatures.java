/*
 * Builds one delete request for the first edit description, listing the object ids to delete. The
 * response's delete results become this operation's edit results.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.List;

/**
 * Delete edit operation.
 */
public class DeleteFeatures extends EditResultBase {

	@Deprecated
	public DeleteFeatures(TokenServiceConnection mapService,
			List<UserLayerEditQuery<EditDimensionQuery>> layers) {
		super(mapService, layers);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		
		// Only the first edit description is read; any others are ignored.
		final UserLayerEditQuery<EditDimensionQuery> editDescription = getLayers().get(0);

		final Type_Subrequest_Edit_Delete_Features request = new Type_Subrequest_Edit_Delete_Features();
		request.setLayer_Info_Remote(toLayerInfo(editDescription.getUserLayer()));
		
		// Here the query's field names hold object ids. Each one is parsed with Integer.valueOf,
		// so "42" becomes 42, and a non-numeric entry throws NumberFormatException before the
		// request is built.
		for (String objectId : editDescription.getQuery().getFieldNames()) {
			request.getObjectIds().add(Integer.valueOf(objectId));
		}
		
		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Edit_Delete_Features response = findSubresponse(Type_Subresponse_Edit_Delete_Features.class, subresponses);
		
		// An error in the response is raised before any result is stored.
		throwOnError(response);
		
		// Results come from the delete results of the response.
		setEditResults(response.getDeleteResults().getEdit_Results());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.DeleteFeatures;
	}

}
