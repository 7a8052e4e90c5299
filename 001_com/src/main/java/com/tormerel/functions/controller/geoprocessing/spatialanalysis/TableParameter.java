package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_String;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * One column of a field table of an analysis (for example the field and the summary type of the
 * summary fields): a string choice among the given inputs, shown by display name and submitted by
 * key. It has no default value and no geometry.
 */
public class TableParameter implements GpParameter2 {

    /**
     * The label serves as identifier, display name and description alike.
     */
    private final String label;
    private final List<AnalysisInput> inputs;

    public TableParameter(final String label, final List<AnalysisInput> inputs) {
        this.label = label;
        // The inputs are copied, so later changes to the caller's list do not leak in.
        this.inputs = Collections.unmodifiableList(new ArrayList<>(inputs));
    }

    @Override
    public String getIdentifier() {
        return label;
    }

    /**
     * No input is preselected, so there is no default value.
     */
    @Override
    public Type_Mixed_Value_Complex getDefaultValue() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return label;
    }

    @Override
    public String getDescription() {
        return label;
    }

    @Override
    public List<String> getChoices() {
        // The choices are the display names in input order; toValue maps a chosen one back to its
        // key.
        return inputs.stream()
                     .map(AnalysisInput::getDisplayName)
                     .collect(Collectors.toList());
    }

    @Override
    public boolean hasChoices() {
        // An empty input list gives no choices; getValue then submits whatever text it gets.
        return !inputs.isEmpty();
    }

    /**
     * The rows of the table are optional; the group decides how many are needed.
     */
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

    /**
     * A table column carries no geometry.
     */
    @Override
    public SymbolKind getSymbolKind() {
        return null;
    }

    /**
     * The first value is taken as the shown label and submitted by its key.
     */
    @Override
    public Type_Mixed_Value_Complex getValue(final String... values) {
        // With null or no values the result is a string value with nothing set. Values after the
        // first are ignored.
        final Type_Mixed_Value_Complex result = new Type_Gp_Value_String();
        if (values != null && values.length > 0) {
            result.setSimple(toValue(values[0]));
        }
        return result;
    }

    /**
     * A table column holds no features.
     */
    @Override
    public Optional<Type_Gp_Value_Featurerecordset> getFeatures(final List<String> fields) {
        return Optional.empty();
    }

    /**
     * Maps a shown display name to the key of its input; unknown labels pass through unchanged.
     */
    public String toValue(final String choice) {
        // Matching is exact and case-sensitive. If two inputs share a display name, the key of the
        // first one is submitted. A null choice matches nothing and comes back as null.
        return inputs.stream()
                     .filter(input -> input.getDisplayName().equals(choice))
                     .findFirst()
                     .map(AnalysisInput::getKey)
                     .orElse(choice);
    }

}
