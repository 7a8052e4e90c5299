/*
 * Wraps a GpParameter2 and changes how its choices are listed and turned into submitted values,
 * forwarding every other call to the wrapped parameter. Choices come from one source, checked in
 * this order: layer descriptors, then analysis inputs, then the wrapped parameter's own choices
 * passed through a filter. An optional single input is placed before them. toValue maps a shown
 * label back to what is sent, which is a layer id, an input key or the artificial constant.
 * getChoices(value) returns the dependent fields for a label, and the static factories decide
 * which sources are set.
 */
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Decorator that will use 'SYN_ARTIFICIAL_CHOICE_VALUE' as value of the choice field.
 */
public class ChoiceLayerDecorator implements DependentChoices, GpParameter2 {

    /**
     * Value sent instead of a real choice when the leading input is picked; it is also the default
     * value whenever a leading input is set.
     */
    public static final String ARTIFICIAL_CHOICE_VALUE = "SYN_ARTIFICIAL_CHOICE_VALUE";
    private final GpParameter2 wrapped;
    /**
     * Consulted only when neither layer descriptors nor inputs are set; a null filter is replaced
     * by one that accepts every choice.
     */
    private final Predicate<String> filter;
    private final List<LayerDescriptor> layerDescriptors;
    /**
     * Optional single input listed before all other choices, shown by its key rather than its
     * display name.
     */
    private final AnalysisInput inputSpec;
    private final List<AnalysisInput> inputSpecs;

    private ChoiceLayerDecorator(final GpParameter2 wrapped, final Predicate<String> filter,
            final AnalysisInput inputSpec, final List<LayerDescriptor> layerDescriptors,
            final List<AnalysisInput> inputSpecs) {
        this.wrapped = wrapped;
        this.inputSpec = inputSpec;
        this.filter = filter != null ? filter : val -> true;
        // Null stays null so the branches below can tell which choice source is active; a non-null
        // list becomes an unmodifiable copy.
        this.layerDescriptors = optionalCopy(layerDescriptors).orElse(null);
        this.inputSpecs = optionalCopy(inputSpecs).orElse(null);
    }

    /**
     * Returns an empty Optional for null, otherwise a copy, so later changes to the caller's list
     * do not affect this decorator.
     */
    private static <T> Optional<List<T>> optionalCopy(final List<T> list) {
        return Optional.ofNullable(list)
                       .map(ArrayList::new)
                       .map(Collections::unmodifiableList);
    }

    protected static ChoiceLayerDecorator withFilter(final GpParameter2 wrapped, final Predicate<String> filter) {
        return new ChoiceLayerDecorator(wrapped, filter, null, null, null);
    }

    protected static ChoiceLayerDecorator withLayers(final GpParameter2 wrapped, final List<LayerDescriptor> layerDescriptors) {
        return new ChoiceLayerDecorator(wrapped, null, null, layerDescriptors, null);
    }

    protected static ChoiceLayerDecorator withLayersAndInput(final GpParameter2 wrapped, final List<LayerDescriptor> layerDescriptors, final AnalysisInput input) {
        return new ChoiceLayerDecorator(wrapped, null, input, layerDescriptors, null);
    }

    protected static ChoiceLayerDecorator withInputs(final GpParameter2 wrapped, final List<AnalysisInput> inputSpecs) {
        return new ChoiceLayerDecorator(wrapped, null, null, null, inputSpecs);
    }

    protected static ChoiceLayerDecorator withInputsAndInput(final GpParameter2 wrapped, final List<AnalysisInput> inputSpecs, final AnalysisInput input) {
        return new ChoiceLayerDecorator(wrapped, null, input, null, inputSpecs);
    }

