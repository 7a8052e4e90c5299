/*
 * Builds one copy request from the first edit description. It adds a reference feature that
 * carries only the primary key of the base feature, then one new feature per edit value with that
 * value's geometry and column values. After the request runs, the add results from the response
 * become this operation's edit results. Validation happens entirely before the request is
 * returned, so invalid input sends nothing.
 */
package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Copy_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Copy_Features;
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

/**
 * Copy features.
 */
@Deprecated
public class CopyFeatures extends EditResultBase {

	public CopyFeatures(TokenServiceConnection mapService, List<UserLayerEditQuery<EditDimensionQuery>> layers) {
		super(mapService, layers);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		// Only the first edit description is used; any further entries in the list are ignored.
		final UserLayerEditQuery<EditDimensionQuery> editDescription = getLayers().get(0);

		if (Objects.isVoid(editDescription.getEditValues())) {
			throw ThrowableUtil
					.create("invalid number of edit values (" + editDescription.getEditValues().size()
							+ "). Required 1 or more, when copying the features", null);
		}

		final Type_Subrequest_Edit_Copy_Features request = new Type_Subrequest_Edit_Copy_Features();
		request.setLayer_Info_Remote(toLayerInfo(editDescription.getUserLayer()));

		Array_Of_Feature features = new Array_Of_Feature();
		Feature refFeat = new Feature();
		// The first query field name is taken as the identifier of the feature being copied, and
		// it becomes the primary key of the reference feature.
		if (Objects.isVoid(editDescription.getQuery().getFieldNames())) {
			throw ThrowableUtil
					.create("missing feature identifier of a base feature. can not copy the features", null);
		}



		Type_Kvs attributes = new Type_Kvs();
		attributes.getKvs().add(buildPrimaryKey(editDescription, editDescription.getQuery().getFieldNames().get(0)));
		refFeat.setAttributes(attributes);
		// The reference feature always comes first in the array, followed by the copies, so three
		// edit values give four features.
		features.getFeatures().add(refFeat);

		for (FeatureEdit editValue : editDescription.getEditValues()) {
			final Feature curFeat = new Feature();

			// geometry
			if (null == editValue.getPointColl()) {
				// A single edit value without geometry aborts the whole request, so nothing is
				// copied.
				throw ThrowableUtil
						.create("feature which should be created as a copy (in '" + editValue.getIdentifier()
								+ "') has no geometry. aborting edit operation. no features will be copied", null);
			}
			// Geometry is converted using the primary spatial reference of the MapServiceContext
			// that is current when the request is built.
			curFeat.setGeometry(EsriGeometryAdapter.toEsriGeometry(MapServiceContext.getCurrent().getPrimarySpatialReference(),
					editValue.getPointColl()));

			// attributes
			final Type_Kvs curFeatureKvs = new Type_Kvs();
			// Each copy carries only the column values of its own edit value; no primary key is
			// added here.
			curFeatureKvs.getKvs().addAll(ColumnKvs.getColumnKvs(editValue));
			curFeat.setAttributes(curFeatureKvs);
			
			features.getFeatures().add(curFeat);
		}

		request.setFeatures(features);

		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		final Type_Subresponse_Edit_Copy_Features response = findSubresponse(
				Type_Subresponse_Edit_Copy_Features.class, subresponses);
		
		throwOnError(response);

		// assume only ONE set of copied features.
		setEditResults(response.getAddResults().getEdit_Results());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CopyFeatures;
	}

}
