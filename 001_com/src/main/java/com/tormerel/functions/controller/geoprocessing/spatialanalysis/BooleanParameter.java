/*
 * Fixed, optional boolean geoprocessing parameter whose default is the flag as the string "true"
 * or "false". It offers no choices, returns no value for any input and has no features.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class BooleanParameter implements GpParameter2 {
	private final String identifier;
	private final boolean flag;

	public BooleanParameter(String identifier, boolean flag) {
		this.identifier = identifier;
		this.flag = flag;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public Type_Mixed_Value_Complex getDefaultValue() {
		// String.valueOf gives "true" or "false", and that text is wrapped as a simple string
		// value, not a boolean type.
		return SpatialAnalysisUtils.toSimpleValue(String.valueOf(flag));
	}

	@Override
	public String getDisplayName() {
		// No separate label is kept, so the identifier doubles as the display name.
		return this.getIdentifier();
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public List<String> getChoices() {
		return Collections.emptyList();
	}

	@Override
	public boolean hasChoices() {
		return false;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	@Override
	public DataType getDataType() {
		return DataType.BOOLEAN;
	}

	@Override
	public DataType getJavaType() {
		// Only getDataType reports a type here; the Java type, symbol kind and converted value all
		// come back null.
		return null;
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
}
