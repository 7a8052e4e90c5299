/*
 * Builds an applyEdits request that adds new features to one layer, then reads back the add
 * results. Each record becomes a feature that takes its geometry when present and its attributes
 * plus the layer's template defaults. The single-record constructor lets a record without geometry
 * through. The query constructor rejects such a record and throws before the request is set.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

public class CreateFeatures
extends EditOperation {
	/**
	 * Layer identifier used to fetch the applyEdits response.
	 */
	private final String layerId;

	@Deprecated
	public CreateFeatures(RestFeatureService restfeatureservice, AbstractRestTableLayer restfeaturelayer, TypeCheckedRecord typecheckedrecord) {
		super(restfeatureservice);
		// With flag false, a record with no point collection is still added, with attributes only.
		Feature feature = CreateFeatures.buildFeature(restfeaturelayer, typecheckedrecord, false);
		Array_Of_Feature array_Of_Feature = new Array_Of_Feature();
		array_Of_Feature.getFeatures().add(feature);
		this.editRequest.setAdds(array_Of_Feature);
		this.layerId = restfeaturelayer.getIdentifier();
	}

	@Deprecated
	public CreateFeatures(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
		super(restfeatureservice);
		Array_Of_Feature array_Of_Feature = CreateFeatures.buildCreates(restfeatureservice, usereditlayer);
		this.editRequest.setAdds(array_Of_Feature);
		this.layerId = usereditlayer.getUserLayer().getFeatureLayer().getIdentifier();
	}

	/**
	 * Each edit value is looked up to its own layer, so template defaults follow that layer. The
	 * first edit without geometry throws, and nothing is set on the request.
	 */
	private static Array_Of_Feature buildCreates(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer) {
		Array_Of_Feature array_Of_Feature = new Array_Of_Feature();
		for (FeatureEdit feature : usereditlayer.getEditValues()) {
			FeatureLayerRest featurelayerrest = EditOperation.lookupLayer(restfeatureservice, feature);
			Feature feature2 = CreateFeatures.buildFeature(featurelayerrest, feature, true);
			array_Of_Feature.getFeatures().add(feature2);
		}
		return array_Of_Feature;
	}

	private static Feature buildFeature(AbstractRestTableLayer restfeaturelayer, TypeCheckedRecord typecheckedrecord, boolean flag) {
		Feature feature = new Feature();
		// Geometry is applied only when a point collection exists; flag decides whether its
		// absence is an error.
		if (typecheckedrecord.getPointColl() != null) {
			EditOperation.applyGeometry(typecheckedrecord, feature);
		} else if (flag) {
			throw ThrowableUtil.create("feature which should be created (in '" + typecheckedrecord.getIdentifier() + "') has no geometry. aborting edit operation. no features will be created", null);
		}
		CreateFeatures.fillAttributes(restfeaturelayer, typecheckedrecord, feature);
		return feature;
	}

	/**
	 * Attributes come from the record first, then addTemplateDefaults extends the same list for
	 * the given layer.
	 */
	private static void fillAttributes(AbstractRestTableLayer restfeaturelayer, TypeCheckedRecord typecheckedrecord, Feature feature) {
		Type_Kvs type_Kvs = new Type_Kvs();
		type_Kvs.getKvs().addAll(EditOperation.buildAttributes(typecheckedrecord));
		EditOperation.addTemplateDefaults(restfeaturelayer, type_Kvs);
		feature.setAttributes(type_Kvs);
	}

	protected CommApplyEdits processResponse() {
		return this.getApplyEdits(this.layerId);
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CreateFeatures;
	}

	@Override
	protected void parseResponse() {
		// Add results are checked before the null test, then stored only when present.
		Type_Response_ApplyEdits type_Response_ApplyEdits = this.processResponse().getResponseREST();
		this.checkEditResults(type_Response_ApplyEdits.getAddResults());
		if (type_Response_ApplyEdits.getAddResults() != null) {
			this.editResults = type_Response_ApplyEdits.getAddResults().getEdit_Results();
		}
	}

	@Override
	protected ACommREST createRest() {
		return this.processResponse();
	}

}
