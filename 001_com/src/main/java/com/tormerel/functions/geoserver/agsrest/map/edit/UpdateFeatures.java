/*
 * Builds one update request that applies a single edit value to every object id listed in the
 * first edit description's query. Each feature gets the same optional geometry and the same column
 * values, plus its own primary key. The response's update results become this operation's edit
 * results.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.editing.kv.ColumnKvs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Edit operation "UPDATE".
 */
public class UpdateFeatures extends EditResultBase {

	@Deprecated
	public UpdateFeatures(TokenServiceConnection mapService,
			List<UserLayerEditQuery<EditDimensionQuery>> layers) {
		super(mapService, layers);
	}
	
	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		// A null or empty list fails fast with IllegalArgumentException.
		if (CollectionUtils.isEmpty(getLayers())) {
			throw new IllegalArgumentException("There are no edit descriptions set, for the update feature operation!");
		}

		final UserLayerEditQuery<EditDimensionQuery> editDescription = getLayers().get(0);

		// NO updates with zero or more than one FeatureEdits
		if (Objects.isVoid(editDescription.getEditValues()) || editDescription.getEditValues().size() != 1) {
			throw ThrowableUtil.create("invalid number of edit values ("
					+ editDescription.getEditValues().size() + ")", null);
		}
		
		return new Type_Subrequest_Ssc[] { buildUpdateRequest(editDescription) };
	}

	//
	// REQUEST BUILDING
	//
	
	private static Type_Subrequest_Edit_Update_Features buildUpdateRequest(
			UserLayerEditQuery<EditDimensionQuery> editDescription) {
		// The layer info is set before the features, though the two steps are independent of each
		// other.
		final Type_Subrequest_Edit_Update_Features request = new Type_Subrequest_Edit_Update_Features();

		setLayerInfo(editDescription, request);
		populateFeatures(editDescription, request);

		return request;
	}

	private static void setLayerInfo(
			UserLayerEditQuery<EditDimensionQuery> editDescription,
			final Type_Subrequest_Edit_Update_Features request) {
		request.setLayer_Info_Remote(toLayerInfo(editDescription.getUserLayer()));
	}

	private static void populateFeatures(UserLayerEditQuery<EditDimensionQuery> editDescription,
			final Type_Subrequest_Edit_Update_Features request) {
		final Array_Of_Feature features = new Array_Of_Feature();
		final FeatureEdit firstEditValue = firstEditValue(editDescription);
		// The column values are computed once and the same list is added to every feature.
		final List<Type_Kv> columnKvs = ColumnKvs.getColumnKvs(firstEditValue);

		// One feature per object id. Example: field names "5" and "9" give two features, both with
		// the edit's geometry and columns, and with keys built from "5" and "9".
		for (String objectId : editDescription.getQuery().getFieldNames()) {
			final Feature updateFeature = new Feature();
			
			setGeometry(firstEditValue, updateFeature);
			setAttributes(editDescription, columnKvs, objectId, updateFeature);

			features.getFeatures().add(updateFeature);
		}
		
		request.setFeatures(features);
	}

	private static FeatureEdit<?> firstEditValue(UserLayerEditQuery<EditDimensionQuery> editDescription) {
		return editDescription.getEditValues().get(0);
	}

	private static void setAttributes(UserLayerEditQuery<EditDimensionQuery> editDescription,
			List<Type_Kv> columnKvs, String objectId, final Feature updateFeature) {
		// attributes
		final Type_Kvs attributes = new Type_Kvs();
		
		// The primary key goes first, ahead of the shared column values.
		attributes.getKvs().add(buildPrimaryKey(editDescription, objectId));
		
		attributes.getKvs().addAll(columnKvs);

		updateFeature.setAttributes(attributes);
	}

	private static void setGeometry(final FeatureEdit<?> editValue, final Feature updateFeature) {
		// Without a point collection the feature carries no geometry, so only its attributes are
		// sent.
		if (null == editValue.getPointColl()) {
			return;
		}
		
		// Converted with the primary spatial reference of the current MapServiceContext, as in the
		// copy operation.
		updateFeature.setGeometry(EsriGeometryAdapter.toEsriGeometry(MapServiceContext.getCurrent()
				.getPrimarySpatialReference(), editValue.getPointColl()));
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Edit_Update_Features response = findSubresponse(Type_Subresponse_Edit_Update_Features.class, subresponses);
		
		throwOnError(response);

		// The results come from the update results of the response, read only after throwOnError
		// passes.
		setEditResults(response.getUpdateResults().getEdit_Results());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.UpdateFeatures;
	}

}
