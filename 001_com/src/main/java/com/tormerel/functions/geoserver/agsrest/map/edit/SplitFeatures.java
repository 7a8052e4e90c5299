/*
 * Performs a split as one apply-edits subrequest: it deletes the original features and creates the
 * pieces that replace them. The pieces are built by the buildAdds helper of the apply-edits
 * package's CopyFeatures from the edit description, the identifier field and the base features.
 * The create results are stored through setEditResults and the delete results in a second list,
 * editResults2.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Split features operation (via BATCH SUBREQUEST).
 */
public class SplitFeatures extends EditResultBase {

	/**
	 * Holds the delete results; the create results go through setEditResults.
	 */
	private List<Type_Edit_Result> editResults2;

	/**
	 * Passed unchanged to buildAdds, together with the base features.
	 */
	private String identifierField;

	private List<Feature> baseFeatures;

	@Deprecated

	public SplitFeatures(TokenServiceConnection mapService, List<UserLayerEditQuery<EditDimensionQuery>> layers,
			String identifierField, List<Feature> baseFeatures) {
		super(mapService, layers);
		this.baseFeatures = baseFeatures;
		this.identifierField = identifierField;
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {

		final UserLayerEditQuery<EditDimensionQuery> editDescription = getLayers().get(0);
		final Type_Subrequest_Apply_Edits request = new Type_Subrequest_Apply_Edits();
		request.setLayer_Info_Remote(toLayerInfo(editDescription.getUserLayer()));

		// DELETE (to be modified) feature
		for (String objectId : editDescription.getQuery().getFieldNames()) {
			// The query's field names are read as integer object ids of the features to delete, so
			// a non-numeric entry throws NumberFormatException.
			request.getDeletes().add(Integer.valueOf(objectId));
		}

		// CREATE new features
		Array_Of_Feature features = com.tormerel.functions.geoserver.agsrest.applyedits.CopyFeatures.buildAdds(null, editDescription, identifierField, baseFeatures);
		request.getCreates().addAll(features.getFeatures());
		
		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Apply_Edits response = findSubresponse(Type_Subresponse_Apply_Edits.class,
				subresponses);
		
		throwOnError(response);

		// Create and delete results are kept apart, so callers must read both getEditResults and
		// getEditResults2.
		setEditResults(response.getCreates());
		setEditResults2(response.getDeletes());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.SplitFeatures;
	}

	/**
	 * Edit results for deleted features.
	 */
	public List<Type_Edit_Result> getEditResults2() {
		// Never returns null: an unset or null list is replaced by an empty one on first read and
		// kept.
		if (null == editResults2) {
			editResults2 = new ArrayList<Type_Edit_Result>();
		}
		return editResults2;
	}

	protected void setEditResults2(List<Type_Edit_Result> editResults2) {
		this.editResults2 = editResults2;
	}

}
