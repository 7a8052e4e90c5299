/*
 * Builds an applyEdits request that adds copies of existing features to one layer, then reads back
 * the add results. buildAdds indexes the given source features by the value of a key attribute and
 * picks one source for each edit through the query's field names. Each pair becomes a new feature:
 * symbol and syn type come from the source, geometry comes from the edit, and attributes merge
 * both with template defaults added. MergeFeatures also reuses the static buildAdds.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Integer;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.HashMap;
import java.util.List;

public class CopyFeatures
extends EditOperation {
	/**
	 * Identifier of the target feature layer, passed to getApplyEdits whenever the response object
	 * is fetched.
	 */
	private final String layerId;

	@Deprecated
	public CopyFeatures(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer,
			String s, List<Feature> list) {
		super(restfeatureservice);
		Array_Of_Feature array_Of_Feature = CopyFeatures.buildAdds(restfeatureservice, usereditlayer, s, list);
		this.editRequest.setAdds(array_Of_Feature);
		this.layerId = usereditlayer.getUserLayer().getFeatureLayer().getIdentifier();
	}

	/**
	 * The query's field names are used as key values. With names ["12","15"] and source features
	 * whose key attribute holds 12 and 15, the first edit copies feature 12 and the second copies
	 * feature 15. A name with no matching source throws before any array is returned, so no
	 * partial add list is produced.
	 */
	public static Array_Of_Feature buildAdds(RestFeatureService restfeatureservice, UserLayerEditQuery<EditDimensionQuery> usereditlayer, String s, List<Feature> list) {
		int i = 0;
		// A null key column falls back to the user layer's primary column name.
		String keyColumn = s == null ? usereditlayer.getUserLayer().getPrimaryColumn().getName() : s;
		HashMap<String, Feature> hashMap = new HashMap<>();
		for (Feature feature : list) {
			String string = CopyFeatures.findMatchingKey(keyColumn, feature);
			if (string == null) continue;
			// Sources without the key attribute are skipped. If two sources share a key value, the
			// later one overwrites the earlier.
			hashMap.put(string, feature);
		}
		Array_Of_Feature array_Of_Feature = new Array_Of_Feature();
		for (FeatureEdit feature : usereditlayer.getEditValues()) {
			String string = usereditlayer.getQuery().getFieldNames().get(i);
			Feature sourceFeature = hashMap.get(string);
			if (sourceFeature == null) {
				throw ThrowableUtil.create("feature that should be created (in '" + usereditlayer.getQuery().getFieldNames().get(i) + "') was not found. aborting edit operation. no features will be created", null);
			}
			FeatureLayerRest featurelayerrest = null;
			if (restfeatureservice != null) {
				// Without a service no layer is looked up, and the null layer is passed on to
				// addTemplateDefaults.
				featurelayerrest = EditOperation.lookupLayer(restfeatureservice, feature);
			}
			Feature newFeature = CopyFeatures.buildFeature(keyColumn, featurelayerrest, feature, sourceFeature);
			array_Of_Feature.getFeatures().add(newFeature);
			// with a single key, every edit is matched against that same key
			if (usereditlayer.getQuery().getFieldNames().size() <= 1) continue;
			++i;
		}
		return array_Of_Feature;
	}

	private static Feature buildFeature(String s, FeatureLayerRest featurelayerrest, FeatureEdit<?> featureEdit, Feature feature) {
		Feature target = new Feature();
		CopyFeatures.copySymbol(feature, target);
		CopyFeatures.copySynType(feature, target);
		EditOperation.applyGeometry(featureEdit, target);
		CopyFeatures.copyAttributes(s, featurelayerrest, featureEdit, feature, target);
		return target;
	}

	private static void copySymbol(Feature feature, Feature target) {
		target.setSymbol(feature.getSymbol());
	}

	private static void copySynType(Feature feature, Feature target) {
		target.setSyn_Type(feature.getSyn_Type());
	}

	private static void copyAttributes(String s, FeatureLayerRest featurelayerrest, FeatureEdit<?> featureEdit, Feature feature, Feature target) {
		Type_Kvs type_Kvs = CopyFeatures.mergeKvs(s, feature.getAttributes().getKvs(), EditOperation.buildAttributes(featureEdit));
		EditOperation.addTemplateDefaults(featurelayerrest, type_Kvs);
		target.setAttributes(type_Kvs);
	}

	/**
	 * Matches the attribute name case-insensitively and returns the first hit's value as text.
	 * That value must be a Type_Bean_Value_Integer, or the cast throws. Returns null when no
	 * attribute matches.
	 */
	private static String findMatchingKey(String s, Feature feature) {
		String string = null;
		for (Type_Kv type_Kv : feature.getAttributes().getKvs()) {
			if (!type_Kv.getKey().equalsIgnoreCase(s)) continue;
			Object object = type_Kv.getValue();
			string = ((Type_Bean_Value_Integer)object).getContent().toString();
			break;
		}
		return string;
	}

	protected CommApplyEdits processResponse() {
		return this.getApplyEdits(this.layerId);
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CopyFeatures;
	}

	@Override
	protected void parseResponse() {
		// The add results are checked before they are stored. editResults keeps its previous value
		// when the response carries no add results.
		Type_Response_ApplyEdits type_Response_ApplyEdits = this.processResponse().getResponseREST();
		this.checkEditResults(type_Response_ApplyEdits.getAddResults());
		if (type_Response_ApplyEdits.getAddResults() != null) {
			this.editResults = type_Response_ApplyEdits.getAddResults().getEdit_Results();
		}
	}

	/**
	 * Source attributes are loaded first, leaving out the key column (exact, case-sensitive match)
	 * and null values. Non-null edit values then overwrite any entry with the same key, so the
	 * edit wins: source {A=1,B=2} and edit {B=5} give {A=1,B=5}. Output order follows the HashMap,
	 * not the input lists.
	 */
	private static Type_Kvs mergeKvs(String s, List<Type_Kv> list, List<Type_Kv> list2) {
		Type_Kvs type_Kvs = new Type_Kvs();
		HashMap<String, Type_Kv> hashMap = new HashMap<>();
		for (Type_Kv type_Kv : list) {
			if (type_Kv.getKey().equals(s)) continue;
			Object object = type_Kv.getValue();
			if (object instanceof Type_Bean_Value_Null) continue;
			hashMap.put(type_Kv.getKey(), type_Kv);
		}
		for (Type_Kv type_Kv : list2) {
			Object object = type_Kv.getValue();
			if (object instanceof Type_Bean_Value_Null) continue;
			hashMap.put(type_Kv.getKey(), type_Kv);
		}
		type_Kvs.getKvs().addAll(hashMap.values());
		return type_Kvs;
	}

	@Override
	protected ACommREST createRest() {
		return this.processResponse();
	}


}
