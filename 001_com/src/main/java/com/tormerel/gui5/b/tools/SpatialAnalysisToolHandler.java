/*
 * Builds the layer list for a spatial analysis tool. prepare copies the "id_tool" and "fidset"
 * properties of the query into a Type_Gui5_Get_Toolspatialanalysis, and execute casts the query
 * back to that type for prepareResponse. prepareResponse picks the analysis by task name and takes
 * its input layers. If the fidset leads to a layer, it keeps only the input layers belonging to
 * that layer. It then groups the layers and returns them as the single named bean of a new query.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolspatialanalysis;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.LayerProvider;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisUtils;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.layers.grouping.LayerGroupBuilder;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.layers.SpatialsearchLayersQuery;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SpatialAnalysisToolHandler implements QrProcessor {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr gui5Qr) {
		return Collections.emptySet();
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		return parseRequest(gui5Page, qr, callParameters);
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page gui5Page, Type_Gui5_Qr qr, List callParameters) {
		return prepareResponse(gui5Page, (Type_Gui5_Get_Toolspatialanalysis) qr, callParameters);
	}

	public Type_Gui5_Get_Toolspatialanalysis parseRequest(Gui5Page gui5Page, Type_Gui5_Qr qr, List<Type_Gui5_Named_Bean> callParameters) {
		Type_Gui5_Get_Toolspatialanalysis target = new Type_Gui5_Get_Toolspatialanalysis();
		// Absent properties are stored as returned, and a null fidset later means no preselection.
		target.setTaskname(qr.getPropertyValueByName("id_tool"));
		target.setFidset(qr.getPropertyValueByName("fidset"));
		return target;
	}

	public Type_Gui5_Qr prepareResponse(Gui5Page gui5Page, Type_Gui5_Get_Toolspatialanalysis request, List<Type_Gui5_Named_Bean> callParameters) {
		RecordSetManager recordSets = RecordSetManager.getRecordSetList();
		Optional<FeatureLayerRest> alreadySelectedLayer = findPreselectedLayer(request.getFidset(), recordSets);
		// The task name selects the layer provider from SpatialAnalysisRegistry.
		LayerProvider layerProvider = SpatialAnalysisRegistry.createByName(request.getTaskname());
		// only offer the layers belonging to the preselected layer, if there is one
		Predicate<LayerContract> filter = alreadySelectedLayer.<Predicate<LayerContract>>map(layerREST -> l -> SpatialAnalysisUtils.isUserLayerOf(l, layerREST)).orElse(l -> true);
		// The filtered input layers are collected into a list, grouped by LayerGroupBuilder and
		// converted to the spatial search layers bean.
		Type_Gui5_Spatialsearch_Layers layers = SpatialsearchLayersQuery.toLayers(LayerGroupBuilder.buildLayerGroups(layerProvider.getInputLayers().filter(filter).collect(Collectors.toList())));

		Type_Gui5_Qr qr = new Type_Gui5_Qr();
		qr.getNamed_Beans().add(layers);
		return qr;
	}

	private static Optional<FeatureLayerRest> findPreselectedLayer(String fidset, RecordSetManager recordSets) {
		Optional<FeatureLayerRest> alreadySelectedLayer = Optional.empty();
		if (fidset != null) {
			// Only the first feature key of the fidset decides the layer. Its base key looks up a
			// record set, and the feature layer of that record set becomes the preselection.
			// Because each step is an Optional map, a null result at any step ends as an empty
			// Optional.
			alreadySelectedLayer = CompositeKeys.streamFeatureKeys(fidset)
					.findFirst()
					.map(FeatureKey::getBaseKey)
					.map(recordSets::getRecordSet)
					.map(SpatialAnalysisUtils::getFeatureLayer);
			// The warning is logged only when a fidset was given but yields no layer, and a null
			// fidset returns empty without logging.
			if (!alreadySelectedLayer.isPresent()) {
				ThrowableUtil.logWarning(Logs.CLIENT, "Request contained a fidset but the corresponding layer could not be found, cannot preselect layer in the SpatialAnalysis-Tool", null);
			}
		}
		return alreadySelectedLayer;
	}
}
