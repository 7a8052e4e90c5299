/*
 * Wraps an edit layer so that getEditFields returns only the fields accepted by a predicate; every
 * other call is forwarded by the base class.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Layer mit zusätzlichem Edit-Field Filter.
 *
 * @param <T> Kind
 */
public class EditFieldFilteredLayer<T extends ServiceMarker> extends DelegatingEditLayer<T> {
    private final Predicate<EditableField<?>> editFieldFilter;

    public EditFieldFilteredLayer(final EditableLayer<T> layer, final Predicate<EditableField<?>> filter) {
        super(layer);
        // Fails at construction with a NullPointerException when no filter is given, so
        // getEditFields can apply the filter without a check.
        editFieldFilter = Objects.requireNonNull(filter, "editFieldFilter must not be null");
    }

    /**
     * Builds a new list on each call, keeping the wrapped order and dropping rejected fields; for
     * example, five fields with two rejected give a three-element list.
     */
    @Override
    public List<EditableField<T>> getEditFields() {
        return super.getEditFields().stream()
            .filter(editFieldFilter)
            .collect(Collectors.toList());
    }
}
