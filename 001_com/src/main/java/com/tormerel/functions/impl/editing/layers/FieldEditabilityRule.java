/*
 * Strategy that maps one input field to its FieldVisibility; FieldEditabilityPolicy and
 * RequestFieldEditability implement it.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

@FunctionalInterface
public interface FieldEditabilityRule<T extends ServiceType> {

  public FieldVisibility resolveMode(EditInputField<T> field);

}