    @Override
    public List<String> getChoices() {
        // For example, with a leading input keyed "all" and layers named "Roads" and "Rivers", the
        // result is ["all", "Roads", "Rivers"].
        final List<String> result = new ArrayList<>();
        if (inputSpec != null) {
            result.add(inputSpec.getKey());
        }
        // Layer descriptors take precedence over inputSpecs if both are set, though no factory
        // sets both.
        if (layerDescriptors != null) {
            result.addAll(
                    layerDescriptors.stream()
                                    .map(LayerDescriptor::getLayerName)
                                    .collect(Collectors.toList()));
        } else if (inputSpecs != null) {
            result.addAll(
                    inputSpecs.stream()
                              .map(AnalysisInput::getDisplayName)
                              .collect(Collectors.toList()));
        } else {
            // Wrapped choices for which the filter returns false are dropped.
            result.addAll(
                    wrapped.getChoices().stream()
                                       .filter(filter)
                                       .collect(Collectors.toList()));
        }
        return result;
    }

    @Override
    public String getIdentifier() {
        return wrapped.getIdentifier();
    }

    @Override
    public Type_Mixed_Value_Complex getDefaultValue() {
        // A new value object is built on each call, so a caller changing it does not affect later
        // calls.
        if (inputSpec != null) {
            final Type_Mixed_Value_Complex complexValue = new Type_Gp_Value_String();
            complexValue.setSimple(ARTIFICIAL_CHOICE_VALUE);
            return complexValue;
        }
        return wrapped.getDefaultValue();
    }

    @Override
    public String getDisplayName() {
        return wrapped.getDisplayName();
    }

    @Override
    public String getDescription() {
        return wrapped.getDescription();
    }

    @Override
    public boolean hasChoices() {
        return wrapped.hasChoices();
    }

    @Override
    public boolean isRequired() {
        return wrapped.isRequired();
    }

    @Override
    public DataType getDataType() {
        // When layer descriptors are used, the submitted value is a layer id from toValue, so a
        // feature-layer parameter is reported as a plain string.
        if (wrapped.getDataType() == DataType.FEATURE_RECORDSET_LAYER
                && layerDescriptors != null) {
            return DataType.STRING;
        }
        return wrapped.getDataType();
    }

    @Override
    public DataType getJavaType() {
        return wrapped.getJavaType();
    }

    @Override
    public SymbolKind getSymbolKind() {
        return wrapped.getSymbolKind();
    }

    @Override
    public Type_Mixed_Value_Complex getValue(final String... values) {
        return wrapped.getValue(values);
    }

    @Override
    public Optional<Type_Gp_Value_Featurerecordset> getFeatures(final List<String> fields) {
        return wrapped.getFeatures(fields);
    }

    @Override
    public List<Choice> getChoices(final String value) {
        // The leading input is matched by key, because that is the label getChoices shows for it;
        // other inputs are matched by display name.
        if (inputSpec != null && inputSpec.getKey().equals(value)) {
            return inputSpec.getFilters();
        } else if (inputSpecs != null) {
            // The first input with an equal display name wins, and an unknown label yields an
            // empty list.
            return inputSpecs.stream()
                             .filter(input -> input.getDisplayName().equals(value))
                             .findFirst()
                             .map(AnalysisInput::getFilters)
                             .orElseGet(Collections::emptyList);
        }
        return Collections.emptyList();
    }

    @Override
    public String toValue(final String choice) {
        if (inputSpec != null && inputSpec.getKey().equals(choice)) {
            return ARTIFICIAL_CHOICE_VALUE;
        } else if (layerDescriptors != null) {
            return layerDescriptors.stream()
                                   .filter(layer -> layer.getLayerName().equals(choice))
                                   .findFirst()
                                   .map(LayerDescriptor::getLayerId)
                                   .orElse(choice);
        } else if (inputSpecs != null) {
            return inputSpecs.stream()
                             .filter(input -> input.getDisplayName().equals(choice))
                             .findFirst()
                             .map(AnalysisInput::getKey)
                             .orElse(choice);
        }
        return choice;
    }

}
