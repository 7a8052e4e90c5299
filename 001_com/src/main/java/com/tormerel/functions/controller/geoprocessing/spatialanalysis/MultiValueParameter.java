/*
 * Optional string parameter that offers a fixed list of AnalysisInput entries by their display
 * names. Once one is picked, it maps that display name back to the entry's key and supplies that
 * entry's filters as follow-up choices. Every lookup by display name goes through findItem, which
 * returns the first match, so duplicate display names resolve to the earliest entry.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class MultiValueParameter implements DependentChoices, GpParameter2 {
	private final String identifier;
	private final List<AnalysisInput> items;

	public MultiValueParameter(String identifier, List<AnalysisInput> items) {
		this.identifier = identifier;
		// Copies before wrapping, so later changes to the caller's list do not change the choices;
		// a null list throws here.
		this.items = Collections.unmodifiableList(new ArrayList<>(items));
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public Type_Mixed_Value_Complex getDefaultValue() {
		return null;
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
		// Choices are display names in list order, not keys; toValue converts a picked name back
		// to its key.
		return items.stream().map(AnalysisInput::getDisplayName).collect(Collectors.toList());
	}

	@Override
	public boolean hasChoices() {
		return true;
	}

	@Override
	public boolean isRequired() {
		return false;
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
		// An unknown selection yields an empty list rather than null.
		return findItem(selection).map(AnalysisInput::getFilters).orElseGet(Collections::emptyList);
	}

	@Override
	public String toValue(String displayName) {
		// Falls back to the given text when no entry matches, e.g. "X" with no entry named "X"
		// returns "X" unchanged.
		return findItem(displayName).map(AnalysisInput::getKey).orElse(displayName);
	}

	private Optional<AnalysisInput> findItem(String key) {
		// Exact, case-sensitive match on the display name.
		return items.stream().filter(e -> e.getDisplayName().equals(key)).findFirst();
	}
}
