/*
 * String geoprocessing parameter that comes in two forms from its factories. One is a required
 * choice between two AnalysisInput entries, offered by key, with the first entry's key as default.
 * The other is an optional fixed value with no choices. The factories never set items and value
 * together, and the methods test items for null to tell the forms apart. Picking an entry by key
 * supplies its filters as follow-up choices, while ofFlag returns a BooleanParameter instead of
 * this class.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class SpatialParameter implements DependentChoices, GpParameter2 {
	private final String identifier;
	private final List<AnalysisInput> items;
	private final String value;
	/**
	 * True only for ofItems, and it is also the isRequired answer.
	 */
	private final boolean multiple;

	private SpatialParameter(String identifier, List<AnalysisInput> items, String value, boolean multiple) {
		this.identifier = identifier;
		// Wraps without copying; for ofItems the backing list is the fixed-size list from
		// Arrays.asList.
		this.items = items == null ? null : Collections.unmodifiableList(items);
		this.value = value;
		this.multiple = multiple;
	}

	public static SpatialParameter ofItems(String identifier, AnalysisInput item1, AnalysisInput item2) {
		return new SpatialParameter(identifier, Arrays.asList(item1, item2), null, true);
	}

	public static SpatialParameter ofValue(String identifier, String value) {
		return new SpatialParameter(identifier, null, value, false);
	}

	public static GpParameter2 ofFlag(String layer1Flag, boolean value) {
		return new BooleanParameter(layer1Flag, value);
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public Type_Mixed_Value_Complex getDefaultValue() {
		// ofValue parameters return their value; ofItems parameters, whose value is null, fall
		// back to the first item's key.
		if (value != null) {
			return SpatialAnalysisUtils.toSimpleValue(value);
		}

		return getItemsValue();
	}

	private Type_Mixed_Value_Complex getItemsValue() {
		// Index 0 is item1 as passed to ofItems.
		return SpatialAnalysisUtils.toSimpleValue(items.get(0).getKey());
	}

	@Override
	public String getDisplayName() {
		return identifier;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public List<String> getChoices() {
		if (items == null) {
			return Collections.emptyList();
		}

		// Unlike MultiValueParameter, choices here are keys, so toValue can return its input
		// unchanged.
		return items.stream().map(AnalysisInput::getKey).collect(Collectors.toList());
	}

	@Override
	public boolean hasChoices() {
		return items != null;
	}

	@Override
	public boolean isRequired() {
		return multiple;
	}

	@Override
	public DataType getDataType() {
		return DataType.STRING;
	}

	@Override
	public DataType getJavaType() {
		return DataType.STRING;
	}

	@Override
	public SymbolKind getSymbolKind() {
		return null;
	}

	@Override
	public Type_Mixed_Value_Complex getValue(String... value) {
		return null;
	}

	@Override
	public Optional<Type_Gp_Value_Featurerecordset> getFeatures(List<String> configName) {
		return Optional.empty();
	}

	@Override
	public List<Choice> getChoices(String selection) {
		if (items == null) {
			return Collections.emptyList();
		}

		// Matched by key; a key not among the items gives an empty list.
		return findItem(selection).map(AnalysisInput::getFilters).orElseGet(Collections::emptyList);
	}

	@Override
	public String toValue(String displayName) {
		return displayName;
	}

	private Optional<AnalysisInput> findItem(String key) {
		if (items == null) {
			return Optional.empty();
		}

		// The first item with an equal key wins.
		return items.stream().filter(e -> e.getKey().equals(key)).findFirst();
	}
}
