/*
 * Static helpers shared by the spatial analysis parameters. They pull the REST feature layer out
 * of a selection, build IN filters on a record set's primary column, turn keys and values into
 * PARAMETER_Client name/value pairs, and wrap strings as simple geoprocessing values.
 * buildPrimaryKeyFilter uses the feature ids a LayerSelection already holds. buildSelectionFilter
 * parses a label into feature keys, requires them all to share one base key and looks that record
 * set up in the RecordSetManager. Both end in buildKeyExpression, so each yields an AND expression
 * holding one IN condition.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_String;
import com.tormerel.comm.beans.wocomm_cs.OUTPUT_PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.LayerGroup;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.LayerSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class SpatialAnalysisUtils {
	/**
	 * The private constructor leaves only the static members.
	 */
	private SpatialAnalysisUtils() {
	}

	/**
	 * Accepts only a dataset that is a FeatureLayerRest; any other type fails with the
	 * ThrowableUtil exception naming its class.
	 */
	public static FeatureLayerRest getFeatureLayer(LayerSelection layerSelection) {
		ApplicationLayer dataset = Objects.requireNonNull(layerSelection, "recordSet is null").
				getDataset().orElse(null);

		if (dataset instanceof FeatureLayerRest) {
			return (FeatureLayerRest) dataset;
		}

		throw ThrowableUtil.create("unsupported type of data container: " + dataset.getClass());
	}

	/**
	 * An empty Optional has no primary column and fails. A present selection with no ids still
	 * gives a filter, with an IN condition over an empty array.
	 */
	protected static BooleanExpression buildPrimaryKeyFilter(Optional<LayerSelection> optional) {
		return buildKeyExpression(
				optional.map(LayerSelection::getFeatureIds).orElseGet(Collections::emptyList),
				optional.map(AbstractRecordset::getPrimaryColumn).orElseThrow(
						() -> ThrowableUtil.create("no primary column")));
	}

	private static BooleanExpression buildKeyExpression(List<String> list, DataColumn dataColumn) {
		BooleanExpression expression = new BooleanExpression(BooleanConnective.AND, false);
		// The list is copied into a String array of the same size, e.g. ids "4" and "9" give one
		// IN condition on the column with those two values.
		expression.add(CompChoice.inCondition(dataColumn, list.toArray(new String[list.size()])));

		return expression;
	}

	protected static BooleanExpression buildSelectionFilter(String label, RecordSetManager manager)
			throws UncheckedException {
		// Collecting to a set drops duplicate keys parsed from the label.
		Set<FeatureKey> featureKeys = CompositeKeys.streamFeatureKeys(label).collect(Collectors.toSet());

		if (featureKeys.isEmpty()) {
			throw ThrowableUtil.create("Empty selection");
		}

		// Groups keys by base key. More than one group means the selection spans record sets, e.g.
		// keys from bases A and B give two groups and fail.
		Map<String, Set<CompositeKey>> map = featureKeys.stream().collect(
				Collectors.groupingBy(CompositeKey::getBaseKey, Collectors.toSet()));

		if (map.keySet().size() != 1) {
			throw ThrowableUtil.create("Not all keys from the same RecordSet");
		}

		String dsKey = map.keySet().iterator().next();
		LayerSelection recordSet = manager.getRecordSet(dsKey);

		// The filter is built from the labels of the rows left after filtering the record set by
		// the keys, not from the keys themselves.
		return buildKeyExpression(collectSelectedKeys(featureKeys, recordSet), recordSet.getPrimaryColumn());
	}

	private static List<String> collectSelectedKeys(Set<FeatureKey> set, LayerSelection recordSet) {
		LayerGroup layerGroup = recordSet.filterBy(set);
		// Pre-sized with size2(), then filled with each row's label in forEachRow order.
		ArrayList<String> keys = new ArrayList<>(layerGroup.size2());
		layerGroup.forEachRow((Consumer<ClientRecordSet>) clientRecordSet -> keys.add(clientRecordSet.getLabel()));
		return keys;
	}

	/**
	 * One parameter per map entry, named by the key's getName(), in the map's iteration order.
	 */
	protected static List<PARAMETER_Client> toParameters(Map<? extends ParameterKey, String> map) {
		return map.entrySet().stream().map(entry -> toParameter(entry.getKey(), entry.getValue())).collect(
				Collectors.toList());
	}

	/**
	 * Takes the first parameter whose name equals the key's name. The result is empty if none
	 * matches, and also if the match's value is null, since Optional.map turns null into empty.
	 */
	protected static Optional<String> findParameterValue(ParameterKey key, List<PARAMETER_Client> values) {
		return values.stream().filter(value -> value.getName().equals(key.getName())).findFirst().map(
				PARAMETER_Client::getValue);
	}

	/**
	 * Walks the map service, its server, that server's endpoint and the operation URL for the
	 * layer's native id; a null at any step, including a null URL, ends in the "Failed to build
	 * layer url" exception.
	 */
	static String buildLayerUrl(AbstractRestTableLayer layer) {
		String id = layer.getNativeIdentifier();

		return Optional.ofNullable(layer.getMapService()).map(mapService -> mapService.getServer()).
				map(tocService -> tocService.getEndpoint()).
				map(server -> server.getOperationURL(id)).
				orElseThrow(() -> ThrowableUtil.create("Failed to build layer url"));
	}

	/**
	 * Uses String.valueOf on each double, e.g. 2.0 becomes "2.0" and 1e10 becomes "1.0E10".
	 */
	protected static String[] toStringArray(double[] values) {
		return Arrays.stream(values).mapToObj(String::valueOf).toArray(String[]::new);
	}

	/**
	 * Repeats the same name for every value, so a multi-valued parameter goes out as several
	 * pairs.
	 */
	protected static List<PARAMETER_Client> toParameterArray(ParameterKey key, String[] values) {
		return Arrays.stream(values).map(value -> toParameter(key, value)).collect(Collectors.toList());
	}

	protected static List<PARAMETER_Client> toParameterList(ParameterKey key, List<String> values) {
		return values.stream().map(value -> toParameter(key, value)).collect(Collectors.toList());
	}

	protected static PARAMETER_Client toParameter(ParameterKey key, String value) {
		PARAMETER_Client result = new PARAMETER_Client();
		result.setName(key.getName());
		result.setValue(value);

		return result;
	}

	/**
	 * Only fixed and floating number types count as numeric.
	 */
	protected static boolean isNumeric(DataColumn dataColumn) {
		return dataColumn.getGenericType() == EGenericType.NUMBER_FIXED ||
				dataColumn.getGenericType() == EGenericType.NUMBER_FLOATING;
	}

	/**
	 * False for any layer that is not an AUserLayer; otherwise compares its wrapped layer object
	 * with equals.
	 */
	public static boolean isUserLayerOf(LayerContract<?> layerObject, GeometryLayer other) {
		if (layerObject instanceof AUserLayer) {
			return ((AUserLayer) layerObject).getLayerObject().equals(other);
		}

		return false;
	}

	static Set<String> setOf(String... values) {
		// Duplicates collapse, and the returned set rejects changes.
		return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(values)));
	}

	static OUTPUT_PARAMETER_Client toOutputParameter(String name, String alias) {
		OUTPUT_PARAMETER_Client client = new OUTPUT_PARAMETER_Client();
		client.setName(name);
		client.setAlias(alias);

		return client;
	}

	/**
	 * Supplies the default values of BooleanParameter and SpatialParameter.
	 */
	static Type_Gp_Value_String toSimpleValue(String value) {
		Type_Gp_Value_String result = new Type_Gp_Value_String();
		result.setSimple(value);

		return result;
	}
}
